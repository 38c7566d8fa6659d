/*
 * Holds the personal-centre reply as a read-only tree: the outer bean holds DataBean, which
 * carries the totals and order counts and nests UserBean for the card. No member writes a field,
 * so values can arrive only by reflection, such as a JSON mapper uses. Any key that is absent
 * leaves its field at 0 or null.
 */
package com.daltefen.creator.httplib.bean;

/** Personal centre summary: the user card plus order counts and income totals (cents). */
public class MyInfoBean {

    private DataBean data;

    /**
     * Returns null when the reply had no data object, so callers must check it before reading the
     * totals.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply carries no user object, and getUser() then returns null.
         */
        private UserBean user;
        /**
         * An int in cents, so the largest value it can hold is 2147483647 cents.
         */
        private int total_income;
        private int total_order_amount;
        private int total_bonus;
        /**
         * The four order fields are counts, not amounts, and each is 0 when its key is missing.
         */
        private int distribution_order;
        private int replenish_distributor_order;
        private int retail_order;
        private int replenish_retail_order;

        public UserBean getUser() {
            return user;
        }

        public int getTotal_income() {
            return total_income;
        }

        public int getTotal_order_amount() {
            return total_order_amount;
        }

        public int getTotal_bonus() {
            return total_bonus;
        }

        public int getDistribution_order() {
            return distribution_order;
        }

        public int getReplenish_distributor_order() {
            return replenish_distributor_order;
        }

        public int getRetail_order() {
            return retail_order;
        }

        public int getReplenish_retail_order() {
            return replenish_retail_order;
        }

        public static class UserBean {

            private int id;
            private String username;
            private String headimg;
            private String invitation_code;
            private int level_id;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getInvitation_code() {
                return invitation_code;
            }

            public int getLevel_id() {
                return level_id;
            }
        }
    }
}
