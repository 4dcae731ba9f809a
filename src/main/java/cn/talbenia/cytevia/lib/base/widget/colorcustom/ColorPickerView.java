/*
 * Lets the user pick a colour by hue, saturation and value, all kept in one hsv array that drawing
 * reads and touches write. onSizeChanged places the hue bar against the right padding, gives the
 * square the space left of it, and builds the hue gradient for that size. onDraw rebuilds the
 * square's shader from the current hue on every frame. A touch-down decides whether the gesture
 * edits hue or saturation/value, and each touch event then updates hsv, redraws and reports
 * getColor to the listener. Alpha is kept apart from hsv and changes only through setColor.
 */
package cn.talbenia.cytevia.lib.base.widget.colorcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/value square on the left and a hue bar on the right. Dragging
 * in either picks a colour and tells the listener.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int newColor);
    }

    /**
     * Field initialisers run in declaration order, so density exists before hueWidth and gap use
     * it; at density 2 the bar is 48 px wide and the gap 24 px.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float hueWidth = 24 * density;
    private final float gap = 12 * density;
    /**
     * Hue in degrees, saturation and value from 0 to 1; the starting values give white.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private final Paint squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF square = new RectF();
    private final RectF hueBar = new RectF();
    private int alpha = 0xff;
    /**
     * Set on ACTION_DOWN and kept for the whole gesture, so a drag that wanders across the gap
     * stays on the control it began in.
     */
    private boolean trackingHue;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColor(int color, boolean notify) {
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = h - getPaddingBottom();
        float right = w - getPaddingRight();
        // On a narrow view the square can end up with zero or negative width, which onDraw checks
        // before drawing.
        hueBar.set(right - hueWidth, top, right, bottom);
        square.set(left, top, hueBar.left - gap, bottom);
        // The stops run from hue 360 at the top down to 0 at the bottom in 60-degree steps,
        // matching the 1 - y mapping in onTouchEvent and the hue marker in onDraw.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, hueBar.top, 0, hueBar.bottom, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (square.width() <= 0 || square.height() <= 0) {
            return;
        }
        int pure = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader value = new LinearGradient(square.left, square.top, square.left, square.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(square.left, square.top, square.right, square.top, Color.WHITE, pure, Shader.TileMode.CLAMP);
        // Multiplying a white-to-black vertical gradient by a white-to-pure-hue horizontal one
        // makes value fall downwards and saturation rise to the right; the top-left corner is
        // white and the bottom row black.
        squarePaint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(square, squarePaint);
        canvas.drawRect(hueBar, huePaint);
        // This is the inverse of the touch mapping: saturation 0.5 and value 0.75 on a 200 by 200
        // square put the marker 100 px right of and 50 px below the top-left corner.
        float x = square.left + hsv[1] * square.width();
        float y = square.top + (1f - hsv[2]) * square.height();
        canvas.drawCircle(x, y, 6 * density, markerPaint);
        float hueY = hueBar.top + (1f - hsv[0] / 360f) * hueBar.height();
        canvas.drawRect(hueBar.left - 2 * density, hueY - 2 * density, hueBar.right + 2 * density, hueY + 2 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Touches within half the gap left of the hue bar, or anywhere to its right, count as
            // hue.
            trackingHue = x >= hueBar.left - gap / 2;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (trackingHue) {
            // Points outside the bar are clamped: a y above the top gives hue 360 and one below
            // the bottom gives 0.
            hsv[0] = 360f * (1f - clamp((y - hueBar.top) / hueBar.height()));
        } else {
            hsv[1] = clamp((x - square.left) / square.width());
            hsv[2] = 1f - clamp((y - square.top) / square.height());
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        // Every event is consumed, so the view keeps receiving the moves and the up of the
        // gesture.
        return true;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
