package com.daltefen.creator.httplib.bean;

/** Plain reply carrying only the success flag (invitation code, file part upload). */
public class ResponseInfo2 {

    /**
     * A missing key leaves this false, so an empty reply counts as failure.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
