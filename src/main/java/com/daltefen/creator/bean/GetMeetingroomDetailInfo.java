/*
 * Carries status and error_msg. Under data it holds the room's cover, description, address and
 * content, a days string, a months list of date strings and a details list of slots. The slot
 * fields match GetMeetingroomArrangeInfo's DataBean except days, which here sits once on the outer
 * DataBean.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Response of the meeting room detail request: the room, its dates with slots and the slots of
 * the requested day.
 */
public class GetMeetingroomDetailInfo {

    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cover;
        private String description;
        private String address;
        private String content;
        private String days;
        /**
         * A list of strings that are not parsed here; null when absent.
         */
        private List<String> months;
        private List<DetailsBean> details;

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getDays() {
            return days;
        }

        public List<String> getMonths() {
            return months;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * Each slot has an id, room_time, a long price and an int is_on, all returned unchanged.
         */
        public static class DetailsBean {

            private int id;
            private String room_time;
            private long price;
            private int is_on;

            public int getId() {
                return id;
            }

            public String getRoom_time() {
                return room_time;
            }

            public long getPrice() {
                return price;
            }

            public int getIs_on() {
                return is_on;
            }
        }
    }
}
