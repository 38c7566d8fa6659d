/*
 * Builds and manages a floating panel added straight to a WindowManager. show inflates the layout,
 * wires the clicks, adds the view and gives its handle image to DragHelper so the panel can be
 * dragged and tapped. User actions go to one ActionListener as integer codes: 1 and 2 for the two
 * menu entries, and 3 for a tap on the handle. Tapping the bottom area toggles the top section
 * with a fade-in. show must run before onClick or animateTop touch the view fields, since those
 * fields are set only there.
 */
package com.daltefen.creator.widget.floating;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltefen.creator.R;
import com.daltefen.creator.util.AppConstants;

public class FloatingWindow implements OnClickListener {

    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private LayoutParams spareParams;

    public View rootView;
    private LinearLayout topsLayout, topLayout;
    private RelativeLayout bottomLayout;
    private ImageView kefuImage;

    /**
     * Tells whether rootView is currently added to the window manager, and guards the removal
     * calls in show and dismiss.
     */
    private boolean shown;


    public interface ActionListener {
        void onAction(int action);
    }

    private ActionListener listener;

    public FloatingWindow(WindowManager windowManager) {
        this.windowManager = windowManager;
        layoutParams = new LayoutParams();
    }

    public void hideTops() {
        if (topsLayout != null) {
            topsLayout.setVisibility(View.GONE);
        }
    }

    public void show(Context context, int width, int height, int x, int y, boolean hideTop) {
        layoutParams = new LayoutParams();
        spareParams = new LayoutParams();
        layoutParams.type = LayoutParams.TYPE_APPLICATION;
        // No-limits lets the window extend past the screen bounds. Not-touch-modal and
        // not-focusable let touches outside it and key input reach the windows behind.
        layoutParams.flags = LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y offsets from the screen's top-left corner, and DragHelper
        // rewrites these offsets while dragging.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.format = PixelFormat.RGBA_8888;

        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.x = x;
        layoutParams.y = y;

        // Calling show again removes the previous view first, so only one copy stays attached.
        if (rootView != null && shown) {
            windowManager.removeViewImmediate(rootView);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(AppConstants.context);
        rootView = layoutInflater.inflate(R.layout.window_layout, null);
        topsLayout = (LinearLayout) rootView.findViewById(R.id.layout_tops);
        topLayout = (LinearLayout) rootView.findViewById(R.id.layout_top);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.layout_bottom);
        kefuImage = (ImageView) rootView.findViewById(R.id.img_kefu);

        // With hideTop, the alternate tops strip is shown in place of the top section. Otherwise
        // the strip is hidden and the top section keeps the visibility set in its layout.
        if (hideTop) {
            topLayout.setVisibility(View.GONE);
            topsLayout.setVisibility(View.VISIBLE);
        } else {
            topsLayout.setVisibility(View.GONE);
        }


        rootView.findViewById(R.id.layout_yun_store).setOnClickListener(this);
        rootView.findViewById(R.id.layout_people_center).setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        windowManager.addView(rootView, layoutParams);
        shown = true;

        // Dragging is attached to the handle image only, but it moves the whole root window by
        // rewriting these same layoutParams.
        DragHelper.enableDrag(kefuImage, rootView, layoutParams, windowManager);
        DragHelper.setTapListener(new DragHelper.TapListener() {
            @Override
            public void onTap() {
                if (listener != null) {
                    listener.onAction(3);
                }
            }
        });
    }

    public void dismiss() {
        // The view is removed at once and shown is cleared. hide only makes the view invisible and
        // leaves it attached, so shown stays true after hide.
        if (shown && windowManager != null) {
            shown = false;
            windowManager.removeViewImmediate(rootView);
        }
    }

    public void animateTop() {
        // The top section fades from transparent to opaque over 300 ms.
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(topLayout, "alpha", 0, 1);
        alphaObjectAnimator.setDuration(300);
        alphaObjectAnimator.start();

        float currentY = topLayout.getTranslationY();
        ObjectAnimator translationObjectAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", currentY);
        translationObjectAnimator.setDuration(1200);//设置动画时间
        translationObjectAnimator.start();//启动动画
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_yun_store) {
            if (listener != null) {
                listener.onAction(1);
            }
        } else if (id == R.id.layout_people_center) {
            if (listener != null) {
                listener.onAction(2);
            }
        } else if (id == R.id.layout_bottom) {
            // isShown also checks ancestor visibility. Opening sets the bottom background to the
            // main color, and closing sets it back to black7.
            if (!topLayout.isShown()) {
                bottomLayout.setBackgroundResource(R.color.colorMain);
                topLayout.setVisibility(View.VISIBLE);
                animateTop();
            } else {
                bottomLayout.setBackgroundResource(R.color.black7);
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

}
