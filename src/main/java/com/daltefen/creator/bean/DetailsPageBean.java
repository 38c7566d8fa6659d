/*
 * Splits the response into two parts. data holds the opened article's title and content, and list
 * holds the recommended articles. The recommended items have the same fields as
 * ArticlePromoteBean's articles but are a separate class, so one cannot be passed where the other
 * is expected.
 */
package com.daltefen.creator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the article detail request: the article and a list of recommended articles.
 */
public class DetailsPageBean {

    private DataBean data;
    private ListBean list;

    public DataBean getData() {
        return data;
    }

    public ListBean getList() {
        return list;
    }

    public static class DataBean {

        private String title;
        /**
         * The whole article body is held as one string and passed on as received.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ListBean {

        /**
         * Null if the response has no list; nothing here defaults it.
         */
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        /**
         * One recommended article; passed to the detail screen as a Serializable extra.
         */
        public static class DataBeanX implements Serializable {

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
