/*
 * Lists saved scripts in a MyScriptFragment and routes the chosen script according to the
 * autocue_target intent argument: to the board screen, to a started service once overlay drawing
 * is allowed, or back to the caller as a RESULT_OK result. selectItem stores the choice in
 * scriptData, so startScriptService can attach it both right away and later from onActivityResult,
 * after the overlay check is retried.
 */
package com.cytevia.smartshot.main.script

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.lib.common.util.finishWithResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytevia.smartshot.R
import com.cytevia.smartshot.main.FloatWindowUtils
import router.Router
import app.common.UiUtils

@Route(path = "/main/quick/create/script")
class ScriptActivity : BaseActivity<BasePresenter<*, *>>() {
    /**
     * Defaults to false, so without the extra the fragment is not put in select mode.
     */
    private val isChooseScript by bindIntentArgument("is_choose_script", false)
    /**
     * Defaults to "", which falls through to the result branch of selectItem.
     */
    private val autocueTarget by bindIntentArgument("autocue_target", "")
    private var mService: ComponentName? = null
    private var scriptData: MouthScriptBean? = null

    private lateinit var ivScriptBack: ImageView
    private lateinit var tvCreateScript: TextView
    private lateinit var scriptContainer: FrameLayout
    private lateinit var scriptFragment: MyScriptFragment

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return com.cytevia.smartshot.R.layout.activity_my_script
    }


    override fun initData(bundle: Bundle?) {
        window?.let {
            it.statusBarColor = UiUtils.getColorById(R.color.c_111111)
            setLightStatusBar(false)
            it.navigationBarColor = UiUtils.getColorById(R.color.c_111111)
        }

        // Integer arithmetic multiplies before dividing, so a 2400 px screen gives a 960 px top
        // margin.
        scriptFragment = MyScriptFragment().apply {
            isSelectMode = isChooseScript
            setTopMarginPx(UiUtils.getScreenHeight() * 2 / 5)
        }
        // commitAllowingStateLoss lets the replace go through even if the state was already saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_mouth_script_container, scriptFragment).commitAllowingStateLoss()

        StatisticsTracker.sendPageView(this, "页面曝光", null, null, null)
    }

    override fun initView() {
        super.initView()
        ivScriptBack = findViewById(R.id.iv_script_back)
        tvCreateScript = findViewById(R.id.tv_create_script)
        scriptContainer = findViewById(R.id.fl_mouth_script_container)
    }

    override fun setListener() {
        ivScriptBack.setOnClickListener { finish() }
        tvCreateScript.setOnClickListener {
            navigateTo(ScriptEditActivity::class.java)
            StatisticsTracker.sendButtonClick("新建脚本按钮点击")
        }
    }

    /**
     * Saves the bean before branching, because startScriptService reads scriptData rather than
     * taking it as an argument.
     */
    fun selectItem(mouthScriptBean: MouthScriptBean) {
        scriptData = mouthScriptBean
        when (autocueTarget) {
            "autocue_target_board" -> {
                Router.build("/ldv/autocue/board")
                    .withSerializable("script_data", mouthScriptBean)
                    .navigation()
                finish()
                // New screen slides in from the right, and no exit animation plays for this one.
                overridePendingTransition(
                    R.anim.slide_activity_in_from_right,
                    0
                )
            }
            "autocue_target_float" -> {
                // If the overlay check fails, nothing starts here, and onActivityResult checks
                // again when a result comes back.
                if (FloatWindowUtils.canDrawOverlay(this)) {
                    startScriptService()
                }
            }
            else -> {
                finishWithResult(Activity.RESULT_OK) {
                    putExtra("script_data", mouthScriptBean)
                }
            }
        }

    }

    /**
     * Any request code and result code trigger the re-check. The service gets whatever scriptData
     * holds, which is null if no item was selected yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (FloatWindowUtils.canDrawOverlay(this, false)) {
            startScriptService()
        }
    }

    private fun startScriptService() {
        val intent = Intent()
        // Explicit intent within this package, with the class name taken from Global.getAppName().
        intent.setClassName(packageName, Global.getAppName())
        intent.putExtra("script_data", scriptData)
        mService = startService(intent)
        // Sends the whole task to the background after the service starts.
        moveTaskToBack(true)
    }
}
