/*
 * Holds one page of goods for sale: list wraps data, a list of DataBean rows. Each row mixes
 * fields from the reply with two client-side fields, selectCount and selected. These have the only
 * setters in the class, so a screen can record the user's choice on the row itself. That choice is
 * lost when the page is parsed again.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Material goods on sale; selectCount and selected hold the user's choice. */
public class MaterialGoodsBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int sku_id;
            private String name;
            private String cover;
            private int market_price;
            private int sale_price;
            /**
             * A long, unlike the int num of the request SkuIdBean classes, so copying it into one
             * needs a cast, and values above Integer.MAX_VALUE wrap.
             */
            private long selectCount;
            /**
             * Not tied to selectCount by anything in this class, so a row can be selected with a
             * count of 0 unless the caller keeps the two in step.
             */
            private boolean selected;

            public int getSku_id() {
                return sku_id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getSale_price() {
                return sale_price;
            }

            public long getSelectCount() {
                return selectCount;
            }

            public void setSelectCount(long selectCount) {
                this.selectCount = selectCount;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
