// Stand-in for SmartRefreshLayout (not served here): the working part shared by the 1.x
// SmartRefreshLayout and the 2.x SmartRefreshHorizontal. It hosts one content view with a header
// before it and a footer after it (kept out of sight until needed), starts a refresh when the
// content is pulled past its start (or on autoRefresh), starts loading more when it is pulled past
// its end, scrolled to its end, or on autoLoadMore, calls the listeners, and lets the finish*
// methods end the state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public abstract class RefreshLayoutBase extends ViewGroup implements RefreshLayout {

    private final boolean horizontal;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private boolean partsReady;
    private int[] primaryColors;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private float downPos;
    private boolean dragging;
    private float spinner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected RefreshLayoutBase(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        this.horizontal = horizontal;
    }

    /** Header for a layout whose XML gives none; null for no header. */
    protected RefreshHeader createDefaultHeader() {
        // A layout with no header child and no subclass override gets no header, so a pull still
        // moves the content but shows nothing there. SmartRefreshLayout in the library falls back
        // to a built-in header when no creator is set.
        return null;
    }

    /** Footer for a layout whose XML gives none; null for no footer. */
    protected RefreshFooter createDefaultFooter() {
        return null;
    }

    private void ensureParts() {
        if (partsReady) {
            return;
        }
        partsReady = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null && (header = createDefaultHeader()) != null) {
            addView(header.getView());
        }
        if (header != null && primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer == null && (footer = createDefaultFooter()) != null) {
            addView(footer.getView());
        }
        // Auto load on scroll is wired only for RecyclerView content; other scrolling content
        // loads more only when pulled or through autoLoadMore. The library also auto-loads for
        // other scrolling views.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (enableAutoLoadMore && (horizontal ? dx : dy) > 0 && !canScroll(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    public RefreshFooter getRefreshFooter() {
        ensureParts();
        return footer;
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * Protected here so that SmartRefreshHorizontal's setOnLoadMoreListener, which takes the 2.x
     * listener, is the only one callers see on it; SmartRefreshLayout makes this one public.
     */
    protected RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if the user pulled; false when refresh is off or the layout is busy. */
    public boolean autoRefresh() {
        ensureParts();
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.RefreshReleased);
        setState(RefreshState.Refreshing);
        // The content jumps straight to the open position and the listener runs before autoRefresh
        // returns; the library first animates the header open and calls the listener when that
        // ends.
        setSpinner(header != null ? size(header.getView()) : 0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more as if the user pulled; false when off, finished (no more data) or busy. */
    public boolean autoLoadMore() {
        ensureParts();
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.LoadReleased);
        setState(RefreshState.Loading);
        setSpinner(footer != null ? -size(footer.getView()) : 0);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /** Ends a running refresh after delayed ms; the header shows its result for a moment, then hides. */
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        handler.postDelayed(() -> {
            if (state != RefreshState.Refreshing) {
                return;
            }
            int stay = header != null ? header.onFinish(this, success) : 0;
            setState(RefreshState.RefreshFinish);
            handler.postDelayed(this::reset, Math.max(stay, 0));
        }, Math.max(delayed, 0));
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    /** Ends a running load after delayed ms; with noMoreData the footer then shows that nothing is left. */
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        handler.postDelayed(() -> {
            if (state == RefreshState.Loading) {
                int stay = footer != null ? footer.onFinish(this, success) : 0;
                setState(RefreshState.LoadFinish);
                handler.postDelayed(this::reset, Math.max(stay, 0));
            }
            if (noMoreData) {
                setNoMoreData(true);
            }
        }, Math.max(delayed, 0));
        return this;
    }

    public RefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    private void setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) {
            footer.setNoMoreData(value);
        }
    }

    private void reset() {
        // The content snaps back at once, without the library's rebound animation.
        setSpinner(0);
        setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        // The header and footer hear only changes into or out of their own states, so
        // ClassicsHeader's Loading case is never reached; the library passes every state change to
        // both.
        if (header != null && (oldState.isHeader() || newState.isHeader())) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null && (oldState.isFooter() || newState.isFooter())) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    /** Moves the content (and the header or footer with it) by offset px along the layout's axis. */
    private void setSpinner(float offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (horizontal) {
                child.setTranslationX(offset);
            } else {
                child.setTranslationY(offset);
            }
        }
    }

    private static int size(View view, boolean horizontal) {
        return horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    private int size(View view) {
        return size(view, horizontal);
    }

    /** How far a pull must go to trigger: the size of the header or footer, else 60dp. */
    private int pullDistance(View part) {
        int size = part != null ? size(part) : 0;
        return size > 0 ? size : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private boolean canScroll(int direction) {
        if (content == null) {
            return false;
        }
        return horizontal ? content.canScrollHorizontally(direction) : content.canScrollVertically(direction);
    }

    private float position(MotionEvent e) {
        return horizontal ? e.getX() : e.getY();
    }

    /** Whether a move of the gesture pulls the content past its start (refresh) or end (load more). */
    private boolean startsDrag(MotionEvent e) {
        float delta = position(e) - downPos;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (state == RefreshState.None && ((delta > slop && enableRefresh && !canScroll(-1))
                || (delta < -slop && enableLoadMore && !noMoreData && !canScroll(1)))) {
            dragging = true;
            downPos = position(e);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPos = position(e);
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startsDrag(e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) {
            // Nothing below took the gesture: keep it, in case it turns into a pull.
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                startsDrag(e);
            }
            return true;
        }
        // The pull follows half the finger's travel with no upper bound; the library's damping
        // also stops the pull at a limit set relative to the header or footer size.
        float offset = (position(e) - downPos) / 2;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (offset > 0 && enableRefresh) {
                    setSpinner(offset);
                    setState(offset >= pullDistance(header != null ? header.getView() : null)
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && enableLoadMore && !noMoreData) {
                    setSpinner(offset);
                    setState(-offset >= pullDistance(footer != null ? footer.getView() : null)
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    setSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                RefreshState released = state;
                reset();
                if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (released == RefreshState.ReleaseToRefresh) {
                        autoRefresh();
                    } else if (released == RefreshState.ReleaseToLoad) {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureParts();
        int width = 0;
        int height = 0;
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, padH, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
                width = child.getMeasuredWidth() + padH;
                height = child.getMeasuredHeight() + padV;
            } else if (horizontal) {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        getChildMeasureSpec(heightMeasureSpec, padV, LayoutParams.MATCH_PARENT));
            } else {
                child.measure(getChildMeasureSpec(widthMeasureSpec, padH, LayoutParams.MATCH_PARENT),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == content) {
                child.layout(left, top, left + w, top + h);
            } else if (header != null && child == header.getView()) {
                if (horizontal) {
                    child.layout(left - w, top, left, top + h);
                } else {
                    child.layout(left, top - h, left + w, top);
                }
            } else if (footer != null && child == footer.getView()) {
                if (horizontal) {
                    child.layout(right, top, right + w, top + h);
                } else {
                    child.layout(left, bottom, left + w, bottom + h);
                }
            }
        }
        if (state == RefreshState.Refreshing && header != null) {
            setSpinner(size(header.getView()));
        } else if (state == RefreshState.Loading && footer != null) {
            setSpinner(-size(footer.getView()));
        } else {
            setSpinner(spinner);
        }
    }
}
