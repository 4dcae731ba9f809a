/*
 * Shows a paged list of hot topics by asking HotLibraryPresenter for the tab list, then building
 * one tab and one HotSpotFragment per returned SlidingTabBean inside a ViewPager. The base
 * activity callbacks split the work: initView binds the views, initData styles the window, shows
 * the loading state and starts the request, and setListener wires retry and back. The presenter
 * answers through HotLibraryView, with showLibraryList on success and showToast on any failure,
 * and LoadingView shows which one arrived.
 */
package com.cytevia.smartshot.main.hot

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.domain.SlidingTabBean
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.widget.SlidingTabLayoutNew

import com.alibaba.android.arouter.facade.annotation.Route
import com.cytevia.smartshot.R

import com.flyco.tablayout.listener.CustomTabEntity

import hot.HotLibraryView

import app.common.UiUtils

@Route(path = "/main/quick/hot/library")
class HotLibraryActivity : BaseActivity<HotLibraryPresenter>(), HotLibraryView {

    private lateinit var stlHotLibrary: SlidingTabLayoutNew
    private lateinit var vpHotLibrary: ViewPager
    private var lastFragment: HotSpotFragment? = null
    private lateinit var hotLibraryLoadingView: LoadingView
    private lateinit var ivHotPageBack: ImageView
    /**
     * Parallel lists filled together in showLibraryList: index i of fragments and of tabEntities
     * both belong to the i-th SlidingTabBean, which the pager adapter relies on.
     */
    private val fragments = arrayListOf<Fragment>()
    private val tabEntities = arrayListOf<CustomTabEntity>()
    override fun getLayoutId(): Int {
        return R.layout.activity_hot_library
    }
    override fun showLibrary(bean: HotLibraryBean?) {

    }

    override fun showLibraryList(list: ArrayList<SlidingTabBean>?) {
        // Loading ends first, so a null or empty list leaves the view in its empty state instead
        // of still spinning.
        hotLibraryLoadingView.setLoadFinish()
        if (list == null || list.size == 0) {
            hotLibraryLoadingView.setLoadEmpty()
            return
        }
        list.forEach {
            tabEntities.add(TabEntity(it.title, 0, 0))
        }
        // One hot spot page per tab, keyed by the tab's id
        list.forEach {
            val hotSpotFragment = HotSpotFragment().apply {
                arguments = Bundle().apply {
                    putInt("hot_word_id", it.id)
                }
            }
            lastFragment = hotSpotFragment
            fragments.add(hotSpotFragment)
        }


        vpHotLibrary.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabEntities[position].tabTitle
            }
        }

        stlHotLibrary.setViewPager(vpHotLibrary, list)
        // Setting the limit to the page count keeps every tab's fragment alive, e.g. four tabs
        // give a limit of four, so each page loads its data once rather than again after being
        // swiped away.
        vpHotLibrary.offscreenPageLimit = fragments.size
    }

    override fun initData(bundle: Bundle?) {
        window?.run {
            statusBarColor = UiUtils.getColorById(R.color.c_111111)
            setLightStatusBar(false)
            navigationBarColor = UiUtils.getColorById(R.color.c_111111)
        }

        hotLibraryLoadingView.setLoading()
        ivHotPageBack.visibility = View.VISIBLE
        presenter(this).getHotSearchList()

    }
    /**
     * Assigns the lateinit views, which must be set before initData or setListener touch them, or
     * that access throws.
     */
    override fun initView() {
        super.initView()
        stlHotLibrary = findViewById(R.id.stl_hot_library)
        vpHotLibrary = findViewById(R.id.vp_hot_library)
        hotLibraryLoadingView = findViewById(R.id.hot_library_loading_view)
        ivHotPageBack = findViewById(R.id.iv_hot_page_back)

    }
    override fun setListener() {
        hotLibraryLoadingView.setReloadListener { presenter(this).getHotSearchList() }

        ivHotPageBack.setOnClickListener { finish() }
    }

    /**
     * Any error from the presenter, including an empty message, only switches the loading view to
     * its failed state; its reload listener then repeats getHotSearchList.
     */
    override fun showToast(msg: String) {
        hotLibraryLoadingView.setLoadFail()
    }

    override fun createPresenter(): HotLibraryPresenter {
        return HotLibraryPresenter()
    }

}
