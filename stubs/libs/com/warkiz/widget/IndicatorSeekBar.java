// Stand-in for IndicatorSeekBar (not served here): IndicatorSeekBar, a seek bar over [min, max] with
// an optional tick count and a bubble indicator shown while dragging. Progress is whole numbers
// unless the float mode is on. EqxIndicatorSeekBar reads mProgress, mThumbTextY, mIsFloatProgress,
// getProgressString(float) and getThumbCenterX() by reflection, so those keep these names.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library, which reads its isb_ attributes from XML, this stub passes attrs only to
 * View and reads none of them. A bar inflated from a layout therefore keeps min 0, max 100, no
 * ticks and whole-number progress. The float mode in mIsFloatProgress has no setter or attribute
 * here, so it stays off unless something writes the field directly.
 */
public class IndicatorSeekBar extends View {

    private float mMin = 0;
    private float mMax = 100;
    private float mProgress = 0;
    private boolean mIsFloatProgress = false;
    private int mTickCount = 0;
    /** Baseline of the text drawn under the thumb. */
    private float mThumbTextY;
    private final float mThumbRadius;
    private final float mTrackHeight;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener mListener;
    private final Indicator mIndicator;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 8 * density;
        mTrackHeight = 2 * density;
        mThumbPaint.setColor(0xFF3F8CFF);
        mIndicator = new Indicator(this);
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return mListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    public void setMax(float max) {
        mMax = Math.max(max, mMin);
        mProgress = clamp(mProgress);
        invalidate();
    }

    public void setMin(float min) {
        mMin = Math.min(min, mMax);
        mProgress = clamp(mProgress);
        invalidate();
    }

    /** With two or more ticks, a drag stops only on the ticks, which split [min, max] evenly. */
    public void setTickCount(int tickCount) {
        mTickCount = tickCount;
        invalidate();
    }

    public synchronized float getProgress() {
        return mProgress;
    }

    /** Sets the progress (kept within [min, max]) and tells the listener. */
    public synchronized void setProgress(float progress) {
        mProgress = clamp(progress);
        invalidate();
        notifySeeking(false);
    }

    private float clamp(float progress) {
        float value = Math.max(mMin, Math.min(mMax, progress));
        return mIsFloatProgress ? value : Math.round(value);
    }

    private void notifySeeking(boolean fromUser) {
        if (mListener != null) {
            mListener.onSeeking(new SeekParams(this, mProgress, fromUser));
        }
    }

    private String getProgressString(float progress) {
        if (mIsFloatProgress) {
            return String.valueOf(Math.round(progress * 10) / 10f);
        }
        return String.valueOf(Math.round(progress));
    }

    private float trackStart() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float getThumbCenterX() {
        float range = mMax - mMin;
        float fraction = range <= 0 ? 0 : (mProgress - mMin) / range;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wanted = (int) (getPaddingTop() + getPaddingBottom() + mThumbRadius * 2 + 20 * density);
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + mThumbRadius;
        mThumbTextY = centerY + mThumbRadius + 16 * getResources().getDisplayMetrics().density;
        float thumbX = getThumbCenterX();
        mTrackPaint.setStrokeWidth(mTrackHeight);
        mTrackPaint.setColor(0xFFD7D7D7);
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, mTrackPaint);
        mTrackPaint.setColor(0xFF3F8CFF);
        canvas.drawLine(trackStart(), centerY, thumbX, centerY, mTrackPaint);
        if (mTickCount > 1) {
            for (int i = 0; i < mTickCount; i++) {
                float x = trackStart() + i * (trackEnd() - trackStart()) / (mTickCount - 1);
                canvas.drawCircle(x, centerY, mTrackHeight * 1.5f, mTrackPaint);
            }
        }
        canvas.drawCircle(thumbX, centerY, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIndicator.hide();
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - trackStart()) / width));
        if (mTickCount > 1) {
            fraction = Math.round(fraction * (mTickCount - 1)) / (float) (mTickCount - 1);
        }
        float progress = clamp(mMin + fraction * (mMax - mMin));
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
            notifySeeking(true);
        }
        mIndicator.show(getThumbCenterX(), getProgressString(mProgress));
    }
}
