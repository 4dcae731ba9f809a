/*
 * Hosts LocalVideoSelectFragment in a full-screen screen with dark status and navigation bars,
 * passing it the Jump_type intent extra. The close button and the back key both finish the screen
 * with a slide-down exit. When a result arrives for request code 999, it checks permission again
 * through PermissionUtilsNew and, from the callback, asks the fragment to reload its video list.
 */
package cn.talbenia.cytevia.module.materials.video.local

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import app.common.UiUtils
import app.resources.AnimResources
import app.resources.ColorResourceIds
import app.resources.LayoutConstants
import app.resources.ViewIds

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.util.PermissionUtilsNew
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/materials/local/video/select")
class LocalVideoSelectActivity : BaseActivity<BasePresenter<*, *>>() {
    /**
     * Falls back to -1 when the launching intent has no Jump_type extra, and that value is still
     * forwarded to the fragment.
     */
    private val jumpType by bindIntentArgument("Jump_type", -1)
    private var videoContainer: FrameLayout? = null
    private var closeButton: ImageView? = null
    private lateinit var localVideoSelectFragment: LocalVideoSelectFragment

    override fun getLayoutId() = LayoutConstants.activity_local_video

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)

        // The same dark color is used for both system bars, and setLightStatusBar(false) keeps the
        // status bar icons light on it.
        val barColor = UiUtils.getColorById(ColorResourceIds.c_111111)

        window?.run {
            statusBarColor = barColor
            setLightStatusBar(false)
            navigationBarColor = barColor
        }

        // onActivityResult uses this lateinit field, so initData must run before any result
        // arrives.
        localVideoSelectFragment = LocalVideoSelectFragment().apply {
            arguments = Bundle().apply {
                putInt("Jump_type", jumpType)
            }
        }
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // at the cost of the transaction being lost if that state is later restored.
        supportFragmentManager.beginTransaction().replace(
            ViewIds.fl_local_video_container,
            localVideoSelectFragment
        ).commitAllowingStateLoss()
    }

    override fun initView() {
        super.initView()
        closeButton = findViewById(ViewIds.iv_close)
        videoContainer = findViewById(ViewIds.fl_local_video_container)
    }

    override fun setListener() {
        closeButton?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun createPresenter() = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 is handled here; the fragment reloads from inside the permission
        // callback, not directly.
        if (requestCode == 999) {
            PermissionUtilsNew.checkAndRequestPermission(this@LocalVideoSelectActivity, false) {
                localVideoSelectFragment.loadVideoList()
            }
        }
    }

    override fun onBackPressed() {
        // The 0 means no enter animation for the screen shown next, while this one slides out to
        // the bottom.
        finish()
        overridePendingTransition(0, AnimResources.base_slide_out_to_bottom)
    }
}
