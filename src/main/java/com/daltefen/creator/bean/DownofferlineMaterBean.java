package com.daltefen.creator.bean;

/**
 * Response of the request that sends an offline material to the bound email.
 */
public class DownofferlineMaterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The address the material was sent to; null if absent.
         */
        private String email;

        public String getEmail() {
            return email;
        }
    }
}
