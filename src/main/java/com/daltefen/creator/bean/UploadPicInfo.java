package com.daltefen.creator.bean;

import java.io.Serializable;

/**
 * One tile of the upload grid: an image path or url and its server image id (0 while not uploaded).
 */
public class UploadPicInfo implements Serializable {

    private String picUrl;
    private int id;

    public UploadPicInfo(String picUrl, int id) {
        this.picUrl = picUrl;
        this.id = id;
    }

    /**
     * id stays 0 here, which marks a picture that is not yet uploaded.
     */
    public UploadPicInfo(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getId() {
        return id;
    }
}
