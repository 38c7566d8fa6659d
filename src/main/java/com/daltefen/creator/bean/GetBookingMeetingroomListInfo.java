/*
 * Nests paging under data: last_page and the bookings of the fetched page. Each booking names its
 * room, thumb and address, and carries a long actual_price and an int status. Its booked slots are
 * listed in details, each with its own order_id, date and time, so one booking can span several
 * orders.
 */
package com.daltefen.creator.bean;

import java.util.List;

/**
 * Paged response of the booked meeting rooms list.
 */
public class GetBookingMeetingroomListInfo {

    private boolean status;
    private DataBeanX data;

    public boolean isStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One booking: the room, its price and status, and the booked slots.
         */
        public static class DataBean {

            private int room_id;
            private String room_name;
            private String thumb;
            private String address;
            /**
             * A long, read as received with no unit applied here.
             */
            private long actual_price;
            /**
             * An int code that is passed on unchanged; no meaning is given to it here.
             */
            private int status;
            private List<DetailsBean> details;

            public int getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getAddress() {
                return address;
            }

            public long getActual_price() {
                return actual_price;
            }

            public int getStatus() {
                return status;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            /**
             * Date and time are separate strings and are not parsed here.
             */
            public static class DetailsBean {

                private int order_id;
                private String room_date;
                private String room_time;

                public int getOrder_id() {
                    return order_id;
                }

                public String getRoom_date() {
                    return room_date;
                }

                public String getRoom_time() {
                    return room_time;
                }
            }
        }
    }
}
