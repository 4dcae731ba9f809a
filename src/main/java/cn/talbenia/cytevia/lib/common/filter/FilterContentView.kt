/*
 * Implements a drop-down filter panel with five option views: a sort list, a color grid, a price
 * grid, a layout list and a product grid. showSelectedContent makes the panel visible and shows
 * only the one view picked by its state value. A tap on an item saves the choice in a private
 * field, marks that position in the adapter and then hides the panel. hideContent fires
 * contentHideCallback only when the panel really goes from visible to gone, and FilterTabView uses
 * that callback to reset its tabs. initData must run before any other method because every view
 * field is lateinit.
 */
package cn.talbenia.cytevia.lib.common.filter

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.base.base.BaseCustomView
import cn.talbenia.cytevia.lib.common.domain.MallCategoryBean
import cn.talbenia.cytevia.lib.common.domain.PriceRange
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.resource.ArrayIds
import app.resource.ColorResources
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.common.UiUtils

/**
 * 过滤器内容视图
 */
class FilterContentView : BaseCustomView {
    /**
     * Called by hideContent only on a real visible-to-gone change. FilterTabView.bindContent sets
     * it to clear its selected tab.
     */
    var contentHideCallback: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout(): Int {
        return LayoutRes.sample_search_filter_container_new
    }
    override fun getStyleable(): IntArray? {
        return null
    }

    private lateinit var rvSort: RecyclerView
    private lateinit var gvColor: GridView
    private lateinit var rvPrice: RecyclerView
    private lateinit var rvLayout: RecyclerView
    private lateinit var rvProduct: RecyclerView

    private lateinit var rlContentRoot: View

    /**
     * Built once at construction by spreading the string array resource into a mutable list.
     */
    private val sortOptions: MutableList<String> = mutableListOf(*UiUtils.getStringArray(ArrayIds.sort_condition))
    /**
     * Holds the tapped row position plus one, so the first row stores 1 and the third row stores
     * 3.
     */
    private var sortIndex: Int = 1
    private var colorId: Int = ColorResources.transparent
    private var colorName: String = ""
    /**
     * Replaced by the second value of the tapped product Pair.
     */
    private var productType: Int = 99
    private var defaultProductType:Int = 99
    /**
     * The price range that applies before any price item is tapped.
     */
    private var priceRange: PriceRange = PriceRange("全部", "0a")
    private var categoryId: String = "-1"
    var filterChangeCallback: FilterMarker?
        get() = null
        set(value) {}

    private val sortHistory = arrayListOf<Any>()
    private val recentItems = arrayListOf<Any>()
    private var sortAdapter: SearchSortAdapter? = null
    private var priceAdapter: SearchPriceAdapter? = null
    private var layoutAdapter:LayoutFilterAdapter? = null
    private var productAdapter:ProductFilterAdapter? = null

    /**
     * Maps a color id to its display name. An id with no entry gives an empty colorName.
     */
    private val colorNames = hashMapOf<Int, String>()
    /**
     * Maps a grid position to a color id, so it must follow the grid's item order.
     */
    private val colorList = arrayListOf<Int>()
    private val itemList = arrayListOf<Any>()

    override fun initAttributes(array: TypedArray?) {

    }

    /**
     * Price and product use three-column grids, while sort and layout use vertical lists.
     * Listeners are bound last, after every lateinit view is assigned.
     */
    override fun initData(context: Context?, view: View) {
        rvSort = view.findViewById(ResourceIds.list_sort)
        gvColor = view.findViewById(ResourceIds.grid_color)
        rvPrice = view.findViewById(ResourceIds.grid_price)
        rvLayout = view.findViewById(ResourceIds.video_grid_cat)
        rvProduct = view.findViewById(ResourceIds.rv_product)
        rlContentRoot = view.findViewById(ResourceIds.rl_filter_grid_list_parent)
        rlContentRoot.visibility = View.VISIBLE
        rvSort.layoutManager = LinearLayoutManager(context)
        rvPrice.layoutManager = GridLayoutManager(context, 3)
        rvLayout.layoutManager = LinearLayoutManager(context)
        rvProduct.layoutManager = GridLayoutManager(context,3)
        bindListeners()
    }

    private fun bindListeners() {
        // A tap on the root area around the lists closes the panel. Taps flagged by isFastClick
        // are dropped.
        rlContentRoot.setOnClickListener {
            if (!UiUtils.isFastClick()) hideContent()
        }
        rvSort.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Every item handler first drops taps that isFastClick flags, so a quick double
                // tap is not recorded twice.
                if (UiUtils.isFastClick()) return
                sortIndex = position + 1
                sortAdapter?.setSelectedPosition(position)
                collapseFilter()
            }
        })
        gvColor.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (UiUtils.isFastClick()) return@OnItemClickListener
            // Looks up the position in colorList first, then finds the name by that color id.
            colorId = colorList[position]
            colorName = colorNames[colorId] ?: ""
            collapseFilter()
        }
        rvPrice.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (UiUtils.isFastClick()) return
                // The adapter items must be PriceRange, or this cast throws ClassCastException.
                priceRange =  adapter.getItem(position) as PriceRange
                priceAdapter?.setSelectedPosition(position)
                collapseFilter()
            }
        })
        rvLayout.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (UiUtils.isFastClick()) return
                // Only the id of the MallCategoryBean is kept, as a String.
                categoryId = (adapter.getItem(position) as MallCategoryBean).id
                layoutAdapter?.setSelectedPosition(position)
                collapseFilter()
            }
        })
        rvProduct.addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                if (UiUtils.isFastClick()) return
                // The cast to Pair is unchecked. Only the Int second value is kept, and the String
                // first value is ignored.
                val product: Pair<String,Int> = adapter.getItem(position) as Pair<String, Int>
                productType = product.second

                productAdapter?.setSelectedPosition(position)
                collapseFilter()
            }
        })
    }

    private fun collapseFilter() {
        hideContent()
    }

    /**
     * The visibility check means a call on a panel that is already gone does nothing and does not
     * fire the callback again.
     */
    fun hideContent() {
        if (this.visibility == View.VISIBLE) {
            this.visibility = View.GONE
            contentHideCallback?.invoke()
        }
    }

    /**
     * State 0 shows sort, 1 color, 2 price, 3 layout and 4 product. Any other value, such as 5,
     * shows the panel with all five views hidden. contentHideCallback is not fired here.
     */
    fun showSelectedContent(state: Int) {
        this.visibility = View.VISIBLE
        rvSort.visibility =
            if (state == 0) View.VISIBLE else View.GONE
        gvColor.visibility =
            if (state == 1) View.VISIBLE else View.GONE
        rvPrice.visibility =
            if (state == 2) View.VISIBLE else View.GONE
        rvLayout.visibility =
            if (state == 3) View.VISIBLE else View.GONE
        rvProduct.visibility =
            if (state == 4) View.VISIBLE else View.GONE
    }
}
