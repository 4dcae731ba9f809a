/*
 * Binds plain strings to rows, colors the row at the stored selection and hides the divider image
 * on the last row. setSelectedPosition clamps the index to the list and calls notifyDataSetChanged
 * so every row is rebound.
 */
package cn.talbenia.cytevia.lib.common.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.common.UiUtils

import app.resource.ColorResources
import app.resource.ResourceIds

class SearchSortAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0) {

    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        val textView = helper.getView<TextView>(ResourceIds.tv_sample_filter_item)
        val mLine = helper.getView<ImageView>(ResourceIds.iv_line)
        // Colors are set in both branches because a recycled holder keeps its previous text color.
        if (helper.layoutPosition == selectedPosition) {
            textView.setTextColor(UiUtils.getColorById(ColorResources.theme_blue))
        } else {
            textView.setTextColor(UiUtils.getColorById(ColorResources.lib_color_333333))
        }
        // The last item has no divider line
        if (helper.layoutPosition == data.size - 1) {
            mLine.visibility = View.GONE
        } else {
            mLine.visibility = View.VISIBLE
        }
        textView.text = item
    }

    fun setSelectedPosition(selectedPosition: Int) {
        if (mData == null) {
            return
        }
        this.selectedPosition = selectedPosition
        if (selectedPosition >= mData.size) {
            // An empty list clamps the selection to -1, so no row is highlighted.
            this.selectedPosition = mData.size - 1
        }
        notifyDataSetChanged()
    }
}
