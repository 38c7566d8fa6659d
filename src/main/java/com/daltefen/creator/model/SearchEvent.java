package com.daltefen.creator.model;

public class SearchEvent {
    private int id;
    private int count;
    private String label;

    public SearchEvent(int id, int count, String label) {
        this.id = id;
        this.count = count;
        this.label = label;
    }

    /**
     * This constructor leaves count at 0, so getCount cannot tell it apart from an explicit zero.
     */
    public SearchEvent(int id, String label) {
        this.id = id;
        this.label = label;
    }


    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
