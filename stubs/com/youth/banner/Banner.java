// Stand-in for youth banner 1.4.x (not served here): a FrameLayout holding one view per image, filled
// through the ImageLoader; one image is shown at a time and auto-play moves to the next one every
// few seconds with a Handler (no slide animation). Dots at the bottom mark the shown image, placed
// by the indicator gravity (5 left, 6 centre, 7 right). Taps report the image's position.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's ViewPager-based banner, images here cannot be swiped and touching the
 * banner does not pause auto-play; only the timer task and start() change the shown image.
 */
public class Banner extends FrameLayout {
    private static final int DELAY_TIME = 2000;
    private static final int INDICATOR_LEFT = 5;
    private static final int INDICATOR_RIGHT = 7;

    private final Handler mHandler = new Handler();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private boolean mAutoPlay = true;
    private int mIndicatorGravity = 6;
    private int mCurrent;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showItem((mCurrent + 1) % getChildCount());
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        mImages.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Makes one view per image through the loader, shows the first and starts auto-play. */
    public Banner start() {
        stopAutoPlay();
        removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            View view = mImageLoader.createImageView(getContext());
            if (view == null) {
                view = new ImageView(getContext());
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageLoader.displayImage(getContext(), mImages.get(i), view);
        }
        showItem(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        if (mAutoPlay) {
            mHandler.postDelayed(mTask, DELAY_TIME);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
    }

    private void showItem(int position) {
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        float rowWidth = step * (count - 1);
        float startX;
        if (mIndicatorGravity == INDICATOR_LEFT) {
            startX = step;
        } else if (mIndicatorGravity == INDICATOR_RIGHT) {
            startX = getWidth() - step - rowWidth;
        } else {
            startX = (getWidth() - rowWidth) / 2;
        }
        float y = getHeight() - step;
        for (int i = 0; i < count; i++) {
            mDotPaint.setColor(i == mCurrent ? 0xFFFFFFFF : 0x88FFFFFF);
            canvas.drawCircle(startX + i * step, y, radius, mDotPaint);
        }
    }
}
