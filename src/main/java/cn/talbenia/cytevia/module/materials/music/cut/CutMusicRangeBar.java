/*
 * Draws a track with two handles and a play marker, and a drag moves whichever handle is nearer
 * the finger. Positions arrive in milliseconds, and toX maps them onto the current width against
 * duration. Handles are kept in pixels, with the left one never past the right one. Every handle
 * change goes through notifyRange, which redraws and, once the view has a width, reports both
 * handles together with that width. A resize resets the handles to the full width.
 */
package cn.talbenia.cytevia.module.materials.music.cut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range bar of the music cut screen: two handles over the whole length (positions in ms mapped to
 * the bar's width) and a play marker. Each handle move reports the handles in pixels.
 */
public class CutMusicRangeBar extends View {

    /**
     * Passing pixels plus the width lets the receiver scale back to time: with width 600 and a
     * 60,000 ms track, a left handle at 150 is 15,000 ms.
     */
    public interface CutMusicListener {
        void onRangeChanged(int leftBarX, int rightBarX, int width);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CutMusicListener listener;
    private long duration;
    private int cropMusicType;
    private int leftBarX;
    private int rightBarX;
    private int currentBarX;
    /** The handle being dragged: -1 left, 1 right, 0 none. */
    private int dragging;

    public CutMusicRangeBar(Context context) {
        this(context, null);
    }

    public CutMusicRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public void setCutMusicListener(CutMusicListener listener) {
        this.listener = listener;
        // Reports the current range at once if the view already has a width.
        notifyRange();
    }

    public void setCropMusicType(int cropMusicType) {
        this.cropMusicType = cropMusicType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Handles already placed keep their pixel positions; only later conversions use the new
        // duration.
        invalidate();
    }

    public void setLeftBarX(long position) {
        leftBarX = Math.min(toX(position), rightBarX);
        notifyRange();
    }

    public void setRightBarX(long position) {
        rightBarX = Math.max(toX(position), leftBarX);
        notifyRange();
    }

    public void setCurrentBarX(long position) {
        currentBarX = toX(position);
        invalidate();
    }

    private int toX(long position) {
        if (duration <= 0) {
            return 0;
        }
        // With width 600 and duration 60,000, position 15,000 maps to 150; negative positions give
        // 0 and positions past the end give 600. Before layout the width is 0, so every position
        // maps to 0.
        return (int) Math.max(0, Math.min(getWidth(), position * getWidth() / duration));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any earlier selection is dropped on each size change, including the first layout.
        leftBarX = 0;
        rightBarX = w;
        notifyRange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) Math.max(0, Math.min(getWidth(), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle is taken and ties go to the left: with handles at 100 and 400,
                // a touch at 260 takes the right one.
                dragging = Math.abs(x - leftBarX) <= Math.abs(x - rightBarX) ? -1 : 1;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging < 0) {
                    leftBarX = Math.min(x, rightBarX);
                } else if (dragging > 0) {
                    rightBarX = Math.max(x, leftBarX);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dragging = 0;
                }
                notifyRange();
                return true;
            default:
                // Other actions, such as a cancel, end the drag without moving a handle.
                dragging = 0;
                return super.onTouchEvent(event);
        }
    }

    private void notifyRange() {
        invalidate();
        if (listener != null && getWidth() > 0) {
            listener.onRangeChanged(leftBarX, rightBarX, getWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, h / 3f, getWidth(), h * 2 / 3f, paint);
        paint.setColor(Color.rgb(0x4d, 0xd4, 0xb1));
        canvas.drawRect(leftBarX, h / 3f, rightBarX, h * 2 / 3f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(leftBarX, 0, leftBarX + 6, h, paint);
        // Both handles are 6 px wide and are drawn inside the selected span.
        canvas.drawRect(rightBarX - 6, 0, rightBarX, h, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(currentBarX, 0, currentBarX + 3, h, paint);
    }
}
