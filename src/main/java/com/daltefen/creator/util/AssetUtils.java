/*
 * Reads a whole file from the app's assets into a String, copying it through a 1 KiB buffer into
 * an in-memory stream and decoding the bytes with the platform default charset.
 */
package com.daltefen.creator.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * assets资源读取工具
 */

public class AssetUtils {
    /**
     * 读取assets下的文件
     *
     * @param context
     * @param fileName
     * @return 返回字符串
     */
    public static String readAssetFile(Context context, String fileName) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (InputStream inputStream = context.getAssets().open(fileName);
             BufferedInputStream bis = new BufferedInputStream(inputStream)) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer,0,len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed open or read only prints a stack trace, so this returns the bytes read so far,
        // or an empty string if the asset never opened.
        return  byteArrayOutputStream.toString();
    }
}
