/*
 * Hosts a tab strip above a ViewPager of gallery pages. initData fills two parallel lists, the tab
 * entries and their fragments, and then builds the pager from them. The adapter takes the page
 * count from tabEntities but the pages from tabFragments, so the two lists must grow together. Two
 * listeners keep the tab strip and the pager in sync in both directions. When the page becomes
 * visible, special users get a one-time toast, and a preference flag records that it was shown.
 */
package cn.talbenia.cytevia.module.materials.picture

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.account.AccountManager
import app.common.PrefsUtils
import app.common.UiUtils
import app.resources.LayoutConstants
import app.resources.ViewIds
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.module.materials.picture.mall.MallPictureFragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity

class PictureGalleryFragment : BaseFragment<BasePresenter<*, *>>() {

    /**
     * Stays null until the first setupViewPager call. Later calls reuse it and only refresh it.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Entry i in this list is the page for entry i in tabEntities.
     */
    private val tabFragments = mutableListOf<Fragment>()
    private lateinit var pictureGalleryCtl: CommonTabLayout
    private val fromEditorType by bindFragmentArgument("from_editor_type", "")
    private val selectType by bindFragmentArgument("select_type", "picture")
    private val videoTransverse by bindFragmentArgument("video_transverse", false)
    private val similarityPicPath by bindFragmentArgument("similarity_pic_path", "")

    private val tabEntities = ArrayList<CustomTabEntity>()

    private fun setupViewPager(){
        // The null check makes the adapter and both listeners be attached only once. Any later
        // call only falls through to notifyDataSetChanged.
        if (pagerAdapter == null) {
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment{
                    // Indexing here while getCount reads tabEntities throws if tabEntities ever
                    // holds more entries than tabFragments.
                    return tabFragments[position]
                }

                override fun getCount(): Int{
                    return tabEntities.size
                }
            }
            viewPagerGallery.adapter = pagerAdapter
            // The limit equals the tab count, so once a page is created, it stays alive while the
            // user switches tabs.
            viewPagerGallery.offscreenPageLimit = tabEntities.size
            pictureGalleryCtl.setTabData(tabEntities)
            pictureGalleryCtl.currentTab = 0
            viewPagerGallery.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }
                override fun onPageSelected(position: Int) {
                    // Swiping the pager moves the tab indicator; onTabSelect below does the
                    // reverse for taps.
                    pictureGalleryCtl.currentTab = position
                }
            })
            pictureGalleryCtl.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
                override fun onTabReselect(position: Int) {

                }

                override fun onTabSelect(position: Int) {
                    viewPagerGallery.currentItem = position
                }
            })
        }
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * 添加图片Tab
     */
    private fun addPictureTab() {
        // The tab title means "licensed pictures". The tab and its fragment are added in the same
        // call, so the two lists keep equal length.
        tabEntities.add(TabEntity("正版图片", 0, 0))
        tabFragments.add(MallPictureFragment().apply {
            arguments = Bundle().apply {
                // Of the bound arguments, only from_editor_type is forwarded to the child page.
                putString("from_editor_type", fromEditorType)
            }
        })
    }

    /**
     * Assigned in bindViews, which must run before initData, or setupViewPager throws on this
     * lateinit.
     */
    private lateinit var viewPagerGallery: androidx.viewpager.widget.ViewPager

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPagerGallery = rootView.findViewById(ViewIds.view_pager_gallery)
        pictureGalleryCtl = rootView.findViewById(ViewIds.picture_gallery_ctl)
    }

    override fun getRootView() = LayoutConstants.fragment_picture_gallery

    override fun initData() {
        // The tabs are added before setupViewPager, because it reads tabEntities for the page
        // limit and the tab data.
        addPictureTab()
        setupViewPager()
    }

    override fun setListener() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            //第一次显示vip专属提示语
            val hasShowWorkLabel = PrefsUtils.getBoolean("is_show_vip_enjoy_label_11", false)
            if (AccountManager.getInstance().isSpecialUser() && !hasShowWorkLabel) {
                PrefsUtils.putBoolean("is_show_vip_enjoy_label_11", true)
                // The message tells the member that exclusive licensed pictures are provided for
                // them.
                UiUtils.showVipToastOnMain("尊贵的会员，已为您提供专属正版图片", 100)
            }
        }

    }

    override fun createPresenter(): BasePresenter<*, *>? = null

}
