/*
 * Lists the goods of one kit as a flat, unpaged list of ListBean with id, name, cover and
 * sale_price.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** The goods contained in one promotion kit. */
public class PromotionSuitDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String cover;
        /**
         * Per-unit price. This class keeps no total, so the caller must add up a kit's sum, e.g.
         * 1000 + 2500 = 3500.
         */
        private int sale_price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getSale_price() {
            return sale_price;
        }
    }
}
