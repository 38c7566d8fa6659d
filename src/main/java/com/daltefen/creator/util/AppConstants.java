/*
 * Holds the application context in a single static field that the rest of the app reads.
 */
package com.daltefen.creator.util;

import android.content.Context;

/**
 * The application context, set by AppInitializer.init, which MyApplication.initSdks calls; null
 * before that.
 */
public class AppConstants {
    public static Context context;
}
