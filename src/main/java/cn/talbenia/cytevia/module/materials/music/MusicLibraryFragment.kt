/*
 * Hosts a three-page music library: a category page, then "bought" and "collection" pages, each
 * shown by a MyMusicFragment. The tab strip and the ViewPager are kept in step in both directions.
 * Launch arguments read from this fragment's own arguments are forwarded to the child fragments.
 * bindViews must run before initData, because setupViewPager uses both views. The fragment is
 * registered on EventBus from initData until onDestroy, and a TabResetEvent in that window returns
 * the pager to the first page.
 */
package cn.talbenia.cytevia.module.materials.music

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.resources.LayoutConstants
import app.resources.ViewIds
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.FirstLableInfo
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.module.materials.music.category.MusicCategoryFragment
import cn.talbenia.cytevia.module.materials.music.my.MyMusicFragment
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import events.TabResetEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MusicLibraryFragment : BaseFragment<BasePresenter<*, *>>() {

    private lateinit var teamViewPager: ViewPager
    private lateinit var teamMyPictureCtl: CommonTabLayout
    private var pagerAdapter: FragmentPagerAdapter? = null

    /**
     * Each argument falls back to the given default when its key is absent; myTab only selects the
     * flag passed to the two label objects.
     */
    private val myTab: Int by bindFragmentArgument("music_list_my_tab", 0)
    private val fileType: Int by bindFragmentArgument("file_type", 0)
    private val topicId: Long by bindFragmentArgument("topicId", 0L)
    private val music: String by bindFragmentArgument("music", "")
    private val fromEditorType: Int by bindFragmentArgument("from_editor_type", -1)
    private val haveTemplateMusic: Boolean by bindFragmentArgument("have_template_music", false)
    private val productType: Int by bindFragmentArgument("product_type", -1)

    private var fragments = mutableListOf<Fragment>()
    /**
     * The pager's page count and offscreen limit come from this list, so its size must match the
     * number of fragments built in initFragments, which is three.
     */
    private val tabEntities = arrayListOf<CustomTabEntity>(
        TabEntity("正版音乐", 0, 0),
        TabEntity("已购", 0, 0),
        TabEntity("收藏", 0, 0)
    )

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        teamViewPager = rootView.findViewById(ViewIds.music_library_view_pager)
        teamMyPictureCtl = rootView.findViewById(ViewIds.music_library_picture_ctl)
    }

    override fun getRootView(): Int = LayoutConstants.fragment_music_library

    override fun initData() {
        EventBus.getDefault().register(this)
        initFragments()
        setupViewPager()
    }

    override fun setListener() {
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    private fun initFragments() {
        // When myTab is 1, both labels carry "false" as their last field; any other value,
        // including the default 0, gives "true".
        val bought = FirstLableInfo(1, "已购", "bought", if (myTab == 1) "false" else "true")
        val like = FirstLableInfo(4, "我的收藏", "collection", if (myTab == 1) "false" else "true")
        // Only the category page receives the music, editor type, template-music and product-type
        // arguments. The two MyMusicFragment pages get only topicId, file_type and their label.
        val categoryFragment = MusicCategoryFragment()
        categoryFragment.arguments = Bundle().apply {
            putInt("file_type", fileType)
            putLong("topicId", topicId)
            putString("music", music)
            putInt("from_editor_type", fromEditorType)
            putBoolean("have_template_music", haveTemplateMusic)
            putInt("product_type", productType)
        }
        fragments.add(categoryFragment)
        val boughtFragment = MyMusicFragment()
        boughtFragment.arguments = Bundle().apply {
            putLong("topicId", topicId)
            putInt("file_type", fileType)
            putSerializable("lableInfo", bought)
        }
        fragments.add(boughtFragment)
        val likeFragment = MyMusicFragment()
        likeFragment.arguments = Bundle().apply {
            putLong("topicId", topicId)
            putInt("file_type", fileType)
            putSerializable("lableInfo", like)
        }
        fragments.add(likeFragment)
    }

    private fun setupViewPager() {
        // The adapter and both listeners are created only on the first call; a later call just
        // asks the existing adapter to refresh.
        if (null == pagerAdapter) {
            pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return tabEntities.size
                }

                override fun getItem(position: Int): Fragment {
                    // Position maps straight into fragments, in the order initFragments added
                    // them: 0 category, 1 bought, 2 collection.
                    return fragments[position]
                }
            }
            teamViewPager.adapter = pagerAdapter
            // With the limit equal to the page count, all three pages stay created while the user
            // swipes between them.
            teamViewPager.offscreenPageLimit = tabEntities.size
            teamMyPictureCtl.setTabData(tabEntities)
            // Tab 0 is selected to match the ViewPager's starting page.
            teamMyPictureCtl.currentTab = 0
            // 设置ViewPager滑动监听
            teamViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Swiping onto a bought or collection page clears that page's selection and marks
                // it visible; the category page gets neither call.
                override fun onPageSelected(position: Int) {
                    teamMyPictureCtl.currentTab = position
                    if (fragments[position] is MyMusicFragment) {
                        (fragments[position] as MyMusicFragment).resetSelection()
                        (fragments[position] as MyMusicFragment).setUserVisibleHint(true)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // 设置顶部TabLayout的监听
            teamMyPictureCtl.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // When this changes the page, ViewPager also fires onPageSelected, so the same
                    // reset and visibility calls can run a second time there.
                    teamViewPager.setCurrentItem(position)
                    if (fragments[position] is MyMusicFragment) {
                        (fragments[position] as MyMusicFragment).resetSelection()
                        (fragments[position] as MyMusicFragment).setUserVisibleHint(true)
                    }
                }

                override fun onTabReselect(position: Int) {
                }
            })
        } else {
            // Only rebuilds the pages from the current fragments list; tabs and listeners are left
            // as they are.
            pagerAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: TabResetEvent) {
        // Moving the pager to page 0 fires onPageSelected when the page changes, and that keeps
        // the tab strip in step.
        teamViewPager.currentItem = 0
    }
}
