/*
 * A pull-to-refresh header based on the library's classic header that swaps in a view-rotation
 * spinner and its own text rules per refresh state. onStateChanged starts the rotation on release
 * and sets titles and visibility. onFinish shows the success or failure text, stamps the update
 * time on success and stops the spinner. The returned finish duration is how long the layout keeps
 * the header showing the result.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Date;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EqxClassicHeader extends ClassicsHeader{

    public EqxClassicHeader(Context context) {
        super(context);
    }

    public EqxClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mTitleText.setText(mTextFinish);
            // The time is only refreshed when a last time has already been set up, so a header
            // without one never starts showing it here.
            if (mLastTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(mTextFailed);
        }
        ImageView progressView = mProgressView;
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            progressView.animate().cancel();
        }
        // The finish duration is returned on both success and failure, so the result text is
        // always shown for the same time.
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(@androidx.annotation.NonNull RefreshLayout refreshLayout, @androidx.annotation.NonNull RefreshState oldState, @androidx.annotation.NonNull RefreshState newState) {
        View arrowView = mArrowView;
        View updateView = mLastUpdateText;
        if (newState == RefreshState.None) {
            // Back at rest, the last-update line is shown only when enabled and fully removed from
            // layout otherwise.
            updateView.setVisibility(mEnableLastTime ? VISIBLE : GONE);
            arrowView.setVisibility(View.VISIBLE);

            mTitleText.setText(mTextPulling);
            arrowView.setVisibility(VISIBLE);
            mProgressView.setVisibility(View.VISIBLE);
        } else if (newState == RefreshState.PullDownToRefresh) {
            mTitleText.setText(mTextPulling);
            arrowView.setVisibility(VISIBLE);
            mProgressView.setVisibility(View.VISIBLE);
        } else if (newState == RefreshState.Refreshing) {
            mTitleText.setText(mTextRefreshing);
        } else if (newState == RefreshState.RefreshReleased) {
            mTitleText.setText(mTextRefreshing);
            // The spinner starts on release rather than on Refreshing: 36000 degrees over 100000
            // ms is 100 turns at one per second, cancelled in onFinish.
            mProgressView.animate().rotation(36000).setDuration(100000L);
        } else if (newState == RefreshState.ReleaseToRefresh) {
            mTitleText.setText(mTextRelease);
        } else if (newState == RefreshState.ReleaseToTwoLevel) {
            mTitleText.setText(mTextSecondary);
        } else if (newState == RefreshState.Loading) {
            // While loading, an enabled last-update line is hidden but keeps its space, so the
            // header's height does not change.
            updateView.setVisibility(mEnableLastTime ? INVISIBLE : GONE);
            mTitleText.setText(mTextLoading);
        }
    }
}
