/*
 * Binds label pairs to rows and draws the row at the stored selection with bold highlight text and
 * a different rounded background. setSelectedPosition stores any index without checking it, then
 * rebinds all rows.
 */
package cn.talbenia.cytevia.lib.common.filter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlin.Pair

import app.common.UiUtils

import app.resource.ColorResources
import app.resource.DrawableIds
import app.resource.ResourceIds

class ProductFilterAdapter protected constructor() : BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(0) {

    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: Pair<String, Int>) {
        val textView = helper.getView<TextView>(ResourceIds.tv_sample_filter_item)
        // Only the pair's first value is shown; the second value is not read here.
        textView.text = item.first
        val paint = textView.paint
        // Each branch resets color, boldness and background, since a recycled row keeps whatever
        // its last binding set.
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
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
