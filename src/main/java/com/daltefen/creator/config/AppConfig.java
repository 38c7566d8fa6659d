/*
 * Process-wide settings and session state kept in static fields that any code can read and write.
 * The two directory paths are fixed when the class loads, from the external storage root.
 */
package com.daltefen.creator.config;

import android.os.Environment;

import com.daltefen.creator.httplib.bean.AreaDataBean;

import java.io.File;

public class AppConfig {

    public static boolean debugMode;

    public static final String appDir = Environment.getExternalStorageDirectory() + "/daltefen/";

    public static final String imageDir = Environment.getExternalStorageDirectory() + File.separator + "iceoVideo" + File.separator + "img";

    public static String nickname;
    public static int userId;
    /**
     * Separate from the levelId that BaseActivity reads from SharedPreferences.
     */
    public static int levelId;

    public static int categoryId;

    public static int pageIndex;

    public static int pageSize = 3;

    public static String accessToken;

    public static boolean needsLogin;

    public static boolean showHint = true;

    public static AreaDataBean area;

    public static int selectedAreaId = -1;

    public static int badgeCount;

    public static int unreadCount;

    public static boolean hasUnreadMsg;

    /**
     * 0 means the user has no parent.
     */
    public static int parentUserId;
}
