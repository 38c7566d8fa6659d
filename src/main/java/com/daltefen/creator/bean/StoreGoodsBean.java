/*
 * Nests a page as list → ListBean, which holds last_page and a list of DataBeanX items. Each item
 * is only an int id and a title, read through getters.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Paged response of the help article list.
 */
public class StoreGoodsBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int last_page;
        private List<DataBeanX> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * Items offer only id and title; any further detail must come from a separate request
         * keyed by id.
         */
        public static class DataBeanX {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
