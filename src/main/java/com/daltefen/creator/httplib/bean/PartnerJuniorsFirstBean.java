/*
 * Combines two parts in one reply: data is the user's own card and list is a page of juniors. The
 * rows use DataBeanX, a type distinct from the card's DataBean, so the two are not
 * interchangeable. Each part can be null on its own, so the card can be read even when the page is
 * missing.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** The user's card (data) and a page of first-level junior partners (list). */
public class PartnerJuniorsFirstBean {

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
        /**
         * The level as display text only. The rows below carry both level_id and level_name, while
         * the card has just the name.
         */
        private String level_name;
        private String phone;
        private String desc;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class ListBean {

        private int last_page;
        /**
         * Null when the reply has no rows.
         */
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
            /**
             * A numeric level sent separately from level_name; the class does not keep the two
             * consistent.
             */
            private int level_id;
            private String level_name;
            /**
             * An int count held for the junior, or 0 when the key is missing.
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

            public int getLevel_id() {
                return level_id;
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
