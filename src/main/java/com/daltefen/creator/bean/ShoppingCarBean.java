/*
 * Carries the cart under list → ListBean → DataBean. Unlike the paged beans it has no last_page,
 * so the whole cart comes in one response. Each row holds its price and quantity as long values.
 * num and selected have setters, so quantity edits and checkbox state live on the same objects the
 * response produced.
 */
package com.daltefen.creator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the cart request.
 */
public class ShoppingCarBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One cart item; selected is a local flag. Selected items go to the order screen as a
         * Serializable list.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String cover;
            private String goods_title;
            /**
             * A long, so a line total such as sale_price * num stays in long arithmetic, e.g. 1999
             * * 3 = 5997.
             */
            private long sale_price;
            private long num;
            /**
             * Exposed only as an int; this class gives its values no meaning.
             */
            private int goods_status;
            /**
             * A plain, non-transient field, so Java serialization carries it along with the item
             * when the list is passed on.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public long getSale_price() {
                return sale_price;
            }

            public long getNum() {
                return num;
            }

            /**
             * Changes only this object; nothing here sends the new quantity anywhere.
             */
            public void setNum(long num) {
                this.num = num;
            }

            public int getGoods_status() {
                return goods_status;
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
