/*
 * Holds one calendar day as year, month and day fixed at construction, plus two flags, selected
 * and marked, that start false and change only through their setters.
 */
package com.daltefen.creator.widget.calender;

public class CalendarDate {
    private int year;
    private int month;
    private int day;
    private boolean selected;

    private boolean marked;

    public int getYear() {
        return year;
    }

    /**
     * No range check is made, so any int values are stored as given.
     */
    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isSelected() {
        return selected;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
