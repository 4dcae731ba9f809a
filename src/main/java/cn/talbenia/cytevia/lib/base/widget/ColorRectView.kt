/*
 * A horizontal strip of color swatches taken from EffectColors.COLORS, with at most one marked as
 * selected. On construction the palette is copied into colors, and a RecyclerView is inflated
 * whose adapter is bound to that list. A tap stores the tapped color, rebinds every item so the
 * check mark moves, and then notifies onColorChangeListener. setSelectedColor and setSelectedIndex
 * change the selection from outside the same way. Because the selection is stored as a color value
 * rather than a position, every swatch equal to it shows the mark.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

import palette.EffectColors
import app.res.DrawableIds
import app.res.IdRes
import app.res.LayoutIds
import app.common.Logger
import app.common.UiUtils

class ColorRectView : LinearLayout {

    private var colorAdapter: ColorAdapter? = null
    /**
     * Null means nothing has been chosen yet, and getSelectColor reports that as 0.
     */
    private var selectBgColor: Int? = null
    /**
     * Filled from EffectColors.COLORS, and the adapter is bound to this same list.
     */
    val colors = ArrayList<Int>()
    var onColorChangeListener: OnColorChangeListener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        setWillNotDraw(false)
        clipChildren = false
        initColors()
    }

    private fun initColors() {
        // Appends on every call. init is the only caller, and it runs once per instance.
        EffectColors.COLORS.forEach {
            colors.add(it)
        }
        // The adapter is null on the first call, so the list view is built and added. A later call
        // would only refresh it.
        if (colorAdapter == null) {
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val recyclerView = UiUtils.inflateLayoutWithContext(context, LayoutIds.base_view_effect_color_recyclerview)
                    as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            colorAdapter = ColorAdapter(LayoutIds.base_effect_item_color_select, colors)
            recyclerView.adapter = colorAdapter
            recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Only the selected value changes, and notifyDataSetChanged rebinds all items
                    // so convert can move the check mark.
                    selectBgColor = adapter.getItem(position) as Int
                    adapter.notifyDataSetChanged()
                    // The color is read from EffectColors.COLORS at the same position, which
                    // matches colors because the list was copied in order.
                    onColorChangeListener?.onColorChange(view, position, EffectColors.COLORS[position])
                }
            })
            addView(recyclerView, layoutParams)
        } else {
            colorAdapter?.notifyDataSetChanged()
        }
    }

    fun getSelectColor(): Int {
        return selectBgColor ?: 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger.info("called")
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        Logger.info("called")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger.info("called")
    }

    fun setSelectedColor(@ColorInt color: Int) {
        selectBgColor = color
        colorAdapter?.notifyDataSetChanged()
    }

    /**
     * A null index selects 0, which matches no swatch unless the palette contains 0. An index at
     * or past the end leaves the selection as it was, but the list is still refreshed.
     */
    fun setSelectedIndex(index: Int?) {
        if (index == null) {
            selectBgColor = 0
        } else if (index < colors.size) {
            selectBgColor = colors[index]
        }
        colorAdapter?.notifyDataSetChanged()
    }

    inner class ColorAdapter(layoutResId: Int, data: List<Int>)
        : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: Int) {
            val bgColorView = helper.getView<View>(IdRes.view_bg_color)
            // An item of -1, which as a color int is opaque white, gets a stroked shape drawable.
            // Every other item gets a 4dp-rounded fill of its own color.
            if (-1 == item) {
                bgColorView.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4)
            } else {
                val drawable = GradientDrawable()
                drawable.cornerRadius = UiUtils.dpToPxWithContext(context, 4).toFloat()
                drawable.setColor(item)
                bgColorView.background = drawable
            }
            // The elvis operator binds tighter than is, so this reads (selectBgColor ?: "") is Int
            // && item == selectBgColor. A null selection yields "", which is not an Int, so the
            // mark stays hidden. Otherwise the mark shows only on items equal to the selected
            // color.
            helper.setVisible(IdRes.iv_selected, selectBgColor ?: "" is Int && item == selectBgColor)
        }
    }

    interface OnColorChangeListener {
        fun onColorChange(v: View, index: Int, color: Int)
    }
}
