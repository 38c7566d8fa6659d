/*
 * Holds the bank choices, each a bank_name and a bank_code string, read through getters.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Banks a withdrawal card can belong to. */
public class BankList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Both values come from the same row, so the chosen name and its code stay paired by
         * index.
         */
        private String bank_name;
        private String bank_code;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
