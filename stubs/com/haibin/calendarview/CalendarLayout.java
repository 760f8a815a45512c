// Stand-in for com.haibin:calendarview (the folding layout), which Maven can't serve.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout holding a CalendarView and the content below it. An upward swipe folds
 * the month to the selected week; a downward one unfolds it, once the content is scrolled to its
 * top.
 */
public class CalendarLayout extends LinearLayout {
    private final int touchSlop;
    private CalendarView calendarView;
    private float downX;
    private float downY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        calendarView = findCalendarView(this);
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int n = 0; n < group.getChildCount(); n++) {
            View child = group.getChildAt(n);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a vertical swipe of dy (negative: up) folds or unfolds the calendar. */
    private boolean isFoldSwipe(float dx, float dy) {
        if (calendarView == null || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        boolean week = calendarView.isWeekViewShown();
        return dy < 0 ? !week : week && !contentCanScrollUp();
    }

    private boolean contentCanScrollUp() {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            // Any other child counts as content; the library uses the one named by
            // calendar_content_view_id.
            if (child != calendarView && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return isFoldSwipe(event.getX() - downX, event.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                if (isFoldSwipe(event.getX() - downX, dy)) {
                    // Switches at once on lift; the library's layout follows the finger and
                    // animates the fold.
                    calendarView.showWeekView(dy < 0);
                }
                return true;
            default:
                return true;
        }
    }
}
