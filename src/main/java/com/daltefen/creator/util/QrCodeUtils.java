/*
 * Encodes text as a QR code with ZXing, draws it into a Bitmap, sets that on the given ImageView
 * and returns it; null or empty text returns null without touching the view.
 */
package com.daltefen.creator.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrCodeUtils {

    public static Bitmap createQrCode(String msg, ImageView iv) throws WriterException {
        if (msg != null && !msg.equals("")) {

            int width = 300 ; // 二维码图片宽度
            int height = 300 ; // 二维码图片高度
            MultiFormatWriter writer = new MultiFormatWriter();
            // The matrix is requested at 300 by 300, and its real width and height are read back
            // to size the pixel buffer.
            BitMatrix v = writer.encode(msg, BarcodeFormat.QR_CODE, width,
                    height);
            int Bwidth = v.getWidth();
            int Bheight = v.getHeight();
            int[] arr = new int[Bwidth * Bheight];
            for (int i = 0; i < Bheight; i++) {
                for (int j = 0; j < Bwidth; j++) {
                    // get takes x then y, so j is the column and i is the row; unset modules stay
                    // 0, which in ARGB_8888 is fully transparent.
                    if (v.get(j, i)) {
                        // 二维码上面的小矩形的背景
                        arr[i * Bwidth + j] = 0xff000000;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(Bwidth, Bheight,
                    Bitmap.Config.ARGB_8888);
            // 得到bitmap
            bitmap.setPixels(arr, 0, Bwidth, 0, 0, Bwidth, Bheight);
            iv.setImageBitmap(bitmap);
            return bitmap;
        }else{
            return null;
        }
    }
}
