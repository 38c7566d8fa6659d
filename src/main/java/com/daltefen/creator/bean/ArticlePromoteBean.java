/*
 * Nests the page metadata and articles under list: last_page is the final page number, and data
 * holds the articles of the fetched page.
 */
package com.daltefen.creator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged response of the article material list.
 */
public class ArticlePromoteBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private int last_page;
        /**
         * Can be null if the response lacks it, since nothing here defaults it to an empty list.
         */
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One article; passed to the detail screen as a Serializable extra.
         */
        public static class DataBean implements Serializable {

            /**
             * DataBean is Serializable, so every field it holds must be serializable too; all of
             * them are int or String here.
             */
            private int id;
            private String title;
            private String cover;
            private int click_num;
            private String created_at;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public int getClick_num() {
                return click_num;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
