// Stand-in for SmartRefreshLayout 1.x (not served here): listener.OnRefreshListener. The app's
// listeners implement the callback under its shortened name A0 (lambdas too); onRefresh is the
// readable name that the layout calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void A0(RefreshLayout refreshLayout);

    default void onRefresh(RefreshLayout refreshLayout) {
        A0(refreshLayout);
    }
}
