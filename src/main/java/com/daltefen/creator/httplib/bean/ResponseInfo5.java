package com.daltefen.creator.httplib.bean;

/** Contract signing state in data: "success", "wait" or "fail". */
public class ResponseInfo5 {

    /**
     * Put the literal first, as in "success".equals(data), since data is null when the key is
     * missing.
     */
    private String data;

    public String getData() {
        return data;
    }
}
