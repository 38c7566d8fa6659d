/*
 * Built by the caller, not parsed: the constructors fill the fields and no getters exist, so the
 * values are only read reflectively, for example by a JSON serializer writing the body.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Request body that places a material order paid from the balance. */
public class MaterialCommitOrderBean {

    private String address_id;
    private String pay_password;
    private String desc;
    private List<SkuIdBean> sku_id;

    /**
     * Leaves desc null; whether a null field appears in the written body depends on the
     * serializer.
     */
    public MaterialCommitOrderBean(String address_id, String pay_password, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.sku_id = sku_id;
    }

    public MaterialCommitOrderBean(String address_id, String pay_password, String desc, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.desc = desc;
        this.sku_id = sku_id;
    }

    /**
     * A separate type from MaterialGoodsDeliveryBean.SkuIdBean though the fields match, so a list
     * of one cannot be passed as the other without copying each item.
     */
    public static class SkuIdBean {

        private int sku_id;
        private int num;

        public SkuIdBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
