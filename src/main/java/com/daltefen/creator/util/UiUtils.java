/*
 * Static UI helpers: saving images to the gallery, screen size and density, showing and hiding the
 * keyboard, window dimming, a reused toast, click debouncing, status bar height and a WeChat
 * install check. showToast and getStatusBarHeight read AppConstants.context, which must be set
 * before they run. The toast and the last click time are shared static state.
 */
package com.daltefen.creator.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UiUtils {

    private static Ringtone ringtone = null;
    /**
     * One Toast is reused across calls, so a new message changes the text of the toast already
     * shown.
     */
    private static Toast toast = null;


    /**
     * Writes the bitmap as a full-quality JPEG under the "daltefen" folder at the root of external
     * storage. The file name is the current millisecond time, for example "1700000000000.jpg".
     */
    public static void saveImage(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "daltefen");
        if (!appDir.exists()) {
            // mkdir creates only the last folder, so the external storage root must already exist.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The toast shows only if the write finished without an exception; the gallery steps
            // below run either way.
            UiUtils.showToast(context, "保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Adds the image to the system image store, with the file name as its title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

    }


    public static int getScreenWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context ctx) {

        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 弹出键盘
     *
     * @param exitText
     */
    public static void showKeyboard(Activity activity, EditText exitText) {
        exitText.setFocusable(true);
        exitText.setFocusableInTouchMode(true);
        exitText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so if the keyboard is already showing this
        // call hides it.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 取当前日期
     */
    public static String getCurrentDate() {
        Date d = new Date();
        // Formats today's date in the default time zone as zero-padded year-month-day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = sdf.format(d);
        return date;
    }

    /**
     * 设置window的透明度
     *
     * @param activity
     * @param f
     */
    public static void setWindowAlpha(Activity activity, float f) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        // Full opacity clears FLAG_DIM_BEHIND; any other value sets it, so what lies behind the
        // window is dimmed.
        if (f == 1) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public static String[] splitString(String str) {
        // Splitting on commas drops trailing empty fields, so "a,b,," gives two elements.
        return str.split(",");
    }

    /**
     * 显示单例toast
     */
    public static void showToast(final Context context, final String text) {
        // The Handler is bound to the main looper, so this can be called from any thread and the
        // toast is built and shown on the UI thread.
        new Handler(AppConstants.context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only the first call's context creates the toast; later calls just swap the text.
                if (toast == null) {
                    toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(text);
                }
                toast.show();
            }
        }.sendEmptyMessage(1);
    }

    /**
     * dp转px
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up: 15 dp at density 1.5 is 22.5, which becomes 23.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 隐藏键盘
     *
     * @param exitText
     */
    public static void hideKeyboard(EditText exitText) {
        exitText.setFocusable(true);
        exitText.setFocusableInTouchMode(true);
        exitText.requestFocus();
        InputMethodManager imm = (InputMethodManager) exitText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field takes focus first, then the keyboard is hidden through the field's window
        // token; the field keeps its focus.
        imm.hideSoftInputFromWindow(exitText.getWindowToken(), 0);
    }

    private static long lastClickTime = 0L;

    public static boolean isFastClick() {
        long current = System.currentTimeMillis();
        // Every call stores its time, even a fast one, so taps 600 ms apart keep returning true;
        // the first call compares against 0 and returns false.
        boolean isFastClick = (current - lastClickTime) < 1000L;
        lastClickTime = current;

        return isFastClick;
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        int result = -1;
        // 获取status_bar_height资源的ID
        int resourceId = AppConstants.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns -1 when the platform has no status_bar_height dimension.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = AppConstants.context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    ////////////////////
    // check if weixin installed
    //////////////////////
    public static boolean isWeixinAvailable(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Asks the WeChat SDK first, then looks up the com.tencent.mm package; any failure of that
        // lookup, such as an unknown package, returns false.
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            try {
                final PackageManager packageManager = context.getPackageManager();
                packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

    }

}
