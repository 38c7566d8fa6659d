package com.daltefen.creator.util;

import android.content.Context;

/**
 * The application context, read under several names. All are set together by AppInitializer.init,
 * which MyApplication.initSdks calls; they are null before that.
 */
public class AppConstants {
    /**
     * All five hold the same object, but each is a separate field: assigning one does not change
     * the others.
     */
    public static Context context;
    public static Context appContext;
    public static Context CONTEXT;
    public static Context TAG;
    public static Context toast;
}
