/*
 * Shows a paged, filterable grid of mall pictures, with a horizontal category strip, sort and
 * price tag rows, and a three-column photo list that supports pull-to-refresh and load-more. Views
 * are bound in bindViews, then initData sets up the lists and asks the presenter for categories.
 * showPhotoList or showEmpty rebuild the category and sort tabs and request price tabs, and
 * showPhotos builds the price row and starts the first load. Every filter change goes through
 * resetAndLoad, which clears pageInfo so that loadPage requests page 1 with the current
 * categoryId, sortType, priceValue and priceType. Results arrive in showPage or onCountChanged,
 * which update the shared photos list behind pictureAdapter.
 */
package cn.talbenia.cytevia.module.materials.picture.mall

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import config.AppPaths
import statistics.StatisticsManager
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.CenterTextView
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.PictureType
import cn.talbenia.cytevia.lib.common.domain.PriceRange
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.lib.common.util.showToast as showFragmentToast
import cn.talbenia.cytevia.lib.common.widget.wrapper.FilterScreenWrapLayout
import cn.talbenia.cytevia.module.materials.picture.preview.mall.MallPicturePreviewActivity
import cn.talbenia.cytevia.module.materials.picture.search.PictureSearchActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.common.StringUtils
import app.common.UiUtils
import app.image.ImageLoader
import app.resources.AnimResources
import app.resources.ColorResourceIds
import app.resources.DrawableRes
import app.resources.LayoutConstants
import app.resources.StringResources
import app.resources.ViewIds

