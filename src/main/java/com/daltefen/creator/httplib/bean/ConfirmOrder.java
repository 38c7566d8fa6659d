/*
 * Puts the preview under data: goods_list rows, user_address entries and two int amounts,
 * order_actual_price and express_price. GoodsListBean rows carry a sale_price, a quantity and an
 * is_free_shipping flag. UserAddressBean entries split the address into province, city, district
 * and a detail line, with is_default marking one of them. Every field is read only through its
 * getter.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Order preview before checkout: goods, the user's addresses and the amounts (cents). */
public class ConfirmOrder {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsListBean> goods_list;
        private List<UserAddressBean> user_address;
        /**
         * In cents, so display divides by 100: 12345 shows as 123.45.
         */
        private int order_actual_price;
        /**
         * Kept as its own amount; nothing here shows whether order_actual_price already includes
         * it.
         */
        private int express_price;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<UserAddressBean> getUser_address() {
            return user_address;
        }

        public int getOrder_actual_price() {
            return order_actual_price;
        }

        public int getExpress_price() {
            return express_price;
        }

        public static class GoodsListBean {

            private String cover;
            private String goods_title;
            private int sale_price;
            private int num;
            /**
             * An int flag, not a boolean; this class does not interpret it.
             */
            private int is_free_shipping;

            public String getCover() {
                return cover;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }

            public int getIs_free_shipping() {
                return is_free_shipping;
            }
        }

        public static class UserAddressBean {

            private int id;
            /**
             * An int flag; choosing the default means scanning user_address for it, and the list
             * may be empty or have none marked.
             */
            private int is_default;
            private String consignee;
            private String phone;
            /**
             * The address comes in parts, so a full line must be joined from province, city,
             * district and address, and any part may be null.
             */
            private String province;
            private String city;
            private String district;
            private String address;

            public int getId() {
                return id;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getPhone() {
                return phone;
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
        }
    }
}
