/*
 * Draws the day cells of a month grid on top of the com.haibin.calendarview MonthView. The
 * constructor sets up the blurred paints and a grey strike paint. onPreviewHook turns the current
 * cell size into two circle radii, which onDrawSelected uses. onDrawText writes each label and
 * crosses out any day that onCalendarIntercept accepts.
 */
package com.daltefen.creator.calendarview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * @Description: 常规显示
 */

public class SingleMonthView extends MonthView {

    private Paint ringPaint = new Paint();
    private Paint strikePaint = new Paint();

    private int outerRadius;
    private int innerRadius;
    private int strikeInset;

    public SingleMonthView(Context context) {
        super(context);
        // Render Blur Scheme
        int radius = 30;
        // Mask filters such as BlurMaskFilter are not rendered under hardware acceleration, so the
        // view uses a software layer; SOLID keeps the shape opaque and adds a 30 px glow outside
        // it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID));

        // Render Blur Circle
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID));

        // Render Circle Ring
        ringPaint.setAntiAlias(true);
        // The ring copies the scheme paint's colour as it is at construction; a later change to
        // mSchemePaint does not reach it.
        ringPaint.setColor(mSchemePaint.getColor());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(context, 1));
        setLayerType(View.LAYER_TYPE_SOFTWARE, ringPaint);
        ringPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

        // Render Strike Diagonal Line
        strikePaint.setColor(0xFF9F9F9F);
        strikePaint.setAntiAlias(true);
        strikePaint.setStrokeWidth(dpToPx(context, 2));
        strikePaint.setFakeBoldText(true);
        // At density 2.0, 18 dp gives a 36 px inset from each cell corner.
        strikeInset = dpToPx(context, 18);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before doubling: a 120 px cell gives inner 120/6*2 = 40 and outer
        // 120/5*2 = 48, so the ring sits 8 px outside the filled circle.
        innerRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        outerRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dpToPx(getContext(), 17));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centre of the cell whose top-left is (x, y): x = 0, y = 100 in a 120 x 100 cell gives
        // (60, 150).
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, innerRadius, mSelectedPaint);
        canvas.drawCircle(cx, cy, outerRadius, ringPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The shared baseline is moved down to this row by y and lifted by 1 dp.
        final float baselineY = this.mTextBaseLine + y - dpToPx(getContext(), 1);
        final int cx = x + mItemWidth / 2;

        if (isSelected) {
            // When calendar.isCurrentDay() is true, "今" replaces every other label, whether the day is
            // selected or not.
            canvas.drawText(calendar.isCurrentDay() ? "今" : "选", cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // The current day uses mCurDayTextPaint, and other days of the shown month use
            // mSchemeTextPaint. Days from neighbouring months use mOtherMonthTextPaint.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : this.mOtherMonthTextPaint);
        } else {
            canvas.drawText(calendar.isCurrentDay() ? "今" :
                            String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : this.mOtherMonthTextPaint);
        }

        // A 120 x 100 cell at (0, 0) with a 36 px inset is crossed from (36, 36) to (84, 64).
        if (onCalendarIntercept(calendar))
            canvas.drawLine(x + strikeInset, y + strikeInset, x + mItemWidth - strikeInset, y + mItemHeight - strikeInset, strikePaint);
    }

    /**
     * dpi转px
     **/
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest value before the cast truncates: 17 dp at density 2.625
        // is 44.625, which becomes 45 px.
        return (int) (dp * scale + 0.5f);
    }
}
