/*
 * Draws one colour inside a rounded rectangle with a light grey outline. setColor stores the
 * colour and redraws, and onDraw loads it into the fill paint on each draw.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour swatch: its area filled with one colour, corners rounded by 4 dp, with a thin grey
 * border so white stays visible.
 */
public class RoundCornerView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float radius;
    private int color = Color.WHITE;

    public RoundCornerView(Context context) {
        this(context, null);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
        border.setColor(Color.LTGRAY);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width, because the outline is centred on the rectangle's edge
        // and would otherwise be cut off at the view's bounds.
        float half = border.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        fill.setColor(color);
        // Fill first and border second, so the border stays visible over any colour.
        canvas.drawRoundRect(bounds, radius, radius, fill);
        canvas.drawRoundRect(bounds, radius, radius, border);
    }
}
