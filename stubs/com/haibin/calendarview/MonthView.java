// Stand-in for com.haibin:calendarview (the month view base), which Maven can't serve.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The month view: as many rows as the month needs, the days of the months around it filling the
 * first and last rows. Subclasses draw each day through the three hooks.
 */
public abstract class MonthView extends CalendarGridView {
    public MonthView(Context context) {
        super(context);
    }

    /** Draws the selected day's background; returns whether its scheme is to be drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the day's scheme marker. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day's number. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    final boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, calendar, x, y, hasScheme);
    }

    @Override
    final void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x, y);
    }

    @Override
    final void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
