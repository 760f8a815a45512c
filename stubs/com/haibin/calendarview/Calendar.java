// Stand-in for com.haibin:calendarview (a day of the calendar), which Maven can't serve.
package com.haibin.calendarview;

/**
 * One day as the calendar shows it: the date, whether it lies in the month on show and whether it
 * is today, and its scheme (a marker text and colour; the app marks no day, so it stays empty).
 */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;
    private final boolean currentMonth;
    private final boolean currentDay;
    /**
     * Nothing here sets the scheme, so it stays null; the library's Calendar has setScheme and
     * setSchemeColor.
     */
    private String scheme;
    private int schemeColor;

    /**
     * The day of {@code date}, seen from the month {@code shownYear}-{@code shownMonth} (1..12).
     */
    Calendar(java.util.Calendar date, int shownYear, int shownMonth) {
        year = date.get(java.util.Calendar.YEAR);
        month = date.get(java.util.Calendar.MONTH) + 1;
        day = date.get(java.util.Calendar.DAY_OF_MONTH);
        currentMonth = year == shownYear && month == shownMonth;
        java.util.Calendar today = java.util.Calendar.getInstance();
        currentDay = year == today.get(java.util.Calendar.YEAR)
                && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The year. */
    public int getYear() {
        return year;
    }

    /** The month, 1..12. */
    public int getMonth() {
        return month;
    }

    /** The day of the month. */
    public int getDay() {
        return day;
    }

    /** Whether the day lies in the month on show. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** Whether the day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /** The scheme text, or null. */
    public String getScheme() {
        return scheme;
    }

    /** The scheme colour. */
    public int getSchemeColor() {
        return schemeColor;
    }

    boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** A java.util.Calendar at midnight of this day. */
    java.util.Calendar toJavaCalendar() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        return date;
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
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ENGLISH, "%d-%02d-%02d", year, month, day);
    }
}
