/*
 * Holds the kit list as a top-level list of ListBean with no paging fields.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Promotion kits that can be restocked; goods_ids is a comma-separated id list. */
public class PromotionKitBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private String cover;
        private int total_price;
        /**
         * An int flag rather than a boolean; nothing here filters by it.
         */
        private int is_show;
        /**
         * Must be split on commas before use, e.g. "3,7,12" gives the ids 3, 7 and 12. Parsing a
         * part fails on non-digits.
         */
        private String goods_ids;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getGoods_ids() {
            return goods_ids;
        }
    }
}
