/*
 * Binds the row of top-level font-library categories, drawing the selected entry with a
 * highlighted text colour and background and every other entry in the plain style.
 */
package cn.talbenia.cytevia.module.materials.font.adapter;

import android.widget.TextView;

import app.common.UiUtils;
import app.resources.ColorResourceIds;
import app.resources.DrawableRes;
import app.resources.ViewIds;

import cn.talbenia.cytevia.lib.common.domain.FontLibTabBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ParentLibAdapter extends BaseQuickAdapter {

    public ParentLibAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Starts at 0, so the first category is highlighted before any selection is made, unlike the
     * child list, which starts with nothing selected.
     */
    private int selectedPosition = 0;
    private boolean hasChildren = false;

    public void setSelection(int clickedPosition, boolean hasChildren) {
        selectedPosition = clickedPosition;
        this.hasChildren = hasChildren;
        // Rebinds every row so that the previous highlight is replaced in a single pass.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TextView tvText = (TextView) helper.getView(ViewIds.tv_parent_text);
        // Items must be FontLibParentBean instances, or this cast throws a ClassCastException.
        FontLibTabBean.FontLibParentBean bean = (FontLibTabBean.FontLibParentBean) item;
        tvText.setText(bean.getName());
        // Both branches set both the colour and the background, so a recycled row never keeps the
        // other style.
        if (helper.getLayoutPosition() == selectedPosition) {
            tvText.setTextColor(UiUtils.getColorById(ColorResourceIds.white));
            tvText.setBackgroundResource(DrawableRes.shape_bg_blue_r);
        } else {
            tvText.setTextColor(UiUtils.getColorById(ColorResourceIds.c_666666));
            tvText.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r);
        }
    }
}
