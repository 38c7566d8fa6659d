package com.daltefen.creator.httplib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Full-quality JPEG bytes of the bitmap (what WeChat takes as a thumbnail); the bitmap is
     * recycled afterwards when recycle is true.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compress before recycling, since a recycled bitmap cannot be compressed. The returned
        // bytes do not depend on the bitmap afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Writes the bitmap as a JPEG with the given file name into the app's cache folder, replacing
     * an earlier file of that name, and returns the file.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        File file = new File(context.getCacheDir(), name);
        FileOutputStream output = null;
        try {
            // Truncates any earlier file of that name. If opening fails, output stays null, which
            // the finally block allows for.
            output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    // Closed in finally so the file handle is released even when flush throws.
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static Bitmap decodeFile(String path) {
        // Returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
}
