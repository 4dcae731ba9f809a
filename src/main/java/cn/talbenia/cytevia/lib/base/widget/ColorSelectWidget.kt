/*
 * Builds a two-row horizontal color picker with two lists: a full palette headed by a "custom"
 * entry that opens ColorPickerDialog, and a header row of colors already used on the page, fed
 * through updatePageColor. Both lists use the same ColorAdapter class and read the shared
 * selectedColor and clickAllColors fields. A tap in either list updates those fields, notifies
 * colorSelectedCallback and refreshes both adapters. clickAllColors decides which of the two rows
 * may draw the check mark, and currentColor and updatePageColor recompute it from pageColors
 * before scrolling.
 */
package cn.talbenia.cytevia.lib.base.widget

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.ColorUtils
import app.common.UiUtils
import app.res.DrawableIds
import app.res.IdRes
import app.res.LayoutIds
import app.res.StyleableIds
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.colorcustom.ColorPickerDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import callback.StringCallback

class ColorSelectWidget : LinearLayout {

    /**
     * Adapter for the full palette in rvColors; it also hosts recentRoot as its header view.
     */
    private var colorAdapter: ColorAdapter? = null
    /**
     * Adapter for pageColors inside the header row rvTopSixColor.
     */
    private var currentPageColorAdapter: ColorAdapter? = null
    lateinit var rvColors: RecyclerView
    var recentRoot: View? = null
    var rvTopSixColor: RecyclerView? = null
    private var selectedColor: String? = null
    /**
     * Last color picked or set; it seeds the initial color of ColorPickerDialog.
     */
    private var lastSelectedColor: String? = null
    var colorSelectedCallback: StringCallback? = null
    /**
     * Passed to the picker dialog through setShowDimd.
     */
    var showDim = false

    private var clickAllColors = true // 是否点击了全部的颜色

    /** 当前画布已选择的颜色列表 */
    val pageColors = arrayListOf<String>()

    /** 全部颜色列表 */
    val colors = arrayListOf<String>()

