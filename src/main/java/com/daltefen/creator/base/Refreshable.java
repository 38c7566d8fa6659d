/*
 * Single-method contract; BaseActivity declares it but leaves refresh to concrete screens.
 */
package com.daltefen.creator.base;

public interface Refreshable {
    void refresh();
}
