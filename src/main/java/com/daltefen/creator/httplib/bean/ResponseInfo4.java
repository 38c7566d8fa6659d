package com.daltefen.creator.httplib.bean;

/** Reply whose data is a single string (the contract signing URL). */
public class ResponseInfo4 {

    private boolean status;
    private String error_msg;
    /**
     * Null when absent, so check status before opening it.
     */
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getData() {
        return data;
    }
}
