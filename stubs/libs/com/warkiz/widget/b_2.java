// Stand-in for IndicatorSeekBar (not served here): the indicator's bubble view (shortened name b_2),
// a rounded box showing the progress text. EqxIndicatorSeekBar resizes it by reflection: it writes
// the width g and height h (px) and then calls b() to apply them.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class b_2 extends View {

    private float g;
    private float h;
    private String text = "";
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    b_2(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        g = 36 * density;
        h = 30 * density;
        boxPaint.setColor(0xFF3F8CFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        b();
    }

    /** Applies the size in g and h. */
    private void b() {
        setMinimumWidth((int) g);
        setMinimumHeight((int) h);
        requestLayout();
        invalidate();
    }

    int width() {
        return (int) g;
    }

    int height() {
        return (int) h;
    }

    void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) g, (int) h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(g, h) / 4;
        canvas.drawRoundRect(new RectF(0, 0, g, h), radius, radius, boxPaint);
        canvas.drawText(text, g / 2, h / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
