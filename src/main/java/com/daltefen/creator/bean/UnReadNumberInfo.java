/*
 * Pairs a status flag with a data object whose single int num holds the count.
 */
package com.daltefen.creator.bean;

/**
 * Response of the pending apply count request.
 */
public class UnReadNumberInfo {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so an unset value reads as 0 and never as null.
         */
        private int num;

        public int getNum() {
            return num;
        }
    }
}
