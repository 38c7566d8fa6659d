/*
 * Carries a status flag, error_msg and the list of categories.
 */
package com.daltefen.creator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the friend-circle category list.
 */
public class FriendCircleMaterialTopBean {

    private boolean status;
    private String error_msg;
    private List<ListBean> list;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One category; category lists are passed between screens as Serializable extras.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private int sort;

        /**
         * Only ListBean has a constructor, so categories can be built in code as well as parsed.
         */
        public ListBean(int id, String name, int sort) {
            this.id = id;
            this.name = name;
            this.sort = sort;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
