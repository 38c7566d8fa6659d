/*
 * Draws a switch as a rounded track with a round thumb and toggles it on click. Colors come from
 * styled attributes and a color resource at construction, geometry comes from onSizeChanged, and
 * onDraw paints the track and then the thumb from the shared fields thumbX and trackPaint. A click
 * flips the state, reports it to the listener at once, and runs a 200 ms animation of thumb
 * position and track color. setOncheck instead jumps straight to a state without animating or
 * notifying.
 */
package com.daltefen.creator.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.daltefen.creator.R;
import com.daltefen.creator.util.AppConstants;

/**
 * 开关样式的按钮，点击时以动画切换开/关状态
 */
public class MyClickButton extends View implements View.OnClickListener {
    /**
     * state is the logical on/off value; thumbX and the track color can lag behind it while an
     * animation runs.
     */
    private State state;
    private int width;
    private int height;
    private Paint trackPaint;
    private Paint thumbPaint;
    private float thumbRadius;
    private float margin;
    private int closedColor;
    private int openColor;
    private int currentTrackColor;
    private int thumbColor;
    private float thumbX;
    private int rightX;
    private RectF bounds;
    private int radius;
    private OnCheckedChangeListener listener;

    public MyClickButton(Context context) {
        this(context, null);
    }

    public MyClickButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SwitchView,
                defStyleAttr, R.style.def_switch_view);

        int indexCount = a.getIndexCount();
        // Only attributes that have a value, from the layout or the default style, are visited;
        // index 0 gives the thumb color and index 1 the track color, and both fall back to black.
        for (int attr = 0; attr < indexCount; attr++) {
            int item = a.getIndex(attr);
            switch (item) {
                case 0:
                    thumbColor = a.getColor(item, Color.BLACK);

                    break;
                case 1:
                    currentTrackColor = a.getColor(item, Color.BLACK);

                    break;
                default:
                    break;
            }
        }
        a.recycle();
        init();
    }

    private void init() {
        // Whatever track color was read becomes the off color, while the on color is fixed by the
        // main color resource.
        closedColor = currentTrackColor;
        openColor = AppConstants.context.getResources().getColor(R.color.colorMain);
        thumbPaint = createPaint(thumbColor, 0, Paint.Style.FILL,0);
        trackPaint = createPaint(currentTrackColor, 0, Paint.Style.FILL,0);
        state = State.CLOSE;
        setOnClickListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        height = h;

        width = w;

        // Example for 120x60 px: margin 4, radius 30, thumbRadius 26, rightX 90, so the thumb
        // center travels from x 30 to 90 and keeps a 4 px gap to the track edge.
        margin = width * 1.0f / 30;
        radius = height / 2;
        thumbRadius = (height - 2 * margin) / 2;
        rightX = width - radius;
        // The thumb is placed from state, so a setOncheck made before layout, while rightX was
        // still 0, ends up at the right end.
        thumbX = state == State.OPEN ? rightX : radius;
        bounds = new RectF(0, 0, width, height);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Wrap-content or unspecified sizes become exactly 120 by 60 dp, and exact sizes pass
        // through; the second super call replaces the result of the first.
        int widthSpec = widthSpecMode == MeasureSpec.AT_MOST
                || widthSpecMode == MeasureSpec.UNSPECIFIED ?
                MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()), MeasureSpec.EXACTLY)
                : widthMeasureSpec;
        int heightSpec = heightSpecMode == MeasureSpec.AT_MOST
                || heightSpecMode == MeasureSpec.UNSPECIFIED ?
                MeasureSpec.makeMeasureSpec((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()), MeasureSpec.EXACTLY)
                : heightMeasureSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawThumb(canvas);
    }

    /**
     * Sets the state with no animation and no listener call; thumbX and the track color are set
     * directly and a redraw is posted.
     */
    public void setOncheck(boolean flag) {
        if (flag) {
            trackPaint.setColor(openColor);
            thumbX = rightX;
            postInvalidate();
            state = State.OPEN;
        } else {
            trackPaint.setColor(closedColor);
            thumbX = radius;
            postInvalidate();
            state = State.CLOSE;
        }
    }

    /**
     * 画滑块
     *
     * @param canvas
     */
    private void drawThumb(Canvas canvas) {
        // The thumb is centered vertically at radius, which is half the height.
        canvas.drawCircle(thumbX, radius, thumbRadius, thumbPaint);
    }

    /**
     * 画外部背景
     *
     * @param canvas
     */
    private void drawTrack(Canvas canvas) {

        canvas.drawRoundRect(bounds, radius, radius, trackPaint);
    }

    /**
     * Both callers pass FILL with zero text size and stroke width, so only the color and
     * anti-aliasing shape the result.
     */
    private Paint createPaint(int color, int textSize, Paint.Style style,int width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The state is flipped first, so the animation runs from the old end to the new one, and
        // the listener receives the new state before the animation has finished.
        state = (state == State.CLOSE ? State.OPEN : State.CLOSE);
        if (state == State.CLOSE)
            animateToggle(rightX, radius, openColor, closedColor);
        else
            animateToggle(radius, rightX, closedColor, openColor);
        if (listener != null)
            if (state == State.OPEN)
                listener.onCheckedChanged(MyClickButton.this, true);
            else
                listener.onCheckedChanged(MyClickButton.this, false);
    }

    //属性动画绘制
    private void animateToggle(int start, int end, int startColor, int endColor) {
        // Both animators post a redraw on every frame, and onDraw reads thumbX and the track paint
        // color they update.
        ValueAnimator thumbAnimator = ValueAnimator.ofFloat(start, end);
        thumbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                thumbX = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                currentTrackColor = (int) valueAnimator.getAnimatedValue();
                trackPaint.setColor(currentTrackColor);
                postInvalidate();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(thumbAnimator, colorAnimator);
        set.setDuration(200);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is not clickable while the 200 ms animation runs, so taps in that
                // window do not restart or reverse it.
                setClickable(false);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                setClickable(true);
            }
        });
        set.start();
    }

    //回调接口
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyClickButton myClickButton, boolean isSelect);
    }

    private enum State {
        OPEN, CLOSE
    }

}
