/*
 * Maps the payment reply with Gson: a status flag plus a DataBean whose fields the payment code
 * reads. Every field is a String, so values such as timestamp reach the caller exactly as sent.
 */
package com.daltefen.creator.httplib.bean;

import com.google.gson.annotations.SerializedName;

/** Payment parameters: an Alipay order string in sign, or the fields of a WeChat pay request. */
public class RechargeBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and cannot name a field, so Gson maps the JSON key "package"
         * onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
