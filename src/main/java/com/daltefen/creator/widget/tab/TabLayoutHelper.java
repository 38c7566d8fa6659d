/*
 * Converts the two dp margins to pixels once, then sets them as the left and right margin of every
 * tab view in the TabLayout's strip and invalidates the strip.
 */
package com.daltefen.creator.widget.tab;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltefen.creator.util.UiUtils;

/**
 * Narrows the tabs of a TabLayout by a left and right margin on each tab view. The indicator is
 * drawn under the tab view, so it shrinks with it. The screens call this from a posted Runnable,
 * once the tabs exist. The four names are the ones the screens use.
 */
public class TabLayoutHelper {

    public static void setIndicatorMargin(TabLayout tabLayout, int leftDp, int rightDp) {
        // The TabLayout's only child is the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int left = UiUtils.dp2px(tabLayout.getContext(), leftDp);
        int right = UiUtils.dp2px(tabLayout.getContext(), rightDp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // The cast relies on the strip being a LinearLayout; setting the params again makes
            // the tab lay out anew.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
        }
        // Redraws the strip so the indicator follows the new tab bounds.
        strip.invalidate();
    }
}
