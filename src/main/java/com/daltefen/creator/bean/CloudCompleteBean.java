package com.daltefen.creator.bean;

/**
 * Response of the upload-complete request: the stored file id and its url.
 */
public class CloudCompleteBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * upload_id is a string, not a number, so compare it with equals.
         */
        private String upload_id;
        private String url;

        public String getUpload_id() {
            return upload_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
