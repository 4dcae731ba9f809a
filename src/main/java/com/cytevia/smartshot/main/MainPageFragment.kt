/*
 * Builds the home screen: a two-page pager of a script list and a work-record list kept in step
 * with a tab strip, two create buttons of which at most one shows, and nine banner image slots.
 * bindViews looks up every view. initData then builds the pages and adapter and fills banners from
 * the cached response, and setListener wires tab changes, page changes and button clicks. The
 * flags hasScripts and hasWorks are written by the child pages' empty-state callbacks and read
 * whenever the shown page changes, so the create button follows both the page and whether its list
 * has items. Each banner response is saved to preferences in onJsonResult and read back by
 * loadCachedBanners on the next start.
 */
package com.cytevia.smartshot.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import banner.BannerUtils
import app.common.PrefsUtils
import app.common.UiUtils
import app.image.ImageLoader
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.EqxRoundImageView
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.BannerCache
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import com.cytevia.smartshot.R
import com.cytevia.smartshot.main.record.VideoWorkRecordFragment
import com.cytevia.smartshot.main.script.MyScriptFragment
import com.cytevia.smartshot.main.script.ScriptEditActivity
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import router.Router
import org.json.JSONObject
import statistics.StatisticsManager

/**
 * Home page with two tabs, scripts and work records, and a create button that belongs to the tab
 * shown. It also has nine banner slots, filled first from the cached response and then again by
 * onJsonResult.
 */
class MainPageFragment : BaseFragment<MouthVideoPresenter>(), MainView {

    /**
     * The lateinit views below are assigned only in bindViews. Reading any of them earlier throws
     * UninitializedPropertyAccessException, so bindViews must run before initData and setListener.
     */
    private lateinit var viewPager: ViewPager
    private lateinit var scriptCreateView: TextView
    private lateinit var workCreateView: TextView

    private lateinit var tabLayout: CommonTabLayout
    /**
     * Starting tab, read from the fragment argument tab_index and 0 when absent. 0 is the script
     * page and 1 the work-record page, following the order of tabEntities and fragments.
     */
    private val tabIndex by bindFragmentArgument("tab_index", 0)

    /**
     * Both children are created once in initFragments and kept in fragments, and the pager adapter
     * returns these same instances.
     */
    private lateinit var workRecordFragment: VideoWorkRecordFragment
    private lateinit var scriptFragment: MyScriptFragment

    /**
     * A banner slot is made visible only when a banner with its mediaId and a non-empty path
     * arrives. Nothing in this class hides a slot again.
     */
    private lateinit var topBannerImage: EqxRoundImageView
    private lateinit var imageOne: EqxRoundImageView
    private lateinit var imageTwo: EqxRoundImageView
    private lateinit var imageThree: EqxRoundImageView

    private lateinit var imageFour: EqxRoundImageView
    private lateinit var imageFive: EqxRoundImageView
    private lateinit var imageSix: EqxRoundImageView
    private lateinit var imageSeven: EqxRoundImageView
    private lateinit var imageEight: EqxRoundImageView

    /**
     * Tab titles in page order. The index of each entry must match the index of its fragment in
     * fragments and the 0 and 1 branches of the create-button rule.
     */
    private val tabEntities: ArrayList<CustomTabEntity> = arrayListOf(
        TabEntity(UiUtils.getStringById(R.string.my_script), 0, 0),
        TabEntity(UiUtils.getStringById(R.string.work_record), 0, 0)
    )

    /**
     * Exposes the starting tab read-only. Nothing here updates it when the user switches tabs.
     */
    val currentTabIndex: Int get() = tabIndex
    /**
     * Pages of the pager in tab order, filled by initFragments. getCount and offscreenPageLimit
     * both read its size, so it must be filled before the adapter is set.
     */
    val fragments = ArrayList<Fragment>()

    /**
     * Whether each child list has items, as last reported by its empty-state callback. Both start
     * false, so no create button is shown before the first report.
     */
    private var hasScripts = false
    private var hasWorks = false

    override fun createPresenter() = MouthVideoPresenter()

    override fun getRootView() = R.layout.fragment_mouth_word_video

    /**
     * These MainView callbacks are left empty, so any call to them has no effect on this page.
     */
    override fun onAddSuccess(pageCode: Int, state: Boolean) {
    }

