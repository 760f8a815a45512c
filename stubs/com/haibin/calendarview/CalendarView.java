// Stand-in for com.haibin:calendarview (the calendar widget), which Maven can't serve.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a month through the month view (a subclass of {@link MonthView}) and the selected week
 * through the week view (a subclass of {@link WeekView}), both named by class in the layout
 * (month_view, week_view). It starts on this month with today selected. A tap selects a day; a
 * horizontal swipe moves a month (a week while the week view shows). Selection is reported to
 * {@link OnDateSelectedListener}, a change of the month on show to {@link OnMonthChangeListener};
 * each listener hears the current state as soon as it is set.
 */
public class CalendarView extends FrameLayout {
    /** Hears the selected day; isClick tells a tap from a move of the month or week. */
    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    /** Hears the month on show, 1..12. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final MonthView monthView;
    private final WeekView weekView;
    private final int touchSlop;
    private final int swipeDistance;
    private int year;
    private int month;
    private Calendar selected;
    private OnDateSelectedListener dateListener;
    private OnMonthChangeListener monthListener;
    private float downX;
    private float downY;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthClass = array.getString(R.styleable.CalendarView_month_view);
        String weekClass = array.getString(R.styleable.CalendarView_week_view);
        array.recycle();
        monthView = newView(monthClass, MonthView.class);
        weekView = newView(weekClass, WeekView.class);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekView.setVisibility(GONE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeDistance = Math.max(touchSlop * 2, (int) (32 * getResources().getDisplayMetrics().density));
        select(java.util.Calendar.getInstance(), false);
    }

    private <T> T newView(String className, Class<T> base) {
        // A missing class throws here; the library falls back to its own default month and week
        // views.
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("CalendarView needs the " + base.getSimpleName()
                    + " subclass named in its layout attributes");
        }
        try {
            Class<?> type = Class.forName(className, true, CalendarView.class.getClassLoader());
            return base.cast(type.getConstructor(Context.class).newInstance(getContext()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make calendar view " + className, e);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
        if (listener != null) {
            listener.onDateSelected(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
        if (listener != null) {
            listener.onMonthChange(year, month);
        }
    }

    /** Selects the day of {@code date}, showing its month, and tells the listeners. */
    private void select(java.util.Calendar date, boolean isClick) {
        int newYear = date.get(java.util.Calendar.YEAR);
        int newMonth = date.get(java.util.Calendar.MONTH) + 1;
        boolean monthChanged = newYear != year || newMonth != month;
        year = newYear;
        month = newMonth;
        selected = new Calendar(date, year, month);
        monthView.setDays(monthDays(), selected);
        weekView.setDays(weekDays(), selected);
        if (monthChanged && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (dateListener != null) {
            dateListener.onDateSelected(selected, isClick);
        }
    }

    /** The days of the month on show, from the Sunday before its 1st to the Saturday after its end. */
    private List<Calendar> monthDays() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        int lead = date.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int length = date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int count = (lead + length + 6) / 7 * 7;
        date.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        return daysFrom(date, count);
    }

    /** The week, Sunday to Saturday, of the selected day. */
    private List<Calendar> weekDays() {
        java.util.Calendar date = selected.toJavaCalendar();
        date.add(java.util.Calendar.DAY_OF_MONTH,
                java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        return daysFrom(date, 7);
    }

    private List<Calendar> daysFrom(java.util.Calendar start, int count) {
        List<Calendar> days = new ArrayList<>(count);
        for (int n = 0; n < count; n++) {
            days.add(new Calendar(start, year, month));
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Moves forward (+1) or back (-1) a week while the week view shows, else a month. */
    private void step(int direction) {
        java.util.Calendar date = selected.toJavaCalendar();
        if (isWeekViewShown()) {
            date.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            // As in the library: the new month opens on its 1st, or on today in today's month.
            date.set(java.util.Calendar.DAY_OF_MONTH, 1);
            // There is no bound here; the library stops at its min_year and max_year.
            date.add(java.util.Calendar.MONTH, direction);
            java.util.Calendar today = java.util.Calendar.getInstance();
            if (date.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && date.get(java.util.Calendar.MONTH) == today.get(java.util.Calendar.MONTH)) {
                date = today;
            }
        }
        select(date, false);
    }

    /** Shows the week of the selected day (true) or the whole month (false). */
    void showWeekView(boolean week) {
        weekView.setVisibility(week ? VISIBLE : GONE);
        monthView.setVisibility(week ? GONE : VISIBLE);
    }

    boolean isWeekViewShown() {
        return weekView.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Steps on lift without animation; the library pages months in a ViewPager that
                // follows the finger.
                if (Math.abs(dx) > swipeDistance && Math.abs(dx) > Math.abs(dy)) {
                    step(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    CalendarGridView shown = isWeekViewShown() ? weekView : monthView;
                    Calendar day = shown.dayAt(event.getX() - shown.getLeft(), event.getY() - shown.getTop());
                    if (day != null) {
                        select(day.toJavaCalendar(), true);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
