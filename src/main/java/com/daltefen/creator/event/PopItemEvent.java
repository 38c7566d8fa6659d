package com.daltefen.creator.event;

public class PopItemEvent {
    public int index;
    public String name;
    public int type;

    /**
     * Arguments come in the order row index, row type, row text.
     */
    public PopItemEvent(int index, int type, String name) {
        this.index = index;
        this.name = name;
        this.type = type;
    }
}
