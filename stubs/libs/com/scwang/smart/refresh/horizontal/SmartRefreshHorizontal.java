// Stand-in for SmartRefreshLayout 2.x's SmartRefreshHorizontal (not served here): the same refresh
// layout as SmartRefreshLayout (internal.RefreshLayoutBase) working along the horizontal axis: the
// content is pulled past its left edge to refresh and past its right edge (or scrolled to it) to
// load more. It has no default header or footer. setEnableRefresh, setEnableLoadMore,
// setEnableAutoLoadMore (load more once the content is scrolled to its end) and finishLoadMore come
// from RefreshLayoutBase.
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.internal.RefreshLayoutBase;

public class SmartRefreshHorizontal extends RefreshLayoutBase implements RefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
        return this;
    }
}
