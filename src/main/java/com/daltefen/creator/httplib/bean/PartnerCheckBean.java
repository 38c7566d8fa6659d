/*
 * Holds one page of partner applications: ListBean gives the last page and the rows. Each DataBean
 * is one applicant with contact, bank and review fields. Fields are only read here and nothing
 * updates is_passed, so a new review result appears only after the list is fetched again.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Paged list of partner applications waiting for the user's review. */
public class PartnerCheckBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * 0 when absent, which makes any requested page look beyond the last.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String headimg;
            private String phone;
            /**
             * An int code rather than a boolean. Its values are set by the sender, and it is 0
             * when the key is missing.
             */
            private int is_passed;
            private String created_at;
            private String bank_name;
            private String card_num;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getPhone() {
                return phone;
            }

            public int getIs_passed() {
                return is_passed;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getCard_num() {
                return card_num;
            }
        }
    }
}
