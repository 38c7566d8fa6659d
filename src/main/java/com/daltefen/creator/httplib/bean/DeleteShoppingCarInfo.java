/*
 * Request body holding a list of CartIdBean entries, each wrapping one int cart id. The outer and
 * inner classes both name their field cart_id.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

public class DeleteShoppingCarInfo {


    private List<CartIdBean> cart_id;

    /**
     * The given list reference is stored itself, with no copy made, and null is accepted.
     */
    public DeleteShoppingCarInfo(List<CartIdBean> cart_id) {
        this.cart_id = cart_id;
    }

    public List<CartIdBean> getCart_id() {
        return cart_id;
    }

    public void setCart_id(List<CartIdBean> cart_id) {
        this.cart_id = cart_id;
    }

    public static class CartIdBean {

        private int cart_id;

        public CartIdBean(int cart_id) {
            this.cart_id = cart_id;
        }

        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }
    }

}
