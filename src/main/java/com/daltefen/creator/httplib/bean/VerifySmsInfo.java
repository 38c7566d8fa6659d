package com.daltefen.creator.httplib.bean;

/** Reply to checking the current phone's code; the token authorises the phone change. */
public class VerifySmsInfo {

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

        /**
         * Null when the reply has no data, so check status and data before passing the token on.
         */
        private String edit_phone_token;

        public String getEdit_phone_token() {
            return edit_phone_token;
        }
    }
}
