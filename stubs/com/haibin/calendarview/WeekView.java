// Stand-in for haibin CalendarView 3.x (not served here): one week as a row of 7 days (Sunday first); x is the
// cell's left edge. The stand-in CalendarView makes the one named by app:week_view but shows only the month grid.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepareDraw();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = mCalendarView.hasScheme(calendar);
            boolean isSelected = calendar.equals(mCalendarView.mSelected);
            // A selected day's scheme is drawn only when onDrawSelected asks for it by returning true.
            boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, hasScheme);
            if (hasScheme && drawScheme) {
                useSchemeColor(calendar);
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    Calendar calendarAt(float x, float y) {
        if (mItemWidth == 0) {
            return null;
        }
        int index = (int) (x / mItemWidth);
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    /** Draws the selected day; returns true when its scheme mark should be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
