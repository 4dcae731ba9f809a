package cn.talbenia.cytevia.module.materials.video

import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.video.my.MyVideoFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * Hosts a single "my videos" tab and passes every intent extra on to MyVideoFragment under the
 * same keys.
 */
@Route(path = "/materials/video/select")
class VideoSelectActivity : BaseActivity<BasePresenter<*, *>>() {

    private var teamId: String? = null
    private var userId: String? = null
    private var viewPager: ViewPager? = null
    private var tabLayout: CommonTabLayout? = null
    private var closeIcon: ImageView? = null
    private var isFolder: Boolean = false
    private var editorType: String? = ""
    private var onlySelectVideo = false
    /**
     * Null only when initData sees no intent; getLongExtra otherwise gives -1L for a missing
     * extra.
     */
    private var videoTagId: Long? = null
    private var fromEditorType: String? = ""
    /**
     * Same 120 as the getIntExtra fallback, so the limit is identical whether or not initData
     * runs.
     */
    private var videoTimeLimit: Int = 120
    private var productType = 0
    private var isLocalVideo = false

    private val tabs = arrayListOf<CustomTabEntity>(
            TabEntity("我的视频", 0, 0)
    )

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_team
    }

    override fun initData(bundle: Bundle?) {
        intent?.let {
            teamId = intent.getStringExtra("teamId")
            userId = intent.getStringExtra("userId")
            isFolder = intent.getBooleanExtra("is_folder", false)
            editorType = intent.getStringExtra("editor_type")
            onlySelectVideo = intent.getBooleanExtra("only_select_video", false)
            videoTagId = intent.getLongExtra("video_tag_id", -1L)
            fromEditorType = intent.getStringExtra("from_editor_type")
            videoTimeLimit = intent.getIntExtra("video_time_limit", 120)
            // -1 when the caller passes no product type; it is forwarded unchanged.
            productType = intent.getIntExtra("product_type", -1)
            isLocalVideo = intent.getBooleanExtra("is_local_video", false)
        }
        // Swipe-back stays off for this screen; closing goes through onBackPressed only.
        setSwipeBackEnable(false)
    }

    override fun initView() {
        super.initView()
        viewPager = findViewById(R.id.vp_my_materials)
        tabLayout = findViewById(R.id.ctl_my_materials)
        closeIcon = findViewById(R.id.iv_close)
    }

    override fun setListener() {
        // The close icon routes through onBackPressed so both ways out share the slide-out
        // animation.
        closeIcon?.setOnClickListener {
            onBackPressed()
        }
        viewPager?.offscreenPageLimit = 1
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {

            override fun getCount() = tabs.size

            // FragmentPagerAdapter calls getItem only when its manager holds no fragment for the
            // position, so the fields set in initData are read at that moment.
            override fun getItem(position: Int): Fragment {
                val myVideoFragment = MyVideoFragment()
                val bundle = Bundle()
                bundle.putBoolean("is_folder", isFolder)
                bundle.putString("teamId", teamId)
                bundle.putString("userId", userId)
                bundle.putString("editor_type", editorType)
                bundle.putBoolean("only_select_video", onlySelectVideo)
                // Same -1L fallback as the extra, for the case where initData read no intent.
                bundle.putLong("video_tag_id", videoTagId ?: -1L)
                bundle.putString("from_editor_type", fromEditorType)
                bundle.putInt("video_time_limit", videoTimeLimit)
                bundle.putInt("product_type", productType)
                // These keys match the ones MyVideoFragment reads through argument, including
                // is_local_video.
                bundle.putBoolean("is_local_video", isLocalVideo)
                myVideoFragment.arguments = bundle
                return myVideoFragment
            }
        }
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Pager and tab bar update each other: a page change moves the tab here, and b below
            // moves the pager.
            override fun onPageSelected(position: Int) {
                tabLayout?.currentTab = position
            }
        })
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                viewPager?.currentItem = position
            }
        })
        tabLayout?.setTabData(tabs)
        tabLayout?.currentTab = 0
    }

    /**
     * overridePendingTransition right after finish sets this exit's animation: no enter animation,
     * and this screen slides out to the bottom.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }
}
