/*
 * Holds the logged-in user's profile reply: a boolean status flag beside data, which holds the
 * profile fields. No member writes a field, so values come only by reflection, and each absent key
 * leaves 0 or null.
 */
package com.daltefen.creator.httplib.bean;

/** Profile of the logged-in user. */
public class MyInfos {

    /**
     * A boolean field defaults to false, so isStatus() cannot tell a missing flag from a false
     * one.
     */
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    /**
     * Null when the reply has no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String username;
        private String headimg;
        private String desc;
        private String phone;
        private String email;
        private int level_id;
        private int parent_user_id;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getDesc() {
            return desc;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public int getLevel_id() {
            return level_id;
        }

        public int getParent_user_id() {
            return parent_user_id;
        }
    }
}
