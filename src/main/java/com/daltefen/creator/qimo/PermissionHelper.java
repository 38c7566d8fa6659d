/*
 * Handles runtime permission requests for an Activity. request() stores the request code and
 * listener in static fields and filters out permissions already granted. It then passes the
 * missing ones to a GrantHandler when a rationale is due, asks the system, or calls the listener
 * at once if nothing is missing. The system's answer must be passed to onRequestPermissionsResult,
 * which checks it against the stored code. Because the state is static, only the latest request is
 * tracked, and a newer call replaces the code and listener of a pending one.
 */
package com.daltefen.creator.qimo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionHelper {

    /**
     * Listener of the latest request; it is cleared after it runs from a result, so one grant
     * answer triggers it at most once.
     */
    private static AllGrantedListener grantListener;
    private static int requestCode = -1;

    @TargetApi(Build.VERSION_CODES.M)
    public static void request(Context context, int code,
                               String[] perms,
                               AllGrantedListener listener) {
        request(context, code, perms, listener, null);
    }

    /**
     * @param handler  如果没授权成功，先要引导用户怎么授权
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void request(Context context, int code,
                               String[] perms,
                               AllGrantedListener listener,
                               GrantHandler handler) {
        // The casts to Activity below and in shouldShowRationale need an Activity, so other
        // contexts are rejected before any state is stored.
        if (!(context instanceof Activity)) {

            throw new RuntimeException("Context must be an Activity");

        }
        PermissionHelper.requestCode = code;
        grantListener = listener;
        String[] ungrantedPermissions = filterUngranted(context, perms);
        if (ungrantedPermissions.length > 0) {
            // The handler is used only when a rationale is due for at least one missing
            // permission; without a handler the system dialog is shown instead.
            if (shouldShowRationale(context, ungrantedPermissions) && handler != null) {
                // 不再请求授权，先引导用户怎么授权
                handler.dispatch(context, code, ungrantedPermissions);
            } else {
                ((Activity) context).requestPermissions(ungrantedPermissions, code);
            }

        } else {
            //需要授权的都已授权完毕
            if (grantListener != null)
                grantListener.onAllGranted();
        }
    }


    /**
     * Called with the system dialog's answer (BaseActivity forwards it); runs the stored listener
     * once every permission of the latest request is granted.
     */
    public static void onRequestPermissionsResult(int code, int[] grantResults) {
        // Ignores answers for another request code, a listener already consumed, or an empty
        // result array.
        if (code != requestCode || grantListener == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Clearing before the call means a repeated result for the same code cannot run the
        // listener twice.
        AllGrantedListener listener = grantListener;
        grantListener = null;
        listener.onAllGranted();
    }


    /**
     * Returns true at the first permission with no rationale due; for {A, B} with A false it
     * returns without checking B, and an empty array gives false.
     */
    public static boolean needsSettingsRedirect(Context context, String... perms) {
        for (String perm : perms) {
            if (!shouldShowRationale(context, perm)) {
                return true;
            }
        }
        return false;
    }


    private static boolean shouldShowRationale(Context context, String... perms) {
        // 23以下没有运行时权限，不需要引导用户授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // One permission with a rationale due is enough to return true.
        for (String perm : perms) {

            // 该方法判断用户过去是否拒绝过该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    (Activity) context, perm)) {
                return true;
            }
        }
        return false;
    }


    private static String[] filterUngranted(Context context, String... perms) {
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String perm : perms) {
            // Keeps only the permissions reported as denied, in input order; an empty result means
            // request() treats everything as granted.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(
                    context, perm)
                    == PackageManager.PERMISSION_DENIED) {
                ungrantedPermissions.add(perm);
            }
        }
        return ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]);
    }


    public interface AllGrantedListener {
        void onAllGranted();
    }


    /**
     * 引导用户授权的处理类
     *
     */
    public abstract static class GrantHandler {
        private int requestCode;
        private String[] permissions;
        private Context context;

        /**
         * The request details are stored before the subclass hook runs.
         */
        void dispatch(Context context, int requestCode, String[] permissions) {
            this.context = context;
            this.requestCode = requestCode;
            this.permissions = permissions;
            onPermissionsGranted();
        }

        /**
         * 给用户顺序弹框，引导用户开启权限
         */
        protected abstract void onPermissionsGranted();
    }


}
