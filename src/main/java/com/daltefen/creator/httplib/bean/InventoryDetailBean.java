/*
 * Holds a reply whose list has one ListBean per goods, giving a name, a cover image reference and
 * a count; there are no paging fields, unlike the list replies that carry last_page.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** A junior's stock, one row per goods. */
public class InventoryDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String cover;
        private int num;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getNum() {
            return num;
        }
    }
}
