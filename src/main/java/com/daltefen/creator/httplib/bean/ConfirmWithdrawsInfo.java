package com.daltefen.creator.httplib.bean;

/** Reply of a withdrawal request. */
public class ConfirmWithdrawsInfo {

    /**
     * False when the field is missing, so an absent value reads as failure.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
