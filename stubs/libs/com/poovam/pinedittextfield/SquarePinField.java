// Stand-in for PinEditTextField (not served here): SquarePinField, a PinField drawn as a row of
// squares, one digit in each.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * Uses a fixed 2dp outline, the hint colour for the boxes and the opaque highlight colour for the
 * next box, unlike the library, which takes field colour, line thickness and corner radius from
 * layout attributes.
 */
public class SquarePinField extends PinField {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / numberOfFields;
        float side = Math.min(cell * 0.8f, height);
        float top = getPaddingTop() + (height - side) / 2;
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        for (int i = 0; i < numberOfFields; i++) {
            float centerX = getPaddingLeft() + cell * i + cell / 2;
            // The field to be typed next (or the last one when full) is highlighted.
            boolean current = i == Math.min(length, numberOfFields - 1) && hasFocus();
            boxPaint.setColor(current ? getHighlightColor() | 0xff000000 : getCurrentHintTextColor());
            canvas.drawRect(centerX - side / 2, top, centerX + side / 2, top + side, boxPaint);
            if (i < length) {
                float baseline = top + side / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), centerX, baseline, textPaint);
            }
        }
    }
}
