package com.daltefen.creator.httplib.bean;

/** Reply of binding or changing the email. */
public class BindEmailInfo {

    private boolean status;
    /**
     * error_msg carries the server's reason when status is false.
     */
    private String error_msg;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
