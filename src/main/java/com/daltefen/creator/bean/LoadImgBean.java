package com.daltefen.creator.bean;

/**
 * An image already on the server: its url and the upload id it was stored under.
 */
public class LoadImgBean {

    private String imgUrl;
    private String uploadId;

    /**
     * Both values are stored as given, with no null check.
     */
    public LoadImgBean(String imgUrl, String uploadId) {
        this.imgUrl = imgUrl;
        this.uploadId = uploadId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUploadId() {
        return uploadId;
    }
}
