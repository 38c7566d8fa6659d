/*
 * Wraps a paged list reply: a success flag and error message, then a ListBean whose data holds
 * DataBean rows of id and title, with last_page beside them. Fields are only set reflectively.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** One page of contracts waiting to be signed. */
public class GetContractListInfo {

    private boolean status;
    private String error_msg;
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Highest page number of the listing; it stays 0 when not set.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String doc_title;

            public int getId() {
                return id;
            }

            public String getDoc_title() {
                return doc_title;
            }
        }
    }
}
