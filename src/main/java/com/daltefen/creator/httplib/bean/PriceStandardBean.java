/*
 * Carries the values for judging price tiers: the user's level_id, the earlier total_order_price,
 * and a SettingBean with one PriceBean threshold for each of the four tiers. The class only holds
 * numbers, and comparing an amount with each min_amount is left to the caller. E.g. with
 * min_amount 50000 and a total of 60000, the amount passes that tier's threshold.
 */
package com.daltefen.creator.httplib.bean;

/** The user's level, earlier order total and the minimum amount of each price tier. */
public class PriceStandardBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int level_id;
        private int total_order_price;
        private SettingBean setting;

        public int getLevel_id() {
            return level_id;
        }

        public int getTotal_order_price() {
            return total_order_price;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public static class SettingBean {

            /**
             * Each tier is its own object, so any one of them is null when its key is absent, and
             * getMin_amount() cannot be reached through it.
             */
            private PriceBean city_price;
            private PriceBean province_price;
            private PriceBean sum_price;
            private PriceBean manager_price;

            public PriceBean getCity_price() {
                return city_price;
            }

            public PriceBean getProvince_price() {
                return province_price;
            }

            public PriceBean getSum_price() {
                return sum_price;
            }

            public PriceBean getManager_price() {
                return manager_price;
            }

            public static class PriceBean {

                /**
                 * 0 when the key is missing, so every non-negative amount meets it.
                 */
                private int min_amount;

                public int getMin_amount() {
                    return min_amount;
                }
            }
        }
    }
}
