package com.daltefen.creator.picsel.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches the touches on an ImageView and reports a confirmed single tap, with its position in
 * the view, to an OnViewTapListener. Swipes are left to the parent pager.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private OnViewTapListener onViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                    return true;
                }
                // With no listener set, the tap is not handled.
                return false;
            }
        });
        // Replaces any touch listener set on the view before.
        imageView.setOnTouchListener(this);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /**
     * Always true, so the view keeps getting the rest of a gesture after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true also means the view's own onTouchEvent, and so its click listeners, never
        // run.
        return true;
    }
}
