package com.daltefen.creator.bean;

import java.util.List;

/**
 * Request body for publishing or updating a friend-circle material; imgs stays null when no image
 * changes.
 */
public class UploadBeans {

    private String cat_id;
    private String content;
    private String type;
    private String status;
    /**
     * Gson skips null fields by default, so leaving imgs null drops the key from the body.
     */
    private List<UploadBean> imgs;

    /**
     * Without imgs, the body carries only these four text fields.
     */
    public UploadBeans(String cat_id, String content, String type, String status) {
        this.cat_id = cat_id;
        this.content = content;
        this.type = type;
        this.status = status;
    }

    public UploadBeans(String cat_id, String content, String type, String status, List<UploadBean> imgs) {
        this(cat_id, content, type, status);
        this.imgs = imgs;
    }

    /**
     * One image entry: an uploaded image id to attach, or an existing image id to delete.
     */
    public static class UploadBean {

        /**
         * Set only one of these per entry. The unset one is null and is left out of the JSON.
         */
        private String img_id;
        private String delete_id;

        public UploadBean() {
        }

        public UploadBean(String img_id) {
            this.img_id = img_id;
        }

        public String getImg_id() {
            return img_id;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public void setDelete_id(String delete_id) {
            this.delete_id = delete_id;
        }
    }
}
