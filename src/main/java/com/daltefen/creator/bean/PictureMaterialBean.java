/*
 * Holds one page of pictures as list → ListBean → DataBean. Each picture has an int id, a cover
 * and the poster's headimg and username. Every field is read only through its getter.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Paged response of the promotion picture list.
 */
public class PictureMaterialBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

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
            /**
             * cover and headimg are returned as-is; nothing here checks them for null or empty
             * text before an image load.
             */
            private String cover;
            private String headimg;
            private String username;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
