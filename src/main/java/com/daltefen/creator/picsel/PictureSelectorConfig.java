package com.daltefen.creator.picsel;

import android.content.Context;

import java.io.File;

/**
 * Set up once at start (MyApplication.initSdks): keeps the application context and makes the
 * picture selector's cache folder.
 */
public class PictureSelectorConfig {
    public static Context context;
    public static File cacheDir;

    public static void init(Context context) {
        PictureSelectorConfig.context = context.getApplicationContext();
        cacheDir = new File(context.getCacheDir(), "picsel");
        cacheDir.mkdirs();
    }
}
