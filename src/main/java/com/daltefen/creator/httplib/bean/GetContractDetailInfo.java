/*
 * Carries a reply envelope, a success flag with an error message, around one DataBean of contract
 * fields. Only getters exist, so values are set reflectively, and data stays null whenever the
 * reply holds no data object.
 */
package com.daltefen.creator.httplib.bean;

/** One agency contract; status "1" signing, "2" signed, "3" refused; view_url is the document. */
public class GetContractDetailInfo {

    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String name;
        private String time;
        /**
         * Kept as text, so compare it with "1", "2" or "3" using equals, not as an int; any other
         * text matches none of these states.
         */
        private String status;
        private String view_url;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public String getView_url() {
            return view_url;
        }
    }
}
