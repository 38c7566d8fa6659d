/*
 * Nests the earnings reply four levels deep: list (ListBeanXX) holds list (ListBeanX) with paging,
 * whose data rows are months, each with its own list of ListBean entries. Reaching an entry takes
 * getList().getList().getData().get(i).getList().get(j), and any step can return null.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Earnings detail: a page of months (list.list), each with its earning entries. */
public class ProfitDetailBean {

    private ListBeanXX list;

    public ListBeanXX getList() {
        return list;
    }

    public static class ListBeanXX {

        private ListBeanX list;

        public ListBeanX getList() {
            return list;
        }

        public static class ListBeanX {

            private int last_page;
            private List<DataBean> data;

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                /**
                 * Month label as sent. Entries already arrive grouped under it, and nothing here
                 * groups them.
                 */
                private String date;
                private List<ListBean> list;

                public String getDate() {
                    return date;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {

                    private String content;
                    /**
                     * An int amount. A month's total is the sum of its entries, e.g. 300 + 1200 =
                     * 1500, and nothing here computes it.
                     */
                    private int money;
                    private String created_at;

                    public String getContent() {
                        return content;
                    }

                    public int getMoney() {
                        return money;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }
                }
            }
        }
    }
}
