/*
 * Each ListBean row gives a goods cover, a name and an int quantity, read through getters. No
 * prices are carried.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Goods of a promotion kit order being confirmed. */
public class ConfirmBookingPromotionBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String goods_cover;
        private String goods_name;
        /**
         * The quantity of this goods row in the kit.
         */
        private int num;

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getNum() {
            return num;
        }
    }
}
