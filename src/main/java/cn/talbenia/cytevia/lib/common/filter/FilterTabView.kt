/*
 * Implements a row of five filter tabs that opens, switches and closes a bound FilterContentView.
 * onClick turns a tab id into an index from 0 to 4 and passes it to selectTab. That index is also
 * the state value given to showSelectedContent, and selectedTab -1 means no tab is open. selectTab
 * uses safe calls, so before bindContent a click only changes the tab visuals, while hideContent
 * throws. When the content view hides itself after an item tap or a root tap, its callback resets
 * selectedTab to -1 and redraws the tabs.
 */
package cn.talbenia.cytevia.lib.common.filter

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseCustomView
import cn.talbenia.cytevia.lib.common.domain.PriceRange
import app.resource.DrawableIds
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.common.UiUtils

class FilterTabView : BaseCustomView, View.OnClickListener {
    /**
     * Gets true when a tab opens from the closed state and false when the open tab is tapped
     * again. Switching tabs does not fire it, and neither do hides started by the content view.
     */
    var filterStateChangeCallback: ((Boolean) -> Unit)? = null
    /**
     * Stays null until bindContent is called.
     */
    private var contentView: FilterContentView? = null
    var filterChangeCallback: FilterMarker?
        get() = null
        set(value) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var tabParent: View
    private lateinit var tabSort: View
    private lateinit var tabColor: View
    private lateinit var tabPrice: View
    private lateinit var tabLayout: View
    private lateinit var tabProduct: View
    private lateinit var tvSort: TextView
    private lateinit var tvColor: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvLayout: TextView
    private lateinit var tvProduct: TextView
    private lateinit var ivSort: ImageView
    private lateinit var ivColor: ImageView
    private lateinit var ivColorTab: ImageView
    private lateinit var ivPrice: ImageView
    private lateinit var ivLayout: ImageView
    private lateinit var ivProduct: ImageView

    /**
     * The value is -1 when no tab is open, or else 0 to 4, matching the content view's state
     * values.
     */
    private var selectedTab: Int = -1

    override fun getLayout(): Int {
        return LayoutRes.tab_new_search_filter
    }

    override fun getStyleable(): IntArray? {
        return null
    }

    override fun initAttributes(array: TypedArray?) {

    }

    override fun initData(context: Context?, view: View) {
        tabParent = view.findViewById(ResourceIds.ll_tab_parent)
        tabSort = view.findViewById(ResourceIds.ll_sample_tab_sort)
        tabColor = view.findViewById(ResourceIds.ll_sample_tab_color)
        tabPrice = view.findViewById(ResourceIds.ll_sample_tab_price)
        tabLayout = view.findViewById(ResourceIds.ll_light_design_tab_cat)
        tabProduct = view.findViewById(ResourceIds.ll_filter_tab_product)
        tvSort = view.findViewById(ResourceIds.tv_sample_tab_sort_txt)
        tvColor = view.findViewById(ResourceIds.tv_sample_filter_color)
        tvPrice = view.findViewById(ResourceIds.tv_sample_tab_price_txt)
        tvLayout = view.findViewById(ResourceIds.tv_light_design_tab_txt)
        tvProduct = view.findViewById(ResourceIds.tv_tab_product)
        ivSort = view.findViewById(ResourceIds.iv_filter_arrow_comprehensive)
        ivColor = view.findViewById(ResourceIds.iv_filter_arrow_color)
        ivColorTab = view.findViewById(ResourceIds.iv_color_tab)
        ivPrice = view.findViewById(ResourceIds.iv_filter_arrow_price)
        ivLayout = view.findViewById(ResourceIds.iv_light_design_arrow)
        ivProduct = view.findViewById(ResourceIds.iv_tab_arrow_product)
        // tabParent is included, so a tap on the bar outside the five tabs goes to hideContent.
        listOf(tabParent,tabSort,tabColor,tabPrice,tabLayout,tabProduct).forEach {
            it.setOnClickListener(this)
        }
    }

    /**
     * Expanded tabs show the pull-up arrow and collapsed tabs show the pull-down arrow.
     */
    private fun getTabArrowIcon(isExpand:Boolean): Int {
        return if (isExpand) DrawableIds.ic_pull_up_music_filter else DrawableIds.ic_search_new_pull_down_gray
    }

