package com.daltefen.creator.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The drop-down filter list of the record screens. They make it MATCH_PARENT high and show it
 * below the filter bar; from Android 7 such a popup would cover the whole screen, bar included,
 * so its height is cut to the space below the anchor.
 */
public class FilterPopupWindow extends PopupWindow {

    public FilterPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // 24 is Android 7.0.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // visible.bottom is the anchor's bottom edge on screen. For example, a 1920 px screen
            // and a bottom at 400 give a height of 1520.
            setHeight(screenHeight - visible.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
