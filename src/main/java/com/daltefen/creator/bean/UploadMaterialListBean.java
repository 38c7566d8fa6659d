package com.daltefen.creator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged response of the user's own uploaded friend-circle materials.
 */
public class UploadMaterialListBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * last_page is 0 if the server omits it.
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
         * One uploaded material; is_check is 0 pending review, 1 approved, 2 rejected.
         */
        public static class DataBean {

            private int id;
            private String content;
            private int is_check;
            /**
             * imgs can be null as well as empty. Check for both before showing it or passing it
             * on.
             */
            private List<ImgsBean> imgs;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getIs_check() {
                return is_check;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            /**
             * One picture; the picture list is passed to the preview as a Serializable extra.
             */
            public static class ImgsBean implements Serializable {

                /**
                 * path is the only field, so serializing an image copies a single String.
                 */
                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
