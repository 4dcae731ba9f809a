/*
 * Keeps the two thumb positions as fractions 0..1 of the range, and converts between those
 * fractions, absolute values and pixel x. onTouchEvent picks the thumb nearest the finger on down
 * and moves it on move and on up. It reports the selected values on down, on up or cancel, and on
 * each move when notifyWhileDragging is set. onDraw shades the unselected parts, frames the
 * selection and draws a white block just outside each end.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range of absolute values (e.g. milliseconds of a video)
 * between a fixed minimum and maximum, at least minCutTime apart.
 */
public class RangeSeekBar extends View {

    public enum Thumb {MIN, MAX}

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbWidth = 12 * density;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Normalised positions 0..1 of the two thumbs. */
    private double minPos = 0d;
    private double maxPos = 1d;
    /**
     * The smallest allowed range in absolute units; 0 lets the thumbs meet.
     */
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        // Keeps the span at least 1, so toPos and move never divide by zero.
        this.absoluteMax = Math.max(absoluteMin + 1, absoluteMax);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
        thumbPaint.setColor(Color.WHITE);
        setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = Math.max(0, minCutTime);
    }

    public long getSelectedMinValue() {
        return toValue(minPos);
    }

    public long getSelectedMaxValue() {
        return toValue(maxPos);
    }

    public void setSelectedMinValue(long value) {
        minPos = Math.max(0d, Math.min(toPos(value), maxPos));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        maxPos = Math.min(1d, Math.max(toPos(value), minPos));
        invalidate();
    }

    private long toValue(double pos) {
        // For a range of 0..10000 ms, pos 0.25 gives 2500.
        return Math.round(absoluteMin + pos * (absoluteMax - absoluteMin));
    }

    private double toPos(long value) {
        return (double) (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private float toX(double pos) {
        // The track is inset by one thumb width on each side. On a 300 px view with 36 px thumbs,
        // pos 0 is at x 36 and pos 1 at x 264.
        return (float) (thumbWidth + pos * (getWidth() - 2 * thumbWidth));
    }

    private double toPos(float x) {
        double width = getWidth() - 2 * thumbWidth;
        // Clamped to 0..1, so a drag past either end pins the thumb there. A view too narrow for
        // both thumbs maps every x to 0.
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - thumbWidth) / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toX(minPos);
        float right = toX(maxPos);
        float height = getHeight();
        // The shading stops at the outer edge of each thumb block, which lies just outside the
        // selection.
        canvas.drawRect(0, 0, left - thumbWidth, height, shadePaint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), height, shadePaint);
        // Inset by one density unit top and bottom, half the 2 dp stroke, so the frame stays
        // inside the view.
        rect.set(left, density, right, height - density);
        canvas.drawRect(rect, framePaint);
        canvas.drawRect(left - thumbWidth, 0, left, height, thumbPaint);
        canvas.drawRect(right, 0, right + thumbWidth, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch away from both thumbs is not consumed, so the parent can handle it.
                pressedThumb = nearThumb(x);
                if (pressedThumb == null) {
                    return false;
                }
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the gesture while a thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                notifyChange(action);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    move(x);
                    if (notifyWhileDragging) {
                        notifyChange(action);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    move(x);
                    // A cancel is reported as ACTION_UP, so the listener sees a single kind of end
                    // action.
                    notifyChange(MotionEvent.ACTION_UP);
                    // Cleared only after notifying, so the listener still learns which thumb was
                    // released.
                    pressedThumb = null;
                }
                return true;
            default:
                return true;
        }
    }

    private Thumb nearThumb(float x) {
        // Each thumb block lies outside the selection, so its centre is half a thumb width left of
        // the min x or right of the max x. A touch within two thumb widths of a centre counts.
        float minX = toX(minPos) - thumbWidth / 2;
        float maxX = toX(maxPos) + thumbWidth / 2;
        float slop = 2 * thumbWidth;
        boolean nearMin = Math.abs(x - minX) <= slop;
        boolean nearMax = Math.abs(x - maxX) <= slop;
        if (nearMin && nearMax) {
            // When both thumbs are in reach, as with a narrow selection, the closer centre wins,
            // and a tie goes to MIN.
            return Math.abs(x - minX) <= Math.abs(x - maxX) ? Thumb.MIN : Thumb.MAX;
        }
        return nearMin ? Thumb.MIN : nearMax ? Thumb.MAX : null;
    }

    /** Moves the pressed thumb to x, keeping the range at least minCutTime long. */
    private void move(float x) {
        // minCutTime as a fraction of the span. For example, 2000 ms in a 10000 ms span is 0.2, so
        // the max thumb cannot go below minPos + 0.2.
        double gap = (double) minCutTime / (absoluteMax - absoluteMin);
        double pos = toPos(x);
        if (pressedThumb == Thumb.MIN) {
            minPos = Math.max(0d, Math.min(pos, maxPos - gap));
        } else {
            maxPos = Math.min(1d, Math.max(pos, minPos + gap));
        }
        invalidate();
    }

    private void notifyChange(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
