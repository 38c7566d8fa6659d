/*
 * Holds a store owner reply as one DataBean with id, name, level, avatar and description, read
 * only through getters.
 */
package com.daltefen.creator.httplib.bean;

/** Owner card of the store; the id arrives as a string. */
public class ShopInfos {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Because this is a String, comparing it with the int id in UserInfos needs
         * Integer.parseInt or String.valueOf first.
         */
        private String id;
        private String username;
        private int level_id;
        private String headimg;
        private String desc;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getDesc() {
            return desc;
        }
    }
}
