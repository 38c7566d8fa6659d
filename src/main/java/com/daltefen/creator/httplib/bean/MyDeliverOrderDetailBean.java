/*
 * Holds the detail reply for one shipment order. data carries identifiers, three state codes,
 * reason texts, proof image references, four times and price parts. It also holds an ExpressBean
 * with tracking text, an AddressBean and a GoodsBean list. Only getters exist, so values are set
 * reflectively; any nested object, array or list stays null when absent.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Detail of one shipment order; the *_time values are epoch seconds, 0 when not reached. */
public class MyDeliverOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String order_sn;
        private int status;
        /**
         * Sits beside status and express_status; the class defines values for none of the three.
         */
        private int pay_status;
        private int express_status;
        private String desc;
        /**
         * take_reason and fail_reason are free text and stay null when not sent.
         */
        private String take_reason;
        private String fail_reason;
        /**
         * getApply_imgs returns this same array, so a caller changing its elements changes this
         * bean too.
         */
        private String[] apply_imgs;
        private String created_at;
        /**
         * These times are ints, so convert to milliseconds as a long: 3000000 * 1000 in int
         * arithmetic overflows past Integer.MAX_VALUE, while 3000000L * 1000 gives 3000000000.
         */
        private int pay_time;
        private int deliver_time;
        private int confirm_time;
        /**
         * goods_price, express_price and paid_price are separate values; none is computed from the
         * others here.
         */
        private int goods_price;
        private int express_price;
        private int paid_price;
        /**
         * Inside DataBean the simple name ExpressBean resolves to the nested class below, not to
         * the top-level ExpressBean of this package.
         */
        private ExpressBean express;
        private AddressBean address;
        private List<GoodsBean> goods;

        public int getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getExpress_status() {
            return express_status;
        }

        public String getDesc() {
            return desc;
        }

        public String getTake_reason() {
            return take_reason;
        }

        public String getFail_reason() {
            return fail_reason;
        }

        public String[] getApply_imgs() {
            return apply_imgs;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getPay_time() {
            return pay_time;
        }

        public int getDeliver_time() {
            return deliver_time;
        }

        public int getConfirm_time() {
            return confirm_time;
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

        public ExpressBean getExpress() {
            return express;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class ExpressBean {

            /**
             * Holds tracking JSON as plain text; turning it into LogisticsDataAnalysisBean is a
             * separate parsing step, and null here means there is nothing to parse.
             */
            private String data_content;

            public String getData_content() {
                return data_content;
            }
        }

        /**
         * Same fields as the material order detail's AddressBean, but a separate nested type, so
         * one cannot be passed for the other.
         */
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
