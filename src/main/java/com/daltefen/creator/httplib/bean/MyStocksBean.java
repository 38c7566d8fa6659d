/*
 * Wraps the stock reply in two levels, list then data, with one DataBean per goods and its count.
 * The bean holds no page number, so it describes one unpaged list.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** The user's stock, one entry per goods. */
public class MyStocksBean {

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

            private int goods_id;
            private String goods_name;
            private String goods_cover;
            /**
             * Quantity held for this goods. It is 0 both when the stock is empty and when the key
             * is missing.
             */
            private int num;

            public int getGoods_id() {
                return goods_id;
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
        }
    }
}
