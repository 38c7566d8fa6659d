/*
 * Callback contract with one method, fire, taking no arguments and returning nothing.
 */
package com.daltefen.creator.callback;

public interface Notifier {

    void fire();
}
