/*
 * Draws a switch whose thumb follows the finger and snaps to one end on release. onMeasure derives
 * all geometry from the width, onTouchEvent moves thumbX and decides the state on ACTION_UP, and
 * onDraw clamps thumbX and paints the track in a color chosen by toggled. The listener hears only
 * changes made by touch, while setInviteStatues sets the state silently.
 */
package com.daltefen.creator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.daltefen.creator.R;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

/**
 * 自定义的滑动开关
 */
public class SlideSwitch extends View {
    float centerY;//圆心Y值
    float trackWidth;//底部宽
    float trackHeight;//底部高
    float thumbRadius;//滑块半径
    float closedX;//滑块的初始坐标
    float openX;//滑块的最终坐标
    float diameter;//圆直径
    OnStateChangedListener listener;


    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * toggled drives the track color and the listener; checked is flipped by flings and set by
     * setInviteStatues.
     */
    boolean toggled = false;
    float thumbX = 0;
    final int segments = 4;
    private Context context;
    private boolean checked;

    private GestureDetectorCompat gestureDetector;

    public SlideSwitch(Context context) {
        super(context);
        this.context = context;
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees each event before thumbX is overwritten with the finger's x,
        // so the thumb tracks any drag, and onDraw keeps it between closedX and openX.
        gestureDetector.onTouchEvent(event);
        thumbX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A release past half the width snaps open, otherwise closed; the listener fires
                // only when toggled actually changes.
                if (thumbX > (trackWidth / 2)) {//设置阀值
                    thumbX = openX;
                    if (toggled != true) {
                        if (listener != null) {
                            listener.onStateChanged(true);
                        }
                        toggled = true;
                    }
                } else {
                    thumbX = closedX;
                    if (true == toggled) {
                        if (listener != null) {
                            listener.onStateChanged(false);
                        }

                        toggled = false;

                    }
                }
                break;
        }

        postInvalidate();

        return true;
    }

    public void setInviteStatues(boolean checked){
        this.checked=checked;
        this.toggled=checked;
        // Before the first measure both ends are 0, but onMeasure then repositions the thumb from
        // toggled.
        thumbX=checked?openX:closedX;
        invalidate();
    }


    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent ev) {
            // Returning true on down lets the detector keep tracking the gesture so that flings
            // can be reported.
            return true;
        }

        /**
         * 快滑时调用
         *
         * @param e1
         * @param e2
         * @param velocityX
         * @param velocityY
         * @return
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            if (checked) {
                thumbX = closedX;
                checked = false;
            } else if (!checked) {
                thumbX = openX;
                checked = true;
            }
            postInvalidate();
            return true;
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to half the width. For width 200: thumbRadius and closedX are 50, openX
        // is 150 and centerY is 50, so the thumb rests one radius inside each end.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 2 / segments);

        trackWidth = getMeasuredWidth();
        trackHeight = getMeasuredHeight();
        thumbRadius = trackWidth / segments;

        diameter = thumbRadius * 2;
        thumbX = thumbRadius;

        centerY = getMeasuredWidth() / segments;
        closedX = thumbRadius;
        openX = thumbRadius * (segments - 1);

        if (toggled) {
            thumbX = openX;
        } else {
            thumbX = closedX;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clamping here covers raw finger positions left by onTouchEvent, including ones outside
        // the view.
        thumbX = thumbX > openX ? openX : thumbX;
        thumbX = thumbX < closedX ? closedX : thumbX;
        // 画底部的圆角背景
        RectF rect = new RectF(0, 0, UiUtils.dp2px(context, 40), UiUtils.dp2px(context, 20));

        // The track is a fixed 40 by 20 dp rectangle, independent of the measured size, with
        // corners of half the view height; its color follows toggled, so it changes only on
        // release or through setInviteStatues.
        paint.setStyle(Paint.Style.FILL);
        if (toggled) {
            paint.setColor(AppConstants.context.getResources().getColor(R.color.colorMain));
        } else {
            paint.setColor(AppConstants.context.getResources().getColor(R.color.black5));
        }

        canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);

        // 画上面的圆形滑块
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The thumb is drawn 2 dp smaller than thumbRadius so a rim of track shows around it.
        canvas.drawCircle(thumbX, centerY , thumbRadius - UiUtils.dp2px(context,2), paint);
    }




    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangedListener {
        public void onStateChanged(boolean toggleState);

    }

}
