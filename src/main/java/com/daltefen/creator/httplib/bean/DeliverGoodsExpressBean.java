package com.daltefen.creator.httplib.bean;

/** Request body for shipping goods from stock. */
public class DeliverGoodsExpressBean {

    /**
     * Has no getters; its fields matter only when serialised into the request.
     */
    public static class GoodsBean {

        private int sku_id;
        private int num;

        public GoodsBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
