/*
 * Holds the address-book reply: a success flag, an error message and a flat list of ListBean
 * addresses. Only getters exist, so values are set reflectively. Strings such as province stay
 * null when not sent.
 */
package com.daltefen.creator.httplib.bean;

import java.io.Serializable;
import java.util.List;

/** Delivery addresses; country 1 is domestic, with province, city and district. */
public class LocationManage {

    private boolean status;
    private String error_msg;
    private List<ListBean> list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable without an explicit serialVersionUID, so the JVM derives one from the class
     * shape; adding or removing a field makes older serialized copies unreadable.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String consignee;
        private String phone;
        /**
         * Only 1 marks a domestic address with province, city and district; an unset value stays
         * 0, which is not domestic.
         */
        private int country;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * An int flag rather than a boolean; it stays 0 when not set.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public int getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
