/*
 * Adds even spacing around grid items. Every item gets spacing on its left, right and bottom, and
 * only layout position 0 also gets it on top. Neighbouring items therefore sit two spacings apart
 * sideways, while the outer edges get one: spacing 8 gives 16 between columns and 8 at the sides.
 */
package com.daltefen.creator.personality;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Description: GridSimple间距
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Rows below the first get their vertical gap from the bottom offset of the items above.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        }
    }

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
}
