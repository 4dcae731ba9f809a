// Stand-in for SmartRefreshLayout 1.x (not served here): listener.OnLoadMoreListener. The app's
// listeners implement the callback under its shortened name c1 (lambdas too); onLoadMore is the
// readable name that the layout calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void c1(RefreshLayout refreshLayout);

    default void onLoadMore(RefreshLayout refreshLayout) {
        c1(refreshLayout);
    }
}
