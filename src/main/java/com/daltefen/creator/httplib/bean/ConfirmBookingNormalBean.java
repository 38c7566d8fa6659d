/*
 * Plain data holder for a confirm-booking response: a status flag, an error message and code, an
 * untyped data list, and a list of ListBean goods items that carry catalog, stock and price
 * fields. Every field has a bare getter and setter. Nothing is validated, computed, copied or
 * defaulted beyond Java's own defaults, so unset strings and lists read as null, numbers as 0 and
 * flags as false.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/**
 * 确认预订单实体
 */

public class ConfirmBookingNormalBean {

    /**
     * No field carries a serialized-name annotation, so a reflective mapper such as Gson would
     * match JSON keys to these exact snake_case names. Renaming a field would make such a mapper
     * skip its key without any error.
     */
    private String error_msg;
    private String error_code;
    private boolean status;
    /**
     * The element type is an open wildcard, so callers can read elements only as Object and must
     * cast them, while the setter accepts a list of any element type.
     */
    private List<?> data;
    /**
     * This holds null until it is set. getList returns the stored reference itself, so a change a
     * caller makes to the returned list is seen by every other holder of this bean.
     */
    private List<ListBean> list;

    /**
     * This boolean accessor uses the is prefix, unlike the get-prefixed accessors of the other
     * fields.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Holds one goods line of the response. The fields mix types: the first-level category id is
     * an int, while the second- and third-level ids are Strings, so code that compares category
     * levels must convert one side.
     */
    public static class ListBean {

        private int id;
        private String goods_sn;
        private String name;
        private int goods_cat_id_first;
        private String goods_cat_name_first;
        private String goods_cat_id_second;
        private String goods_cat_name_second;
        private String goods_cat_id_third;
        private String goods_cat_name_third;
        private int goods_brand_id;
        private String goods_brand_name;
        private int total_stock;
        private int trade_num;
        private int sale_num;
        private int bracket_time;
        private String image_index;
        private String cover;
        private int sku_id;
        /**
         * Every price field is a plain int, and this class records no unit or scale for it.
         * Summing many items in int arithmetic wraps around once the total passes 2147483647.
         */
        private int market_price;
        private int cost_price;
        private int sale_price;
        private int city_price;
        private int province_price;
        private int sum_price;
        private int manager_price;
        /**
         * stock is an int while selectCount below is a long, so assigning selectCount into an int
         * needs an explicit cast.
         */
        private int stock;
        private long selectCount;
        /**
         * confirmPrice and selected are in camelCase, unlike the snake_case fields above, so any
         * name-based mapping uses these camelCase keys for them.
         */
        private int confirmPrice;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGoods_cat_id_first() {
            return goods_cat_id_first;
        }

        public void setGoods_cat_id_first(int goods_cat_id_first) {
            this.goods_cat_id_first = goods_cat_id_first;
        }

        public String getGoods_cat_name_first() {
            return goods_cat_name_first;
        }

        public void setGoods_cat_name_first(String goods_cat_name_first) {
            this.goods_cat_name_first = goods_cat_name_first;
        }

        public String getGoods_cat_id_second() {
            return goods_cat_id_second;
        }

        public void setGoods_cat_id_second(String goods_cat_id_second) {
            this.goods_cat_id_second = goods_cat_id_second;
        }

        public String getGoods_cat_name_second() {
            return goods_cat_name_second;
        }

        public void setGoods_cat_name_second(String goods_cat_name_second) {
            this.goods_cat_name_second = goods_cat_name_second;
        }

        public String getGoods_cat_id_third() {
            return goods_cat_id_third;
        }

        public void setGoods_cat_id_third(String goods_cat_id_third) {
            this.goods_cat_id_third = goods_cat_id_third;
        }

        public String getGoods_cat_name_third() {
            return goods_cat_name_third;
        }

        public void setGoods_cat_name_third(String goods_cat_name_third) {
            this.goods_cat_name_third = goods_cat_name_third;
        }

        public int getGoods_brand_id() {
            return goods_brand_id;
        }

        public void setGoods_brand_id(int goods_brand_id) {
            this.goods_brand_id = goods_brand_id;
        }

        public String getGoods_brand_name() {
            return goods_brand_name;
        }

        public void setGoods_brand_name(String goods_brand_name) {
            this.goods_brand_name = goods_brand_name;
        }

        public int getTotal_stock() {
            return total_stock;
        }

        public void setTotal_stock(int total_stock) {
            this.total_stock = total_stock;
        }

        public int getTrade_num() {
            return trade_num;
        }

        public void setTrade_num(int trade_num) {
            this.trade_num = trade_num;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public int getBracket_time() {
            return bracket_time;
        }

        public void setBracket_time(int bracket_time) {
            this.bracket_time = bracket_time;
        }

        public String getImage_index() {
            return image_index;
        }

        public void setImage_index(String image_index) {
            this.image_index = image_index;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public int getMarket_price() {
            return market_price;
        }

        public void setMarket_price(int market_price) {
            this.market_price = market_price;
        }

        public int getCost_price() {
            return cost_price;
        }

        public void setCost_price(int cost_price) {
            this.cost_price = cost_price;
        }

        public int getSale_price() {
            return sale_price;
        }

        public void setSale_price(int sale_price) {
            this.sale_price = sale_price;
        }

        public int getCity_price() {
            return city_price;
        }

        public void setCity_price(int city_price) {
            this.city_price = city_price;
        }

        public int getProvince_price() {
            return province_price;
        }

        public void setProvince_price(int province_price) {
            this.province_price = province_price;
        }

        public int getSum_price() {
            return sum_price;
        }

        public void setSum_price(int sum_price) {
            this.sum_price = sum_price;
        }

        public int getManager_price() {
            return manager_price;
        }

        public void setManager_price(int manager_price) {
            this.manager_price = manager_price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public long getSelectCount() {
            return selectCount;
        }

        /**
         * Any long is accepted, including negatives, and nothing here ties the value to stock or
         * total_stock.
         */
        public void setSelectCount(long selectCount) {
            this.selectCount = selectCount;
        }

        public int getConfirmPrice() {
            return confirmPrice;
        }

        /**
         * The value is stored as given; nothing in this class derives it from the price fields
         * above.
         */
        public void setConfirmPrice(int confirmPrice) {
            this.confirmPrice = confirmPrice;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * This is a stored flag only; nothing here reacts to it or updates selectCount.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
