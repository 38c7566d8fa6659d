package com.daltefen.creator.event;

/**
 * Holds one phone number, set at construction and never changed.
 */
public class PhoneEvent {
    private String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
