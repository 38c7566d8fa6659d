/*
 * Holds one page of second-level juniors as list then rows. Each DataBeanX matches the first-level
 * row but has no level_id, so only the level name is available.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** A page of second-level junior partners. */
public class PartnerJuniorsSecondBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Highest page number. The end is reached once the requested page equals it, and a missing
         * key gives 0.
         */
        private int last_page;
        private List<DataBeanX> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {

            private int id;
            private String headimg;
            private String username;
            private String phone;
            private String level_name;
            /**
             * Stock count of the junior, or 0 when absent.
             */
            private int stock;

            public int getId() {
                return id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public String getLevel_name() {
                return level_name;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}
