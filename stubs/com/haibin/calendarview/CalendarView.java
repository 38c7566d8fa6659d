// Stand-in for haibin CalendarView 3.x (not served here): shows one month through a MonthView
// subclass (named by the layout's app:month_view attribute or setMonthView, else a plain grid),
// moves between months (telling the month and year listeners), marks the days given to
// setSchemeDate and reports taps on days. No swiping between months and no week mode.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private final Calendar mToday;
    private int mShownYear;
    private int mShownMonth;
    Calendar mSelected;
    /** Marked days by their toString() key ("yyyyMMdd"). */
    private final Map<String, Calendar> mSchemeDates = new HashMap<>();
    private MonthView mMonthView;
    private OnCalendarInterceptListener mInterceptListener;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = newCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        mSelected = mToday;
        mShownYear = mToday.getYear();
        mShownMonth = mToday.getMonth();
        String monthViewClass = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "month_view");
        if (monthViewClass != null) {
            try {
                setMonthView(context.getClassLoader().loadClass(monthViewClass).asSubclass(MonthView.class));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("month_view " + monthViewClass + " not found", e);
            }
        } else {
            useMonthView(new PlainMonthView(context));
        }
    }

    /** Draws the month with a new instance of the given MonthView class (it needs a (Context) constructor). */
    public void setMonthView(Class<? extends MonthView> monthViewClass) {
        try {
            useMonthView(monthViewClass.getConstructor(Context.class).newInstance(getContext()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + monthViewClass.getName(), e);
        }
    }

    private void useMonthView(MonthView monthView) {
        if (mMonthView != null) {
            removeView(mMonthView);
        }
        mMonthView = monthView;
        mMonthView.mCalendarView = this;
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    private Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentDay(calendar.equals(mToday));
        return calendar;
    }

    /** Fills the month view with 6 weeks from the Sunday on or before the 1st of the shown month. */
    private void showMonth() {
        List<Calendar> items = new ArrayList<>();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(mShownYear, mShownMonth - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < MonthView.ROWS * 7; i++) {
            Calendar item = newCalendar(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                    day.get(java.util.Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(item.getYear() == mShownYear && item.getMonth() == mShownMonth);
            Calendar scheme = mSchemeDates.get(item.toString());
            if (scheme != null) {
                item.setScheme(scheme.getScheme());
                item.setSchemeColor(scheme.getSchemeColor());
            }
            items.add(item);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.mItems = items;
        mMonthView.invalidate();
    }

    private void moveToMonth(int year, int month) {
        boolean yearChanged = year != mShownYear;
        boolean monthChanged = yearChanged || month != mShownMonth;
        mShownYear = year;
        mShownMonth = month;
        showMonth();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    boolean hasScheme(Calendar calendar) {
        return mSchemeDates.containsKey(calendar.toString());
    }

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    /** A tap on a day: blocked days go to the intercept listener, others become selected. */
    void onCalendarClick(Calendar calendar) {
        if (isIntercepted(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        mSelected = calendar;
        if (calendar.isCurrentMonth()) {
            mMonthView.invalidate();
        } else {
            moveToMonth(calendar.getYear(), calendar.getMonth());
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, true);
        }
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    /** Shows today's month and selects today (reported with isClick false). */
    public void scrollToCurrent() {
        mSelected = mToday;
        moveToMonth(mToday.getYear(), mToday.getMonth());
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mToday, false);
        }
    }

    public void scrollToNext() {
        if (mShownMonth == 12) {
            moveToMonth(mShownYear + 1, 1);
        } else {
            moveToMonth(mShownYear, mShownMonth + 1);
        }
    }

    public void scrollToPre() {
        if (mShownMonth == 1) {
            moveToMonth(mShownYear - 1, 12);
        } else {
            moveToMonth(mShownYear, mShownMonth - 1);
        }
    }

    /** Replaces the marked days; keys are the days' toString() ("yyyyMMdd"). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates.clear();
        mSchemeDates.putAll(schemeDates);
        showMonth();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        mMonthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /** The month view used when the layout names none: a filled circle behind the selected day, a dot under marked days. */
    static class PlainMonthView extends MonthView {

        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 5 / 6f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint
                    : calendar.isCurrentDay() ? mCurDayTextPaint
                    : !calendar.isCurrentMonth() ? mOtherMonthTextPaint
                    : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
