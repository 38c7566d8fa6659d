// Stand-in for haibin CalendarView 3.x (not served here): one month as a grid of 6 rows of 7 days (Sunday first).
// Subclasses draw each cell through the hooks; x and y are the cell's top-left corner.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    static final int ROWS = 6;

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepareDraw();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = mCalendarView.hasScheme(calendar);
            boolean isSelected = calendar.equals(mCalendarView.mSelected);
            // A selected day's scheme is drawn only when onDrawSelected asks for it by returning true.
            boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (hasScheme && drawScheme) {
                useSchemeColor(calendar);
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        if (mItemWidth == 0) {
            return null;
        }
        int index = (int) (y / mItemHeight) * 7 + (int) (x / mItemWidth);
        return x < mItemWidth * 7 && index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    /** Draws the selected day; returns true when its scheme mark should be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
