// Stand-in for haibin CalendarView 3.x (not served here): the paints, cell sizes and tap handling shared by
// MonthView and WeekView. A tap on a cell is passed to the CalendarView that shows this view.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    static final int DEFAULT_SCHEME_COLOR = 0xFFE9712E;

    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mCurDayTextPaint = textPaint(0xFFE53935);
    protected Paint mSchemePaint = fillPaint(DEFAULT_SCHEME_COLOR);
    protected Paint mSelectedPaint = fillPaint(0xFF4A90E2);
    protected int mItemWidth;
    protected int mItemHeight;
    /** Text baseline measured from the top of a cell. */
    protected float mTextBaseLine;

    /** Set by the CalendarView that shows this view; the days drawn, row by row. */
    CalendarView mCalendarView;
    List<Calendar> mItems = new ArrayList<>();
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            paint.setTextSize(textSize);
        }
        mItemHeight = (int) (52 * getResources().getDisplayMetrics().density);
    }

    private static Paint textPaint(int color) {
        Paint paint = fillPaint(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    /** Sizes the cells to the current width and lets the subclass adjust its drawing. */
    void prepareDraw() {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
    }

    /** The day under a point of this view, or null. */
    abstract Calendar calendarAt(float x, float y);

    /** Called before each draw, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** True when the CalendarView's intercept listener blocks this day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isIntercepted(calendar);
    }

    /** The mark colour of a day, or the default one, put into mSchemePaint before onDrawScheme. */
    void useSchemeColor(Calendar calendar) {
        mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : DEFAULT_SCHEME_COLOR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    Calendar calendar = calendarAt(event.getX(), event.getY());
                    if (calendar != null && mCalendarView != null) {
                        mCalendarView.onCalendarClick(calendar);
                    }
                }
                break;
        }
        return true;
    }
}
