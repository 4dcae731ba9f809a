/*
 * Builds the inner tabbed video library shown inside the video selection screen. Arguments arrive
 * through property delegates with defaults. initData first trims the tab list and creates the page
 * fragments, then builds the pager. Tab count and page count are decided separately: editorType
 * and isLocalVideo remove tabs, while only editorType decides whether the upload page is added. A
 * VideoSelectFragment always comes first and receives most arguments again, while the upload page
 * receives only product_type.
 */
package cn.talbenia.cytevia.module.materials.video.my

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.util.bindArgument as argument
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.video.VideoSelectFragment

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class MyVideoFragment : BaseFragment<BasePresenter<*, *>>() {

    private lateinit var teamViewPager: ViewPager
    private lateinit var teamMyVideoCtl: CommonTabLayout
    private var pagerAdapter: FragmentPagerAdapter? = null
    private val isFolder: Boolean by argument("is_folder", false)
    private val teamId: String by argument("teamId", "")
    private val userId: String by argument("userId", "")
    private val editorType: String by argument("editor_type", "")
    private val onlySelectVideo: Boolean by argument("only_select_video", false)
    private val isLocalVideo: Boolean by argument("is_local_video", false)
    private val videoTagId: Long by argument("video_tag_id", -1L)
    private val fromEditorType: String by argument("from_editor_type", "")
    private val videoTimeLimit: Int by argument("video_time_limit", 0)
    private val productType: Int by argument("product_type", 0)

    /**
     * Holds the pages in tab order. Only initFragments fills it, and the adapter reads it.
     */
    private val fragments = arrayListOf<Fragment>()

    /**
     * initFragments changes this list in place, so it must not be trimmed twice.
     */
    private val tabs = arrayListOf<CustomTabEntity>(
            TabEntity("本地视频", 0, 0),
            TabEntity("已上传", 0, 0),
            TabEntity("作品", 0, 0),
            TabEntity("文件夹", 0, 0)
    )

    /**
     * The first call creates the adapter over fragments, binds the tab data and wires two-way
     * tab/pager sync. Any later call only tells the existing adapter that fragments may have
     * changed.
     */
    private fun setupViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = object : FragmentPagerAdapter(
                    childFragmentManager
            ) {

                // Only the pages in fragments exist; the 作品 and 文件夹 tabs have none in this build.
                override fun getCount() = fragments.size

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
            teamViewPager.adapter = pagerAdapter
            // Keeps every page alive, since in each argument combination the tab list is at least
            // as long as the page list.
            teamViewPager.offscreenPageLimit = tabs.size
            teamMyVideoCtl.setTabData(tabs)
            teamMyVideoCtl.currentTab = 0

            teamViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    teamMyVideoCtl.currentTab = position
                }
            })
            teamMyVideoCtl.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {
                }

                override fun onTabSelect(position: Int) {
                    teamViewPager.currentItem = position
                }
            })
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Must run after bindViews, since it can hide the tab bar, and only once, because each call
     * removes more tabs and appends more pages.
     */
    private fun initFragments() {
        // 移除“已上传”和“作品”两个标签
        if (editorType == "video") {
            // Both removals use index 1 because the list shifts: [本地视频, 已上传, 作品, 文件夹] becomes
            // [本地视频, 作品, 文件夹], then [本地视频, 文件夹].
            tabs.removeAt(1)
            tabs.removeAt(1)
        }
        if (isLocalVideo) {
            // Drops whatever now sits at index 1, which is 文件夹 when editorType is "video" (leaving
            // one tab) and otherwise 已上传.
            tabs.removeAt(1)
            teamMyVideoCtl.visibility = View.GONE
        }

        val videoFragment = VideoSelectFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_folder", isFolder)
        bundle.putString("teamId", teamId)
        bundle.putString("userId", userId)
        bundle.putString("editor_type", editorType)
        bundle.putBoolean("only_select_video", onlySelectVideo)
        bundle.putLong("video_tag_id", videoTagId)
        bundle.putString("from_editor_type", fromEditorType)
        bundle.putInt("video_time_limit", videoTimeLimit)
        bundle.putInt("product_type", productType)
        videoFragment.arguments = bundle
        fragments.add(videoFragment)

        // The upload page exists only outside "video" editor mode, so there are two pages outside
        // it and one inside it.
        if (editorType != "video") {
            val uploadFragment = UploadVideoFragment()
            val uploadArgs = Bundle()
            uploadArgs.putInt("product_type", productType)
            uploadFragment.arguments = uploadArgs
            fragments.add(uploadFragment)
        }
    }


    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        teamViewPager = rootView.findViewById(R.id.team_view_pager)
        teamMyVideoCtl = rootView.findViewById(R.id.team_my_video_ctl)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_my_video_library
    }

    /**
     * The order matters because fragments must be filled before the adapter reads their count.
     */
    override fun initData() {

        initFragments()

        setupViewPager()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun setListener() {
    }
}
