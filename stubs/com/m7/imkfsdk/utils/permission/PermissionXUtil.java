// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): calls back at once when every permission is
// already granted, otherwise asks for them (the answer is not passed on to the callback).
package com.m7.imkfsdk.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.m7.imkfsdk.utils.permission.callback.OnRequestCallback;

public class PermissionXUtil {
    private static final int REQUEST_CODE = 0x7A00;

    public static void checkPermission(Activity activity, OnRequestCallback callback, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        callback.requestSuccess();
    }
}
