package com.daltefen.creator.httplib.bean;

/** Access token and its signing key, as returned by the token request and kept by TokenHelper. */
public class TokenBean {

    /**
     * Both stay null when the reply lacks them, so check before storing.
     */
    private String token;
    private String sk;

    public String getToken() {
        return token;
    }

    public String getSk() {
        return sk;
    }
}