    override fun showToast(msg: String) {
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        topBannerImage = rootView.findViewById(R.id.iv_mouth_video_top_banner)
        imageOne = rootView.findViewById(R.id.eqx_iv_one)
        imageTwo = rootView.findViewById(R.id.eqx_iv_two)
        imageThree = rootView.findViewById(R.id.eqx_iv_three)
        imageFour = rootView.findViewById(R.id.eqx_iv_four)
        imageFive = rootView.findViewById(R.id.eqx_iv_five)
        imageSix = rootView.findViewById(R.id.eqx_iv_six)
        imageSeven = rootView.findViewById(R.id.eqx_iv_seven)
        imageEight = rootView.findViewById(R.id.eqx_iv_eight)
        tabLayout = rootView.findViewById(R.id.ctl_mouth_video)
        viewPager = rootView.findViewById(R.id.vp_mouth_video)
        scriptCreateView = rootView.findViewById(R.id.tv_script_create)
        workCreateView = rootView.findViewById(R.id.tv_work_create)
    }

    /**
     * Order matters here. The tab data must be set before currentTab, and initFragments must fill
     * fragments before offscreenPageLimit and the adapter read its size.
     */
    override fun initData() {
        tabLayout.setTabData(tabEntities)
        initFragments()
        // With two pages a limit of 2 creates both children up front and keeps them when the user
        // switches pages.
        viewPager.offscreenPageLimit = fragments.size
        // The adapter works on childFragmentManager and hands back the instances built in
        // initFragments, by position.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        // Selects the starting tab in the strip. The pager is moved to the same index at the end
        // of setListener.
        tabLayout.currentTab = currentTabIndex

        // Cached banners are drawn once the pager is set up, and the same call sends the request
        // for fresh ones.
        loadCachedBanners()
    }

    /**
     * Tab taps move the pager and page swipes move the tab strip, so both controls show the same
     * index. Each path then applies the same create-button rule.
     */
    override fun setListener() {
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
                // Create-button rule: on page 0 only scriptCreateView can show, and only if
                // hasScripts; on page 1 only workCreateView can show, and only if hasWorks.
                // Example: with hasScripts false and hasWorks true, selecting 1 shows the work
                // button, and selecting 0 afterwards hides both. The rule is repeated in
                // onPageSelected and in both empty-state callbacks, and all copies must agree.
                when (position) {
                    0 -> {
                        if (hasScripts) {
                            scriptCreateView.visibility = View.VISIBLE
                            workCreateView.visibility = View.GONE
                        } else {
                            scriptCreateView.visibility = View.GONE
                            workCreateView.visibility = View.GONE
                        }
                    }

                    1 -> {
                        if (hasWorks) {
                            workCreateView.visibility = View.VISIBLE
                            scriptCreateView.visibility = View.GONE
                        } else {
                            scriptCreateView.visibility = View.GONE
                            workCreateView.visibility = View.GONE
                        }
                    }

                    else -> {
                        // Any position other than 0 or 1 hides both buttons.
                        scriptCreateView.visibility = View.GONE
                        workCreateView.visibility = View.GONE
                    }
                }
            }

