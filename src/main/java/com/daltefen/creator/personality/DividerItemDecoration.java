/*
 * Draws a line between RecyclerView children using the theme's android:listDivider drawable and
 * reserves room for it in each item's offsets. The constructor reads the drawable and validates
 * the orientation. onDraw then picks the vertical pass, with dividers below children, or the
 * horizontal pass, with dividers to their right. getItemOffsets adds matching space at the bottom
 * or right edge so the drawn divider does not overlap the next item.
 */
package com.daltefen.creator.personality;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Description: RV分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A one-entry attribute list, so index 0 of the styled attributes is the listDivider drawable.
     */
    private static final int[] themeAttrs = new int[]{
            android.R.attr.listDivider
    };

    private int orientation;
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray typedArray = context.obtainStyledAttributes(themeAttrs);
        this.divider = typedArray.getDrawable(0);
        // The TypedArray is recycled only after the drawable has been taken from it.
        typedArray.recycle();
        this.setOrientation(orientation);

    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 pass, the values of LinearLayoutManager.HORIZONTAL and VERTICAL; anything
        // else throws.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.orientation = orientation;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            this.drawVertical(canvas, parent);
        } else {
            this.drawHorizontal(canvas, parent);
        }

    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        // Vertical dividers span the padded width of the list.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin: a bottom of 200, a margin
            // of 8 and an intrinsic height of 2 give a band from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }

    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Horizontal dividers start past the child's right margin and run the padded height of
            // the list.
            int left = child.getRight() + params.rightMargin;
            int right = left + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(canvas);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom offset is set, so each item gets exactly the divider height of extra
            // space below it.
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            // In the horizontal case the space goes to the right edge and uses the drawable's
            // intrinsic width.
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }

    }
}
