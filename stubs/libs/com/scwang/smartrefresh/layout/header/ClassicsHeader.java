// Stand-in for SmartRefreshLayout 1.x (not served here): header.ClassicsHeader, the classic text
// header ("pull down to refresh" / "refreshing" / "refresh finished") with an optional last update
// line. Its label strings come from the static REFRESH_HEADER_* fields when it is made.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";

    protected String mTextPulling = REFRESH_HEADER_PULLING;
    protected String mTextRefreshing = REFRESH_HEADER_REFRESHING;
    protected String mTextLoading = REFRESH_HEADER_LOADING;
    protected String mTextRelease = REFRESH_HEADER_RELEASE;
    protected String mTextFinish = REFRESH_HEADER_FINISH;
    protected String mTextFailed = REFRESH_HEADER_FAILED;
    protected String mTextSecondary = "Release to open";

    protected TextView mLastUpdateText;
    /**
     * mLastTime starts null here, so the last-update line stays hidden, and onFinish does not fill
     * it, until setLastUpdateTime is called. The library loads a saved last-refresh time when the
     * header is made and saves each new one.
     */
    protected Date mLastTime;
    protected boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setVisibility(GONE);
        mTextLayout.addView(mLastUpdateText);
        mTitleText.setText(mTextPulling);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable && mLastTime != null ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setTextSizeTime(float size) {
        mLastUpdateText.setTextSize(size);
        return this;
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        // This shows only the short date and time, with no label; the library's line puts a "last
        // update" text before it.
        mLastUpdateText.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(time));
        mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
        return this;
    }

    @Override
    protected void setAccentColor(int color) {
        super.setAccentColor(color);
        mLastUpdateText.setTextColor(color & 0x00ffffff | 0xaa000000);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                startProgress();
                break;
            case Loading:
                mTitleText.setText(mTextLoading);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mTitleText.setText(success ? mTextFinish : mTextFailed);
        if (success && mLastTime != null) {
            setLastUpdateTime(new Date());
        }
        return super.onFinish(refreshLayout, success);
    }
}
