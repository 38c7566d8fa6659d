package com.daltefen.creator.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * Dark mode draws the status bar's text and icons dark, for light page headers. Android M and
     * later only; earlier versions keep light icons.
     */
    public static void setStatusBarDarkMode(boolean dark, Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only takes effect from API 23, so below it the call is
        // skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Only this one bit is changed, so any other system UI flags already set stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
