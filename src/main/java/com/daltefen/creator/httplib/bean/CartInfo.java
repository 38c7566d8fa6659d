package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Request body naming the cart rows to check out, optionally with the delivery address. */
public class CartInfo {

    private String address_id;
    private List<CartBean> cart;

    /**
     * With address_id left null, Gson omits it from the body.
     */
    public CartInfo(List<CartBean> cart) {
        this.cart = cart;
    }

    public CartInfo(String address_id, List<CartBean> cart) {
        this.address_id = address_id;
        this.cart = cart;
    }

    public static class CartBean {

        /**
         * cart_id is a String even for numeric ids.
         */
        private String cart_id;

        public CartBean(String cart_id) {
            this.cart_id = cart_id;
        }
    }
}
