/*
 * Carries, under data, the material's title, its content and a list of files. Only each file's
 * title is kept.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Response of the offline material detail request: its title, text and files.
 */
public class DownloadMaterialBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        /**
         * Null when absent; nothing here defaults it to an empty list.
         */
        private List<FilesBean> files;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public static class FilesBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
