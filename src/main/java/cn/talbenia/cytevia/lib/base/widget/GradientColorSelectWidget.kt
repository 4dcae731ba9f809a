/*
 * Shows a horizontally scrolling two-row grid of gradient swatches and tracks one selected start
 * and end color pair. Tapping a swatch stores its pair and rebinds every item, so only the
 * matching swatch shows the check mark. The tap then passes the pair to colorSelectedCallback.
 * setCurrentColor sets the pair from outside and scrolls to its swatch. Colors are matched
 * ignoring letter case, so the stored pair need not be spelled exactly like a list entry.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.UiUtils
import app.res.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.Locale

class GradientColorSelectWidget : LinearLayout {
    private var colorAdapter: ColorAdapter? = null
    /**
     * Receives the start and end color strings of the tapped swatch.
     */
    var colorSelectedCallback: ((String?, String?) -> Unit)? = null
    lateinit var rvColors: RecyclerView
    private var selectedEndColor: String? = null
    private var selectedStartColor: String? = null
    /**
     * Filled from BG_COLORS once at construction, and the adapter is given this same list.
     */
    val colors = ArrayList<GradientColor>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.base_ld_widget_color_select, this, true)
        rvColors = view.findViewById(R.id.rv_colors)

        initViewData()
    }

    private fun initViewData() {
        colors.addAll(BG_COLORS.asList())
        // Two rows laid out horizontally, so each column holds two swatches, top then bottom, and
        // the grid scrolls sideways.
        rvColors.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        colorAdapter = ColorAdapter(R.layout.base_ld_item_color_select, colors)
        rvColors.adapter = colorAdapter

        rvColors.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val color = adapter.getItem(position) as GradientColor
                selectedStartColor = color.startColor
                selectedEndColor = color.endColor
                // Every item is rebound, so the old swatch loses its check mark and the new one
                // gains it.
                adapter.notifyDataSetChanged()
                colorSelectedCallback?.invoke(selectedStartColor, selectedEndColor)
            }
        })
    }

    /**
     * Unlike a tap, this does not invoke colorSelectedCallback. A pair that matches no swatch
     * leaves every check mark hidden and scrolls to the first item.
     */
    fun setCurrentColor(selectedStartColor: String?, selectedEndColor: String?) {
        this.selectedStartColor = selectedStartColor
        this.selectedEndColor = selectedEndColor
        colorAdapter?.notifyDataSetChanged()
        rvColors.scrollToPosition(getSelectedPosition(this.selectedStartColor, this.selectedEndColor))
    }

    /** Index of the matching color pair, or 0 when none matches. */
    @SuppressLint("DefaultLocale")
    private fun getSelectedPosition(startColor: String?, endColor: String?): Int {
        var position = 0
        for (color in colors) {
            // Both colors must match after lowercasing; a null argument never equals a lowercased
            // list string, so null matches nothing.
            if (color.startColor.lowercase(Locale.getDefault()) == startColor?.lowercase(Locale.getDefault()) && color.endColor.lowercase(Locale.getDefault()) == endColor?.lowercase(Locale.getDefault())) {
                return position
            }
            position++
        }
        return 0
    }

    data class GradientColor(var startColor: String, var endColor: String)

    inner class ColorAdapter(layoutResId: Int, colors: List<GradientColor>) : BaseQuickAdapter<GradientColor, BaseViewHolder>(layoutResId, colors) {
        @SuppressLint("DefaultLocale")
        override fun convert(helper: BaseViewHolder, item: GradientColor) {
            val view_bg_color = helper.getView<View>(R.id.view_bg_color)

            val drawable = GradientDrawable()
            // A swatch whose start color is written exactly as this string, with this letter case,
            // gets a 1 dp grey outline.
            if (item.startColor == "#FFFFFF") {
                drawable.setStroke(UiUtils.dpToPxWithContext(this@GradientColorSelectWidget.context, 1), Color.parseColor("#e4e5e7"))
            }
            drawable.cornerRadius = UiUtils.dpToPxWithContext(this@GradientColorSelectWidget.context, 4).toFloat()
            // With two colors and the default top-to-bottom orientation, the swatch fades from
            // startColor at the top to endColor at the bottom.
            drawable.colors = intArrayOf(Color.parseColor(item.startColor), Color.parseColor(item.endColor))
            view_bg_color.setBackgroundDrawable(drawable)

            // Uses the same case-insensitive pair test as getSelectedPosition, so a pair set in
            // any letter case still shows the check mark.
            val isSelected = item.startColor.lowercase(Locale.getDefault()) == selectedStartColor?.lowercase(Locale.getDefault()) && item.endColor.lowercase(Locale.getDefault()) == selectedEndColor?.lowercase(Locale.getDefault())
            helper.setVisible(R.id.iv_selected, isSelected)
        }
    }

    companion object {
        /**
         * The order here is the grid order and the index space that getSelectedPosition returns.
         */
        val BG_COLORS = arrayOf(
                GradientColor("#FFFFFF", "#D9D9D9"),
                GradientColor("#626262", "#000000"),
                GradientColor("#FF0844", "#E01E36"),
                GradientColor("#F87077", "#FF104F"),
                GradientColor("#FF871F", "#FF3A19"),
                GradientColor("#FFDB40", "#FF50DA"),
                GradientColor("#FFE623", "#FF8D49"),
                GradientColor("#F7DF00", "#EC9B00"),
                GradientColor("#FFD78E", "#C6813D"),
                GradientColor("#B05E2B", "#5B3D13"),
                GradientColor("#D8FF00", "#00DBA4"),
                GradientColor("#ADFF1D", "#39A60D"),
                GradientColor("#3CEF8F", "#009476"),
                GradientColor("#29E1CE", "#00AD9B"),
                GradientColor("#00EFCA", "#00BEF2"),
                GradientColor("#58EBFF", "#3360FF"),
                GradientColor("#007EFF", "#7C59FF"),
                GradientColor("#5180FE", "#2E49B2"),
                GradientColor("#ABABF3", "#729FE4"),
                GradientColor("#FBC1FF", "#8D91FF"),
                GradientColor("#C962FF", "#4B4FFF"),
                GradientColor("#FF15F5", "#5D61FF"),
                GradientColor("#E60079", "#7749F5"),
                GradientColor("#FF49FA", "#CC2993"),
                GradientColor("#FA2DBA", "#FF0066"),
                GradientColor("#FF6868", "#FF42D4")
        )
    }
}
