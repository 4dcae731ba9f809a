/*
 * A load-more footer that adjusts the library's classic footer so its progress icon spins through
 * a long view rotation instead of only a drawable animation. onStateChanged sets the title text
 * and starts the rotation when loading begins. onFinish stops whichever animation is running and,
 * unless there is no more data, shows the finished or failed text for the finish duration.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EqxClassicFooter extends ClassicsFooter {


    public EqxClassicFooter(Context context) {
        super(context);
    }

    public EqxClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops a running animated drawable if present, otherwise cancels the view rotation
        // started in onStateChanged.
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
        // With no more data the title is left alone and 0 is returned, so the layout does not hold
        // the footer for a finish delay.
        if (!mNoMoreData) {
            mTitleText.setText(success ? mTextFinish : mTextFailed);
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        if (!mNoMoreData) {
            if (newState == RefreshState.None) {
                arrowView.setVisibility(VISIBLE);
                mTitleText.setText(mTextPulling);
                mProgressView.setVisibility(View.VISIBLE);
            } else if (newState == RefreshState.PullUpToLoad) {
                mTitleText.setText(mTextPulling);
                mProgressView.setVisibility(View.VISIBLE);
            } else if (newState == RefreshState.Loading || newState == RefreshState.LoadReleased) {
                mTitleText.setText(mTextLoading);
                // 36000 degrees over 100000 ms is 100 turns at one turn per second, long enough to
                // keep spinning until onFinish cancels it.
                mProgressView.animate().rotation(36000).setDuration(100000L);
            } else if (newState == RefreshState.ReleaseToLoad) {
                mTitleText.setText(mTextRelease);
            } else if (newState == RefreshState.Refreshing) {
                mTitleText.setText(mTextRefreshing);
            }
        } else {
            // In the no-more-data state every transition only hides the progress icon and leaves
            // the title text as set elsewhere.
            mProgressView.setVisibility(GONE);
        }
    }
}
