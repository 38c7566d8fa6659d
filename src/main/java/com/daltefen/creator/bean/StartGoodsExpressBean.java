/*
 * Request data that lists goods by sku_id and num, with an address id, a pay_password string, a
 * status, and optional desc, take_reason and img_ids. Four constructors cover which optional
 * fields are given: none, desc only, take_reason with img_ids, or all three. Any field a
 * constructor skips stays null until its setter is called. Each Goods entry is a pair of ints set
 * together.
 */
package com.daltefen.creator.bean;

import java.util.List;

public class StartGoodsExpressBean {

    private List<Goods> goods;
    private String address_id;
    /**
     * Kept as given in a plain String and returned unchanged by its getter.
     */
    private String pay_password;
    private String status;

    private String desc;

    private String take_reason;

    /**
     * A list kept by reference, so the caller's later changes to it are seen here. It stays null
     * when the bean is built through either of the first two constructors.
     */
    private List<Integer> img_ids;

    public StartGoodsExpressBean(List<Goods> goods, String address_id, String pay_password, String status) {
        this.goods = goods;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.status = status;
    }

    /**
     * The same as the four-argument form, but it also sets desc; take_reason and img_ids stay
     * null.
     */
    public StartGoodsExpressBean(List<Goods> goods, String address_id, String pay_password, String status, String desc) {
        this.goods = goods;
        this.desc = desc;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.status = status;
    }

    /**
     * Sets take_reason and img_ids but leaves desc null. Only the seven-argument form sets all
     * three at once.
     */
    public StartGoodsExpressBean(List<Goods> goods, String address_id, String pay_password, String status, String take_reason, List<Integer> img_ids) {
        this.goods = goods;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.status = status;
        this.take_reason = take_reason;
        this.img_ids = img_ids;
    }

    public StartGoodsExpressBean(List<Goods> goods, String address_id, String pay_password, String status, String desc, String take_reason, List<Integer> img_ids) {
        this.goods = goods;
        this.desc = desc;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.status = status;
        this.take_reason = take_reason;
        this.img_ids = img_ids;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTake_reason() {
        return take_reason;
    }

    public void setTake_reason(String take_reason) {
        this.take_reason = take_reason;
    }

    public List<Integer> getImg_ids() {
        return img_ids;
    }

    public void setImg_ids(List<Integer> img_ids) {
        this.img_ids = img_ids;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Static nested, so goods lines can be built without an outer instance. num is an int with no
     * check, so zero or negative counts are accepted.
     */
    public static class Goods {
        private int sku_id;
        private int num;

        public Goods(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
