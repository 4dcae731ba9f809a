/*
 * Binds a list of child font-library categories, showing each category's name and colouring at
 * most one selected row differently.
 */
package cn.talbenia.cytevia.module.materials.font.adapter;

import android.widget.TextView;

import app.common.UiUtils;
import app.resources.ColorResourceIds;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.common.domain.FontLibTabBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChildrenLibAdapter extends BaseQuickAdapter {

    /**
     * -1 means nothing is selected; since no layout position equals -1, every row gets the
     * unselected colour.
     */
    private int selectedPosition = -1;

    public void clearSelection() {
        selectedPosition = -1;
        // Rebinds every row so that the previously highlighted row loses its colour as well.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int clickedPosition) {
        selectedPosition = clickedPosition;
        notifyDataSetChanged();
    }

    public ChildrenLibAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TextView tvText = (TextView) helper.getView(ViewIds.tv_children_text);
        // Every item must be a FontLibChildrenBean, or this cast throws a ClassCastException.
        FontLibTabBean.FontLibChildrenBean bean = (FontLibTabBean.FontLibChildrenBean) item;
        tvText.setText(bean.getName());
        // The match uses the layout position, so the selection follows the position and not the
        // item if the list is reordered.
        if (helper.getLayoutPosition() == selectedPosition) {
            tvText.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_blue));
        } else {
            tvText.setTextColor(UiUtils.getColorById(ColorResourceIds.theme_subhead));
        }
    }
}
