/*
 * Holds the detail reply for one material order. data carries the order number, state, note, two
 * times, three price parts, an AddressBean with the delivery address and a GoodsBean list.
 * created_at is text while pay_time is an int, so the two times need different handling. Values
 * are only set reflectively; references stay null and numbers 0 when absent.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Detail of one material order; created_at is epoch seconds as text. */
public class MaterialOrdersDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_sn;
        private int status;
        private String desc;
        /**
         * Parse the text as a long before multiplying by 1000 for millisecond APIs, e.g. "100"
         * becomes 100000.
         */
        private String created_at;
        /**
         * An int that stays 0 when not set.
         */
        private int pay_time;
        /**
         * goods_price, express_price and paid_price are three separate values; paid_price is not
         * derived here, so 5000 and 1000 are not summed to 6000 by this class.
         */
        private int goods_price;
        private int express_price;
        private int paid_price;
        /**
         * A nested type distinct from LocationManage.ListBean: it has no id, country or default
         * flag, so it cannot be passed where an address-book entry is expected.
         */
        private AddressBean address;
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getPay_time() {
            return pay_time;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class AddressBean {

            private String consignee;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String address;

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

        /**
         * Unit price and count only; no line total is stored.
         */
        public static class GoodsBean {

            private String goods_name;
            private String goods_cover;
            private int sale_price;
            private int num;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
