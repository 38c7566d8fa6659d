/*
 * Only ever written: neither class has a getter, so both exist to be turned into a request body.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Request body of the restock order submit (ConfirmBookingGoodsActivity): pay password and goods. */
public class ConfirmBookingGoodsSubmitBean {

    private String pay_password;
    private List<GoodsBean> goods;

    public ConfirmBookingGoodsSubmitBean(String pay_password, List<GoodsBean> goods) {
        this.pay_password = pay_password;
        this.goods = goods;
    }

    public static class GoodsBean {

        /**
         * Each entry pairs one sku_id with a quantity; nothing here merges two entries for the
         * same sku_id.
         */
        private int sku_id;
        private int num;

        public GoodsBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
