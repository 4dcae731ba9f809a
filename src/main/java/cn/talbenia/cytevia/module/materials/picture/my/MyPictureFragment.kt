/*
 * Shows a tabbed pager of the user's picture pages: local pictures, uploaded pictures and works.
 * initData builds the child fragments in tab order and passes on the from_editor_type and
 * product_type arguments. initViewPager then attaches a FragmentPagerAdapter and trims the tab
 * titles to the number of pages. It also links the CommonTabLayout and the ViewPager so that
 * selecting one selects the same index in the other. Because the trimming uses the size of
 * fragments, every page must be added before initViewPager runs.
 */
package cn.talbenia.cytevia.module.materials.picture.my

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.module.materials.picture.local.LocalPictureFragment
import cn.talbenia.cytevia.module.materials.picture.my.upload.UploadPictureFragment
import cn.talbenia.cytevia.module.materials.picture.my.work.WorkPictureFragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import res.R

class MyPictureFragment : BaseFragment<BasePresenter<*, *>>() {
    /**
     * Read from this fragment's arguments, with defaults of "" and 0. Only LocalPictureFragment
     * receives fromEditorType, while both the local and upload pages receive productType.
     */
    private val fromEditorType by bindFragmentArgument("from_editor_type", "")
    private val productType by bindFragmentArgument("product_type", 0)
    /**
     * Trimmed by initViewPager to the pages in fragments before the tab bar reads it. Its size
     * sets the offscreen page limit.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
            TabEntity("本地图片", 0, 0),
            TabEntity("已上传", 0, 0),
            TabEntity("作品", 0, 0),
            TabEntity("文件夹", 0, 0)
    )
    private lateinit var viewPager: ViewPager
    private lateinit var myPictureCtl: CommonTabLayout

    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * The order here is the page order. Position i in the pager matches tabEntities[i].
     */
    private var fragments = mutableListOf<Fragment>()

    private fun initViewPager() {
        // The guard makes the adapter, tab data and listeners be set up only once. Later calls
        // only reach notifyDataSetChanged.
        if (pagerAdapter == null) {
            // childFragmentManager is used so the pages are nested fragments of this one.
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int) = fragments[position]

                // Only the pages in fragments exist; the 文件夹 tab has none in this build, so it
                // is not shown.
                override fun getCount() = fragments.size
            }
            viewPager.adapter = pagerAdapter
            // Worked example: with 3 fragments and 4 titles, subList(3, 4) is cleared and 文件夹 is
            // removed. That leaves 3 tabs, and the offscreen limit becomes 3.
            tabEntities.subList(fragments.size, tabEntities.size).clear()
            viewPager.offscreenPageLimit = tabEntities.size
            myPictureCtl.setTabData(tabEntities)
            myPictureCtl.currentTab = 0

            // Page swipes update the selected tab. The tab listener below does the reverse, so
            // each one sets the other to the same index.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    myPictureCtl.currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            myPictureCtl.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }
            })
        }
        pagerAdapter?.notifyDataSetChanged()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPager = rootView.findViewById(R.id.view_pager)
        myPictureCtl = rootView.findViewById(R.id.my_picture_ctl)
    }

    override fun setListener() {
    }

    /**
     * This fragment creates no presenter of its own.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getRootView() = R.layout.fragment_my_picture_library

    override fun initData() {
        /*加载本地图片Fragment*/
        addLocalPictureFragment()
        // The upload page gets only product_type, not from_editor_type.
        fragments.add(UploadPictureFragment().apply { arguments = Bundle().apply { putInt("product_type", productType) } })
        fragments.add(WorkPictureFragment())

        // This call must come after the three adds above, because initViewPager trims tabEntities
        // to fragments.size.
        initViewPager()
    }

    private fun addLocalPictureFragment() {
        val select = LocalPictureFragment().apply {
            arguments = Bundle().apply {
                putString("from_editor_type", fromEditorType)
                putInt("product_type", productType)
            }
        }
        fragments.add(select)
    }
}
