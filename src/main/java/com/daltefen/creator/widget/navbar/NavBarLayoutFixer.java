/*
 * Keeps an activity's content view sized to the visible window area. attach registers a global
 * layout listener on the first child of the content frame, and each layout pass compares the
 * visible display height with the last one seen. When it changes, the content height becomes the
 * visible height if the gap is over a quarter of the root height. Otherwise it becomes the root
 * height minus the navigation bar height when a bar is detected, or the full root height. The
 * instance is reachable only through that listener.
 */
package com.daltefen.creator.widget.navbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class NavBarLayoutFixer {
    private Activity activity;

    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int lastVisibleHeight;

    public static void attach(Activity activity) {
        new NavBarLayoutFixer(activity);
    }

    private NavBarLayoutFixer(Activity activity) {
        this.activity = activity;
        // The content frame must already have its child, so attach has to run after the content
        // view is set.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // adjustContentHeight changes this same params object in place and then requests a layout.
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int thisHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first pass with a non-zero visible height always
        // adjusts.
        if (thisHeight != lastVisibleHeight) {
            int allHeight = contentView.getRootView().getHeight();
            int delta = allHeight - thisHeight;
            // a difference of more than a quarter of the screen means the soft keyboard is shown
            if (delta > allHeight / 4) {
                contentParams.height = allHeight - delta;
            } else if (hasNavigationBar(activity)) {
                contentParams.height = allHeight - getNavigationBarHeight(activity);
            } else {
                contentParams.height = allHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = thisHeight;
        }
    }

    private int getVisibleHeight() {
        Rect visibleBounds = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleBounds);
        // This is the height of the window's visible display frame, which shrinks when system bars
        // or the soft keyboard cover part of it.
        return visibleBounds.bottom - visibleBounds.top;
    }

    public boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // A missing config_showNavigationBar resource counts as no bar.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = resourceId > 0 && res.getBoolean(resourceId);
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The hidden SystemProperties class is reached by reflection. A value of 1 forces no
            // bar and 0 forces one, while any other value or a reflection failure keeps the
            // resource result.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }

    public int getNavigationBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        int usableHeight = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            // Real display height minus usable height. For example, 1920 real and 1794 usable give
            // 126. If reflection fails, the method returns 0.
            usableHeight = metrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usableHeight;
    }
}
