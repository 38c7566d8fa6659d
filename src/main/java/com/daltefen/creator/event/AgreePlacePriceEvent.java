package com.daltefen.creator.event;

/**
 * Holds one index, fixed at construction, with no range check.
 */
public class AgreePlacePriceEvent {
    private int index;

    public AgreePlacePriceEvent(int index) {
        this.index = index;
    }

    public int getIndex(){
        return index;
    }
}
