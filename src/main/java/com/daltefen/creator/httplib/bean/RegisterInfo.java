package com.daltefen.creator.httplib.bean;

/** Plain success / error reply (registration, phone code, phone change). */
public class RegisterInfo {

    private boolean status;
    /**
     * Null when the reply carries no message.
     */
    private String error_msg;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
