/*
 * Redraws each bitmap Glide decodes as a rounded rectangle the same size as the source, with the
 * corner radius given in dp and turned into pixels. transform hands the work to toRoundBitmap,
 * which takes an ARGB_8888 target from Glide's pool or allocates one, then paints the source into
 * it through a clamped BitmapShader. equals, hashCode and the disk cache key all depend only on
 * the radius, so instances with equal radii are treated as the same transformation and share
 * cached results.
 */
package com.daltefen.creator.widget.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        // Uses a default corner radius of 4 dp.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, float dp) {
        super();
        // Uses the system display density, so with density 3.0 and dp 4 the radius is 12 pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source bitmap's own width and height; outWidth and outHeight are
        // not consulted.
        return toRoundBitmap(pool, toTransform);
    }

    private Bitmap toRoundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (null == bitmap) return null;

        // Reuses a pooled bitmap of matching size when one is available; the pool can return null,
        // hence the fallback allocation.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rectangle below covers exactly the source bounds, so the shader maps source pixels
        // one to one and CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // 用 BitmapShader 填充圆角矩形
        // 好处 就是可以自定义圆角的半径 只要矩形的宽高相等 圆角的半径达到 宽/2 就是一个圆
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            // Exact float comparison; radii that differ only by rounding count as different
            // transformations.
            return radius == other.radius;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return ("com.star.wall.glide.GlideRoundTransform_" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Hashes the same string as hashCode, so memory and disk cache keys change together when
        // the radius changes.
        messageDigest.update(("com.star.wall.glide.GlideRoundTransform_" + radius).getBytes());
    }

}