    /**
     * At most one tab is marked. For example, selectedTab 2 selects tvPrice and gives ivPrice the
     * up arrow, while the other four get the down arrow. With -1, all five are cleared.
     */
    private fun updateTabViews() {
        tvSort.isSelected = selectedTab == 0
        tvColor.isSelected = selectedTab == 1
        tvPrice.isSelected = selectedTab == 2
        tvLayout.isSelected = selectedTab == 3
        tvProduct.isSelected = selectedTab == 4
        ivSort.setImageResource(getTabArrowIcon(selectedTab == 0))
        ivColor.setImageResource(getTabArrowIcon(selectedTab == 1))
        ivPrice.setImageResource(getTabArrowIcon(selectedTab == 2))
        ivLayout.setImageResource(getTabArrowIcon(selectedTab == 3))
        ivProduct.setImageResource(getTabArrowIcon(selectedTab == 4))
    }

    /**
     * Worked case: from -1, tapping 2 opens price. Tapping 2 again matches the second branch and
     * closes. Tapping 3 while 2 is open switches without the callback. The -1 branch is checked
     * before index, which decides which case wins.
     */
    private fun selectTab(index: Int) {
        when (selectedTab) {
            -1 -> {
                filterStateChangeCallback?.invoke(true)
                selectedTab = index
                contentView?.showSelectedContent(index)
            }
            index -> {
                filterStateChangeCallback?.invoke(false)
                selectedTab = -1
                contentView?.hideContent()
            }
            else -> {
                selectedTab = index
                contentView?.showSelectedContent(index)
            }
        }
        updateTabViews()
    }

    /**
     * Only the strings "0" and "1" get their own labels, and anything else shows the default
     * label.
     */
    private fun setLayoutTabContent(cat: String) {
        tvLayout.text = when (cat) {
            "0" -> "横版"
            "1" -> "竖版"
            else -> "版式"
        }
    }

    private fun setPriceTabContent(price: PriceRange) {
        // A cKey equal to "全部" shows the generic "价格" label, and any other key is shown as it is.
        tvPrice.text = if (price.cKey == "全部") "价格" else price.cKey
    }

    

    /**
     * Any code not listed, such as the content view's default 99, falls back to "品类".
     */
    private fun setProductContent(item:Int) {
        tvProduct.text = when(item){
            2 -> "H5"
            10 -> "长页"
            18 -> "电子画册"
            7 -> "海报"
            11 -> "表单"
            14 -> "互动"
            15 -> "视频"
            else -> "品类"
        }
    }

    /**
     * Only 2 and 3 get their own labels, so 1, the content view's starting sortIndex, shows "综合".
     */
    private fun setSortTabContent(sortIndex:Int){
        tvSort.text = when(sortIndex){
            2 -> "最新"
            3 -> "最热"
            else -> "综合"
        }
    }

    /**
     * Throws if no content view is bound. Otherwise the content view's own callback resets the
     * tabs when it actually hides.
     */
    fun hideContent(){
        ensureContentBound()
        contentView!!.hideContent()
    }

    fun bindContent(contentView: FilterContentView) {
        // This overwrites any earlier contentHideCallback, so only the last tab view bound to a
        // content view gets its reset.
        this.contentView = contentView
        // 内容收起时重置选中状态
        contentView.contentHideCallback = {
            selectedTab = -1
            updateTabViews()
        }
    }

    override fun onClick(v: View) {
        // Drops taps that isFastClick flags, so a quick double tap cannot open and then close a
        // tab.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.ll_sample_tab_sort -> selectTab(0)
            ResourceIds.ll_sample_tab_color -> selectTab(1)
            ResourceIds.ll_sample_tab_price -> selectTab(2)
            ResourceIds.ll_light_design_tab_cat -> selectTab(3)
            ResourceIds.ll_filter_tab_product -> selectTab(4)
            ResourceIds.ll_tab_parent -> hideContent()
        }
    }

    private fun ensureContentBound() {
        // Thrown as RuntimeException when bindContent has not been called.
        if (contentView == null) throw RuntimeException("Please bind filter content first")
    }
}
