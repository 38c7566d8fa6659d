package com.daltefen.creator.bean;

/**
 * One row of the selection popup: its text and a type code telling which list it belongs to.
 */
public class SelectPopWindowBean {

    private int type;
    private String name;

    /**
     * There are no setters, so a row changes only by being replaced.
     */
    public SelectPopWindowBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
