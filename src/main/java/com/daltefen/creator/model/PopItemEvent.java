package com.daltefen.creator.model;

public class PopItemEvent {
    public int position;
    public String label;
    public int count;

    /**
     * Arguments come in the order position, count, name, and name is stored in label.
     */
    public PopItemEvent(int position, int count, String name) {
        this.position = position;
        this.label = name;
        this.count = count;
    }
}
