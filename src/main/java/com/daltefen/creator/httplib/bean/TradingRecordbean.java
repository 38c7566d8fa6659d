/*
 * Maps a paged log reply nested four deep: getList().getList() gives the page with last_page and
 * its month groups, and each group's getList() gives the entries. Any level is null when its key
 * is missing, so each step of that chain needs a null check before the next call.
 */
package com.daltefen.creator.httplib.bean;

import java.util.List;

/** Balance log: a page of months (list.list), each with its entries; is_plus 1 adds, 0 subtracts. */
public class TradingRecordbean {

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

            /**
             * Highest page number of the log; a primitive int, so it reads 0 when absent.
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
                    private int is_plus;
                    /**
                     * amount carries no sign; is_plus supplies it, so an entry with amount 500 and
                     * is_plus 0 reads as -500.
                     */
                    private long amount;
                    /**
                     * A long like amount, kept as sent; nothing here recomputes it from amount and
                     * is_plus.
                     */
                    private long after_amount;
                    private String created_at;

                    public String getContent() {
                        return content;
                    }

                    public int getIs_plus() {
                        return is_plus;
                    }

                    public long getAmount() {
                        return amount;
                    }

                    public long getAfter_amount() {
                        return after_amount;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }
                }
            }
        }
    }
}
