package com.daltefen.creator.httplib.bean;

/** Balance and whether a pay password is set (is_exist_password 0: no, 1: yes). */
public class PayPasswordsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long balance;
        /**
         * If the key is missing from the reply, this stays 0 and reads the same as "no pay
         * password set".
         */
        private int is_exist_password;

        public long getBalance() {
            return balance;
        }

        public int getIs_exist_password() {
            return is_exist_password;
        }
    }
}
