/*
 * Each BannerBean holds only a cover string. The list is null unless it was filled.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Store banner list. */
public class BannerInfo {

    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public static class BannerBean {

        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
