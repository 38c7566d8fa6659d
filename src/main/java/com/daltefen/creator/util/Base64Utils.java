/*
 * Decodes Base64 text to bytes and bytes to a Bitmap, as two separate steps the caller chains.
 */
package com.daltefen.creator.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64Utils {
    public static byte[] decodeBase64(String input) {
        //进行Base64解码
        byte[] decodeBase64Code = Base64.decode(input, Base64.DEFAULT);
        return decodeBase64Code;
    }

    public static Bitmap decodeBitmap(byte[] bytes) {
        //对图片进行解码
        Bitmap decodeBase64Bitmap = null;

        // Empty input skips decoding and yields null; BitmapFactory also returns null for bytes it
        // cannot decode.
        if (bytes.length != 0) {
            decodeBase64Bitmap = BitmapFactory.decodeByteArray(
                    bytes, 0, bytes.length);
        }
        return decodeBase64Bitmap;
    }
}
