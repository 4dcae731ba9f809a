// Stand-in for SmartRefreshLayout 1.x (not served here): api.RefreshHeader, the view shown above the
// content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Called when the refresh ends; returns how long (ms) the header stays before it hides. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
