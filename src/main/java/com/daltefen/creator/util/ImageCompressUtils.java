/*
 * Shrinks a photo file: it decodes the image downsampled toward 1280 by 960, re-encodes it as JPEG
 * at falling quality until it is no larger than 400 whole KiB, and writes the bytes to the target
 * path.
 */
package com.daltefen.creator.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtils {


    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // The smaller of the two rounded ratios wins: a 4000x3000 image gives 3.125, rounded
            // to 3, on both sides, while a 3000x4000 portrait gives 4 and 2, so 2.
            int halfHeight = Math.round(((float) height / reqHeight));
            int halfWidth = Math.round(((float) width / reqWidth));
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into options, with no pixel memory; the second
        // pass decodes using the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 1280, 960);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static void compressImage(String srcPath, String saveFilePath) {
        Bitmap bitmap = decodeSampledBitmap(srcPath);
        // An unreadable or non-image source returns without writing anything.
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division means the loop stops once the size is at most 400 whole KiB; quality
        // steps down 100, 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 400) {
            baos.reset();// 重置baos即清空baos
            quality -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
        }

        File desFile = new File(saveFilePath);
        // Creates missing parent folders so that FileOutputStream can open the target.
        if (!desFile.getParentFile().exists()) {
            desFile.getParentFile().mkdirs();
        }
        try {
            FileOutputStream outStream = new FileOutputStream(desFile);
            outStream.write(baos.toByteArray());
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
