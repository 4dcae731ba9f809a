/*
 * Binds price ranges to rows by their cKey text and draws the selected row bold, with a highlight
 * color and background. setSelectedPosition does nothing when there is no data list, limits the
 * index to the last row and rebinds every row.
 */
package cn.talbenia.cytevia.lib.common.filter

import android.widget.TextView

import cn.talbenia.cytevia.lib.common.domain.PriceRange

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.common.UiUtils

import app.resource.ColorResources
import app.resource.DrawableIds
import app.resource.ResourceIds

class SearchPriceAdapter protected constructor() : BaseQuickAdapter<PriceRange, BaseViewHolder>(0) {

    /**
     * Defaults to 0, so the first range is highlighted until a selection is set.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: PriceRange) {
        val textView = helper.getView<TextView>(ResourceIds.tv_sample_filter_item)
        textView.text = item.cKey
        val paint = textView.paint
        if (helper.layoutPosition == selectedPosition) {
            textView.setTextColor(UiUtils.getColorById(ColorResources.c_246DFF))
            paint.isFakeBoldText = true
            helper.itemView.setBackgroundResource(DrawableIds.shape_rect_e9e0ff_r8)
        } else {
            helper.itemView.setBackgroundResource(DrawableIds.shape_rect_f5f6fa_r8)
            paint.isFakeBoldText = false
            textView.setTextColor(UiUtils.getColorById(ColorResources.c_333333))
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        if (mData == null) {
            return
        }
        this.selectedPosition = selectedPosition
        // With 3 ranges, a request for 7 becomes 2. A negative request is kept and matches no row,
        // so none is highlighted.
        if (selectedPosition >= mData.size) {
            this.selectedPosition = mData.size - 1
        }
        notifyDataSetChanged()
    }
}
