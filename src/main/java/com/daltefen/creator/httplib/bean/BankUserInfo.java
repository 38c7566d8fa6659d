/*
 * Wraps one account under data. The same name and card_num fields serve both kinds of account,
 * told apart only by is_paypal.
 */
package com.daltefen.creator.httplib.bean;

/** One saved withdrawal account: a bank card (is_paypal 0) or a PayPal account (1). */
public class BankUserInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int rather than a boolean, so a test must compare it with 0 or 1.
         */
        private int is_paypal;
        private String bank_name;
        private String name;
        private String card_num;

        public int getIs_paypal() {
            return is_paypal;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getName() {
            return name;
        }

        public String getCard_num() {
            return card_num;
        }
    }
}
