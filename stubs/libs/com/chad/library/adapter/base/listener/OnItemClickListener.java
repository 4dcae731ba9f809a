// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): listener.OnItemClickListener, an
// item touch listener added to a RecyclerView that turns a tap on a BaseQuickAdapter row into
// onSimpleItemClick, or into onItemChildClick when the tap lands on a view the row registered with
// BaseViewHolder.addOnClickListener. Positions are data indexes (the header row is not counted).
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private View pressedChild;
    private float downX;
    private float downY;

    /**
     * Long presses are not detected here: there is no onItemLongClick or onItemChildLongClick,
     * which the library's listener offers as empty callbacks to override.
     */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedChild = rv.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop) {
                    pressedChild = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && child == pressedChild) {
                    dispatchClick(rv, child, e.getX(), e.getY());
                }
                pressedChild = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedChild = null;
                break;
            default:
                break;
        }
        return false;
    }

    private void dispatchClick(RecyclerView rv, View child, float x, float y) {
        if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        if (!(holder instanceof BaseViewHolder) || holder.getItemViewType() == BaseQuickAdapter.HEADER_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        for (int id : baseHolder.getChildClickViewIds()) {
            View target = baseHolder.getView(id);
            if (target != null && target.isShown() && contains(rv, target, x, y)) {
                onItemChildClick(adapter, target, position);
                return;
            }
        }
        onSimpleItemClick(adapter, child, position);
    }

    /** Whether (x, y), in the RecyclerView's coordinates, falls inside view. */
    private static boolean contains(RecyclerView rv, View view, float x, float y) {
        float left = 0;
        float top = 0;
        View v = view;
        while (v != rv && v != null) {
            left += v.getLeft() + v.getTranslationX() - (v == view ? 0 : v.getScrollX());
            top += v.getTop() + v.getTranslationY() - (v == view ? 0 : v.getScrollY());
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == rv && x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
