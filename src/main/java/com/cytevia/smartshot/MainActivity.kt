/*
 * Hosts the app's main screen: a ViewPager of tab fragments kept in step with three tab buttons
 * through selectTab, which both tab clicks and page swipes call. initData builds the fragment
 * list, leaving out the hot page in the overseas region, then wires the pager. It also schedules
 * startup work: the clipboard/sample script after 0.5 s, a version check after 3 s and an ad-event
 * report after 5 s, plus a benefit lookup that can change the session timeout. Update dialogs are
 * throttled through saved preferences, and Back must be pressed twice within 3 s to exit.
 */
package com.cytevia.smartshot

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import api.ProductApi
import app.common.ActivityStack
import app.common.AppUtils
import app.common.DeviceInfo
import app.common.JsonUtils
import app.common.Logger
import app.common.PrefsUtils
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.domain.UpdateVersionInfo
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.update.UpdateApkDialogFragment
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.ads.convert.BDConvert
import com.cytevia.smartshot.databinding.ActivityMainBinding
import com.cytevia.smartshot.hot.HotPageFragment
import com.cytevia.smartshot.main.MainPageFragment
import com.cytevia.smartshot.main.MainUtils
import com.cytevia.smartshot.mine.MinePageFragment
import com.google.gson.reflect.TypeToken
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import org.json.JSONObject

@Route(path = "/main/main")
class MainActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {


    private val binding: ActivityMainBinding by ActivityViewBinding(ActivityMainBinding::class.java, this)
    /**
     * Starts at 0, so the first Back press always shows the toast instead of exiting.
     */
    private var lastBackPressTime = 0L
    /**
     * List order is the pager order: main at 0, hot at 1 when present, then mine.
     */
    private val mFragments = ArrayList<Fragment>()


    companion object {
        // Set to 1 by initFragments when the hot tab is hidden; as a companion field, that value
        // is shared by every instance in the process.
        private var mineTabIndex = 2
    }


    private fun handleBackPress() {
        val now = System.currentTimeMillis()
        // Example: with last = 0, a press at 10000 shows the toast and stores 10000; a press at
        // 12000 (gap 2000) exits, while one at 14000 (gap 4000) shows the toast again and restarts
        // the window.
        if (now - lastBackPressTime > 3000) {
            lastBackPressTime = now
            UiUtils.showStringResToast(R.string.click_to_exit)
        } else {
            finish()
            ActivityStack.finishAll()
        }
    }

    private fun checkAutocueFreeTime() {
        // Only a positive benefit value replaces the session timeout; zero or less leaves it
        // unchanged.
        VipBenefitUtils.getBenefitById(5) { value ->
            if (value > 0) {
                Global.setSessionTimeout(value)
            }
        }
    }

    private fun checkNewVersion() {
        var env = "product"
        if (TextUtils.equals("smartshot_release", "smartshot_test") || TextUtils.equals("smartshot_release", "smartshot_pre_release")) {
            env = "test"
        }

        UiUtils.postDelayed(3000) {
            requestVersionCheck(env)
        }
    }

    private fun requestVersionCheck(env: String) {
        HttpManager.getService(ProductApi::class.java)
            .getAppVersion(env)
            .enqueue(object : ResponseCallback(null) {
                // Only code 200 together with a parsed "obj" reaches checkUpgrade; any other
                // response is ignored.
                override fun onSuccess(body: JSONObject) {
                    val code = body.optInt("code")
                    val info = JsonUtils.fromJsonType(
                        body.optString("obj"),
                        object : TypeToken<UpdateVersionInfo>() {}.type
                    ) as UpdateVersionInfo?
                    if (code == 200 && info != null) {
                        checkUpgrade(info)
                    }
                }
            })
    }

