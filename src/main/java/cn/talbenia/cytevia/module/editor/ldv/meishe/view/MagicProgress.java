/*
 * Wraps the seek bar's own change callback and forwards it to one listener. The touch-end callback
 * sends the final value again. Drawing adds white markers on top of the normal seek bar, placed by
 * scaling their progress values across the padded track width with the current max.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A strength slider. While the user drags it reports (progress, true); when the finger lifts it
 * reports the final value once more with false, as do changes made by code. It can mark a break
 * point (where the value changes sign) and a point (a default value).
 */
public class MagicProgress extends AppCompatSeekBar {
    public interface OnProgressChangeListener {
        void onProgressChange(int progress, boolean isFromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangeListener listener;
    /**
     * Progress at which the break tick is drawn; only values above 0 are drawn.
     */
    private int breakProgress;
    private boolean showBreak = true;
    /**
     * When true, a dot is drawn at pointProgress.
     */
    private boolean pointEnable;
    private int pointProgress;

    public MagicProgress(Context context) {
        this(context, null);
    }

    public MagicProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor installs the only seek bar callback; calling setOnSeekBarChangeListener
        // from outside replaces it and stops every report to the listener.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChange(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // After a drag the listener therefore gets the last value twice, first with
                    // true, then with false.
                    listener.onProgressChange(getProgress(), false);
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setBreakProgress(int breakProgress) {
        this.breakProgress = breakProgress;
        invalidate();
    }

    public void setShowBreak(boolean showBreak) {
        this.showBreak = showBreak;
        invalidate();
    }

    public void setPointEnable(boolean pointEnable) {
        this.pointEnable = pointEnable;
        invalidate();
    }

    public void setPointProgress(int pointProgress) {
        this.pointProgress = pointProgress;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of 0 is raised to 1 so the marker positions never divide by zero.
        int max = Math.max(1, getMax());
        float track = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        paint.setColor(Color.WHITE);
        if (showBreak && breakProgress > 0) {
            // Example: width 200 with 10 px padding each side gives a 180 px track; with max 100
            // and break 50, x = 10 + 180 * 50 / 100 = 100.
            float x = getPaddingLeft() + track * breakProgress / max;
            // A 2 px wide, 16 px tall tick centred vertically.
            canvas.drawRect(x - 1, cy - 8, x + 1, cy + 8, paint);
        }
        if (pointEnable) {
            float x = getPaddingLeft() + track * pointProgress / max;
            // A dot of radius 4 at the point's position.
            canvas.drawCircle(x, cy, 4, paint);
        }
    }
}
