/*
 * Wraps one int, taken from the constructor's type argument and never changed afterwards.
 */
package com.daltefen.creator.model;

public class ValueHolder {
    private int value;

    public ValueHolder(int type) {
        this.value = type;
    }

    public int getValue(){
        return value;
    }
}
