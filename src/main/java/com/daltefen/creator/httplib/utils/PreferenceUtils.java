package com.daltefen.creator.httplib.utils;

import android.content.Context;

public class PreferenceUtils {

    /**
     * Stores a string in the named preferences file.
     */
    public static void put(String fileName, Context context, String key, String value) {
        // apply() writes to disk in the background; a later read in this process sees the value at
        // once.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