            override fun onTabReselect(position: Int) {}
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Runs for swipes and for page changes made in code, including the setCurrentItem call
            // below when it changes the page.
            override fun onPageSelected(position: Int) {
                // Mirrors the pager's page into the tab strip, the reverse of onTabSelect.
                tabLayout.currentTab = position
                when (position) {
                    0 -> {
                        if (hasScripts) {
                            scriptCreateView.visibility = View.VISIBLE
                            workCreateView.visibility = View.GONE
                        } else {
                            scriptCreateView.visibility = View.GONE
                            workCreateView.visibility = View.GONE
                        }
                    }

                    1 -> {
                        if (hasWorks) {
                            workCreateView.visibility = View.VISIBLE
                            scriptCreateView.visibility = View.GONE
                        } else {
                            scriptCreateView.visibility = View.GONE
                            workCreateView.visibility = View.GONE
                        }
                    }

                    else -> {
                        scriptCreateView.visibility = View.GONE
                        workCreateView.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Jumps to the starting page without animation after the listener is attached, so
        // onPageSelected applies the button rule. When currentTabIndex is 0 the pager is already
        // on that page and no callback fires, so the buttons are then set only by the empty-state
        // callbacks.
        viewPager.setCurrentItem(currentTabIndex, false)
        // The script create button opens the script editor and logs a button-click event.
        scriptCreateView.setOnClickListener {
            goActivity(ScriptEditActivity::class.java)
            StatisticsTracker.sendButtonClick("新建脚本按钮点击")
        }
        // The work create button goes to the video picker through openVideoPicker.
        workCreateView.setOnClickListener {
            openVideoPicker()
        }
    }

    override fun onCopySuccess() {
    }

    override fun onDeleteSuccess(count: Int) {
    }

    // Shows the banners cached from the last response, then requests fresh ones.
    private fun loadCachedBanners() {
        // Reads the body saved by onJsonResult. The empty default means nothing has been saved
        // yet, and then only the request at the end runs. A stored string that is not valid JSON
        // makes the JSONObject constructor throw, and this method does not catch it.
        var homeBodyStr = PrefsUtils.getString("home_operation_data", "")
        if (homeBodyStr != "") {
            val responseJSON = JSONObject(homeBodyStr)
            val listBanner = BannerCache.parseBanners(responseJSON)
            // If BannerCache.parseBanners returns an empty list, every slot keeps its current state.
            listBanner?.let {
                // Each banner is tested against every slot id. If two banners share an id, the
                // later one in the list replaces the earlier one's image and click handler.
                for (banner in it) {
                    // Slot mapping: 1521 fills topBannerImage, 1524 to 1527 fill imageOne to
                    // imageFour, and 1532 to 1535 fill imageFive to imageEight. onJsonResult
                    // repeats the same mapping, and both must change together.
                    if (banner.mediaId == 1521) {
                        // A banner with a null or empty path is skipped, so its slot keeps
                        // whatever image, visibility and click handler it had before.
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(
                                mActivity,
                                banner.path,
                                topBannerImage
                            )
                            topBannerImage.visibility = View.VISIBLE
                            // The handler captures this banner. When a later load fills the slot
                            // again, it replaces the handler, and clicks then act on the newer
                            // banner.
                            topBannerImage.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                // Each click both opens the banner through BannerUtils and records
                                // it with StatisticsManager.
                                StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                    // The remaining slots repeat the same steps, each with its own view.
                    if (banner.mediaId == 1524) {
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(mActivity, banner.path, imageOne)
                            imageOne.visibility = View.VISIBLE
                            imageOne.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                    if (banner.mediaId == 1525) {
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(mActivity, banner.path, imageTwo)
                            imageTwo.visibility = View.VISIBLE
                            imageTwo.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                StatisticsManager.getInstance()
                                    .recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                    if (banner.mediaId == 1526) {
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(mActivity, banner.path, imageThree)
                            imageThree.visibility = View.VISIBLE
                            imageThree.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                StatisticsManager.getInstance()
                                    .recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                    if (banner.mediaId == 1527) {
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(mActivity, banner.path, imageFour)
                            imageFour.visibility = View.VISIBLE
                            imageFour.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                StatisticsManager.getInstance()
                                    .recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                    if (banner.mediaId == 1532) {
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(mActivity, banner.path, imageFive)
                            imageFive.visibility = View.VISIBLE
                            imageFive.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                StatisticsManager.getInstance()
                                    .recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                    if (banner.mediaId == 1533) {
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(mActivity, banner.path, imageSix)
                            imageSix.visibility = View.VISIBLE
                            imageSix.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                StatisticsManager.getInstance()
                                    .recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                    if (banner.mediaId == 1534) {
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(mActivity, banner.path, imageSeven)
                            imageSeven.visibility = View.VISIBLE
                            imageSeven.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                StatisticsManager.getInstance()
                                    .recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                    if (banner.mediaId == 1535) {
                        if (!TextUtils.isEmpty(banner.path)) {
                            ImageLoader.loadSourceCache(mActivity, banner.path, imageEight)
                            imageEight.visibility = View.VISIBLE
                            imageEight.setOnClickListener {
                                BannerUtils.handleBanner(
                                    mActivity,
                                    banner,
                                    0
                                )
                                StatisticsManager.getInstance()
                                    .recordBanner(getActivity(), banner, 0)
                            }
                        }
                    }
                }
            }
        }
        // This id list must stay in step with the mediaId checks in loadCachedBanners and
        // onJsonResult. An id added in one place and not the others is either never requested or
        // never drawn.
        presenter(this).findAdListByMediaIds("1521,1524,1525,1526,1527,1532,1533,1534,1535")
    }

    /**
     * Fills the slots with the same mapping and skip rules as loadCachedBanners. A slot missing
     * from this response keeps what the cache put there, because nothing here hides a slot.
     */
    override fun onJsonResult(bodyJSON: JSONObject) {
        // Saved before parsing, so the next start reads this exact body back from preferences even
        // when it holds no usable banners.
        PrefsUtils.putString("home_operation_data", bodyJSON.toString())
        val listBanner = BannerCache.parseBanners(bodyJSON)
        listBanner?.let {
            for (banner in it) {
                // A later response overwrites the image and click handler that the cached pass set
                // on this slot.
                if (banner.mediaId == 1521) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, topBannerImage)
                        topBannerImage.visibility = View.VISIBLE
                        topBannerImage.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
                if (banner.mediaId == 1524) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, imageOne)
                        imageOne.visibility = View.VISIBLE
                        imageOne.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
                if (banner.mediaId == 1525) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, imageTwo)
                        imageTwo.visibility = View.VISIBLE
                        imageTwo.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
                if (banner.mediaId == 1526) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, imageThree)
                        imageThree.visibility = View.VISIBLE
                        imageThree.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
                if (banner.mediaId == 1527) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, imageFour)
                        imageFour.visibility = View.VISIBLE
                        imageFour.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
                if (banner.mediaId == 1532) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, imageFive)
                        imageFive.visibility = View.VISIBLE
                        imageFive.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
                if (banner.mediaId == 1533) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, imageSix)
                        imageSix.visibility = View.VISIBLE
                        imageSix.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
                if (banner.mediaId == 1534) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, imageSeven)
                        imageSeven.visibility = View.VISIBLE
                        imageSeven.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
                // Last slot checked. Banners whose id matches none of the nine are ignored.
                if (banner.mediaId == 1535) {
                    if (!TextUtils.isEmpty(banner.path)) {
                        ImageLoader.loadSourceCache(mActivity, banner.path, imageEight)
                        imageEight.visibility = View.VISIBLE
                        imageEight.setOnClickListener {
                            BannerUtils.handleBanner(mActivity, banner, 0)
                            StatisticsManager.getInstance().recordBanner(getActivity(), banner, 0)
                        }
                    }
                }
            }
        }
    }

    override fun showScriptList(list: ArrayList<*>?, append: Boolean?, startIndex: Int) {
    }

    /**
     * Opens the picker route with show_video and is_cut_video both set to true, then sets the
     * entry animation and logs the click.
     */
    private fun openVideoPicker() {
        val postcard = Router.build("/materials/video/picture/select").apply {
            withBoolean("show_video", true)
            withBoolean("is_cut_video", true)
        }
        postcard.navigation()
        // This must follow navigation(), because overridePendingTransition applies to the activity
        // change just started. Here the new screen slides in from the bottom and this one has no
        // exit animation.
        mActivity.overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        StatisticsTracker.sendButtonClick("作品记录创建作品点击")
    }

    /**
     * Builds both pages in tab order, the script page at index 0 and the work-record page at index
     * 1, and hooks their empty-state callbacks into the create-button rule.
     */
    private fun initFragments() {
        // The argument bundle is attached before the fragment is handed to the pager.
        scriptFragment = MyScriptFragment().apply {
            arguments = Bundle().apply {
                putString("cooperation_work_type", "")
            }
        }

        // Always stores the new state, but changes the buttons only while tab 0 is shown. On tab 1
        // the flag takes effect later, when onTabSelect or onPageSelected runs for page 0.
        scriptFragment.setEmptyStateListener { hasScripts ->
            this.hasScripts = hasScripts
            // Reads the tab strip rather than the pager; the two listeners in setListener keep
            // them on the same index.
            if (tabLayout.currentTab == 0) {
                if (hasScripts) {
                    scriptCreateView.visibility = View.VISIBLE
                    workCreateView.visibility = View.GONE
                } else {
                    scriptCreateView.visibility = View.GONE
                    workCreateView.visibility = View.GONE
                }
            }
        }
        fragments.add(scriptFragment)

        workRecordFragment = VideoWorkRecordFragment().also {
            // Same pattern for the work list: the flag is always stored, and the buttons change
            // only while tab 1 is shown.
            it.emptyListener = { hasWorks ->
                this.hasWorks = hasWorks
                if (tabLayout.currentTab == 1) {
                    if (hasWorks) {
                        workCreateView.visibility = View.VISIBLE
                        scriptCreateView.visibility = View.GONE
                    } else {
                        workCreateView.visibility = View.GONE
                        scriptCreateView.visibility = View.GONE
                    }
                }
            }
        }
        // Added second, so its position matches the work-record tab and branch 1 of the rule.
        fragments.add(workRecordFragment)
    }
}
