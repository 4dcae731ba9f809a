// Stand-in for IndicatorSeekBar (not served here): CircleBubbleView, the indicator's bubble view, a
// rounded box showing the progress text. EqxIndicatorSeekBar resizes it by reflection: it writes the
// width mIndicatorWidth and height mIndicatorHeight (px) and then calls initPath() to apply them.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CircleBubbleView extends View {

    private float mIndicatorWidth;
    private float mIndicatorHeight;
    private String text = "";
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CircleBubbleView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorWidth = 36 * density;
        mIndicatorHeight = 30 * density;
        boxPaint.setColor(0xFF3F8CFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        initPath();
    }

    /** Applies the size in mIndicatorWidth and mIndicatorHeight. */
    private void initPath() {
        setMinimumWidth((int) mIndicatorWidth);
        setMinimumHeight((int) mIndicatorHeight);
        requestLayout();
        invalidate();
    }

    int width() {
        return (int) mIndicatorWidth;
    }

    int height() {
        return (int) mIndicatorHeight;
    }

    void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) mIndicatorWidth, (int) mIndicatorHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(mIndicatorWidth, mIndicatorHeight) / 4;
        canvas.drawRoundRect(new RectF(0, 0, mIndicatorWidth, mIndicatorHeight), radius, radius, boxPaint);
        canvas.drawText(text, mIndicatorWidth / 2, mIndicatorHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
