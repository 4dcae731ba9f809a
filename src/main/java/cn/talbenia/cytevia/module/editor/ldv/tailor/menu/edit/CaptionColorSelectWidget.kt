/*
 * Shows a single-row horizontal color picker whose entries come from the CaptionColors palette. It
 * tracks the selected color as a string. Tapping an item stores that string, redraws the list so
 * the check mark moves, and passes the string to colorSelectedCallback. setCurrentColor sets the
 * selection from outside and scrolls to it. All color matching ignores case, so the stored string
 * may differ in case from the palette entry.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.UiUtils
import res.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import constants.CaptionColorPalette.CaptionColors

class CaptionColorSelectWidget(context: Context, set: AttributeSet) : LinearLayout(context,set) {

    private lateinit var rvColors: RecyclerView

    private var colorAdapter: ColorAdapter? = null

    /**
     * This is the same list that initColors hands to the adapter as its data.
     */
    val colors = ArrayList<String>()

    /**
     * Null means no selection; convert lowercases it and compares it with each lowercased item to
     * decide where the check mark goes.
     */
    private var currentColor: String? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.base_widget_color_select_single_line, this, true)

        rvColors = rootView.findViewById(R.id.rv_colors)

        // The show_transparent attribute defaults to false when absent, and the typed array is
        // recycled right after this single read.
        val array = context.obtainStyledAttributes(set, R.styleable.ColorSelectWidget)
        val showTransparent = array.getBoolean(R.styleable.ColorSelectWidget_show_transparent, false)
        array.recycle()
        initColors(showTransparent)
    }

    // Falls back to the first position when the color is not in the list
    private fun indexOfColor(color: String?): Int {
        // Compares ignoring case, so "#FFFFFFFF" matches "#ffffffff"; when entries are duplicated,
        // the first match wins.
        colors.forEachIndexed { index, s ->
            if (s.equals(color, true)) {
                return index
            }
        }
        return 0
    }

    private fun initColors(showTransparent: Boolean) {
        colors.addAll(CaptionColors.asList())
        if (!showTransparent) {
            // Drops the first palette entry, so the palette must be nonempty or removeAt throws
            // IndexOutOfBoundsException.
            colors.removeAt(0)
        }
        rvColors.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        colorAdapter = ColorAdapter(R.layout.base_ld_item_color_select, colors).also {
            rvColors.adapter = it
        }
        rvColors.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                currentColor = adapter.getItem(position) as String
                // Refreshes every row, because both the previously checked row and the new one
                // must be redrawn.
                adapter.notifyDataSetChanged()
                colorSelectedCallback?.invoke(currentColor ?: "")
            }
        })
    }

    fun setCurrentColor(color: String?) {
        currentColor = color
        colorAdapter?.notifyDataSetChanged()
        // A null color or one not in the list scrolls to position 0.
        rvColors.scrollToPosition(indexOfColor(currentColor))
    }

    var colorSelectedCallback: ((String) -> Unit)? = null

    inner class ColorAdapter(layoutResId: Int, colors: MutableList<String>) :
            BaseQuickAdapter<String, BaseViewHolder>(layoutResId, colors) {

        override fun convert(helper: BaseViewHolder, item: String) {
            val itemView = helper.getView<View>(R.id.view_bg_color)
            val ivSelect = helper.getView<ImageView>(R.id.iv_selected)

            val itemColor = item.lowercase()
            val cur = (currentColor ?: "").lowercase()

            // An empty item gets a drawable instead of going to Color.parseColor, which throws
            // IllegalArgumentException on an empty string.
            if (item == "") {
                itemView.setBackgroundResource(R.drawable.base_ic_clear_bg)
            } else if (itemColor == "#ffffffff") {
                itemView.setBackgroundResource(R.drawable.base_shape_rect_white_stroke_e4e5e7_r4)
            } else if (itemColor == "#ff000000") {
                itemView.setBackgroundResource(R.drawable.shape_bg_black_color_placeholder)
            } else {
                val shape = GradientDrawable()
                shape.cornerRadius = UiUtils.dpToPx(4).toFloat()
                // Any other item must be a string parseColor accepts, such as "#ff3366" or
                // "#80ff3366".
                shape.setColor(Color.parseColor(item))
                itemView.setBackgroundDrawable(shape)
            }
            // Both sides are lowercased, and a null currentColor becomes "", so the empty item
            // shows as checked when nothing is selected.
            ivSelect.visibility = (if (itemColor == cur) View.VISIBLE else View.GONE)
        }
    }
}
