/*
 * Reads one order reply into DataBean, which joins the order's state codes and amounts with nested
 * express, earnings, buyer, delivery address and goods beans. Amounts are int, while pay_time,
 * deliver_time and confirm_time are long, so even a millisecond value fits. No field has a setter.
 * A key missing from the reply leaves numbers at 0 and objects or lists at null, so getExpress(),
 * getAddress() or getGoods() may return null.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Detail of a retail order placed in the user's store; amounts in cents, *_time as epoch values (0 = not yet). */
public class RetailOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String order_sn;
        /**
         * status, pay_status and express_status are separate integer codes whose values come from
         * the server; nothing here interprets them.
         */
        private int status;
        private int pay_status;
        private int express_status;
        /**
         * Each amount is an int of cents: 2599 displays as 25.99 after dividing by 100.0, and the
         * int range caps a value at 2,147,483,647 cents.
         */
        private int goods_price;
        private int express_price;
        private int actual_price;
        private String desc;
        private String created_at;
        /**
         * Check for 0 before formatting, or a Date built from it falls on the epoch start instead
         * of showing "not yet".
         */
        private long pay_time;
        private long deliver_time;
        private long confirm_time;
        private ExpressBean express;
        private EarningsBean earnings;
        private UserBean user;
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

        public int getGoods_price() {
            return goods_price;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getActual_price() {
            return actual_price;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreated_at() {
            return created_at;
        }

        public long getPay_time() {
            return pay_time;
        }

        public long getDeliver_time() {
            return deliver_time;
        }

        public long getConfirm_time() {
            return confirm_time;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public EarningsBean getEarnings() {
            return earnings;
        }

        public UserBean getUser() {
            return user;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class ExpressBean {

            /**
             * The express details arrive as one string; any structure inside it is left to the
             * reader.
             */
            private String data_content;

            public String getData_content() {
                return data_content;
            }
        }

        public static class EarningsBean {

            private int total_earnings;

            public int getTotal_earnings() {
                return total_earnings;
            }
        }

        public static class UserBean {

            private String username;

            public String getUsername() {
                return username;
            }
        }

        /**
         * Six separate strings; a full address line can be built by joining province, city,
         * district and address.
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
         * Same shape as ReDistributionOrderaBeanDetail.DataBean.GoodsBean but a distinct type, so
         * an instance of one cannot be passed where the other is expected.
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
