/*
 * Holds one string, given at construction and returned unchanged by getData.
 */
package com.daltefen.creator.event;

public class CustomerServiceEvent {

    private String data;

    public CustomerServiceEvent(String text) {
        this.data = text;
    }

    public String getData(){
        return data;
    }
}
