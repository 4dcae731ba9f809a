/*
 * Shows the same preset palette as a single horizontal row, with no custom-color entry and no
 * page-color header. initViewData fills colors once from the styled attributes. A tap stores the
 * item in selectedColor, refreshes the adapter so convert moves the check mark, and then reports
 * the color through colorSelectedCallback. setCurrentColor does the same without the callback and
 * scrolls to the color.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.UiUtils
import app.res.DrawableIds
import app.res.IdRes
import app.res.LayoutIds
import app.res.StyleableIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import callback.StringCallback

class ColorSelectWidgetSingleLine : LinearLayout {

    private var colorAdapter: ColorAdapter? = null
    lateinit var rvColors: RecyclerView
    private var selectedColor: String? = null
    var colorSelectedCallback: StringCallback? = null

    val colors = arrayListOf<String>()

    /**
     * Same 32 entries as in ColorSelectWidget; with default attributes the leading "" is dropped,
     * leaving 31 items.
     */
    companion object {
        /**预定义颜色，*/
        val BG_COLORS = arrayOf("", "#FFFFFF", "#000000",
            "#E01E36", "#EE3D42", "#FC532B", "#F97F2D", "#FFB243",
            "#F7DF00", "#F4F47A", "#DDB208", "#A37121",
            "#7DC142", "#17A53C", "#00AB66", "#009B7C",
            "#00AD9B", "#21D4D8", "#40E2C3", "#69CEF5",
            "#00BEF2", "#0099D8", "#1292B3", "#0062B8",
            "#2E49B2", "#6666FF", "#7749F5", "#9621C1",
            "#CC29B1", "#F41484", "#FF42A7", "#F28FBF")
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        rvColors = LayoutInflater.from(context).inflate(LayoutIds.base_widget_color_select_single_line, this, true).findViewById(
            IdRes.rv_colors)
        // Reuses the ColorSelectWidget styleable, but show_transparent defaults to false here,
        // unlike in ColorSelectWidget.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.ColorSelectWidget)
        val showTransparent = ta.getBoolean(StyleableIds.ColorSelectWidget_show_transparent, false)
        val showChoiceColor = ta.getBoolean(StyleableIds.ColorSelectWidget_show_choice_color, false)
        val showSubmitColor = ta.getBoolean(StyleableIds.ColorSelectWidget_show_submit_color, false)
        ta.recycle()
        initViewData(showTransparent, showChoiceColor, showSubmitColor)
    }

    /**
     * Case-insensitive index into colors, or 0 when the color is null or absent; with default
     * attributes "#000000" is at 1.
     */
    private fun getSelectedPosition(selectedColor: String?): Int {
        var index = 0
        colors.forEach { color ->
            if (color.lowercase() == selectedColor?.lowercase()) {
                return index
            }
            index++
        }
        return 0
    }

    private fun initViewData(showTransparent: Boolean, showChoiceColor: Boolean, showSubmitColor: Boolean) {
        colors.addAll(BG_COLORS.asList())
        if (!showTransparent) {
            colors.removeAt(0)
        }
        // At most one extra leading color is added, and show_choice_color wins when both flags are
        // set. For example, choice set with transparency off gives 32 items with "#59c7f9" at 0.
        if(showChoiceColor) {
            colors.add(0, "#59c7f9")
        } else if(showSubmitColor) {
            colors.add(0, "#e8eaee")
        }
        rvColors.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        colorAdapter = ColorAdapter(LayoutIds.base_ld_item_color_select, colors)
        rvColors.adapter = colorAdapter
        rvColors.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // There is no fast-click guard here: every tap reassigns selectedColor and fires
                // the callback, even for the item that is already selected.
                selectedColor = adapter.getItem(position) as String
                adapter.notifyDataSetChanged()
                colorSelectedCallback?.invoke(selectedColor ?: "")
            }
        })
    }

    /**
     * Does not call colorSelectedCallback, so outside code can set the color without the change
     * coming back through the callback.
     */
    fun setCurrentColor(currentColor: String?) {
        selectedColor = currentColor
        colorAdapter?.notifyDataSetChanged()
        rvColors.scrollToPosition(getSelectedPosition(selectedColor))
    }

    inner class ColorAdapter(layoutId: Int, colors: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, colors) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val colorView = helper.getView<View>(IdRes.view_bg_color)
            // With no "custom" case, every non-empty item must be parseable by Color.parseColor,
            // or convert throws.
            when (item) {
                "" -> {
                    colorView.setBackgroundResource(DrawableIds.base_ic_clear_bg)
                }
                else -> {
                    if("#ffffff" == item.lowercase()) {
                        colorView.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4)
                    } else {
                        val colorDrawable = GradientDrawable()
                        colorDrawable.cornerRadius = UiUtils.dpToPxWithContext(this@ColorSelectWidgetSingleLine.context, 4).toFloat()
                        colorDrawable.setColor(Color.parseColor(item))
                        colorView.setBackgroundDrawable(colorDrawable)
                    }
                }
            }
            // The check mark follows selectedColor, ignoring case; a null selection compares as
            // "", which marks the transparent entry when it is present.
            helper.setVisible(IdRes.iv_selected, item.lowercase() == (selectedColor ?: "").lowercase())
        }
    }
}