class MallPictureFragment : BaseFragment<MallPicturePresenter>(), PictureMallView,
    View.OnClickListener {

    /**
     * These view fields are assigned only in bindViews, so reading any of them before it runs
     * throws, as lateinit requires.
     */
    lateinit var prlFilterImage: SmartRefreshLayout
    lateinit var prvPhotos: RecyclerView
    lateinit var llNoFont: RelativeLayout
    lateinit var emptyTipText: CenterTextView
    lateinit var rlFilterGridListParent: RelativeLayout
    lateinit var appBar: AppBarLayout
    lateinit var picSearchParent: LinearLayout
    lateinit var ivScrollToTop: ImageView
    lateinit var filterParent: LinearLayout
    lateinit var wrapLayoutSort: FilterScreenWrapLayout
    lateinit var wrapLayoutPrice: FilterScreenWrapLayout
    lateinit var filterWrapParent: LinearLayout
    private lateinit var rvPicFolder: RecyclerView
    private lateinit var folderAdapter: PictureFolderAdapter
    /**
     * Holds the last page received. Null means nothing has been loaded since the last reset, which
     * makes loadPage request page 1 and keeps openPicturePreview from doing anything.
     */
    private var pageInfo: PageInfoBean? = null
    /**
     * Stays 0 until a category tab exists or is clicked. It is sent with every page request and
     * compared in PictureFolderAdapter to highlight the selected tab.
     */
    private var categoryId: Long = 0
    /**
     * Defaults to an empty string when the argument is absent, and in that case openPicturePreview
     * adds no editor-type extra.
     */
    private val fromEditorType: String by bindFragmentArgument("from_editor_type", "")
    private val picTypeTabs = arrayListOf<PictureType>()
    private val priceTabs = arrayListOf<PriceRange>()
    private val tagTexts = arrayListOf<String>()
    /**
     * This is the same list instance that pictureAdapter displays, so every change to it must be
     * followed by notifyDataSetChanged.
     */
    private val photos = arrayListOf<Photo>()
    private val pictureAdapter: MallPictureAdapter by lazy {
        MallPictureAdapter(LayoutConstants.item_select_picture_mall, photos)
    }
    /**
     * These three defaults match the values resetFilters restores, so a category switch starts
     * from the same filter state as a fresh screen.
     */
    private var sortType = 5
    private var priceValue = "0a"
    private var priceType = 0

    /**
     * Treats a missing category list like an empty one. With picTypeTabs empty, setupFolderAdapter
     * keeps the previous categoryId, but the sort tabs and the price request are still set up.
     */
    override fun showEmpty() {
        activity.dismissLoading()
        picTypeTabs.clear()
        priceTabs.clear()
        tagTexts.clear()
        setupTabs()
    }

    /**
     * Callers must clear tagTexts first, because the RECOMMEND labels are appended rather than
     * replacing what is there.
     */
    private fun setupTabs() {
        setupFolderAdapter()
        AppPaths.PictureConfig.RECOMMEND.forEach {
            tagTexts.add(it.first)
        }
        wrapLayoutSort.setTags(tagTexts) { position, _ ->
            resetFilterLayout()
            // Sort tab position mapped to the sort type sent to the server
            sortType = when (position) {
                2 -> 3
                1 -> 2
                else -> 5
            }
            resetAndLoad()
        }
        wrapLayoutSort.selectFirstTag()
        // Price tabs are requested only after the sort row exists, and showPhotos then triggers
        // the first page load.
        presenter(this).getPriceTabs()
    }

    /**
     * Collapses the filter panel. It runs on every tag change, on touches on the photo list and on
     * a category click.
     */
    private fun resetFilterLayout() {
        filterWrapParent.visibility = View.GONE
        rlFilterGridListParent.visibility = View.GONE
        filterParent.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.white))
        filterParent.setBackgroundResource(0)
    }

    private fun resetFilters() {
        wrapLayoutPrice.selectFirstTag()
        wrapLayoutSort.selectFirstTag()
        priceValue = "0a"
        priceType = 0
        sortType = 5
    }

    /**
     * Selects the first category whenever tabs are present. A fresh adapter is attached on each
     * rebuild, so no stale list is kept.
     */
    private fun setupFolderAdapter() {
        if (picTypeTabs.size > 0) {
            categoryId = picTypeTabs[0].id.toLong()
        }
        folderAdapter = PictureFolderAdapter(LayoutConstants.rv_item_tab_picture_folder, picTypeTabs)
        rvPicFolder.adapter = folderAdapter
    }

    // Approximate vertical scroll offset of the photo list
    fun scrollDistance(): Int {
        // Returns 0 when the list has no attached child, for example before the first page
        // arrives.
        if (null == prvPhotos) {
            return 0
        }
        val firstView = prvPhotos.getChildAt(0) ?: return 0
        val layoutManager = prvPhotos.layoutManager as LinearLayoutManager
        // With the three-column grid set in initData, first visible item position 7 gives row 7 /
        // 3 = 2.
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val firstVisibleRow = layoutManager.findFirstVisibleItemPosition() / spanCount
        // Assumes every row matches the first child's height. Example: first visible row 2,
        // child height 300, top -40 gives 2*300 + 40 = 640.
        return firstVisibleRow * firstView.height - firstView.top
    }

    override fun createPresenter(): MallPicturePresenter {
        return MallPicturePresenter()
    }

    /**
     * Receives the price tab list. This method only appends to priceTabs, which is emptied only in
     * showPhotoList and showEmpty.
     */
    override fun showPhotos(list: ArrayList<PriceRange>?) {
        if (null != list && list.isNotEmpty()) {
            priceTabs.addAll(list)
        } else {
            // When no list arrives, defaults are built from PICTURE_PRICE and the member-free
            // entry is inserted second. For example, defaults [A, B, C] become [A, member-free, B,
            // C], while a single default A becomes [A, member-free].
            AppPaths.PictureConfig.PICTURE_PRICE.forEach {
                priceTabs.add(PriceRange().apply {
                    cKey = it.first
                    cValue = it.second
                })
            }
            val priceRange = PriceRange().apply {
                cKey = "会员免费"
                cValue = "0a"
            }
            if (priceTabs.size >= 2) {
                priceTabs.add(1, priceRange)
            } else {
                priceTabs.add(priceRange)
            }
        }
        wrapLayoutPrice.setTags(priceTabs) { index, _ ->
            resetFilterLayout()
            val priceTab = priceTabs[index]
            // Member tabs filter by member price type, the others by price range value
            when (priceTab.cKey) {
                "会员免费" -> {
                    priceType = 8
                    priceValue = "0a"
                }
                "会员折扣" -> {
                    priceType = 10
                    priceValue = "0a"
                }
                else -> {
                    priceType = 0
                    priceValue = priceTab.cValue
                }
            }
            resetAndLoad()
        }
        wrapLayoutPrice.selectFirstTag()
        // Starts the first page load for the initial filters, once both the sort and price rows
        // exist.
        resetAndLoad()
    }

    /**
     * Replaces all three tab lists with the new categories and rebuilds the rows, so the first
     * category becomes categoryId.
     */
    override fun showPhotoList(titles: MutableList<PictureType>) {
        activity.dismissLoading()
        picTypeTabs.clear()
        priceTabs.clear()
        tagTexts.clear()
        picTypeTabs.addAll(titles)
        setupTabs()
    }

    fun loadPage() {
        // Requests the page after the last one received. A last pageNo of 3 gives 4, and no
        // pageInfo gives 1.
        val page = if (pageInfo == null) 1 else pageInfo!!.pageNo!! + 1
        // The requested page number is also stored on the list's tag.
        prvPhotos.tag = page
        presenter(this).filtrateMallPicture(categoryId, page, sortType, priceValue, priceType)
    }

    fun resetAndLoad() {
        // Re-enables load-more, because onCountChanged disables it when the first page is empty.
        prlFilterImage.setEnableLoadMore(true)
        pageInfo = null
        loadPage()
    }

    private fun openPicturePreview(photoPos: Int) {
        // Opens nothing until at least one page has arrived since the last reset.
        if (null != pageInfo && null != picTypeTabs) {
            val editId = photos[photoPos].id
            if (!StringUtils.isEmpty(editId)) {
                StatisticsManager.getInstance()
                    .recordImage(editId, "h5", StatisticsTracker.trackId)
            }
            val intent = MallPicturePreviewActivity.createIntent(activity, photoPos, photos)
            // Translates the fragment argument into the numeric extra expected by the preview
            // screen. Any value other than the three listed adds no extra.
            when (fromEditorType) {
                "lp" -> intent.putExtra("from_editor_type", 4)
                "H5" -> intent.putExtra("from_editor_type", 2)
                "form" -> intent.putExtra("from_editor_type", 5)
            }
            startActivity(intent)
        }
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        prlFilterImage = rootView.findViewById(ViewIds.prl_filter_image)
        prvPhotos = rootView.findViewById(ViewIds.prv_photos)
        llNoFont = rootView.findViewById(ViewIds.stub)
        emptyTipText = rootView.findViewById(ViewIds.tv_empty_filter_tip)
        rlFilterGridListParent = rootView.findViewById(ViewIds.rl_filter_grid_list_parent)
        appBar = rootView.findViewById(ViewIds.appbar)
        picSearchParent = rootView.findViewById(ViewIds.pic_search_parent)
        ivScrollToTop = rootView.findViewById(ViewIds.iv_scroll_top)
        filterParent = rootView.findViewById(ViewIds.ll_filter_parent)
        wrapLayoutSort = rootView.findViewById(ViewIds.wrap_layout_sort)
        wrapLayoutPrice = rootView.findViewById(ViewIds.wrap_layout_price)
        filterWrapParent = rootView.findViewById(ViewIds.ll_filter_wrap_parent)
        rvPicFolder = rootView.findViewById(ViewIds.rv_pic_folder)
    }

    override fun getRootView(): Int {
        return LayoutConstants.activity_filtrate_picture
    }

    override fun initData() {
        rvPicFolder.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        prvPhotos.run {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(SpaceItemDecoration(UiUtils.dpToPx(6)))
            adapter = pictureAdapter
        }
        emptyTipText.text = getString(StringResources.empty_filter_tip)
        presenter(this).loadCategories()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Toggles the filter panel. The hide branch does the same as resetFilterLayout, and
            // the show branch swaps in the gray rounded background.
            ViewIds.ll_filter_parent -> {
                if (rlFilterGridListParent.visibility == View.VISIBLE) {
                    filterWrapParent.visibility = View.GONE
                    rlFilterGridListParent.visibility = View.GONE
                    filterParent.setBackgroundColor(UiUtils.getColorById(ColorResourceIds.white))
                    filterParent.setBackgroundResource(0)
                } else {
                    filterParent.setBackgroundResource(DrawableRes.shape_rect_gray_f5f6f9_r)
                    filterWrapParent.visibility = View.VISIBLE
                    rlFilterGridListParent.visibility = View.VISIBLE
                }
            }
            ViewIds.pic_search_parent -> {
                if (activity != null) {
                    // The fast-click guard keeps a double tap from opening two search screens.
                    if (UiUtils.isFastClick()) {
                        return
                    }
                    val intent = Intent(activity, PictureSearchActivity::class.java)
                    intent.apply {
                        // The search screen always receives editor type 2 and the picture search
                        // type, whatever fromEditorType holds.
                        putExtra("from_editor_type", 2)
                        putExtra("search_type", "type_picture")
                    }
                    startActivity(intent)
                    activity.overridePendingTransition(AnimResources.base_slide_in_from_bottom, 0)
                }
            }
            ViewIds.iv_scroll_top -> {
                // The button is hidden right away. The scroll listener also re-evaluates its
                // visibility when the list becomes idle.
                ivScrollToTop.visibility = View.GONE
                prvPhotos.smoothScrollToPosition(0)
            }
            ViewIds.rl_filter_grid_list_parent -> resetFilterLayout()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ImageLoader.clearMemory()
    }

    override fun setListener() {
        rlFilterGridListParent.setOnClickListener(this)
        wrapLayoutPrice.setOnClickListener(this)
        wrapLayoutSort.setOnClickListener(this)
        prvPhotos.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Visibility is checked only when scrolling stops, so the button does not flicker
                // while the list is moving.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    if (scrollDistance() > AppPaths.SCROLL_TO_TOP_THRESHOLD) {
                        if (ivScrollToTop != null) {
                            ivScrollToTop.visibility = View.VISIBLE
                        }
                    } else {
                        if (ivScrollToTop != null) {
                            ivScrollToTop.visibility = View.GONE
                        }
                    }
                }
            }
        })
        filterParent.setOnClickListener(this)
        ivScrollToTop.setOnClickListener(this)
        picSearchParent.setOnClickListener(this)
        // Pull-to-refresh reloads from page 1 with the current filters, while load-more asks for
        // the next page.
        prlFilterImage.setOnRefreshListener { resetAndLoad() }
        prlFilterImage.setOnLoadMoreListener { loadPage() }
        prvPhotos.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (UiUtils.isFastClick()) {
                    return
                }
                openPicturePreview(position)
            }
        })
        // Any touch on the photo list collapses the filter panel. Returning false lets the list
        // still scroll and handle item clicks.
        prvPhotos.setOnTouchListener { _, _ ->
            resetFilterLayout()
            return@setOnTouchListener false
        }
        rvPicFolder.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = adapter.getItem(position)
                // Switching category resets sort and price to their defaults and clears the
                // no-more-data state before reloading page 1.
                categoryId = (data as PictureType).id.toLong()
                resetFilters()
                prlFilterImage.resetNoMoreData()
                resetAndLoad()
                resetFilterLayout()
                // The adapter is refreshed so that convert moves the highlight to the newly
                // selected categoryId.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * The trackId is stored globally before the photos are recorded, so later preview statistics
     * use the same id.
     */
    override fun showPage(data: MutableList<Photo>?, pageInfo: PageInfoBean, trackId: String?) {
        dismissLoading()
        prlFilterImage.finishRefresh()
        this.pageInfo = pageInfo
        StatisticsTracker.trackId = trackId
        // A first page replaces the list, and any later page is appended. When data is null, the
        // list and the empty view are left unchanged.
        if (pageInfo.isFirstPage) {
            photos.clear()
        }
        if (data != null) {
            StatisticsManager.getInstance().recordPhotos(data, StatisticsTracker.trackId, "h5")
            photos.addAll(data)
            if (photos.isEmpty()) {
                llNoFont.visibility = View.VISIBLE
            } else {
                llNoFont.visibility = View.GONE
            }
        }
        pictureAdapter.notifyDataSetChanged()
        // An end page stops load-more. Otherwise the footer is reset so that the next page can be
        // requested.
        if (pageInfo.isEnd) {
            prlFilterImage.finishLoadMoreWithNoMoreData()
        } else {
            prlFilterImage.finishLoadMore()
            prlFilterImage.resetNoMoreData()
            prlFilterImage.setEnableLoadMore(true)
        }
    }

    /**
     * For page 1, the list is cleared, load-more is disabled and the empty view is shown. For
     * later pages, a toast is shown and load-more is marked finished, keeping the photos already
     * loaded.
     */
    override fun onCountChanged(pageNo: Int) {
        if (pageNo == 1) {
            prlFilterImage.finishRefresh()
            prlFilterImage.setEnableLoadMore(false)
            photos.clear()
            pictureAdapter.notifyDataSetChanged()
        } else {
            showFragmentToast("没有更多了")
            prlFilterImage.finishLoadMoreWithNoMoreData()
        }
        if (photos.isEmpty()) {
            llNoFont.visibility = View.VISIBLE
        } else {
            llNoFont.visibility = View.GONE
        }
    }

    /**
     * This is an inner class so that convert can read the fragment's current categoryId when
     * styling each tab.
     */
    inner class PictureFolderAdapter(
        layoutResId: Int,
        list: ArrayList<PictureType>
    ) : BaseQuickAdapter<PictureType, BaseViewHolder>(layoutResId, list) {

        override fun convert(holder: BaseViewHolder, data: PictureType) {
            val tv = holder.getView<TextView>(ViewIds.tv_tab_name)
            tv.text = data.name
            // Only the tab whose id equals categoryId gets the blue background and white text. All
            // other tabs use the light gray style.
            if (categoryId == data.id.toLong()) {
                tv.setBackgroundResource(DrawableRes.shape_bg_blue_r)
                tv.setTextColor(UiUtils.getColorById(ColorResourceIds.white))
            } else {
                tv.setBackgroundResource(DrawableRes.shape_bg_f5f6f9_r)
                tv.setTextColor(UiUtils.getColorById(ColorResourceIds.c_333333))
            }
        }

    }
}
