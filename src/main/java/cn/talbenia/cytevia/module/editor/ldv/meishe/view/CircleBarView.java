/*
 * Draws a ring whose white arc grows clockwise from the top as progress goes from 0 to 100;
 * setCBProgress stores the value and asks for a redraw.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A download ring: a grey circle with a white arc for the progress (0..100). */
public class CircleBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircleBarView(Context context) {
        super(context);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Out-of-range values are clamped, e.g. 150 is stored as 100 and -5 as 0.
     */
    public void setCBProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getCBProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side and never under 2 px; the oval is inset by the
        // whole stroke on each side.
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 10f);
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.WHITE);
        // Angle -90 is twelve o'clock and each percent is 3.6 degrees, so 25 sweeps 90 degrees, to
        // three o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
