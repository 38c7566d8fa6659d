package com.daltefen.creator.event;

/**
 * Wraps one boolean, fixed at construction and read through getFlag.
 */
public class DistributionEvent {

    private boolean flag;

    public DistributionEvent(boolean b) {
        this.flag = b;
    }

    public boolean getFlag(){
        return flag;
    }
}
