/*
 * Shows a tabbed pager of hot-word libraries. On startup the loading view shows its loading state
 * and the presenter requests the list, and the reload listener repeats that same request. The
 * result comes back through showLibraryList, which builds one tab title and one HotSpotFragment
 * per entry and hangs them on a ViewPager tied to the sliding tab strip. Any message the presenter
 * sends through showToast is shown only as a load failure. Tabs and pages are matched by index, so
 * tabEntities and fragments must grow in step.
 */
package com.cytevia.smartshot.hot

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.domain.SlidingTabBean
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.widget.SlidingTabLayoutNew
import com.cytevia.smartshot.R
import com.cytevia.smartshot.main.hot.HotLibraryBean
import com.cytevia.smartshot.main.hot.HotLibraryPresenter
import com.cytevia.smartshot.main.hot.HotSpotFragment
import com.flyco.tablayout.listener.CustomTabEntity
import hot.HotLibraryView

class HotPageFragment : BaseFragment<HotLibraryPresenter>(), HotLibraryView {
    private lateinit var stlHotLibrary: SlidingTabLayoutNew
    private lateinit var vpHotLibrary: ViewPager
    private lateinit var hotLibraryLoadingView: LoadingView
    /**
     * Pages in tab order; the adapter reads this list directly, so index i here is tab i in
     * tabEntities.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val tabEntities: ArrayList<CustomTabEntity> = ArrayList()
    /**
     * Only written in showLibraryList, where it ends up holding the page for the last entry of the
     * list.
     */
    private var lastHotSpotFragment: HotSpotFragment? = null

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        stlHotLibrary = rootView.findViewById(R.id.stl_hot_library)
        vpHotLibrary = rootView.findViewById(R.id.vp_hot_library)
        hotLibraryLoadingView = rootView.findViewById(R.id.hot_library_loading_view)
    }

    override fun setListener() {
        hotLibraryLoadingView.setReloadListener {
            presenter(this).getHotSearchList()
        }
    }

    override fun initData() {
        hotLibraryLoadingView.setLoading()
        presenter(this).getHotSearchList()
    }

    override fun createPresenter(): HotLibraryPresenter = HotLibraryPresenter()

    override fun getRootView(): Int = R.layout.activity_hot_library

    /**
     * The text is dropped; every message from the presenter just switches the loading view to its
     * failed state.
     */
    override fun showToast(msg: String) {
        hotLibraryLoadingView.setLoadFail()
    }

    override fun showLibraryList(list: ArrayList<SlidingTabBean>?) {
        hotLibraryLoadingView.setLoadFinish()
        // A null or empty result switches to the empty state and returns before any adapter is
        // set, so the pager stays blank.
        if (list == null || list.size == 0) {
            hotLibraryLoadingView.setLoadEmpty()
            return
        }
        // Both lists are appended to rather than replaced, so getPageTitle(i) and getItem(i) line
        // up only because both loops walk the same list in the same order.
        for (bean in list) {
            tabEntities.add(TabEntity(bean.title, 0, 0))
        }
        for (bean in list) {
            val mHotSpotFragment = HotSpotFragment()
            val bundle = Bundle()
            // Each page learns which hot word to load only from its "hot_word_id" argument.
            bundle.putInt("hot_word_id", bean.id)
            mHotSpotFragment.arguments = bundle
            this.lastHotSpotFragment = mHotSpotFragment
            fragments.add(mHotSpotFragment)
        }
        vpHotLibrary.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = fragments.size

            override fun getItem(position: Int) = fragments[position]

            override fun getPageTitle(position: Int) = tabEntities[position].tabTitle
        }
        stlHotLibrary.setViewPager(vpHotLibrary, list)
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        vpHotLibrary.offscreenPageLimit = fragments.size
    }

    /**
     * The single-library callback of HotLibraryView has no use on this screen.
     */
    override fun showLibrary(bean: HotLibraryBean?) = Unit
}
