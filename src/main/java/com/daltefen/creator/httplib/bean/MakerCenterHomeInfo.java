/*
 * Holds a reply whose list carries one ListBean per category, an id with a display name; the id
 * stays 0 when not set.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Learning centre categories. */
public class MakerCenterHomeInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
