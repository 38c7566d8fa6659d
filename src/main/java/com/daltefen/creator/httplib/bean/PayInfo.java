package com.daltefen.creator.httplib.bean;

/** Reply to placing or paying an order; data carries the new order's id as a string. */
public class PayInfo {

    /**
     * A missing "status" key leaves this false, so a malformed reply counts as failure. Check it
     * before reading data.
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

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
