/*
 * Shows a three-page swipeable onboarding guide in fullscreen and then hands off to the account
 * login screen. initData fills the shared pages list and gives it to the ViewPager. setListener
 * then uses that list's size to tell when the last page is showing, and shows the go button only
 * there. Both the go button on the last page and the skip text start login and finish this
 * activity. Back presses are swallowed, so the guide can only be left through login.
 */
package com.cytevia.smartshot.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.adapter.CommonPageAdapter
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.login.AccountActivity
import com.cytevia.smartshot.LayoutRes
import com.cytevia.smartshot.databinding.ActivityGuideBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import statusbar.StatusBarUtils
import app.common.UiUtils

class GuideImageActivity : BaseActivity<BasePresenter<*, *>>() {

    private val binding: ActivityGuideBinding by ActivityViewBinding(ActivityGuideBinding::class.java, this)
    private lateinit var adapter: CommonPageAdapter
    /**
     * Filled once by initPages. Its size gives the last index that both listeners check, so with
     * three pages the last index is 2.
     */
    private val pages: ArrayList<View> = ArrayList()

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun preInit() {
        // OR-ing keeps the flags already set on the window and adds fullscreen to them.
        window.attributes.flags =
            window.attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        StatusBarUtils.setupStatusBar(this)
    }

    override fun initData(bundle: Bundle?) {
        initPages()
    }

    override fun setListener() {
        binding.viewGo.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Only the last guide page leads on to login
            if (binding.vpGuide.currentItem < pages.size - 1) {
                return@setOnClickListener
            }
            goToLogin()
        }
        binding.tvSkip.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            goToLogin()
        }
        binding.vpGuide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Checks currentItem rather than position. With three pages, selecting index 2 shows
            // viewGo, and selecting index 0 or 1 hides it again.
            override fun onPageSelected(position: Int) {
                if (binding.vpGuide.currentItem == pages.size - 1) {
                    binding.viewGo.visibility = View.VISIBLE
                } else {
                    binding.viewGo.visibility = View.GONE
                }
            }
        })
    }

    private fun initPages() {
        val typeOne = UiUtils.inflateLayoutWithContext(this, LayoutRes.fragment_guide_one)
        val typeTwo = UiUtils.inflateLayoutWithContext(this, LayoutRes.fragment_guide_two)
        val typeThree = UiUtils.inflateLayoutWithContext(this, LayoutRes.fragment_guide_three)

        pages.add(typeOne)
        pages.add(typeTwo)
        pages.add(typeThree)

        adapter = CommonPageAdapter(pages)
        binding.vpGuide.adapter = adapter
    }

    /**
     * Opens the account screen with these arguments, then finishes this activity so the guide does
     * not stay on the back stack.
     */
    private fun goToLogin() {
        val intent: Intent = AccountActivity.createIntent(
            this,
            "shan_yan_login_or_phone_verify_login",
            "",
            true
        )
        startActivity(intent)
        finish()
    }

    /**
     * Not calling super keeps the default handling from finishing the activity.
     */
    override fun onBackPressed() {
        // 禁用返回键
    }
}
