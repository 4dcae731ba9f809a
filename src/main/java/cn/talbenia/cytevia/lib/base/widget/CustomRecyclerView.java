/*
 * RecyclerView that decides, per gesture, whether its parent may take over the touch. On
 * ACTION_DOWN it blocks parent interception and notes whether the list is scrolled to the top. The
 * first move past the touch slop then fixes the gesture's direction until the next down. A
 * horizontal drag, or a downward pull while at the top, releases the events to the parent; every
 * other gesture scrolls the list.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Captured at ACTION_DOWN so that the whole gesture uses the position from when the touch
     * began.
     */
    boolean isAtTop = true;  //触摸时是否在顶部

    private static final int MODE_IDLE = 0;
    private static final int MODE_HORIZONTAL = 1;
    private static final int MODE_VERTICAL = 2;

    /**
     * The 4 px default is always replaced by the system touch slop, because every constructor
     * chains to the three-argument one.
     */
    private int mTouchSlop = 4;
    private float downX;
    private float downY;
    private int scrollMode;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 横向滑动，或处于顶部时向下拉，允许父布局拦截事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used, so movement of this view during the gesture does
            // not distort dx and dy.
            downX = ev.getRawX();
            downY = ev.getRawY();
            isAtTop = isAtTop();
            scrollMode = MODE_IDLE;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollMode == MODE_IDLE) {
                float dx = Math.abs(downX - ev.getRawX());
                float dy = Math.abs(downY - ev.getRawY());
                if (dx > dy && dx > mTouchSlop) {
                    scrollMode = MODE_HORIZONTAL;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning true without calling super swallows this move, so the list does
                    // not scroll sideways while the parent takes over.
                    return true;
                } else if (dy > dx && dy > mTouchSlop) {
                    scrollMode = MODE_VERTICAL;
                    // A larger raw y means a downward drag. At the top the list cannot scroll up,
                    // so the pull is left to the parent.
                    if (downY < ev.getRawY() && isAtTop) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否滑到顶部
     *
     * @return true：已经滑动到顶部
     */
    public boolean isAtTop() {
        // Direction -1 checks for upward scroll; an empty list counts as being at the top.
        return getChildCount() == 0 || !canScrollVertically(-1);
    }
}
