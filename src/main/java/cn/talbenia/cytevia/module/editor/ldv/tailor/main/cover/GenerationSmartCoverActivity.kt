/*
 * Shows a swipeable set of generated cover candidates and saves the one on screen. initData shows
 * a loading dialog and asks the presenter for the cover list, and the presenter answers through
 * loadCoverSuccess or loadCoverFailed, both of which dismiss the dialog. On success each LdWork
 * becomes one SmartCoverFragment page. currentPage and currentFragment follow the ViewPager, so
 * the save button acts on the visible page.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.common.UiUtils
import app.res2.ColorRes
import app.res2.StringIds
import app.res2.ViewIds

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.domain.ld.LdWork
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.module.editor.ldv.databinding.ActivityGenerationCoverBinding
import cn.talbenia.cytevia.module.editor.ldv.tailor.cover.SmartCoverData

import com.hi.dhl.binding.viewbind.ActivityViewBinding

import contract.SmartCoverView

class GenerationSmartCoverActivity : BaseActivity<SmartCoverPresenter>(), SmartCoverView, View.OnClickListener {
    /**
     * Read from the intent extra keyed smart_cover_data; the same instance is put into every
     * page's arguments.
     */
    private val smartCoverData by bindIntentArgument("smart_cover_data", SmartCoverData())
    private val binding: ActivityGenerationCoverBinding by ActivityViewBinding(ActivityGenerationCoverBinding::class.java, this)
    /**
     * Rebuilt on each successful load; the pager adapter reads it by position, so it must stay in
     * page order.
     */
    private var pageFragments = mutableListOf<Fragment>()
    private var currentPage: Int = 0
    /**
     * Target of the save button; while it is null, the save click does nothing.
     */
    private var currentFragment: SmartCoverFragment? = null

    override fun loadCoverFailed(msg: String) {
        UiUtils.showToast(msg)
        dismissLoading()
    }

    override fun loadCoverSuccess(ldWorks: List<LdWork>) {
        dismissLoading()
        // Clearing first makes a repeated load replace the pages instead of appending duplicates.
        pageFragments.clear()
        ldWorks.forEach {
            val fragment = SmartCoverFragment()
            val bundle = Bundle()
            bundle.putSerializable("smart_cover_template", it)
            bundle.putSerializable("smart_cover_data", smartCoverData)
            fragment.arguments = bundle
            pageFragments.add(fragment)
        }
        binding.vpSmartCover.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return pageFragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return pageFragments[position]
                }
            }
        // Restores the save target at the remembered page index; with an empty list, or fewer
        // pages than currentPage, getOrNull yields null.
        currentFragment = pageFragments.getOrNull(currentPage) as SmartCoverFragment?
    }

    override fun initData(bundle: Bundle?) {
        window?.run {
            val bgColor = UiUtils.getColorById(ColorRes.c_111111)
            this.statusBarColor = bgColor
            this.navigationBarColor = bgColor
            setLightStatusBar(false)
        }
        // Keeps up to five pages on each side alive, so neighbouring fragments are not destroyed
        // while swiping.
        binding.vpSmartCover.offscreenPageLimit = 5
        showLoadingDialog(UiUtils.getStringById(StringIds.loading))
        presenter(this).loadCoverList()
    }

    override fun setListener() {
        binding.ivCoverBack.setOnClickListener(this)
        binding.tvSaveSmartCover.setOnClickListener(this)
        binding.vpSmartCover.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                // Moves the save target to the page the user just settled on.
                currentFragment = pageFragments[currentPage] as SmartCoverFragment
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun createPresenter(): SmartCoverPresenter {
        return SmartCoverPresenter()
    }

    override fun onClick(v: View) {
        // A rapid repeat click, as judged by UiUtils.isFastClick, is dropped before any action.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ViewIds.iv_cover_back -> finish()
            ViewIds.tv_save_smart_cover -> {
                currentFragment?.saveCover()
                // The statistics event is sent even when there is no current fragment to save.
                StatisticsTracker.sendButtonClick("AI封面保存为封面点击")
            }
        }
    }
}
