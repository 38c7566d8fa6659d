/*
 * Maps a settings reply onto ListBean, which is a single object despite its name, holding text
 * fields and a numeric phone.
 */
package com.daltefen.creator.httplib.bean;

/** Store settings; the store card comes under "list", phone 0 means not set. */
public class UserShopInfos {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private String username;
        private String desc;
        private String province;
        private String city;
        /**
         * A long, because an 11-digit value such as 12345678901 exceeds the int maximum of
         * 2,147,483,647; a missing key also reads as 0.
         */
        private long phone;
        private String headimg;

        public String getUsername() {
            return username;
        }

        public String getDesc() {
            return desc;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public long getPhone() {
            return phone;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