    private fun checkUpgrade(info: UpdateVersionInfo) {
        // The response can arrive after the activity has begun closing, and no dialog is shown
        // then.
        if (isFinishing) {
            return
        }

        val latestVer = info.getVersionCode()
        val appVer = AppUtils.versionCode(this)
        if (appVer >= latestVer) {
            return
        }

        // For 1 or 3, at most two dialogs per 24-hour window: the first reminder of a window
        // stores the time, sets the count to 1 and shows; a later one within it shows only while
        // the count is below 2. Value 2 shows every time, and any other value shows nothing.
        if (info.upgrade == 1 || info.upgrade == 3) {
            val remindTime = PrefsUtils.getLong("remind_update_time", 0)
            val now = System.currentTimeMillis()
            // 1000 × 24 × 60 × 60 = 86,400,000 ms, one day.
            if (now - remindTime > (1000L * 24 * 60 * 60)) {
                PrefsUtils.putInt("remind_update_cnt", 1)
                PrefsUtils.putLong("remind_update_time", System.currentTimeMillis())
                showUpdateDialog(info)
            } else {
                val remindCnt = PrefsUtils.getInt("remind_update_cnt", 0)
                if (remindCnt < 2) {
                    PrefsUtils.putInt("remind_update_cnt", remindCnt + 1)
                    showUpdateDialog(info)
                }
            }
        } else if (info.upgrade == 2) {
            showUpdateDialog(info)
        }
    }


    private fun initCreateScript() {
        // The saved "create_script" flag picks between opening a script from the clipboard and the
        // sample-target path.
        val isCreate = PrefsUtils.getBoolean("create_script", false)
        if (isCreate) {
            MainUtils.openScriptFromClipboard(this)
        } else {
            MainUtils.handleTargetSample(this)
        }
    }

    private fun initFragments() {
        mFragments.add(MainPageFragment())
        // In the overseas region the pages become [main, mine], so the mine tab moves to index 1.
        if (!LocaleUtils.isOverseasRegion()) {
            mFragments.add(HotPageFragment())
        } else {
            binding.tabHot.visibility = View.GONE
            mineTabIndex = 1
        }
        mFragments.add(MinePageFragment())
    }

    /**
     * Each tab's icon and text are selected only for their own index, and the pager is moved to
     * match, so clicks and swipes leave the same state.
     */
    private fun selectTab(index: Int) {
        binding.ivMain.isSelected = index == 0
        binding.tvMain.isSelected = index == 0

        binding.ivHot.isSelected = index == 1
        binding.tvHot.isSelected = index == 1

        binding.ivMine.isSelected = index == mineTabIndex
        binding.tvMine.isSelected = index == mineTabIndex

        binding.vpMain.currentItem = index
    }

    private fun setupViewPager() {
        binding.vpMain.apply {
            // A limit equal to the page count keeps every fragment alive when it is off screen.
            offscreenPageLimit = mFragments.size

            // The adapter hands out the prebuilt instances from mFragments instead of creating new
            // ones.
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return mFragments[position]
                }

                override fun getCount(): Int {
                    return mFragments.size
                }
            }
        }
    }

    private fun showUpdateDialog(info: UpdateVersionInfo) {
        var fragment = UpdateApkDialogFragment()
        fragment.setUpdateInfo(info)
        fragment.show(supportFragmentManager, UpdateApkDialogFragment.TAG)
    }

    /**
     * Reports the device id and package name; the response is only logged.
     */
    private fun requestAppConfig() {
        val deviceId = DeviceInfo.deviceId()
        val packName = packageName

        HttpManager.getService(ProductApi::class.java)
                .addAppAdEvent(deviceId, packName)
                .enqueue(object : ResponseCallback(null) {
                    override fun onSuccess(body: JSONObject) {
                        Logger.debugJson(body)
                    }
                })
    }


    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        val statusColor = UiUtils.getColorById(R.color.c_111111)
        window?.run {
            statusBarColor = statusColor
            setLightStatusBar(false)

            navigationBarColor = statusColor
        }

        // Fragments must exist before the adapter reads mFragments, and the adapter must be set
        // before selectTab(0) moves the pager.
        initFragments()
        setupViewPager()
        selectTab(0)

        if (!LocaleUtils.isOverseasRegion()) {
            BDConvert.init(this.applicationContext, this)
        }

        UiUtils.postDelayed(5000) {
            requestAppConfig()
        }
        checkNewVersion()
        UiUtils.postDelayed(500) {
            initCreateScript()
        }
        checkAutocueFreeTime()
    }

    override fun setListener() {
        binding.tabMain.setOnClickListener(this)
        binding.tabHot.setOnClickListener(this)
        binding.tabMine.setOnClickListener(this)
        binding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

        })
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onClick(v: View) {
        // Clicks that UiUtils.isFastClick reports as too quick are ignored.
        if (UiUtils.isFastClick()) {
            return
        }

        when (v.id) {
            R.id.tab_main -> {
                selectTab(0)
            }
            R.id.tab_hot -> {
                selectTab(1)
            }
            R.id.tab_mine -> {
                selectTab(mineTabIndex)
            }
        }
    }
}
