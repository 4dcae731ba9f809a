// Stand-in for SmartRefreshLayout 1.x (not served here): the part that ClassicsHeader and
// ClassicsFooter share, a row with an arrow / spinning progress icon and a title line.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected LinearLayout mTextLayout;
    protected int mFinishDuration = 500;
    private final FrameLayout mIconLayout;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        mIconLayout = new FrameLayout(context);
        // In this stub the arrow and progress views start with no image, so the row shows only
        // text until setArrowResource and setProgressResource are called. The library's classic
        // header and footer draw a default arrow and spinner.
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        mIconLayout.addView(mArrowView, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));
        mIconLayout.addView(mProgressView, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = dp(20);
        addView(mIconLayout, iconParams);
        mTextLayout = new LinearLayout(context);
        mTextLayout.setOrientation(VERTICAL);
        mTextLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTextLayout.addView(mTitleText);
        addView(mTextLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return this;
    }

    public T setDrawableProgressSize(float dp) {
        resize(mProgressView, dp(dp));
        return (T) this;
    }

    public T setDrawableArrowSize(float dp) {
        resize(mArrowView, dp(dp));
        return (T) this;
    }

    private static void resize(View view, int size) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    public T setDrawableMarginRight(float dp) {
        LayoutParams params = (LayoutParams) mIconLayout.getLayoutParams();
        params.rightMargin = dp(dp);
        mIconLayout.setLayoutParams(params);
        return (T) this;
    }

    public T setProgressResource(int resId) {
        mProgressView.setImageResource(resId);
        return (T) this;
    }

    public T setArrowResource(int resId) {
        mArrowView.setImageResource(resId);
        return (T) this;
    }

    /** Text colour from a colour resource. */
    public T setAccentColorId(int colorId) {
        setAccentColor(ContextCompat.getColor(getContext(), colorId));
        return (T) this;
    }

    protected void setAccentColor(int color) {
        mTitleText.setTextColor(color);
    }

    /** The first colour is the background, the second the text colour. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setAccentColor(colors[1]);
        }
    }

    protected void startProgress() {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        } else {
            // Without an Animatable image the view turns to 36000 degrees over 100000 ms (100
            // turns at one per second) and then stands still; the library's default spinner keeps
            // turning until it is stopped.
            mProgressView.animate().rotation(36000).setDuration(100000L);
        }
    }

    protected void stopProgress() {
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        } else {
            mProgressView.animate().cancel();
        }
        mProgressView.setVisibility(GONE);
    }

    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopProgress();
        return mFinishDuration;
    }
}
