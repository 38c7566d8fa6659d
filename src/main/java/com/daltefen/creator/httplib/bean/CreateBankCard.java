package com.daltefen.creator.httplib.bean;

/** Form settings for adding a withdrawal account; is_paypal says whether PayPal is offered. */
public class CreateBankCard {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Defaults to false when absent, which reads as PayPal not being offered.
         */
        private boolean is_paypal;

        public boolean isIs_paypal() {
            return is_paypal;
        }
    }
}
