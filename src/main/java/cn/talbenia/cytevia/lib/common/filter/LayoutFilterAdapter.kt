/*
 * Binds category entries to list rows, highlighting the row whose layout position matches the
 * stored selection and hiding the divider on the last row. setSelectedPosition clamps the
 * selection and rebinds every row so that both the old and the new highlight repaint.
 */
package cn.talbenia.cytevia.lib.common.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.talbenia.cytevia.lib.common.domain.MallCategoryBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.common.UiUtils

import app.resource.ColorResources
import app.resource.ResourceIds

class LayoutFilterAdapter protected constructor() : BaseQuickAdapter<MallCategoryBean, BaseViewHolder>(0) {

    /**
     * Starts at 0, so the first row is highlighted before any selection is set.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: MallCategoryBean) {
        val mTvFilterItem = helper.getView<TextView>(ResourceIds.tv_sample_filter_item)
        val mLine = helper.getView<ImageView>(ResourceIds.iv_line)
        mTvFilterItem.text = item.name
        if (helper.layoutPosition == selectedPosition) {
            mTvFilterItem.setTextColor(UiUtils.getColorById(ColorResources.theme_blue))
        } else {
            mTvFilterItem.setTextColor(UiUtils.getColorById(ColorResources.lib_color_111111))
        }
        // The last item has no divider line
        if (helper.layoutPosition == data.size - 1) {
            mLine.visibility = View.GONE
        } else {
            mLine.visibility = View.VISIBLE
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        if (mData == null) {
            return
        }
        this.selectedPosition = selectedPosition
        // Only the upper end is clamped. With 5 items, a request for 9 becomes 4. An empty list
        // gives -1, which matches no row.
        if (selectedPosition >= mData.size) {
            this.selectedPosition = mData.size - 1
        }
        notifyDataSetChanged()
    }
}
