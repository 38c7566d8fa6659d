// Stand-in for haibin CalendarView 3.x (not served here): shows one month through the MonthView
// subclass the layout names in app:month_view (app:week_view names the WeekView, made but hidden),
// moves between months (telling the month and year listeners), marks the days given to
// setSchemeDate and reports taps on days. No swiping between months and no week mode.
package com.haibin.calendarview;

import android.content.Context;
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

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = newCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        mSelected = mToday;
        mShownYear = mToday.getYear();
        mShownMonth = mToday.getMonth();
        mMonthView = (MonthView) newDayView(context, attrs, "month_view");
        mMonthView.mCalendarView = this;
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // made as the library makes it, but there is no week mode here: it stays hidden
        WeekView weekView = (WeekView) newDayView(context, attrs, "week_view");
        weekView.mCalendarView = this;
        weekView.setVisibility(GONE);
        addView(weekView);
        showMonth();
    }

    /** A new instance of the view class the layout names in the attribute (it needs a (Context) constructor). */
    private static BaseView newDayView(Context context, AttributeSet attrs, String attribute) {
        // When the attribute is absent, the library falls back to its default month and week
        // views. Here a missing one throws IllegalArgumentException.
        String name = attrs.getAttributeValue(APP_NAMESPACE, attribute);
        try {
            return context.getClassLoader().loadClass(name).asSubclass(BaseView.class)
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("app:" + attribute + " names no view: " + name, e);
        }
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
        /**
         * This stub has no date range, so it never calls this. The library calls it for a day
         * outside its range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
