/*
 * Makes a window that was added through WindowManager draggable by a handle view, and reports
 * single taps on that handle to one listener. The touch listener moves the whole root window by
 * rewriting the layout params x and y and calling updateViewLayout, while a GestureDetector
 * watches the same events for taps. All state is static, so the latest enableDrag call sets the
 * root view and detector that every handle shares, and there is one tap listener. ACTION_DOWN must
 * come before ACTION_MOVE, because moves are measured from the points saved on down.
 */
package com.daltefen.creator.widget.floating;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.daltefen.creator.listener.GestureAdapter;
import com.daltefen.creator.util.ViewDragUtil;

public class DragHelper {
    // 手指按下时在屏幕中的X坐标
    private static int downX;

    // 手指按下时在屏幕中的Y坐标
    private static int downY;

    // 手指滑动时在屏幕中的X坐标
    private static float newX;

    // 手指滑动时在屏幕中的Y坐标
    private static float newY;

    // 手指按下时,记录app observable_view悬浮窗的X坐标
    private static int startParamX;

    // 手指按下时,记录app observable_view悬浮窗的Y坐标
    private static int startParamY;

    private static GestureDetector gestureDetector;

    private static View targetView;

    public static void enableDrag(View view, final View root_view, final LayoutParams params, final WindowManager windowManager) {
        // Each call replaces the shared detector and target, so a handle set up by an earlier call
        // also feeds the newest detector and is scale-checked against the newest root view.
        gestureDetector = new GestureDetector(new DragGestureListener());
        targetView = root_view;
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event goes to the detector first, so tap detection sees the full stream
                // even though down and move are also handled below.
                gestureDetector.onTouchEvent(event);
                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        newX = event.getRawX();
                        newY = event.getRawY();
                        // 开始移动
                        newX = startParamX + newX - downX;
                        newY = startParamY + newY - downY;

                        // The computed position is passed through clampDragPosition with the root
                        // view, and its two returned values become the window's x and y.
                        int[] p = ViewDragUtil.clampDragPosition((int) newX, (int) newY, root_view);

                        params.x = p[0];
                        params.y = p[1];

                        // 通知系统，以上参数有变化
                        windowManager.updateViewLayout(root_view, params);
                        break;
                    // Records the finger and window starting points that ACTION_MOVE measures
                    // against.
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        startParamX = params.x;
                        startParamY = params.y;
                        break;
                    default:
                        break;
                }

                // Returning true consumes every event, so the view keeps receiving the rest of the
                // gesture.
                return true;
            }
        });
    }

    public static class DragGestureListener extends GestureAdapter {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // A tap reaches the listener only while the root view is at scale 1 on both axes.
            if (targetView.getScaleX() == 1.0f && targetView.getScaleY() == 1.0f) {
                if (tapListener != null) {
                    tapListener.onTap();
                }
            }

            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return super.onSingleTapUp(event);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    public interface TapListener {
        void onTap();
    }

    /**
     * There is a single static listener, so setting a new one replaces the old one for every
     * dragged view.
     */
    private static TapListener tapListener;

    public static void setTapListener(TapListener tapListener) {
        DragHelper.tapListener = tapListener;
    }
}
