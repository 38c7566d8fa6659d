/*
 * Holds one page of a JSON reply as nested beans: list carries last_page and the data rows, and
 * each row points to a user and an order whose goods list holds the items. No class has setters or
 * constructors, so every field keeps its Java default (0 or null) unless filled by name from the
 * reply. A missing key leaves a list null rather than empty, so check before iterating. Reading
 * goes top-down, as in getList().getData().get(i).getOrder().getGoods().
 */
package com.daltefen.creator.httplib.bean;

import java.io.Serializable;
import java.util.List;

/** Paged replenishment orders; each wraps the original order whose goods can be booked again. */
public class ReDistributionOrderaBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Highest page number of the listing; a primitive int, so it reads 0 when the key is
         * absent.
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

                private int total_num;
                private int actual_price;
                private List<GoodsBean> goods;

                public int getTotal_num() {
                    return total_num;
                }

                public int getActual_price() {
                    return actual_price;
                }

                public List<GoodsBean> getGoods() {
                    return goods;
                }

                /**
                 * The only Serializable class here, so a goods item, or an ArrayList of them, can
                 * go into a Bundle or Intent extra. As a static nested class it holds no reference
                 * to the outer beans, which are not serializable.
                 */
                public static class GoodsBean implements Serializable {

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
