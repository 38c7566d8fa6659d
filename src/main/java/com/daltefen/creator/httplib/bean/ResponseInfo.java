package com.daltefen.creator.httplib.bean;

/** Plain reply of an action request: success flag plus the server's error text and code. */
public class ResponseInfo {

    private boolean status;
    private String error_msg;
    /**
     * A string, not a number, so compare codes as text.
     */
    private String error_code;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getError_code() {
        return error_code;
    }
}
