package com.daltefen.creator.httplib.bean;

/** Login check: is_user 0 means not logged in; parent 1 means the user has a superior. */
public class IsLoginInfo {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An absent key leaves 0, the not-logged-in value, and data itself may be null.
         */
        private int is_user;
        private int parent;

        public int getIs_user() {
            return is_user;
        }

        public int getParent() {
            return parent;
        }
    }
}
