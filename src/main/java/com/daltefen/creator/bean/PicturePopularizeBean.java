package com.daltefen.creator.bean;

/**
 * Response of the promotion picture detail request; data is the image url.
 */
public class PicturePopularizeBean {

    /**
     * data holds the url string itself, not a nested object.
     */
    private String data;

    public String getData() {
        return data;
    }
}
