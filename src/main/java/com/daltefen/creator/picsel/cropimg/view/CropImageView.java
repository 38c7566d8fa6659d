package com.daltefen.creator.picsel.cropimg.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture chosen for an avatar scaled to fill the view, and gives back its centre
 * square as the cropped avatar.
 */
public class CropImageView extends ImageView {

    /**
     * Only setImageBitmap updates this; setImageDrawable or setImageResource leave the previous
     * bitmap here.
     */
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP shows the middle of the picture, the same part the square crop below takes.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * The largest centred square of the current picture, or null if there is none.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Cut from the full bitmap, not from what the view shows. Example: 1200x800 gives an 800
        // square at x 200, y 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
