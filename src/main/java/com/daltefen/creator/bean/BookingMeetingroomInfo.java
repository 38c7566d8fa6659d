/*
 * Carries a boolean status, with error_msg for the failure text. Under data it holds the new
 * order's id, the room name and actual_price.
 */
package com.daltefen.creator.bean;

/**
 * Response of the meeting room booking request: the created order and its price.
 */
public class BookingMeetingroomInfo {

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

        private int order_id;
        private String meeting_room;
        /**
         * A long, read as received; no unit or formatting is applied here.
         */
        private long actual_price;

        public int getOrder_id() {
            return order_id;
        }

        public String getMeeting_room() {
            return meeting_room;
        }

        public long getActual_price() {
            return actual_price;
        }
    }
}
