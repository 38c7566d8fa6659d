/*
 * Saves a Bitmap as a full-quality JPEG in the AppConfig.imageDir folder on external storage and
 * returns the new File, or null when storage is not mounted or writing fails.
 */
package com.daltefen.creator.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.daltefen.creator.config.AppConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtils {
    /**
     * 检测判断sd卡是否存在
     */
    public static boolean isSdcardMounted() {
        // Only the MEDIA_MOUNTED state counts, so a read-only mount gives false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }


    /**
     * 保存图片到本地目录
     *
     * @param bmp
     */
    public static File saveBitmap(Bitmap bmp) {
        if (!isSdcardMounted()){
            return null;
        }
        // 检测判断sd卡中目录是否存在，如果不存在就创建
        try {
            File dir = new File(AppConfig.imageDir);
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }
            // 时间戳
            String time = System.currentTimeMillis() + "";
            // The name is the current millisecond time plus _su.jpg, so two saves in the same
            // millisecond write to the same file.
            File file = new File(AppConfig.imageDir, time + "_su.jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(
                    file));
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            return  file;
        } catch (IOException e) {
            e.printStackTrace();
        }
return  null;
    }


}
