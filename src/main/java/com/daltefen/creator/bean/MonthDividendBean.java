/*
 * Nests a month list as list → ListBean → DataBean rows. Each row carries a year_month label, a
 * long bonus total and four int amounts. Only open has a setter, so it is the one field the app
 * changes after the response is built; every other value is read through a getter.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Paged response of the monthly bonus list.
 */
public class MonthDividendBean {

    /**
     * Nothing in this class assigns list, so getList returns null unless it was filled, and
     * getList().getData() must be guarded.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The number of the last page, which a pager can compare with the page it just asked for.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One month; open is a local flag for whether its row is expanded.
         */
        public static class DataBean {

            private String year_month;
            /**
             * A long, unlike the int amounts below, so a total above 2147483647 still fits.
             */
            private long bonus_month_total;
            private int self_integral;
            private int first_integral;
            private int second_integral;
            private int talent_scout_bonus;
            /**
             * Starts false for every new DataBean, so each row of a freshly built page begins
             * collapsed.
             */
            private boolean open;

            public String getYear_month() {
                return year_month;
            }

            public long getBonus_month_total() {
                return bonus_month_total;
            }

            public int getSelf_integral() {
                return self_integral;
            }

            public int getFirst_integral() {
                return first_integral;
            }

            public int getSecond_integral() {
                return second_integral;
            }

            public int getTalent_scout_bonus() {
                return talent_scout_bonus;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }
        }
    }
}
