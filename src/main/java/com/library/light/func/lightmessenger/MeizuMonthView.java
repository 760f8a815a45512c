package com.library.light.func.lightmessenger;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month cell renderer: rectangle for scheme days, a coloured badge with scheme text, and greyed
 * day numbers for future dates.
 */
public class MeizuMonthView extends MonthView {
    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private float circleRadius;
    private int padding;
    private float textBaseline;

    public MeizuMonthView(Context context) {
        super(context);
        textPaint.setTextSize(dp2px(context, 8));
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setFakeBoldText(true);
        circleRadius = dp2px(getContext(), 7);
        padding = dp2px(getContext(), 4);
        Paint.FontMetrics fontMetrics = circlePaint.getFontMetrics();
        // Baseline for badge text, derived from circlePaint metrics while textPaint draws it, so
        // both must keep similar sizes.
        textBaseline = circleRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dp2px(getContext(), 1);
        // Software layer is needed because BlurMaskFilter is not drawn with hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, circlePaint);
        circlePaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    /**
     * Compares year, then month, then day against the device clock; returns false for today
     * itself. The +1 converts java.util.Calendar's 0-based month to the 1-based value it is
     * compared with.
     */
    public static boolean isAfterToday(Calendar calendar) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        int currentYear = today.get(java.util.Calendar.YEAR);
        int currentMonth = today.get(java.util.Calendar.MONTH) + 1;
        int currentDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        if(currentYear != calendar.getYear()){
            return calendar.getYear()>currentYear;
        }else{
            if(currentMonth != calendar.getMonth() ){
                return calendar.getMonth()>currentMonth;
            }else{
                return calendar.getDay()>currentDay;
            }
        }

    }

    private static int dp2px(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest pixel; for example 7dp at density 2.625 gives 18.375 + 0.5, truncated
        // to 18.
        return (int) (value * scale + 0.5f);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + padding, y + padding, x + mItemWidth - padding, y + mItemHeight - padding, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        circlePaint.setColor(calendar.getSchemeColor());
        // The badge sits in the top-right corner of the cell, inset by padding.
        canvas.drawCircle(x + mItemWidth - padding - circleRadius / 2, y + padding + circleRadius, circleRadius, circlePaint);
        canvas.drawText(calendar.getScheme(), x + mItemWidth - padding - circleRadius / 2 - measureTextWidth(calendar.getScheme()) / 2, y + padding + textBaseline, textPaint);
    }

    private float measureTextWidth(String content) {
        return textPaint.measureText(content);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y - mItemHeight / 6;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // The paint is shared, so its colour is saved and restored after drawing; skipping the
            // restore would leave later days grey.
            Paint paint = calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ?
                    mCurMonthTextPaint : mOtherMonthTextPaint;
            int color=paint.getColor();
            if(isAfterToday(calendar)){
                paint.setColor(Color.GRAY);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, paint);
            paint.setColor(color);
        }
    }
}
