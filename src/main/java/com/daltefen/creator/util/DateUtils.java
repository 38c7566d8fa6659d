/*
 * Gregorian calendar helpers that take year and month as strings, plus formatters that turn a
 * count of Unix seconds into local date text.
 */
package com.daltefen.creator.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static boolean isLeapYear(String year) {
        Integer thisYear = Integer.valueOf(year);
        // Divisible by 400 is leap, otherwise divisible by 4 but not by 100: 2000 and 2024 are
        // leap years, 1900 is not.
        if (thisYear % 400 == 0)
            return true;
        else if ((thisYear % 4 == 0) && (thisYear % 100 != 0))
            return true;
        else
            return false;
    }

    public static int getDaysInMonth(String month, String year) {
        int days = 0;
        int thisMonth = Integer.parseInt(month);
        if (thisMonth == 1 || thisMonth == 3 || thisMonth == 5 || thisMonth == 7 || thisMonth == 8 || thisMonth == 10 || thisMonth == 12)
            days = 31;
        else if (thisMonth == 4 || thisMonth == 6 || thisMonth == 9 || thisMonth == 11)
            days = 30;
        else {
            // Any month number outside the two lists above lands here, not only 2, so 0 or 13 also
            // gets 28 or 29 days.
            if (isLeapYear(year))
                days = 29;
            else
                days = 28;
        }
        return days;
    }

    public static String formatTimestamp(long timestamp) {
        return formatDateTime(timestamp + "");
    }


    public static String formatDateTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is seconds, scaled to milliseconds; formatting uses the default time zone, and
        // a non-numeric string throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(time) * 1000));
    }

    public static String formatDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(Long.valueOf(time) * 1000));
    }

    public static String formatDateTimeLong(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(Long.valueOf(time) * 1000));
    }
}
