package com.daltefen.creator.bean;

/**
 * Response of the start-goods-express request: whether the take order was placed (a wrong pay
 * password answers false).
 */
public class StartExpressBean {

    /**
     * A missing status key parses as false, the same as a failed order.
     */
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
