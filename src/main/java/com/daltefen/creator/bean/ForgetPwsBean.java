package com.daltefen.creator.bean;

/**
 * Response of the forgot-password SMS request.
 */
public class ForgetPwsBean {

    /**
     * No data part; only success and the error text are mapped.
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
