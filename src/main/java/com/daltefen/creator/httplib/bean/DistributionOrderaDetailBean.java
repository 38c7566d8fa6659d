/*
 * Holds the reply for one order as a tree: the root's DataBean carries a goods list with one
 * GoodsBean per item. None of these classes has setters or constructors with arguments, so the
 * fields can only be filled by reflection. References that are never filled stay null, and numbers
 * stay 0.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Detail of one distribution order. */
public class DistributionOrderaDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String goods_name;
            private String goods_cover;
            private int sale_price;
            private int num;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
