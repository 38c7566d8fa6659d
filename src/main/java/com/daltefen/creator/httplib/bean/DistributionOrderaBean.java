/*
 * Each row (DataBean) links a status, the buying user (only a username) and an OrderBean holding
 * the order number, counts, amounts and goods lines. ListBean.last_page bounds paging. Every count
 * and amount is an int. Everything is read through getters, and the nested user, order and goods
 * objects stay null unless they were filled.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** One page of distribution orders. */
public class DistributionOrderaBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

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
            /**
             * An int code read as-is; this class defines no meaning for its values.
             */
            private int status;
            /**
             * user and order are nested objects that nothing here creates, so each getter can
             * return null.
             */
            private UserBean user;
            private OrderBean order;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public UserBean getUser() {
                return user;
            }

            public OrderBean getOrder() {
                return order;
            }

            public static class UserBean {

                private String username;

                public String getUsername() {
                    return username;
                }
            }

            public static class OrderBean {

                private String order_sn;
                /**
                 * Stored on its own; it is not recomputed here from the num values of the goods
                 * lines.
                 */
                private int total_num;
                /**
                 * An int flag; nothing here says how it affects the goods list.
                 */
                private int is_comb;
                /**
                 * express_price and actual_price are separate ints; nothing here adds or compares
                 * them.
                 */
                private int express_price;
                private int actual_price;
                private List<GoodsBean> goods;

                public String getOrder_sn() {
                    return order_sn;
                }

                public int getTotal_num() {
                    return total_num;
                }

                public int getIs_comb() {
                    return is_comb;
                }

                public int getExpress_price() {
                    return express_price;
                }

                public int getActual_price() {
                    return actual_price;
                }

                public List<GoodsBean> getGoods() {
                    return goods;
                }

                /**
                 * unit_price and num are both int, so their product, e.g. 250 * 4 = 1000, is
                 * computed in int arithmetic and can overflow for very large values.
                 */
                public static class GoodsBean {

                    private int goods_id;
                    private String goods_name;
                    private String goods_cover;
                    private int unit_price;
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
}
