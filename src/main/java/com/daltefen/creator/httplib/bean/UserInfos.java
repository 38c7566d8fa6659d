/*
 * Unwraps a user reply in two steps, getData().getUser(), to reach one UserBean with id, name,
 * level, avatar, invitation code and description. A missing data or user key leaves that step
 * null.
 */
package com.daltefen.creator.httplib.bean;

/** Summary of the logged-in user. */
public class UserInfos {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * An int here, while ShopInfos.DataBean carries its id as a String, so comparing the
             * two needs a conversion.
             */
            private int id;
            private String username;
            private int level_id;
            private String headimg;
            private String invitation_code;
            private String desc;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public int getLevel_id() {
                return level_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getInvitation_code() {
                return invitation_code;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
