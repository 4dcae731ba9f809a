// Stand-in for SmartRefreshLayout 1.x (not served here): listener.OnRefreshLoadMoreListener. The
// app's implementations override either the pair A0/c1 or the pair onRefresh/onLoadMore, so each
// name of a pair leads to the other; an implementation must override one of each pair.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
    @Override
    default void A0(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    default void c1(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }

}
