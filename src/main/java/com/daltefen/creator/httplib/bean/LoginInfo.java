package com.daltefen.creator.httplib.bean;

/** Reply of the phone and email login requests: a refused login comes back with status false. */
public class LoginInfo {

    /**
     * A refused login still parses; only status tells it apart from success.
     */
    private boolean status;
    private String error_msg;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
