package com.daltefen.creator.model;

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
