/*
 * An item model that pairs a title and a viewType with a list of SelectBean options. Each option
 * is a type string with its own selected flag.
 */
package com.daltefen.creator.bean;

import java.util.List;

public class PersonalityAnalysisTestBean {

    private String title;

    /**
     * The constructor and the setter keep the caller's list reference, so later changes to that
     * list show up here.
     */
    private List<SelectBean> typeList;

    private int viewType;

    public PersonalityAnalysisTestBean(String title,List<SelectBean> typeList,int viewType){
        this.title = title;
        this.typeList = typeList;
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<SelectBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<SelectBean> typeList) {
        this.typeList = typeList;
    }

    public static class SelectBean{

        private String type;

        /**
         * Set only through the constructor or setSlelct. Each option tracks its own flag, and
         * nothing here clears the others when one option is selected.
         */
        private boolean isSlelct;

        public SelectBean(String type,boolean isSlelct){
            this.type = type;
            this.isSlelct = isSlelct;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSlelct() {
            return isSlelct;
        }

        public void setSlelct(boolean slelct) {
            isSlelct = slelct;
        }
    }


}
