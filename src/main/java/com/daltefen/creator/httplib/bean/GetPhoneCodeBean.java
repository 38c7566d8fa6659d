package com.daltefen.creator.httplib.bean;

/** Reply of a verification code request. */
public class GetPhoneCodeBean {

    /**
     * Same shape as GetPhoneCodeBeanTwo, yet the two types are not interchangeable.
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
