/*
 * Models one page of retail orders: a status flag and a ListBean with paging and a DataBean per
 * order. Each order names its buyer through UserBean and its items through GoodsBean. Unlike the
 * user's own orders, it carries a buyer but no order number or express status. Nothing writes the
 * fields except by reflection, so missing keys leave 0, false or null.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Paged list of retail orders placed in the user's store. */
public class MyRetailOrder {

    /**
     * Defaults to false when absent, which cannot be told apart from an explicit false.
     */
    private boolean status;
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Highest page number, or 0 when absent.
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
            private int status;
            private int total_num;
            private int actual_price;
            private int express_price;
            /**
             * Null when the order has no user object, so getUser().getUsername() needs a null
             * check first.
             */
            private UserBean user;
            /**
             * Null rather than empty when the key is missing.
             */
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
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

            public UserBean getUser() {
                return user;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class UserBean {

                private String username;

                public String getUsername() {
                    return username;
                }
            }

            public static class GoodsBean {

                private int order_id;
                private int goods_id;
                private String goods_name;
                private String goods_cover;
                /**
                 * Together with num it gives the line amount, e.g. unit_price 2500 and num 3 give
                 * 7500. Nothing here sums the lines, so actual_price is taken as sent.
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
