/*
 * Holds the server's quote for a material order: data carries goods_list with name, cover, unit
 * price and count per item, plus the shipping fee and the amount to pay. Values are set
 * reflectively.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Quote for a material order: goods and amounts (cents). */
public class MaterialGoodsConfirmBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsListBean> goods_list;
        private int express_price;
        /**
         * Taken as sent; the class does not check it against goods_list and express_price. In
         * cents, 3800 stands for 38.00.
         */
        private int order_actual_price;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getOrder_actual_price() {
            return order_actual_price;
        }

        public static class GoodsListBean {

            private String name;
            private String cover;
            private int sale_price;
            private int num;

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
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
