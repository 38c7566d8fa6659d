/*
 * Builds and sends WeChat share requests through the Tencent open SDK. A lazily created singleton
 * holds the IWXAPI (taken from the application if present, otherwise created and registered) and a
 * Context used to decode drawable resources. Callers make a ShareContent through a create method
 * and pass it to share together with a scene value. share dispatches on the content's type to a
 * builder that fills a WXMediaMessage, attaches JPEG thumbnail bytes, tags the request with a
 * timestamped transaction id and sends it. Static helpers compress thumbnails and lighten bitmaps
 * by compositing them over white, and an instance helper saves a bitmap to external storage.
 */
package com.daltefen.creator.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.utils.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微信分享类
 *
 */
public class WeChatShare {

    /**
     * Created on the first getInstance call; the Context from that first call is the one kept, and
     * later arguments are ignored.
     */
    private static WeChatShare instance;

    public IWXAPI api;
    private ShareContent textContent;
    private ShareContent bitmapContent;
    private ShareContent imageFileContent;

    private ShareContent webpageContent;
    private Context context;

    private WeChatShare(Context context) {
        this.context = context;
        registerApi(context);
    }

    public static WeChatShare getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShare(context);
        }
        return instance;
    }

    private void registerApi(Context context) {

        // Prefers the API instance already held by the application, so registration happens only
        // when none exists yet.
        api = MyApplication.wxApi;

        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    /**
     * type is copied unchanged into each request's scene; imagePath is read only for
     * TYPE_IMAGEFILE, and a content type outside the five constants sends nothing.
     */
    public void share(ShareContent content, int type, String imagePath) {

        switch (content.getType()) {
            case ShareContent.TYPE_TEXT:
                shareText(content, type);
                break;
            case ShareContent.TYPE_IMAGE:
                shareImage(content, type);
                break;
            case ShareContent.TYPE_WEBPAGE:
                shareWebpage(content, type);
                break;
            case ShareContent.TYPE_VIDEO:
                shareVideo(content, type);
                break;
            case ShareContent.TYPE_IMAGEFILE:
                shareImageFile(content, type, imagePath);
                break;
        }
    }

    public ShareContent createTextContent(String content) {
        textContent = new TextContent(content);
        return textContent;
    }

    public ShareContent createBitmapContent(Bitmap bitmap) {
        bitmapContent = new BitmapContent(bitmap);
        return bitmapContent;
    }

    public ShareContent createImageFileContent(Bitmap bitmap) {
        imageFileContent = new ImageFileContent(bitmap);
        return imageFileContent;
    }

    public ShareContent createWebpageContent(String title, String description, String url, int thumbResId) {
        webpageContent = new WebpageContent(title, description, url, thumbResId);
        return webpageContent;
    }

    /**
     * Non-static inner class with a private constructor, so only the nested subclasses here can
     * extend it, and each needs an enclosing WeChatShare. Every subclass answers every getter,
     * returning null or a placeholder where a field does not apply to its type.
     */
    public abstract class ShareContent {
        public static final int TYPE_TEXT = 1;
        public static final int TYPE_IMAGE = 2;
        public static final int TYPE_WEBPAGE = 3;
        public static final int TYPE_VIDEO = 4;
        public static final int TYPE_IMAGEFILE = 5;

        private ShareContent() {
        }

        protected abstract int getType();

        protected abstract String getDescription();

        protected abstract String getTitle();

        protected abstract String getUrl();

        protected abstract int getThumbResId();

        protected abstract Bitmap getBitmap();
    }

    public class TextContent extends ShareContent {
        private String text;

        public TextContent(String text) {
            this.text = text;
        }

        @Override
        protected String getDescription() {
            return text;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getUrl() {
            return null;
        }

        @Override
        protected int getThumbResId() {
            // -1 is returned as the text type's value for having no thumbnail resource.
            return -1;
        }

        @Override
        protected int getType() {
            return TYPE_TEXT;
        }

        @Override
        protected Bitmap getBitmap() {
            return null;
        }
    }

    public class BitmapContent extends ShareContent {
        private int thumbResId;
        private Bitmap bitmap;


        public BitmapContent(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected String getDescription() {
            return null;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getUrl() {
            return null;
        }

        @Override
        protected int getThumbResId() {
            return thumbResId;
        }

        @Override
        protected Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        protected int getType() {
            return TYPE_IMAGE;
        }

    }

    public class ImageFileContent extends ShareContent {
        private int thumbResId;
        private Bitmap bitmap;


        public ImageFileContent(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected String getDescription() {
            return null;
        }

        @Override
        protected String getTitle() {
            return null;
        }

        @Override
        protected String getUrl() {
            return null;
        }

        @Override
        protected int getThumbResId() {
            return thumbResId;
        }

        @Override
        protected Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        protected int getType() {
            return TYPE_IMAGEFILE;
        }

    }

    public class WebpageContent extends ShareContent {
        private String title;
        private String description;
        private String url;
        private int thumbResId;

        public WebpageContent(String title, String description, String url, int thumbResId) {
            this.title = title;
            this.description = description;
            this.url = url;
            this.thumbResId = thumbResId;
        }

        @Override
        protected String getDescription() {
            return description;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getUrl() {
            return url;
        }

        @Override
        protected int getThumbResId() {
            return thumbResId;
        }

        @Override
        protected int getType() {
            return TYPE_WEBPAGE;
        }

        @Override
        protected Bitmap getBitmap() {
            return null;
        }
    }

    private void shareText(ShareContent content, int type) {
        // The same text fills both the text object and the message description.
        String text = content.getDescription();
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxTextObject;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("textshare");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    private void shareImage(ShareContent content, int type) {
        Bitmap bmp;
        // An attached bitmap wins; otherwise the image is decoded from the content's thumbnail
        // resource id.
        if (content.getBitmap() != null) {
            bmp = content.getBitmap();
        } else {
            bmp = BitmapFactory.decodeResource(context.getResources(), content.getThumbResId());
        }
        WXImageObject localImage = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = localImage;
        // The thumbnail is the full image recompressed as JPEG until it drops below 30 KB, or as
        // far as compressThumb can get it.
        msg.thumbData = compressThumb(bmp, 30);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("imgshareappdata");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    public void shareImageFile(ShareContent content, int type, String file) {
        Bitmap bmp;
        if (content.getBitmap() != null) {
            bmp = content.getBitmap();
        } else {
            bmp = BitmapFactory.decodeResource(context.getResources(), content.getThumbResId());
        }
        WXImageObject localImage;
        // With no file path the bitmap's pixels travel inside the message; with a path WeChat
        // reads the file, and the bitmap is used only for the thumbnail.
        if (TextUtils.isEmpty(file)) {
            localImage = new WXImageObject(bmp);
        } else {
            localImage = new WXImageObject();
            localImage.setImagePath(file);
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = localImage;

        // Scales to exactly 80 by 80 pixels, ignoring the source's aspect ratio.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        msg.thumbData = ImageUtils.bitmapToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("imgshareappdata");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    private void shareWebpage(ShareContent content, int type) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = content.getTitle();
        msg.description = content.getDescription();

        // If the resource cannot be decoded, a toast is shown and the request is still sent, with
        // no thumbnail data.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), content.getThumbResId());
        if (bmp == null) {
            Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
        } else {
            //这个方法用于颜色变浅
            bmp = lightenBitmap(bmp);
            // The lightened copy, not the decoded original, is what gets compressed into the
            // thumbnail.
            msg.thumbData = compressThumb(bmp, 30);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    private void shareVideo(ShareContent content, int type) {
        WXVideoObject videoObj = new WXVideoObject();
        videoObj.videoUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage(videoObj);
        msg.title = content.getTitle();
        msg.description = content.getDescription();

        // Video shares always use the app logo resource as the thumbnail, whatever the content
        // holds.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.zhi_logo_new);
        Bitmap smello = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
        // The full-size decode is recycled once the 80 by 80 copy exists, because only the scaled
        // copy is read afterwards.
        bitmap.recycle();
        msg.thumbData = ImageUtils.bitmapToByteArray(smello, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("video");
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    private String buildTransactionId(String type) {
        // Appends the current time in milliseconds to the prefix, so "video" becomes "video"
        // followed by the millisecond count; a null prefix yields the bare number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 图片压缩
     */
    public static byte[] compressThumb(Bitmap bitmap, float maxSizeInKB) {
        ByteArrayOutputStream os2 = new ByteArrayOutputStream();
        try {
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os2);

            // Sizes are floored to whole KB, so 45000 bytes counts as 43 KB and keeps the loop
            // going, while 30719 bytes counts as 29 KB and stops it. Quality runs 100, 100, 95 and
            // down to 5, then clamps to 1; one pass at 1 is made and then the loop breaks.
            while (os2.toByteArray().length / 1024 >= maxSizeInKB) {
                os2.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os2);
                if (quality == 1)
                    break;
                quality -= 5;
                if (quality <= 0)
                    quality = 1;
            }
            // Returns the last compressed bytes even if quality 1 still leaves them at or above
            // the limit; null is returned only if compression throws.
            return os2.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                os2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 把Bitmap写到文件中
     */
    public String saveBitmapToFile(Bitmap bmp) {
        // Writes into a "zhi" directory at the root of external storage; mkdir creates only that
        // last level.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "zhi";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // Names the file from the current millisecond count and writes it as JPEG at quality 60.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(file, fileName);
        FileOutputStream os;
        try {
            os = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, os);
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path + "/" + fileName;
    }

    /**
     * 位图颜色变浅
     */
    public static Bitmap lightenBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int color;
        // Pixels are stored row by row, so index equals i * bmpWidth + j, the layout that
        // Bitmap.createBitmap expects for an int color array.
        int[] colorArray = new int[bmpWidth * bmpHeight];
        int index = 0;
        for (int i = 0; i < bmpHeight; i++) {
            for (int j = 0; j < bmpWidth; j++) {
                color = bitmap.getPixel(j, i);
                colorArray[index] = blendWithWhite(color);
                index++;
            }
        }

        // Returns a new bitmap; the input is only read.
        return Bitmap.createBitmap(colorArray, bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * 颜色逐渐变淡
     *
     * @param color 原颜色
     */
    private static int blendWithWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = blendColor(red, alpha);
        green = blendColor(green, alpha);
        blue = blendColor(blue, alpha);
        // Color.rgb sets alpha to 255, so every output pixel is opaque and transparency has been
        // folded into the color.
        return Color.rgb(red, green, blue);
    }

    /**
     * 颜色逐渐变淡
     *
     * @param primary 原颜色分量
     * @param alpha   原颜色透明值
     * @return 变换后的颜色值
     */
    private static int blendColor(int primary, int alpha) {
        // Composites the channel over white: for primary 100 and alpha 128, integer math gives 100
        // * 128 / 255 = 50, plus 127 makes 177. Alpha 255 leaves the channel unchanged and alpha 0
        // turns it white; the result is capped at 255.
        int value = primary * alpha / 255 + 255 - alpha;
        return value > 255 ? 255 : value;
    }

}
