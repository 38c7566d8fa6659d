/*
 * Wraps a boolean status and, under data, an int control value. The getters pass both back
 * unchanged and give the control numbers no meaning.
 */
package com.daltefen.creator.bean;

/**
 * Response of the check-control and wechat-pay-control requests.
 */
public class AppHideBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int control;

        public int getControl() {
            return control;
        }
    }
}
