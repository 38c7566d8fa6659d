package com.daltefen.creator.model;

/**
 * Holds one string, fixed at construction, with no null check.
 */
public class CustomerServiceEvent {

    private String text;

    public CustomerServiceEvent(String text) {
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
