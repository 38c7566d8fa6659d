/*
 * Models a page of stock records: ListBean gives the last page and the rows, and each DataBean
 * pairs the sent fields with a selected flag. selected is the only field with a setter, so it is
 * the only state changed after the reply is read. A freshly filled bean starts with it false
 * unless the reply itself carries that key.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Paged stock movements of one goods; also the selectable stock list when shipping. */
public class MyStocksDetailBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * 0 when absent, so any requested page then looks past the end.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String goods_name;
            private String goods_cover;
            private String content;
            private String created_at;
            private int plus;
            private int num;
            /**
             * Stock count after this record, as sent; it is not derived here from num.
             */
            private int after_num;
            /**
             * Selection mark held only in this object, so it is lost when the list is fetched
             * again and mapped into new beans.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getPlus() {
                return plus;
            }

            public int getNum() {
                return num;
            }

            public int getAfter_num() {
                return after_num;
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
