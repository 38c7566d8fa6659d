package com.daltefen.creator.util;

import android.util.DisplayMetrics;
import android.view.View;

public class ViewDragUtil {

    /**
     * Keeps a dragged window (placed from the top left of the screen) fully on screen: returns
     * {x, y} limited so the view's whole width and height stay inside the display.
     */
    public static int[] clampDragPosition(int x, int y, View view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Math.max(0, ...) pins a view that is wider than the screen at 0, so the limit is never
        // negative.
        int maxX = Math.max(0, metrics.widthPixels - view.getWidth());
        int maxY = Math.max(0, metrics.heightPixels - view.getHeight());
        // For example, with a 1080-wide screen and a 200-wide view, x 950 becomes 880 and x -5
        // becomes 0.
        return new int[]{Math.min(Math.max(x, 0), maxX), Math.min(Math.max(y, 0), maxY)};
    }
}
