/*
 * Holds one address under data, as read for the edit form. It has the consignee, phone and
 * country, province, city and district names, province and city ids, the street address and an
 * is_default flag.
 */
package com.daltefen.creator.bean;

/**
 * Response of the address detail request, used to fill the edit-address form.
 */
public class GetEditAddressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String consignee;
        /**
         * Stored as a long, so it turns to text as plain digits, with no leading zero or
         * separator.
         */
        private long phone;
        private int country;
        private String province;
        private String city;
        /**
         * district has only a name, while province and city also have ids.
         */
        private String district;
        private int province_id;
        private int city_id;
        private String address;
        /**
         * An int flag rather than a boolean; the getter returns it unchanged.
         */
        private int is_default;

        public String getConsignee() {
            return consignee;
        }

        public long getPhone() {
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

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
