/*
 * Holds an address id, an optional description and a list of cart entries, where each nested
 * CartBean wraps one cart id as a String. Inside this class the name CartBean means the nested
 * class, not the empty top-level one.
 */
package com.daltefen.creator.httplib.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShoppingCarOrderBean {

    private String address_id;
    private String desc;
    private List<CartBean> cart;

    /**
     * This constructor leaves desc null; the three-argument constructor sets it.
     */
    public ShoppingCarOrderBean(String address_id, List<CartBean> cart) {
        this.address_id = address_id;
        this.cart = cart;
    }

    public ShoppingCarOrderBean(String address_id, String desc, List<CartBean> cart) {
        this.address_id = address_id;
        this.desc = desc;
        this.cart = cart;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<CartBean> getCart() {
        return cart;
    }

    public void setCart(List<CartBean> cart) {
        this.cart = cart;
    }

    public static class CartBean {

        /**
         * Gson reads and writes this field under the key cart_id, so the X suffix never appears in
         * the JSON.
         */
        @SerializedName("cart_id")
        private String cart_idX;

        public CartBean(String cart_idX) {
            this.cart_idX = cart_idX;
        }

        public String getCart_idX() {
            return cart_idX;
        }

        public void setCart_idX(String cart_idX) {
            this.cart_idX = cart_idX;
        }
    }
}
