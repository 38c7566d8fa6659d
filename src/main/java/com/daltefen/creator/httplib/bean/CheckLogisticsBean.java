/*
 * Nests the reply as data → DataBean, which holds total_num, express_status and express.
 * ExpressBean carries the carrier logo, its name, the waybill number and the tracking text. Every
 * field is read only through its getter.
 */
package com.daltefen.creator.httplib.bean;

/** Shipment of an order: carrier, waybill and the raw tracking JSON in data_content. */
public class CheckLogisticsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total_num;
        private int express_status;
        /**
         * Nothing here creates express, so getExpress can return null and must be checked before
         * any carrier field is read.
         */
        private ExpressBean express;

        public int getTotal_num() {
            return total_num;
        }

        public int getExpress_status() {
            return express_status;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public static class ExpressBean {

            private String express_logo;
            private String express_name;
            private String express_num;
            /**
             * Kept as an unparsed string; a screen listing tracking steps must parse it itself and
             * cope with null or malformed text.
             */
            private String data_content;

            public String getExpress_logo() {
                return express_logo;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_num() {
                return express_num;
            }

            public String getData_content() {
                return data_content;
            }
        }
    }
}
