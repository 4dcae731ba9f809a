/*
 * Hosts two MyMusicFragment pages, local and uploaded, in a ViewPager paired with a
 * CommonTabLayout, and keeps the tab strip and the pager in step in both directions. initData
 * registers on the default EventBus, builds the page list from this fragment's arguments, then
 * wires the adapter and listeners; onDestroy unregisters. The fragments list is shared by the
 * adapter, both selection listeners and onEvent, and each of them treats index 1 as the uploaded
 * page. setupViewPager reads the lateinit views, so bindViews has to run before initData or those
 * reads throw.
 */
package cn.talbenia.cytevia.module.materials.music

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.FirstLableInfo
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.module.materials.music.my.MyMusicFragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import materials.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyMusicLibraryFragment : BaseFragment<BasePresenter<*, *>>() {

    private lateinit var viewPager: ViewPager

    private lateinit var tabLayout: CommonTabLayout

    private var pagerAdapter: FragmentPagerAdapter? = null

    /**
     * Only sets the last flag of both labels in initFragments; it does not pick the starting tab,
     * which setupViewPager always sets to 0.
     */
    private val musicListMyTab: Int by bindFragmentArgument("music_list_my_tab", 0)

    private val fileType: Int by bindFragmentArgument("file_type", 0)

    private val topicId: Long by bindFragmentArgument("topicId", 0L)

    /**
     * Defaults to -1 when the argument is absent and is forwarded unchanged to both child pages.
     */
    private val productType: Int by bindFragmentArgument("product_type", -1)

    /**
     * Order matches tabEntities: index 0 is local, index 1 is uploaded. instantiateItem can
     * replace entries after a restore, so other code reads pages from here instead of keeping its
     * own references.
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Tab titles, local music first and uploaded second; the size of this list is both the page
     * count and the offscreen limit.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(TabEntity("本地音乐", 0, 0), TabEntity("已上传", 0, 0))

    override fun getRootView(): Int {
        return R.layout.fragment_music_library
    }

    override fun initData() {
        // Paired with the unregister in onDestroy, so events reach this fragment for as long as it
        // exists, not only while it is visible.
        EventBus.getDefault().register(this)
        initFragments()
        setupViewPager()
    }

    private fun setupViewPager() {
        // The adapter is built only once. Later calls just refresh it, so the page and tab
        // listeners are not added a second time.
        if (pagerAdapter == null) {
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment = fragments[position]

                // After recreation the manager hands back its restored fragment instead of calling
                // getItem, so the list is pointed at the instance that is actually attached.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val fragment = super.instantiateItem(container, position) as Fragment
                    fragments[position] = fragment
                    return fragment
                }

                override fun getCount(): Int = tabEntities.size
            }
            viewPager.adapter = pagerAdapter
            // With the limit equal to the page count (2), both pages stay attached and keep their
            // state when the user switches tabs.
            viewPager.offscreenPageLimit = tabEntities.size
            tabLayout.setTabData(tabEntities)
            tabLayout.currentTab = 0

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // A swipe updates the tab here, and a tap on a tab moves the page below. Both
                // paths clear the page's selection and mark the page as visible.
                override fun onPageSelected(position: Int) {
                    tabLayout.currentTab = position
                    if (fragments[position] is MyMusicFragment) {
                        val musicFragment = fragments[position] as MyMusicFragment?
                        musicFragment?.resetSelection()
                        musicFragment?.userVisibleHint = true
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {

                }

                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                    if (fragments[position] is MyMusicFragment) {
                        val musicFragment = fragments[position] as MyMusicFragment?
                        musicFragment?.resetSelection()
                        musicFragment?.userVisibleHint = true
                    }
                }
            })
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(bean: MusicConstants) {
        viewPager.currentItem = 1
        if (fragments[1] is MyMusicFragment) {
            val myMusicFragment = fragments[1] as MyMusicFragment
            myMusicFragment.resetSelection()
            myMusicFragment.userVisibleHint = true
            myMusicFragment.reloadUsed()
        }
    }

    /**
     * Returns no presenter, because this screen only hosts its child pages.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    private fun initFragments() {
        // When musicListMyTab is 1, both flags become "false". Any other value, including the
        // default 0, gives "true" to both.
        val uploadedLabel = FirstLableInfo(2, "已上传", "used", if (musicListMyTab != 1) "true" else "false")
        val localLabel = FirstLableInfo(3, "本地音乐", "local", if (musicListMyTab == 1) "false" else "true")

        // Both pages get the same topic, file type and product type; only the lableInfo bundle
        // entry differs between them.
        val localFragment = MyMusicFragment()
        val localArgs = Bundle()
        localArgs.putLong("topicId", topicId)
        localArgs.putInt("file_type", fileType)
        localArgs.putInt("product_type", productType)
        localArgs.putSerializable("lableInfo", localLabel)
        localFragment.arguments = localArgs

        // Added before the uploaded page so that index 0 is local, matching the first tab title.
        fragments.add(localFragment)

        val uploadedFragment = MyMusicFragment()
        val uploadedArgs = Bundle()
        uploadedArgs.putLong("topicId", topicId)
        uploadedArgs.putInt("file_type", fileType)
        uploadedArgs.putInt("product_type", productType)
        uploadedArgs.putSerializable("lableInfo", uploadedLabel)
        uploadedFragment.arguments = uploadedArgs
        fragments.add(uploadedFragment)
    }

    override fun setListener() {

    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        viewPager = rootView.findViewById(R.id.music_library_view_pager)
        tabLayout = rootView.findViewById(R.id.music_library_picture_ctl)
    }
}
