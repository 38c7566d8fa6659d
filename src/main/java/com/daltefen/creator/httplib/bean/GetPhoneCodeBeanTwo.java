package com.daltefen.creator.httplib.bean;

/** Reply of a verification code request sent to the bound phone or email. */
public class GetPhoneCodeBeanTwo {

    /**
     * Also false when the key is absent; error_msg may then be null.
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
