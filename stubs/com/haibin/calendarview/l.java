// Stand-in for com.haibin:calendarview (the week view base), which Maven can't serve.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The week view: one row, the week of the selected day. Subclasses draw each day through the
 * three hooks, which get no y as the row starts at the top.
 */
public abstract class l extends CalendarGridView {
    public l(Context context) {
        super(context);
    }

    /** Draws the selected day's background; returns whether its scheme is to be drawn too. */
    protected abstract boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the day's scheme marker. */
    protected abstract void a(Canvas canvas, Calendar calendar, int x);

    /** Draws the day's number. */
    protected abstract void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    final boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return a(canvas, calendar, x, hasScheme);
    }

    @Override
    final void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        a(canvas, calendar, x);
    }

    @Override
    final void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        a(canvas, calendar, x, hasScheme, isSelected);
    }
}
