/*
 * Wraps one page of a list reply: the root's ListBean holds data, a list of DataBean rows. Each
 * row gives a user name, an image reference and a monthly point total. Only getters exist, so
 * every value is set reflectively, and list or data stays null when absent.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** One page of juniors with their points for the month. */
public class FirstScoreBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String username;
            private String headimg;
            private int self_integral_month;

            public String getUsername() {
                return username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public int getSelf_integral_month() {
                return self_integral_month;
            }
        }
    }
}
