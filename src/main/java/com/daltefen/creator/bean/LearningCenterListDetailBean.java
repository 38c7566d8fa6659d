/*
 * Holds, under data, the help article's title, content and created_at string, returned as
 * received. It has the same shape as AnnouncementDetailBean but is a separate class.
 */
package com.daltefen.creator.bean;

/**
 * Response of the help article detail request.
 */
public class LearningCenterListDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
