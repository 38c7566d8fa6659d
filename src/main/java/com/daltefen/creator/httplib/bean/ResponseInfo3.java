package com.daltefen.creator.httplib.bean;

/** Plain reply of the pay password requests. */
public class ResponseInfo3 {

    private boolean status;
    /**
     * Null when the reply carries no message, so guard before showing it.
     */
    private String error_msg;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
