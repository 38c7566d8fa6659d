/*
 * Loads images into ImageViews through Glide with fixed styles: either center-cropped with rounded
 * corners or cropped to a circle. Several variants use the app logo as placeholder and error
 * image. Each call starts an asynchronous load tied to the given context and returns at once.
 */
package com.daltefen.creator.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.daltefen.creator.R;
import com.daltefen.creator.widget.glide.GlideRoundTransform;

public class GlideUtils {
    public static void loadRoundImage(Context context, String urlPath, float radius, ImageView imageView) {
        // Center-crops first and then rounds the corners with the given radius, so the rounding
        // applies to the cropped image that fills the view.
        Glide.with(context).load(urlPath)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new GlideRoundTransform(context, radius)})
                .into(imageView);
    }
    public static void loadRoundImageWithListener(Context context, String urlPath, float radius, ImageView imageView, RequestListener<Drawable> requestListener) {
        // Nothing is read from or written to the disk cache, and the caller's listener hears of
        // success or failure; only an error image is set, with no placeholder while loading.
        Glide.with(context).load(urlPath)
                .error(R.mipmap.zhi_logo_new)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new GlideRoundTransform(context, radius))
                .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadImage(Context context, String urlPath, ImageView imageView) {
        // Crops to a circle and shows the logo while loading and on failure.
        Glide.with(context).load(urlPath)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(imageView);
    }

    public static void loadImageNoPlaceholder(Context context, String urlPath, ImageView imageView) {
        // Same circle crop, with no placeholder or error image set.
        Glide.with(context).load(urlPath)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(imageView);
    }

    public static void loadResImage(Context context, int resId,int placerHolder, ImageView imageView) {
        // Loads a drawable resource id instead of a URL, and uses the caller's placeholder both
        // while loading and on failure.
        Glide.with(context).load(resId)
                .placeholder(placerHolder)
                .error(placerHolder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(imageView);
    }
}
