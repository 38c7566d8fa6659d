/*
 * Checks runtime permissions: one method lists which requested permissions are not yet granted,
 * and the other checks request results for any denial.
 */
package com.daltefen.creator.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限适配工具类
 */

public class PermissionUtils {

    public static String[] getUngrantedPermissions(Context context, List<String> requestPerList) {
        List<String> unGrantedPerList = new ArrayList<>();
        for (String permission : requestPerList) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                //未授权的权限
                unGrantedPerList.add(permission);
            }
        }
        // Keeps the request order; an empty array means every permission was already granted.
        String[] unGrantedPer = new String[unGrantedPerList.size()];
        unGrantedPerList.toArray(unGrantedPer);

        return unGrantedPer;
    }

    public static boolean isAllGranted(List<Integer> grantPerList) {
        for (Integer granted : grantPerList) {
            // -1 is PackageManager.PERMISSION_DENIED; an empty result list counts as all granted.
            if (granted == -1) {//有没允许的就返回false
                return false;
            }
        }

        return true;
    }
}
