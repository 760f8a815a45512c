package com.library.light.func.lightmessenger;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * Week-row version of MeizuMonthView; the same drawing with no y offset, since the row is a single
 * line.
 */
public class MeizuWeekView extends WeekView {
    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private float circleRadius;
    private int padding;
    private float textBaseline;

    public MeizuWeekView(Context context) {
        super(context);
        textPaint.setTextSize(dp2px(context, 8));
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(0xffed5353);
        circlePaint.setFakeBoldText(true);
        circleRadius = dp2px(getContext(), 7);
        padding = dp2px(getContext(), 4);
        Paint.FontMetrics fontMetrics = circlePaint.getFontMetrics();
        textBaseline = circleRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dp2px(getContext(), 1);
        // Software layer lets the BlurMaskFilter on circlePaint be drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, circlePaint);
        circlePaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    private static int dp2px(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        this.mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + padding, padding, x + mItemWidth - padding, mItemHeight - padding, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // This overwrites the red set in the constructor, so every badge takes the calendar's own
        // colour.
        circlePaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(x + mItemWidth - padding - circleRadius / 2, padding + circleRadius, circleRadius, circlePaint);
        canvas.drawText(calendar.getScheme(), x + mItemWidth - padding - circleRadius / 2 - measureTextWidth(calendar.getScheme()) / 2, padding + textBaseline, textPaint);
    }

    private float measureTextWidth(String content) {
        return textPaint.measureText(content);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = -mItemHeight / 6;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // Shared paint is temporarily set grey for future days; the saved colour must be put
            // back after drawing.
            Paint paint = calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ?
                    mCurMonthTextPaint : mOtherMonthTextPaint;
            int color=paint.getColor();
            if(MeizuMonthView.isAfterToday(calendar)){
                paint.setColor(Color.GRAY);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, paint);
            paint.setColor(color);
        }
    }
}
