/*
 * Maps a goods listing reply as list.data, a list of rows with id, name, cover and sale_price.
 * There is no last_page field, so this bean carries no paging information.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** First page of goods shown in the store. */
public class ShopGoods {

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

            private int id;
            private String name;
            private String cover;
            /**
             * A primitive int, so a row without a price reads as 0.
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
}
