/*
 * Holds the detail reply for one restock order. data carries the order number, status, two times,
 * the paid amount and a GoodsBean list where each line has a unit price, a line total and a count.
 * Values are set reflectively, and the goods list stays null when absent.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Detail of one restock order. */
public class MyBookingDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_sn;
        private int status;
        /**
         * created_at is text and pay_time an int, so the two times arrive in different types.
         */
        private String created_at;
        private int pay_time;
        /**
         * The only order total here; there is no goods_price or express_price as in the material
         * order detail.
         */
        private int paid_price;
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getPay_time() {
            return pay_time;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String goods_name;
            private String goods_cover;
            private int sale_price;
            /**
             * Stored as sent; this class does not compute it from sale_price and num (3 at 500
             * giving 1500), so no check ties the two together.
             */
            private int sale_total_price;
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

            public int getSale_total_price() {
                return sale_total_price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
