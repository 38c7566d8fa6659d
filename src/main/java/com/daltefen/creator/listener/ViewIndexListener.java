/*
 * Callback that receives an int together with a View.
 */
package com.daltefen.creator.listener;

import android.view.View;

public interface ViewIndexListener {
    void onViewIndex(int i, View view);
}
