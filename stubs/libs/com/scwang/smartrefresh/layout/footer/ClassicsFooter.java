// Stand-in for SmartRefreshLayout 1.x (not served here): footer.ClassicsFooter, the classic text
// footer ("pull up to load more" / "loading" / "no more data"). Its label strings come from the
// static REFRESH_FOOTER_* fields when it is made.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_REFRESHING = "Refreshing...";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_FINISH = "Load finished";
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_NOTHING = "No more data";

    protected String mTextPulling = REFRESH_FOOTER_PULLING;
    protected String mTextRelease = REFRESH_FOOTER_RELEASE;
    protected String mTextRefreshing = REFRESH_FOOTER_REFRESHING;
    protected String mTextLoading = REFRESH_FOOTER_LOADING;
    protected String mTextFinish = REFRESH_FOOTER_FINISH;
    protected String mTextFailed = REFRESH_FOOTER_FAILED;
    protected String mTextNothing = REFRESH_FOOTER_NOTHING;
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setText(mTextPulling);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mTitleText.setText(noMoreData ? mTextNothing : mTextPulling);
            mArrowView.setVisibility(noMoreData ? GONE : VISIBLE);
            if (noMoreData) {
                stopProgress();
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToLoad:
                mTitleText.setText(mTextRelease);
                mArrowView.animate().rotation(0);
                break;
            case LoadReleased:
            case Loading:
                mTitleText.setText(mTextLoading);
                startProgress();
                break;
            // In this stub the footer never reaches this case, because RefreshLayoutBase here
            // tells the footer only about footer states (see its setState). In the library the
            // footer hears every state change, so this label shows while the header refreshes.
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        if (mNoMoreData) {
            return 0;
        }
        mTitleText.setText(success ? mTextFinish : mTextFailed);
        return mFinishDuration;
    }
}
