/*
 * Holds the list of rooms under data, each with an id, a cover and a text string; there is no
 * status or paging field.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Response of the agency meeting room list.
 */
public class GetMeetingroomListInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String cover;
        private String text;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getText() {
            return text;
        }
    }
}
