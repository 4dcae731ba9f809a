/*
 * Shows the script from the intent as a teleprompter, with a settings menu, font size, mirror,
 * rotation and start/stop controls. The menu is a bottom sheet in portrait and a 376 dp right-hand
 * panel in landscape, and landscape also makes the window full screen. When a configuration change
 * reaches onConfigurationChanged, scheduled scrolling is cancelled first and the scroll position
 * is recomputed 300 ms later.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.common.Logger
import app.common.UiUtils
import app.res2.DrawableRes
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.module.editor.ldv.databinding.ActivityAutocueBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding

/**
 * Ldv提词
 *
 */
@Route(path = "/ldv/autocue/board")
class AutocueActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private val scriptData by bindIntentArgument<MouthScriptBean?>("script_data", null)
    private val binding by ActivityViewBinding(ActivityAutocueBinding::class.java, this)

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        window.apply {
            statusBarColor = Color.BLACK
            navigationBarColor = Color.BLACK
        }
        binding.autocueMenu.hideAlphaLayout()
        binding.autocueMenu.bindAutocueView(binding.autocueView)
        binding.autocueView.setScriptTxt(scriptData?.content)
        // Starting in landscape goes full screen at once, as onConfigurationChanged does for later
        // rotations.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        updateBottomBarLayout()
    }

    override fun setListener() {
        binding.ivBack.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
        binding.ivAddFontSize.setOnClickListener(this)
        binding.ivMinusFontSize.setOnClickListener(this)
        binding.ivMirror.setOnClickListener(this)
        binding.ivRotateScreen.setOnClickListener(this)
        binding.tvStartAutocue.setOnClickListener(this)
        binding.tvEndAutocue.setOnClickListener(this)

        binding.llTitle.setOnClickListener(this)
        // Tapping the script closes the menu.
        binding.autocueView.contentClickCallback = {
            hideMenu()
        }
    }

    /**
     * Back closes an open menu before leaving the screen.
     */
    override fun onBackPressed() {
        if(binding.autocueMenu.visibility==View.VISIBLE){
            hideMenu()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v:View) {
        if (UiUtils.isFastClick()) {
            return
        }
        // Dispatches by view id. The plus button calls changeFontSize with its default argument,
        // and the minus button passes -1.
        when(v.id){
            ViewIds.iv_back->onBackPressed()
            ViewIds.iv_setting->toggleMenu()
            ViewIds.iv_add_font_size->binding.autocueView.changeFontSize()
            ViewIds.iv_minus_font_size->binding.autocueView.changeFontSize(-1)
            ViewIds.tv_start_autocue-> startAutocue()
            ViewIds.tv_end_autocue->endAutocue()
            ViewIds.iv_rotate_screen->rotateScreen()
            ViewIds.iv_mirror-> binding.autocueView.flipHorizontal()
            ViewIds.ll_title->hideMenu()
        }
    }


    /**
     * Resets the scroll and brings back the start button and the title.
     */
    private fun endAutocue(){
        binding.autocueView.reset()
        binding.tvStartAutocue.visibility = View.VISIBLE
        binding.tvEndAutocue.visibility = View.GONE
        binding.llTitle.visibility = View.VISIBLE
    }

    private fun toggleMenu(){
        if(binding.autocueMenu.visibility==View.VISIBLE){
            hideMenu()
        }else {
            showMenu()
        }
    }

    /**
     * Forces the opposite orientation, then after 5 s hands control back to the sensor so the
     * device can rotate freely again.
     */
    private fun rotateScreen(){
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT->{
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            Configuration.ORIENTATION_LANDSCAPE->{
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // 旋转完成后恢复由传感器决定方向
        UiUtils.postDelayed(5000){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

    }

    private fun hideMenu(){
        binding.autocueMenu.hideView()
    }

    private fun showMenu(){
        updateMenuLayout()
        binding.autocueMenu.showView()
    }

    /**
     * Always starts from the top by resetting before play. The title stays hidden while scrolling.
     */
    private fun startAutocue(){
        binding.autocueView.reset()
        binding.autocueView.play()
        binding.tvStartAutocue.visibility = View.GONE
        binding.tvEndAutocue.visibility = View.VISIBLE
        binding.llTitle.visibility = View.GONE
    }

    /**
     * Placement depends on the current orientation. Any other orientation value leaves the layout
     * unchanged.
     */
    private fun updateMenuLayout(){
        when(resources.configuration.orientation){
            Configuration.ORIENTATION_PORTRAIT->{
                val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.BOTTOM
                binding.autocueMenu.layoutParams = layoutParams
                binding.autocueMenu.setBackgroundResource(DrawableRes.shape_bg_333333_top_r12)
            }
            Configuration.ORIENTATION_LANDSCAPE->{
                val width =  UiUtils.dpToPxWithContext(this, 376)
                val layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT)
                layoutParams.gravity = Gravity.RIGHT
                binding.autocueMenu.layoutParams = layoutParams
                binding.autocueMenu.setBackgroundResource(DrawableRes.shape_bg_333333_left_r12)
            }
        }

    }

    /**
     * Both buttons span the screen minus 24 dp on each side and sit 15 dp above the bottom,
     * sharing one params object. At 1080 px and density 3 this gives 1080 - 144 = 936 px. In
     * landscape, UiUtils.getScreenHeight() is taken as the width.
     */
    private fun updateBottomBarLayout(){
        val margin = UiUtils.dpToPxWithContext(this,24)
        val bottomMargin = UiUtils.dpToPxWithContext(this,15)
        val screenWidth = if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            UiUtils.getScreenHeight()
        }else{
            UiUtils.getScreenWidth()
        }
        val width = screenWidth - (margin * 2)
        val height =  UiUtils.dpToPxWithContext(this,44)
        val layoutParams = FrameLayout.LayoutParams(width, height)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        layoutParams.setMargins(0,0,0, bottomMargin)
        binding.tvStartAutocue.layoutParams = layoutParams
        binding.tvEndAutocue.layoutParams = layoutParams

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Scheduled scrolling is cancelled before the layout changes.
        binding.autocueView.cancelScheduled()

        super.onConfigurationChanged(newConfig)
        Logger.debug("onConfigurationChanged")
        updateMenuLayout()
        when(newConfig.orientation){
            Configuration.ORIENTATION_PORTRAIT->{
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE->{
                getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
        // The scroll position is recomputed 300 ms later, after the new layout and window flags
        // have been applied.
        UiUtils.postDelayed(300){
            binding.autocueView.updateScrollPosition()
        }

    }
}
