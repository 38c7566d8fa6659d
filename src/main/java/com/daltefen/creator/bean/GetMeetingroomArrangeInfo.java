/*
 * Carries status, error_msg and a list of slots. Each slot has an id, days, room_time, a long
 * price and an int is_on, all returned as received.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Response of the meeting room arrangement request: the bookable slots of one day.
 */
public class GetMeetingroomArrangeInfo {

    private boolean status;
    private String error_msg;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * days and room_time are kept as strings and are not parsed here.
         */
        private String days;
        private String room_time;
        private long price;
        private int is_on;

        public int getId() {
            return id;
        }

        public String getDays() {
            return days;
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
