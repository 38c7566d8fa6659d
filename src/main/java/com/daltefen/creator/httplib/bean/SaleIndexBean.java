/*
 * Holds one figures reply as DataBean, whose seven totals come back through plain long getters; no
 * value is derived here.
 */
package com.daltefen.creator.httplib.bean;

/** Sales figures of the user's account (all amounts in cents). */
public class SaleIndexBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every total is a long, so sums past the int limit of 2,147,483,647 cents still fit;
         * 250000 cents, for instance, shows as 2500.00. A missing key reads as 0, which looks the
         * same as a real zero.
         */
        private long skock_total_money;
        private long month_replenish_money;
        private long month_retail_money;
        private long month_agency_money;
        private long first_total_sale_amount;
        private long second_total_sale_amount;
        private long total_earnings;

        public long getSkock_total_money() {
            return skock_total_money;
        }

        public long getMonth_replenish_money() {
            return month_replenish_money;
        }

        public long getMonth_retail_money() {
            return month_retail_money;
        }

        public long getMonth_agency_money() {
            return month_agency_money;
        }

        public long getFirst_total_sale_amount() {
            return first_total_sale_amount;
        }

        public long getSecond_total_sale_amount() {
            return second_total_sale_amount;
        }

        public long getTotal_earnings() {
            return total_earnings;
        }
    }
}
