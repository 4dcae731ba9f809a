/*
 * Draws a frame that grows clockwise from the top middle as progress goes from 0 to 100, with an
 * optional grey full outline behind it and an optional number in the middle. Every setter stores
 * its value and asks for a redraw; onDraw works everything out from the current size.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import progress.PercentStyle;

/** The export progress: a frame drawn around the view as far as the progress (0..100), and the percentage. */
public class SquareProgressViewTwo extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    /**
     * Colour of the progress frame; the outline is always grey.
     */
    private int color = Color.WHITE;
    private float strokeWidth;
    private boolean outline;
    private boolean showProgress;
    /**
     * May be set to null, in which case no text is drawn.
     */
    private PercentStyle percentStyle = new PercentStyle();

    public SquareProgressViewTwo(Context context) {
        super(context);
        // 4 dp becomes pixels through the screen density, e.g. 12 px at density 3.
        setWidthInDp(4);
    }

    public SquareProgressViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidthInDp(4);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setWidthInDp(int dp) {
        strokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setOutline(boolean outline) {
        this.outline = outline;
        invalidate();
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    public void setPercentStyle(PercentStyle percentStyle) {
        this.percentStyle = percentStyle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Lines are inset by half the stroke so the whole stroke stays inside the view.
        float half = strokeWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (outline) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(half, half, w - half, h - half, paint);
        }
        // The frame runs clockwise from the top middle; its length is the perimeter share of the progress.
        paint.setColor(color);
        // Length still to draw, e.g. a 100 x 50 view at 25% gives 300 * 0.25 = 75.
        float left = (2 * (w + h)) * progress / 100f;
        float[][] sides = {{w / 2, half, w - half, half}, {w - half, half, w - half, h - half},
                {w - half, h - half, half, h - half}, {half, h - half, half, half}, {half, half, w / 2, half}};
        for (float[] s : sides) {
            float len = Math.abs(s[2] - s[0]) + Math.abs(s[3] - s[1]);
            // Stops once the length is used up, so later sides are not drawn.
            if (left <= 0) {
                break;
            }
            // f is the share of this side to draw, capped at 1. The max of 1 guards against
            // zero-length sides in tiny views. Example: with a stroke of 4, the first side runs
            // from 50 to 98, so it is 48 long; 75 covers it fully and leaves 27 for the 46-long
            // right side, so f is about 0.59.
            float f = Math.min(1f, left / Math.max(1f, len));
            // Draws from the side's start toward its end, stopping at fraction f.
            canvas.drawLine(s[0], s[1], s[0] + (s[2] - s[0]) * f, s[1] + (s[3] - s[1]) * f, paint);
            left -= len;
        }
        if (showProgress && percentStyle != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(percentStyle.getTextColor());
            paint.setTextSize(percentStyle.getTextSize());
            paint.setTextAlign(percentStyle.getAlignment());
            // The custom text is appended only when the style asks for a percent sign.
            String text = progress + (percentStyle.isPercentSign() ? percentStyle.getCustomText() : "");
            // The text is anchored at the horizontal centre, with its alignment taken from the
            // style; the baseline is lowered by a third of the text size so the digits sit roughly
            // at mid-height.
            canvas.drawText(text, w / 2, h / 2 + percentStyle.getTextSize() / 3, paint);
        }
    }
}
