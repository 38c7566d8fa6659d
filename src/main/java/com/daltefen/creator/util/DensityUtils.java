/*
 * Converts dp to pixels with the system display density, rounding half up: 10 dp at density 2.75
 * is 27.5, and adding 0.5 before truncating gives 28.
 */
package com.daltefen.creator.util;

import android.content.res.Resources;

public class DensityUtils {
    private static float defaultDensity = -1;

    private static float cachedDensity;

    public DensityUtils() {
        super();
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    }
}
