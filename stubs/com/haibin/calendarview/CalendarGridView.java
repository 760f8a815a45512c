// Stand-in for com.haibin:calendarview (shared part of the month and week views), which Maven can't serve.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of days, seven a row, Sunday first. onDraw calls, for each day, the selected-background
 * hook (when selected), the scheme hook (when it has a scheme) and the text hook.
 */
abstract class CalendarGridView extends View {
    /** Text of the days in the month on show. */
    protected Paint mCurMonthTextPaint = new Paint();
    /** Text of the days of the months around it. */
    protected Paint mOtherMonthTextPaint = new Paint();
    /** Background of the selected day. */
    protected Paint mSelectedPaint = new Paint();
    /** Text of the days with a scheme in the month on show. */
    protected Paint mSchemeTextPaint = new Paint();
    /** Text of the selected day. */
    protected Paint mSelectTextPaint = new Paint();
    /** Text of today. */
    protected Paint mCurDayTextPaint = new Paint();
    /** Row height, px. */
    protected int mItemHeight;
    /** Column width, px (the view's width over 7). */
    protected int mItemWidth;
    /** Baseline of the day text within a row, px. */
    protected float mTextBaseLine;

    private final List<Calendar> days = new ArrayList<>();
    private Calendar selected;

    CalendarGridView(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics);
        // Colours and sizes are fixed; the library takes them from the CalendarView's layout
        // attributes.
        setTextPaint(mCurMonthTextPaint, 0xff333333, textSize);
        setTextPaint(mOtherMonthTextPaint, 0xffb0b0b0, textSize);
        setTextPaint(mSchemeTextPaint, 0xff2e7d32, textSize);
        setTextPaint(mSelectTextPaint, 0xffffffff, textSize);
        setTextPaint(mCurDayTextPaint, 0xffe53935, textSize);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setColor(0xff3f7fe0);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
    }

    private static void setTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows {@code days} (a multiple of 7) with {@code selected} marked. */
    void setDays(List<Calendar> days, Calendar selected) {
        this.days.clear();
        this.days.addAll(days);
        this.selected = selected;
        requestLayout();
        invalidate();
    }

    List<Calendar> getDays() {
        return days;
    }

    /** The day under the point (view coordinates), or null. */
    Calendar dayAt(float x, float y) {
        if (x < 0 || y < 0 || x >= getWidth() || getWidth() == 0) {
            return null;
        }
        int index = (int) (y / mItemHeight) * 7 + Math.min(6, (int) (x * 7 / getWidth()));
        return index < days.size() ? days.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (days.size() + 6) / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rows * mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        for (int n = 0; n < days.size(); n++) {
            Calendar day = days.get(n);
            int x = (n % 7) * mItemWidth;
            int y = (n / 7) * mItemHeight;
            boolean isSelected = day.equals(selected);
            boolean hasScheme = day.hasScheme();
            if (hasScheme) {
                // As in the library: a selected day shows its scheme only if its background hook
                // says so.
                if (!isSelected || drawSelected(canvas, day, x, y, true)) {
                    drawScheme(canvas, day, x, y);
                }
            } else if (isSelected) {
                drawSelected(canvas, day, x, y, false);
            }
            drawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
