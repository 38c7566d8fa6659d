package com.daltefen.creator.bean;

/**
 * Status-only response of the register code, email code and password reset requests.
 */
public class RegisterInfo2 {

    private boolean status;
    /**
     * status false is the failure case, and error_msg carries the server's text for it.
     */
    private String error_msg;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
