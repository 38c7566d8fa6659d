/*
 * Draws the cells of a single-week strip for the com.haibin.calendarview WeekView, the one-row
 * counterpart of the month cell drawing. Because there is only one row, cells are placed by x
 * alone and every vertical position is measured from the top of the view. The constructor builds
 * the paints, and onPreviewHook sizes the two circles from the cell dimensions for onDrawSelected.
 * onDrawText writes the label and strikes out days for which onCalendarIntercept returns true.
 */
package com.daltefen.creator.calendarview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class SingleWeekView extends WeekView {

    private Paint ringPaint = new Paint();
    private Paint strikePaint = new Paint();

    private int outerRadius;
    private int innerRadius;
    private int strikeInset;


    public SingleWeekView(Context context) {
        super(context);

        /**
         * Render Blur Scheme
         */
        int radius = 30;
        // BlurMaskFilter needs a software layer to show up. The SOLID style draws the circle
        // opaque and adds a 30 px halo around it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID));

        /**
         * Render BlurCircle
         */
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID));

        /**
         * Render circle ring
         */
        ringPaint.setAntiAlias(true);
        // The ring colour is copied once here, so it does not follow later changes to
        // mSchemePaint.
        ringPaint.setColor(mSchemePaint.getColor());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(context, 1));
        setLayerType(View.LAYER_TYPE_SOFTWARE, ringPaint);
        ringPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID));

        /**
         * Render Strike Diagonal line
         */
        strikePaint.setColor(0xff9F9F9F);
        strikePaint.setAntiAlias(true);
        strikePaint.setStrokeWidth(dpToPx(context, 2));
        strikePaint.setFakeBoldText(true);
        strikeInset = dpToPx(context, 18);
    }

    @Override
    protected void onPreviewHook() {
        // For a 90 x 150 cell the smaller side is 90: inner is 90/6*2 = 30 and outer is 90/5*2 =
        // 36.
        innerRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        outerRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // The vertical centre is half the cell height, with no row offset: a 150 px high cell
        // centres at 75.
        int cy = mItemHeight / 2;

        canvas.drawCircle(cx, cy, innerRadius, mSelectedPaint);
        canvas.drawCircle(cx, cy, outerRadius, ringPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        // The baseline is used as is, apart from a 1 dp lift, since no row y exists.
        final float baselineY = this.mTextBaseLine - dpToPx(getContext(), 1);
        final int cx = x + mItemWidth / 2;

        if (isSelected) {
            // "今" overrides every other label whenever calendar.isCurrentDay() is true.
            canvas.drawText(calendar.isCurrentDay() ? "今" : "选", cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // The label paint is chosen in order: current day, then current-month scheme day, then
            // a day from another month.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : this.mOtherMonthTextPaint);

        } else {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : this.mOtherMonthTextPaint);
        }

        if (onCalendarIntercept(calendar)) {
            // With an inset of 36 px and a 90 x 150 cell at x = 180, the line goes from (216, 36)
            // to (234, 114).
            canvas.drawLine(x + strikeInset, strikeInset, x + mItemWidth - strikeInset, mItemHeight - strikeInset, strikePaint);
        }
    }

    /**
     * dpi转px
     **/
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The density scale plus 0.5, truncated, gives the nearest pixel count: 2 dp at 1.5 gives
        // 3.5, which becomes 3 px.
        return (int) (dp * scale + 0.5F);
    }
}
