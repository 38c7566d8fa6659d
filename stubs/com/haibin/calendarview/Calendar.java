// Stand-in for haibin CalendarView 3.x (not served here): one day of the calendar, with its mark (scheme text and
// colour). Days are equal by date; toString() is the "yyyyMMdd" key used in setSchemeDate maps.
package com.haibin.calendarview;

public class Calendar {
    private int year;
    /** 1-12. */
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** True when the day belongs to the month the view shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /**
     * This and setCurrentDay are package-private here but public in the library.
     */
    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** True for today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
