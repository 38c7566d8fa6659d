/*
 * Maps the reply for a single order: a status flag plus data holding the order number, payment
 * fields, an earnings pair, the buyer's user name and the goods lines. Each nested class is
 * separate from the same-named one in ReDistributionOrderaBean, so the two GoodsBean types cannot
 * be mixed; this one has sale_price where the list bean has unit_price. Fields have no setters and
 * stay 0, false or null when a key is missing.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Detail of one replenishment order; amounts in cents. */
public class ReDistributionOrderaBeanDetail {

    /**
     * A primitive boolean, so it reads false when the key is missing.
     */
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_sn;
        private int pay_status;
        private int actual_price;
        /**
         * Same unit as actual_price; for example, 1999 shows as 19.99 after dividing by 100.0.
         */
        private int paid_price;
        private String created_at;
        /**
         * Kept as text, unlike RetailOrderDetailBean, where pay_time is a long.
         */
        private String pay_time;
        private EarningsBean earnings;
        private UserBean user;
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getActual_price() {
            return actual_price;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPay_time() {
            return pay_time;
        }

        public EarningsBean getEarnings() {
            return earnings;
        }

        public UserBean getUser() {
            return user;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class EarningsBean {

            private int get_money;
            private int total_earnings;

            public int getGet_money() {
                return get_money;
            }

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
