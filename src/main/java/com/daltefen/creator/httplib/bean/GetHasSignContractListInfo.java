/*
 * Uses the same paged envelope as the waiting-contracts reply, but each row also carries its
 * signing state as text. Only getters exist, so every value is set reflectively, and data stays
 * null when absent.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** One page of contracts already sent; status "1" signing, "2" signed, "3" refused. */
public class GetHasSignContractListInfo {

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
            /**
             * Text, not an int: compare it with "1", "2" or "3" using equals, since == on strings
             * tests identity rather than content.
             */
            private String status;

            public int getId() {
                return id;
            }

            public String getDoc_title() {
                return doc_title;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
