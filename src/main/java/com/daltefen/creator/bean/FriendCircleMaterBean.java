/*
 * Nests paging and posts under list: last_page is the final page and data the posts of the fetched
 * page. Each post carries its text, an int num, an author with nickname and head image, and its
 * images as path entries. BigPicpPreviewActivity reads those paths when it gets no type.
 */
package com.daltefen.creator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged response of the friend-circle material list.
 */
public class FriendCircleMaterBean {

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

        /**
         * One post; passed between screens as a Serializable extra.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String content;
            private int num;
            private AuthorBean author;
            private List<ImgsBean> imgs;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getNum() {
                return num;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            /**
             * Must also be Serializable, because a post is serialized together with its author and
             * images. A nested field that is not serializable would make that fail.
             */
            public static class AuthorBean implements Serializable {

                private String nickname;
                private String headimg;

                public String getNickname() {
                    return nickname;
                }

                public String getHeadimg() {
                    return headimg;
                }
            }

            /**
             * This is the element type BigPicpPreviewActivity casts to in its default case,
             * reading only path.
             */
            public static class ImgsBean implements Serializable {

                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
