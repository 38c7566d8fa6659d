/*
 * Combines the user's card in data and a page of potential customers in list. The card's level is
 * a nested LevelBean, so reading it takes getLevel().getName() with a null check on getLevel().
 * Each row has a numeric level_id and no level name.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** The user's card (data) and a page of potential customers (list). */
public class PartnerPotentialBean {

    private DataBean data;
    private ListBean list;

    public DataBean getData() {
        return data;
    }

    public ListBean getList() {
        return list;
    }

    public static class DataBean {

        private String headimg;
        private String username;
        private String phone;
        private String desc;
        /**
         * Null when the reply has no level object, and the name is then unavailable.
         */
        private LevelBean level;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getDesc() {
            return desc;
        }

        public LevelBean getLevel() {
            return level;
        }

        public static class LevelBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class ListBean {

        private int last_page;
        /**
         * Null when the page has no rows.
         */
        private List<DataBeanX> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {

            private String headimg;
            private String username;
            private String phone;
            /**
             * Only a numeric code; turning it into display text is left to the caller.
             */
            private int level_id;

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public int getLevel_id() {
                return level_id;
            }
        }
    }
}
