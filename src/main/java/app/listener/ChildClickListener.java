/*
 * Callback that receives a BaseQuickAdapter, a position and a view type.
 */
package app.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, int position, int viewType);
}
