package com.daltefen.creator.bean;

/**
 * Response of the forgot-password code check: the token for setting the new password.
 */
public class ChangePwdBean {

    private boolean status;
    private String error_msg;
    /**
     * data is null whenever the response lacks it; check it before reading the token.
     */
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

        private String edit_password_token;

        public String getEdit_password_token() {
            return edit_password_token;
        }
    }
}
