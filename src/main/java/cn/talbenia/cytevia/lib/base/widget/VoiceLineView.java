/*
 * Draws a scrolling level meter from a list of bar rectangles. Each run shifts every bar left by
 * one bar plus one gap, drops the bars past the left edge and adds a bar for the current volume at
 * the right edge. It then redraws and posts itself again. onDraw only paints the list, setVolume
 * only stores the level for the next run, and detaching removes the pending run.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Live recording level: each run() adds a bar for the last volume (0..100) at the right and
 * moves older bars left, then schedules the next run() 100 ms later.
 */
public class VoiceLineView extends View implements Runnable {
    private static final long FRAME_MILLIS = 100;
    private final List<Rect> rectList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barWidth;
    private final int barGap;
    private int volume;

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // At least 1 px, so bars stay visible and the shift step is never 0 on low-density
        // screens.
        barWidth = Math.max(1, (int) (2 * density));
        barGap = Math.max(1, (int) (2 * density));
        paint.setColor(Color.WHITE);
    }

    /**
     * Returns the live list itself, so changes made through it show on the next draw.
     */
    public List<Rect> getRectList() {
        return rectList;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    @Override
    public void run() {
        int height = getHeight();
        // Volume 50 in a 100 px view gives a 50 px bar centred vertically. Silence still shows a
        // barWidth-tall bar.
        int barHeight = Math.max(barWidth, height * volume / 100);
        int top = (height - barHeight) / 2;
        int step = barWidth + barGap;
        for (Rect rect : rectList) {
            rect.offset(-step, 0);
        }
        // The oldest bars sit at the front, so removing from there drops the ones fully past the
        // left edge and keeps the list from growing without end.
        while (!rectList.isEmpty() && rectList.get(0).right < 0) {
            rectList.remove(0);
        }
        int right = getWidth();
        rectList.add(new Rect(right - barWidth, top, right, top + barHeight));
        invalidate();
        // Removing before posting leaves a single pending run, even when run is also called from
        // outside while one is queued.
        removeCallbacks(this);
        postDelayed(this, FRAME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Rect rect : rectList) {
            canvas.drawRect(rect, paint);
        }
    }
}
