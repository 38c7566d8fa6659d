/*
 * Wraps one page as list → ListBean → DataBean. Each entry has an id, title, content and
 * created_at. All four are read through getters, and nothing here converts or validates them.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Paged response of the message and notice lists.
 */
public class StoreMsgBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One message; created_at is a numeric timestamp string.
         */
        public static class DataBean {

            private int id;
            private String title;
            private String content;
            /**
             * Held as text, so making a date of it needs a numeric parse such as Long.parseLong,
             * which throws NumberFormatException on null or non-digit input.
             */
            private String created_at;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
