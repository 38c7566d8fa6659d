package com.daltefen.creator.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The installed versionCode, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // The versionCode of this app's own package, as currently installed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Whether some activity on the device handles the given intent action.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY counts only activities in CATEGORY_DEFAULT, the ones an implicit
        // startActivity can reach.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
