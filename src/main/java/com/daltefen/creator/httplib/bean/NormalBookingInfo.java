/*
 * Lists restockable goods as list then data, one DataBean per goods with its sent prices plus
 * confirmPrice, selectCount and selected. DataBean implements Serializable, so one item can be
 * written with Java serialization, for example to pass it between components. The outer beans do
 * not implement it, so items can travel that way but the whole list cannot.
 */
package com.daltefen.creator.httplib.bean;

import java.io.Serializable;
import java.util.List;

/** Goods that can be restocked, with the price of each agent tier (in cents). */
public class NormalBookingInfo {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Every field is a primitive or a String, so serializing an item works. Adding a field of
         * a non-serializable type would make serialization fail at runtime.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String name;
            private String cover;
            private int market_price;
            private int sale_price;
            private int city_price;
            private int province_price;
            private int sum_price;
            private int manager_price;
            /**
             * camelCase unlike the sent fields, and it has no setter. Nothing in this class
             * changes it from what the mapper wrote, or from 0 if nothing was written.
             */
            private int confirmPrice;
            /**
             * Changed through setSelectCount. It is a long, so a line total such as selectCount ×
             * a tier price should be computed in long, e.g. 3 × 1200 = 3600.
             */
            private long selectCount;
            /**
             * Changed through setSelected; a freshly filled item starts false.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getCity_price() {
                return city_price;
            }

            public int getProvince_price() {
                return province_price;
            }

            public int getSum_price() {
                return sum_price;
            }

            public int getManager_price() {
                return manager_price;
            }

            public int getConfirmPrice() {
                return confirmPrice;
            }

            public long getSelectCount() {
                return selectCount;
            }

            public void setSelectCount(long selectCount) {
                this.selectCount = selectCount;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
