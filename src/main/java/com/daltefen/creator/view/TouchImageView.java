package com.daltefen.creator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The full-screen image of the customer-service image viewer, fitted into the view as any
 * ImageView; a tap is handled by the screen's own click listener.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        this(context, null);
    }

    /**
     * Adds no gesture handling of its own, so taps reach whatever click listener the screen sets.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
