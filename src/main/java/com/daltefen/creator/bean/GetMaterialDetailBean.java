/*
 * Carries status and, under data, the material's text, its category with id and name, and its
 * images, each with id and path.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Response of the friend-circle material detail request, used to edit a material.
 */
public class GetMaterialDetailBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private CategoryBean category;
        private List<ImgsBean> imgs;

        public String getContent() {
            return content;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public static class CategoryBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Keeps an id beside the path, unlike FriendCircleMaterBean's ImgsBean, so each image can
         * be identified on its own. This class is not Serializable.
         */
        public static class ImgsBean {

            private int id;
            private String path;

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