    /**
     * With the "" entry kept, the constructor turns these 32 entries into 33 list items: "custom"
     * at 0, "" at 1, "#FFFFFF" at 2.
     */
    companion object {
        /**预定义颜色*/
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
        rvColors = LayoutInflater.from(context).inflate(LayoutIds.base_ld_widget_color_select, this, true).findViewById(
            IdRes.rv_colors
        )
        // The show_transparent attribute defaults to true here, so the "" entry stays unless the
        // layout turns it off.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.ColorSelectWidget)
        val showTransparent = ta.getBoolean(StyleableIds.ColorSelectWidget_show_transparent, true)
        ta.recycle()
        initViewData(showTransparent)
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it finds a BaseActivity; it returns
     * null when the chain ends without one, and showColorPikerDialog then does nothing.
     */
    private fun getCurrentActivity(context: Context?): BaseActivity<*>? {
        return if (context == null) {
            null
        } else if (context is BaseActivity<*>) {
            context
        } else if (context is ContextWrapper) {
            getCurrentActivity(context.baseContext)
        } else {
            null
        }
    }

    /**
     * 获取当前颜色的位置
     */
    private fun getSelectedPosition(selectedColor: String?): Int {
        // Case-insensitive linear search over colors; e.g. "#ffffff" returns 2 when "custom" and
        // "" come before it. A null or unmatched color falls back to 0.
        var index = 0
        colors.forEach { color ->
            if (color.lowercase() == selectedColor?.lowercase()) {
                return index
            }
            index++
        }
        return 0
    }

    /**
     * 初始化最近使用的颜色
     */
    private fun initRecentUseColor() {
        // Builds the header row that holds the page colors, with the same two-row horizontal
        // layout as the full list.
        recentRoot = UiUtils.inflateLayoutWithContext(context, LayoutIds.base_ld_item_color_select_recent_use)
        rvTopSixColor = recentRoot?.findViewById(IdRes.rv_recent_colors)
        // 瀑布流，2行横向
        rvTopSixColor?.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        // false marks this adapter as the page-color list for the check-mark rule in convert.
        currentPageColorAdapter = ColorAdapter(LayoutIds.base_ld_item_color_select, pageColors, false)
        rvTopSixColor?.adapter = currentPageColorAdapter
        recentRoot?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 添加到列表头部
        colorAdapter?.addHeaderView(recentRoot, 0, 0)
        // Hides the header right away while pageColors is still empty.
        setTopSixColorVisbleOrGone()
    }

    private fun initViewData(showTransparent: Boolean) {
        colors.addAll(BG_COLORS.asList())
        if (!showTransparent) {
            // Index 0 is the "" transparent entry from BG_COLORS, so this must run before "custom"
            // is inserted at 0.
            colors.removeAt(0)
        }
        // 添加一个添加我定义的颜色图标
        colors.add(0, "custom")

        rvColors.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        colorAdapter = ColorAdapter(LayoutIds.base_ld_item_color_select, colors, true)
        // Must come after colorAdapter is created, because the header view is attached to that
        // adapter.
        initRecentUseColor()
        rvColors.adapter = colorAdapter
        rvTopSixColor?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick()) return
                // A tap in the page-color row gives that row the check mark; both adapters are
                // then refreshed so the full list clears its own mark.
                clickAllColors = false
                selectedColor = adapter.getItem(position) as String
                colorSelectedCallback?.invoke(selectedColor ?: "")
                lastSelectedColor = selectedColor
                adapter.notifyDataSetChanged()
                colorAdapter?.notifyDataSetChanged()
            }
        })
        rvColors.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (UiUtils.isFastClick()) return
                val color = adapter.getItem(position) as String
                // The "custom" entry is not a color: it opens the picker and leaves selectedColor
                // unchanged until the dialog reports a pick.
                if (color != "custom") {
                    clickAllColors = true
                    selectedColor = color
                    colorSelectedCallback?.invoke(selectedColor ?: "")
                    lastSelectedColor = selectedColor
                } else {
                    showColorPikerDialog()
                }
                adapter.notifyDataSetChanged()
                currentPageColorAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Gives the check mark to the page-color row when selectedColor appears in pageColors,
     * ignoring case; otherwise clickAllColors keeps the value the caller set. When the header row
     * owns the mark, rvColors scrolls to position 0 after 50 ms, which is where the header sits.
     */
    private fun setFirstSelectStatus() {
        pageColors.forEach {
            if (it.lowercase() == selectedColor?.lowercase()) {
                clickAllColors = false
                // return@forEach only ends the current lambda call, so the loop still runs over
                // the rest of pageColors.
                return@forEach
            }
        }
        currentPageColorAdapter?.notifyDataSetChanged()
        colorAdapter?.notifyDataSetChanged()
        if (!clickAllColors) {
            UiUtils.postDelayed(50) {
                rvColors.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * 设置页面顶部最近使用颜色的显示隐藏
     */
    private fun setTopSixColorVisbleOrGone() {
        // An empty page list gives the check mark to the full palette, since the hidden header
        // cannot show it.
        if (pageColors.isEmpty()) {
            clickAllColors = true
            recentRoot?.visibility = View.GONE
        } else {
            recentRoot?.visibility = View.VISIBLE
        }
    }

    /**
     * The setter first gives the mark to the full list, then lets setFirstSelectStatus move it to
     * the header. Only when the full list keeps the mark is rvColors scrolled to the index from
     * getSelectedPosition.
     */
    var currentColor: String?
        get() {
            return selectedColor
        }
        set(current) {
            selectedColor = current
            lastSelectedColor = selectedColor
            clickAllColors = true
            setFirstSelectStatus()
            if (clickAllColors) {
                rvColors.scrollToPosition(getSelectedPosition(selectedColor))
            }
        }

    /**
     * 设置是否显示透明色
     */
    fun setTransParentColorIsShow(isShow: Boolean) {
        // Removes only the first "" entry and does nothing when isShow is true; a removed entry is
        // never put back.
        if(!isShow) {
            for (i in 0 until colors.size) {
                if(colors[i] == "") {
                    colors.removeAt(i)
                    break
                }
            }
            colorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 更新当前画布使用的颜色
     */
    fun updatePageColor(pageColors: ArrayList<String>?) {
        // currentPageColorAdapter displays the widget's own pageColors list, so the list is
        // cleared and refilled in place rather than replaced. A null argument leaves it empty and
        // hides the header.
        this.pageColors.clear()
        clickAllColors = true
        pageColors?.let {
            this.pageColors.addAll(it)
        }
        setTopSixColorVisbleOrGone()
        setFirstSelectStatus()
    }

    /**
     * isAllColor tells the adapter which list it serves, so convert can compare it with
     * clickAllColors.
     */
    inner class ColorAdapter(layoutId: Int, colors: List<String>, private var isAllColor: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, colors) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val colorView = helper.getView<View>(IdRes.view_bg_color)
            // "" and "custom" map to fixed drawables, and white uses a stroked shape resource. Any
            // other string goes through Color.parseColor, which throws IllegalArgumentException
            // for text it cannot parse, and is drawn with 4 dp rounded corners.
            when (item) {
                "" -> {
                    colorView.setBackgroundResource(DrawableIds.base_ic_clear_bg)
                }
                "custom" -> {
                    colorView.setBackgroundResource(DrawableIds.base_ic_color_custom)
                }
                else -> {
                    if("#ffffff" == item.lowercase()) {
                        colorView.setBackgroundResource(DrawableIds.base_shape_rect_white_stroke_e4e5e7_r4)
                    } else {
                        val colorDrawable = GradientDrawable()
                        colorDrawable.cornerRadius = UiUtils.dpToPxWithContext(this@ColorSelectWidget.context, 4).toFloat()
                        colorDrawable.setColor(Color.parseColor(item))
                        colorView.setBackgroundDrawable(colorDrawable)
                    }
                }
            }
            // The mark shows only when this adapter's list matches clickAllColors and the item
            // equals selectedColor, ignoring case. For example, with clickAllColors false and
            // "#000000" selected, only the page-color row marks it.
            if (clickAllColors && isAllColor) {
                // 当选择了全部里面的颜色，取交集
                helper.setVisible(IdRes.iv_selected, item.lowercase() == (selectedColor ?: "").lowercase())
            } else if (!clickAllColors && !isAllColor) {
                // 当选择了顶部的推荐颜色，取交集
                helper.setVisible(IdRes.iv_selected, item.lowercase() == (selectedColor ?: "").lowercase())
            } else {
                helper.setVisible(IdRes.iv_selected, false)
            }
        }
    }

    private fun showColorPikerDialog() {
        (getCurrentActivity(context))?.let { activity ->
            val initColor = ColorUtils.parseAnyColor(lastSelectedColor)
            ColorPickerDialog.Builder(context, initColor)
                .setHexValueEnabled(true)
                .setShowDimd(showDim)
                .setOnColorPickedListener(object : ColorPickerDialog.OnColorPickedListener {

                    override fun onColorPicked(color: Int) {
                        // The picked color is stored as ColorUtils.formatRgb text and gives the
                        // mark to the full list, whether or not that text appears in colors.
                        selectedColor = ColorUtils.formatRgb(color)
                        lastSelectedColor = selectedColor
                        clickAllColors = true
                        colorAdapter?.notifyDataSetChanged()
                        currentPageColorAdapter?.notifyDataSetChanged()
                        colorSelectedCallback?.invoke(selectedColor ?: "")
                    }
                })
                .build().show(activity.supportFragmentManager, "ColorPickerDialog")
        }
    }
}
