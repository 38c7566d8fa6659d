package com.daltefen.creator.bean;

import java.util.List;

/**
 * Response of the upload init request: the upload session and the parts to send.
 */
public class UploadHeadUrlInfo {

    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The upload session; file_size and filePath are filled in by the uploader.
     */
    public static class DataBean {

        private String upload_id;
        private int part_num;
        /**
         * An int holds at most Integer.MAX_VALUE bytes, about 2 GB, so larger files cannot be
         * recorded.
         */
        private int file_size;
        /**
         * filePath is not a server key, so it stays null until setFilePath is called.
         */
        private String filePath;

        public String getUpload_id() {
            return upload_id;
        }

        public int getPart_num() {
            return part_num;
        }

        public void setFile_size(int file_size) {
            this.file_size = file_size;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * One part to upload.
     */
    public static class ListBean {

        /**
         * This upload_id is an int, while DataBean's is a String. Convert one of them before
         * comparing.
         */
        private int upload_id;
        private int part_now;

        public int getUpload_id() {
            return upload_id;
        }

        public int getPart_now() {
            return part_now;
        }
    }
}
