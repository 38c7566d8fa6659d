/*
 * Holds the superior's card as a single data object with image, name, level text and description.
 * getData() returns null when the reply has no data object, so check it first.
 */
package com.daltefen.creator.httplib.bean;

/** The user's superior partner. */
public class PartnerSuperiorsInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headimg;
        private String username;
        private String level_name;
        private String desc;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
