/*
 * Built by the caller as a request body: sku_id lists SkuIdBean pairs of sku id and count, and no
 * getters exist on the outer class, so its fields are read reflectively.
 */
package com.daltefen.creator.httplib.bean;

import java.io.Serializable;
import java.util.List;

/** Request body asking for a material order quote, optionally for a given address. */
public class MaterialGoodsDeliveryBean {

    private String address_id;
    private List<SkuIdBean> sku_id;

    /**
     * address_id stays null with this constructor.
     */
    public MaterialGoodsDeliveryBean(List<SkuIdBean> sku_id) {
        this.sku_id = sku_id;
    }

    public MaterialGoodsDeliveryBean(String address_id, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
        this.sku_id = sku_id;
    }

    /**
     * Serializable and with getters, so a selection can be stored or handed on and read back; the
     * outer class is not Serializable.
     */
    public static class SkuIdBean implements Serializable {

        private int sku_id;
        private int num;

        public SkuIdBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getNum() {
            return num;
        }
    }
}
