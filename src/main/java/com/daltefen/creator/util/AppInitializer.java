/*
 * Sets up process-wide state once at startup; an eagerly created singleton stores the application
 * context into AppConstants.
 */
package com.daltefen.creator.util;

import android.content.Context;

public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * Makes the application context available to the whole app through AppConstants.
     */
    public void init(Context context) {
        // The application context is used so the static field never keeps an activity alive.
        Context appContext = context.getApplicationContext();
        AppConstants.context = appContext;
    }
}
