package com.daltefen.creator.httplib.bean;

/** The user's superior; only the contact phone is read. */
public class SuperiorsInfos {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text, not a number, and null when the reply has no phone.
         */
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
