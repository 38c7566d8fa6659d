/*
 * Reads and writes values in one private SharedPreferences file. The generic getters and setters
 * take any Context, and the first-login and WeChat Pay helpers go through
 * MyApplication.getInstance. Writes use apply, so they go to disk in the background, while reads
 * see the new value at once.
 */
package com.daltefen.creator.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltefen.creator.MyApplication;

/**
 * Values kept in one SharedPreferences file. The methods without a Context use the application.
 */
public class SpHelper {
    private static final String PREFS_NAME = "sp_data";
    private static final String KEY_FIRST_LOGIN = "first_login";
    private static final String KEY_WECHAT_PAY = "wechat_pay";

    /**
     * The file is looked up by name on every call; MODE_PRIVATE limits it to this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply returns before the disk write finishes, and a following read in this process
        // already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * "" when the key was never stored.
     */
    public static String getString(Context context, String key) {
        // The default is the empty string, so a stored empty value and a missing key look the
        // same.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * True until the user has agreed to the agreement on the first launch.
     */
    public static boolean isFirstLogin() {
        // Defaults to true, so a fresh install counts as a first login until setFirstLogin(false)
        // is stored.
        return getBoolean(MyApplication.getInstance(), KEY_FIRST_LOGIN, true);
    }

    public static void setFirstLogin(boolean firstLogin) {
        putBoolean(MyApplication.getInstance(), KEY_FIRST_LOGIN, firstLogin);
    }

    /**
     * The last WeChat Pay switch the server sent; before any, true like AppConfig.showHint.
     */
    public static boolean isWechatPay() {
        // Reads the stored switch, which stays true until setWechatPay(false) is stored.
        return getBoolean(MyApplication.getInstance(), KEY_WECHAT_PAY, true);
    }

    public static void setWechatPay(boolean wechatPay) {
        putBoolean(MyApplication.getInstance(), KEY_WECHAT_PAY, wechatPay);
    }
}
