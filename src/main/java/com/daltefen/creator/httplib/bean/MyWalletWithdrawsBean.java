/*
 * Carries the withdraw-form reply: a status flag, an error_msg string, and data with the balance,
 * the fee rate and a nested BankBean for the card. Only reflection fills these fields.
 */
package com.daltefen.creator.httplib.bean;

/** Withdraw form: balance, fee rate (per thousand) and the bound bank card. */
public class MyWalletWithdrawsBean {

    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A long rather than an int, so balances beyond the int range still fit.
         */
        private long balance;
        /**
         * Arrives as a String, so it must be parsed before any arithmetic, and parsing fails if it
         * is not a number. E.g. "6" per thousand on 10000 gives 10000 × 6 / 1000 = 60.
         */
        private String fee;
        /**
         * Null when the reply has no bank object.
         */
        private BankBean bank;

        public long getBalance() {
            return balance;
        }

        public String getFee() {
            return fee;
        }

        public BankBean getBank() {
            return bank;
        }

        public static class BankBean {

            private String name;
            private String card_num;
            private String bank_name;

            public String getName() {
                return name;
            }

            public String getCard_num() {
                return card_num;
            }

            public String getBank_name() {
                return bank_name;
            }
        }
    }
}
