/*
 * Carries a success flag and one DataBean with the application state code and a user name; values
 * are set reflectively.
 */
package com.daltefen.creator.httplib.bean;

/** State of the agent application: is_passed -1 none, 0 refused, 2 waiting, other passed. */
public class InviteStatuesInfo {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays 0 when not set, which reads as refused under the codes above, not as none.
         */
        private int is_passed;
        private String username;

        public int getIs_passed() {
            return is_passed;
        }

        public String getUsername() {
            return username;
        }
    }
}
