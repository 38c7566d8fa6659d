package com.daltefen.creator.model;

/**
 * Holds one name, set at construction and never changed.
 */
public class PhoneEvent {
    private String name;

    public PhoneEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
