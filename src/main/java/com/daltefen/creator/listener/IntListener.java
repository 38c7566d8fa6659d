/*
 * Callback that receives a single int value through onValue.
 */
package com.daltefen.creator.listener;

public interface IntListener {
    void onValue(int value);
}
