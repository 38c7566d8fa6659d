/*
 * Models one page of the user's orders as list, then ListBean with paging, then a DataBean per
 * order, then a GoodsBean per line item. getLast_page() gives the highest page number, which a
 * caller can compare with the page it requested to know when to stop loading.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Paged list of the user's distribution orders. */
public class MyOrders {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * 0 when the key is absent, which makes any page number look past the end.
         */
        private int last_page;
        /**
         * Null, not empty, when the key is missing, so check it for null before iterating.
         */
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String order_sn;
            private int status;
            private int express_status;
            /**
             * Number of items as sent. It is never recomputed from goods, so it can differ from
             * the sum of the goods' num values.
             */
            private int total_num;
            private int actual_price;
            private int express_price;
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getStatus() {
                return status;
            }

            public int getExpress_status() {
                return express_status;
            }

            public int getTotal_num() {
                return total_num;
            }

            public int getActual_price() {
                return actual_price;
            }

            public int getExpress_price() {
                return express_price;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {

                private int order_id;
                private int goods_id;
                private String goods_name;
                private String goods_cover;
                /**
                 * Price of one unit. A line total is unit_price × num, e.g. 1500 × 2 = 3000, and
                 * nothing here computes it.
                 */
                private int unit_price;
                private int num;

                public int getOrder_id() {
                    return order_id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_cover() {
                    return goods_cover;
                }

                public int getUnit_price() {
                    return unit_price;
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
