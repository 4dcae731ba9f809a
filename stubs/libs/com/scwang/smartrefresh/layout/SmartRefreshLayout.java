// Stand-in for SmartRefreshLayout 1.x (not served here): SmartRefreshLayout, the pull-to-refresh /
// pull-to-load-more layout (the work is done in internal.RefreshLayoutBase). The app calls several
// members under shortened names; each is declared here under that name, next to the readable name.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.RefreshLayoutBase;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends RefreshLayoutBase {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }

    /** Makes the header of every layout that has none of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    /** Makes the footer of every layout that has none of its own. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected RefreshHeader createDefaultHeader() {
        return sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : null;
    }

    @Override
    protected RefreshFooter createDefaultFooter() {
        return sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : null;
    }

    /** setOnRefreshListener */
    public RefreshLayout J(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    /** setOnLoadMoreListener */
    public RefreshLayout I(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    /** setOnRefreshLoadMoreListener */
    public RefreshLayout K(OnRefreshLoadMoreListener listener) {
        return setOnRefreshLoadMoreListener(listener);
    }

    /** finishRefresh() */
    public RefreshLayout v() {
        return finishRefresh();
    }

    /** finishRefresh(boolean success) */
    public RefreshLayout x(boolean success) {
        return finishRefresh(success);
    }

    /** finishLoadMore() */
    public RefreshLayout q() {
        return finishLoadMore();
    }

    /** finishLoadMore(boolean success) */
    public RefreshLayout t(boolean success) {
        return finishLoadMore(success);
    }

    /** finishLoadMore(int delayed, boolean success, boolean noMoreData) */
    public RefreshLayout s(int delayed, boolean success, boolean noMoreData) {
        return finishLoadMore(delayed, success, noMoreData);
    }

    /** finishLoadMoreWithNoMoreData() */
    public RefreshLayout u() {
        return finishLoadMoreWithNoMoreData();
    }

    /** resetNoMoreData() */
    public RefreshLayout F() {
        return resetNoMoreData();
    }

    /** setEnableLoadMore(boolean) */
    public RefreshLayout G(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    /** setEnableRefresh(boolean) */
    public RefreshLayout f(boolean enabled) {
        return setEnableRefresh(enabled);
    }
}
