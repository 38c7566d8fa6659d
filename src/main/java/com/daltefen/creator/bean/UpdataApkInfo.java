package com.daltefen.creator.bean;

/**
 * Response of the current app version request.
 */
public class UpdataApkInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * version is an int and is 0 when the key is missing.
         */
        private int version;

        public int getVersion() {
            return version;
        }
    }
}
