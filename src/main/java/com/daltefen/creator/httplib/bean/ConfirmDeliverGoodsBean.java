/*
 * Rows mix response data (sku_id, name, cover, num) with count and inventory. Those two are the
 * only fields with setters, and the editing screen changes them in place.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Stock rows picked for shipping; count and inventory hold the user's choice while editing. */
public class ConfirmDeliverGoodsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int sku_id;
        private String goods_name;
        private String goods_cover;
        private int num;
        /**
         * count and inventory both start at 0 for every row. Nothing here caps count at num or at
         * inventory, so any such limit must be enforced by the caller.
         */
        private int count;
        private int inventory;

        public int getSku_id() {
            return sku_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getNum() {
            return num;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }
    }
}
