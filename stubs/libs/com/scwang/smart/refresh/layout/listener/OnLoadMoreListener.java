// Stand-in for SmartRefreshLayout 2.x (not served here): listener.OnLoadMoreListener of the 2.x
// package, called when SmartRefreshHorizontal starts loading more.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
