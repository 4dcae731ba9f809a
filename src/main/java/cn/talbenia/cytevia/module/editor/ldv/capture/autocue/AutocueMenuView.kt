/*
 * Slide-up settings panel for the teleprompter. It inflates its own layout, wires the close, mode
 * and rotate buttons and three seekbars, and pushes each seekbar change straight into the bound
 * AutocueController. bindAutocueView must run before a mode button is tapped, because setSpeedMode
 * dereferences the controller. Binding also copies the mode, speed, font size and alpha from the
 * controller and moves the sliders to match. The host supplies optional callbacks for close,
 * rotate and the hint shown during recording; close and the hint fall back to built-in behaviour
 * when no callback is set. showView and hideView also start and stop the controller.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.Logger
import app.common.UiUtils
import app.res2.AnimationIds
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.widget.indicatorseekbar.ButtonIndicatorSeekbar
import com.warkiz.widget.SeekParams

/**
 * 提词器设置菜单
 */
class AutocueMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), View.OnClickListener {
    companion object {
        private const val TAG = "AutocueMenu"
    }

    private lateinit var ivCloseMenu: ImageView
    private lateinit var tvAiSpeed: TextView
    private lateinit var tvConstantSpeed: TextView
    private lateinit var llScrollSpeed: View

    /**
     * 速度调节
     */
    private lateinit var bisScrollSpeed: ButtonIndicatorSeekbar

    /**
     * 字体大小调节
     */
    private lateinit var bisFontSize: ButtonIndicatorSeekbar

    /**
     * 透明度调节
     */
    private lateinit var bisAlpha: ButtonIndicatorSeekbar
    private lateinit var llAlpha: View

    /**
     * 屏幕旋转
     */
    private lateinit var llRotate: View
    private lateinit var tvRotateLeft: View
    private lateinit var tvRotateRight: View

    /**
     * Null until bindAutocueView runs; every use except setSpeedMode tolerates null and does
     * nothing.
     */
    var mAutocueView: AutocueController? = null
    /**
     * 0 selects the AI-speed button, and 1 selects the constant-speed button and shows the
     * scroll-speed slider; the value is copied from the controller's type on bind.
     */
    private var speedMode = 0
    /**
     * Cached slider values, kept in step with the seekbars so refreshSeekbarProgress can restore
     * the sliders.
     */
    private var scrollSpeed: Int = 0
    private var fontSize: Int = 0
    private var bgAlpha: Int = 0

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.view_autocue_menu, this, true)
        ivCloseMenu = view.findViewById(ViewIds.iv_close_menu)
        tvAiSpeed = view.findViewById(ViewIds.tv_ai_speed)
        tvConstantSpeed = view.findViewById(ViewIds.tv_constant_speed)
        llScrollSpeed = view.findViewById(ViewIds.ll_scroll_speed)
        bisScrollSpeed = view.findViewById(ViewIds.bis_scroll_speed)
        bisFontSize = view.findViewById(ViewIds.bis_font_size)
        bisAlpha = view.findViewById(ViewIds.bis_alpha)
        llAlpha = view.findViewById(ViewIds.ll_alpha)
        llRotate = view.findViewById(ViewIds.ll_rotate)
        tvRotateLeft = view.findViewById(ViewIds.tv_rotate_left)
        tvRotateRight = view.findViewById(ViewIds.tv_rotate_right)
        bindListeners()
    }

    fun showView() {
        // The early return stops a repeated call from replaying the slide-in animation and
        // restarting the controller.
        if (visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.base_slide_in_from_bottom))
        mAutocueView?.start()
    }

    fun hideView() {
        // Same guard as showView: an already hidden panel does not animate again or call stop a
        // second time.
        if (visibility == View.GONE) {
            return
        }
        visibility = View.GONE
        val animation = AnimationUtils.loadAnimation(context, AnimationIds.base_slide_out_to_bottom)
        startAnimation(animation)
        mAutocueView?.stop()
    }

    fun hideAlphaLayout() {
        llAlpha.visibility = View.GONE
    }

    fun showRotateLayout() {
        llRotate.visibility = View.VISIBLE
    }

    private fun bindListeners() {
        ivCloseMenu.setOnClickListener(this)

        tvAiSpeed.setOnClickListener(this)
        tvConstantSpeed.setOnClickListener(this)

        tvRotateLeft.setOnClickListener(this)
        tvRotateRight.setOnClickListener(this)

        // Each seekbar callback stores the new progress and forwards it on every seeking event, so
        // the teleprompter follows the drag live.
        bisScrollSpeed.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                super.onSeeking(seekParams)
                scrollSpeed = seekParams.progress
                mAutocueView?.setScrollSpeed(scrollSpeed)
            }
        }
        bisFontSize.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                super.onSeeking(seekParams)
                fontSize = seekParams.progress
                mAutocueView?.fontSize = fontSize
            }
        }
        bisAlpha.eventCallback = object : ButtonIndicatorSeekbar.EventCallback() {
            override fun onSeeking(seekParams: SeekParams) {
                super.onSeeking(seekParams)
                bgAlpha = seekParams.progress
                mAutocueView?.bgAlpha = bgAlpha
            }
        }
    }

    private fun refreshSpeedModeViews() {
        // Example: speedMode 1 selects tvConstantSpeed and shows the scroll-speed row; 0 selects
        // tvAiSpeed and hides that row.
        tvAiSpeed.isSelected = speedMode == 0
        tvConstantSpeed.isSelected = speedMode == 1
        llScrollSpeed.visibility = if (speedMode == 1) View.VISIBLE else View.GONE
    }

    private fun refreshSeekbarProgress() {
        refreshSpeedModeViews()
        // The seekbar takes a Float, so the cached Ints are widened; a speed of 5 becomes 5.0f.
        bisScrollSpeed.setProgress(scrollSpeed.toFloat())
        bisFontSize.setProgress(fontSize.toFloat())
        bisAlpha.setProgress(bgAlpha.toFloat())
    }

    private fun setSpeedMode(mode: Int) {
        // Tapping the mode that is already active does nothing, so no hint is shown and the
        // controller is not restarted.
        if (speedMode == mode) return
        if (mAutocueView!!.captureStatus != 0) {
            // Any captureStatus other than 0 blocks the switch. invoke() yields Unit when a hint
            // callback is set, so the toast appears only when that callback is null.
            changeTypeHintCallback?.invoke() ?: UiUtils.showStringResToast(StringIds.can_not_change_mode_during_recording)
        } else {
            speedMode = mode
            refreshSpeedModeViews()
            mAutocueView!!.type = speedMode
            // Only constant-speed mode starts the controller immediately; switching to mode 0
            // leaves its running state unchanged.
            if (speedMode == 1) {
                mAutocueView!!.start()
            }
        }
    }

    fun bindAutocueView(autocueView: AutocueController) {
        mAutocueView = autocueView
        speedMode = autocueView.type
        scrollSpeed = autocueView.speed
        fontSize = autocueView.fontSize
        bgAlpha = autocueView.bgAlpha
        // Font-size changes reported by the controller move the font slider, keeping the panel in
        // line with the teleprompter.
        mAutocueView!!.setFontSizeChangeCallback { fontSize ->
            bisFontSize.setProgress(fontSize.toFloat())
        }
        refreshSeekbarProgress()
        Logger.infoTagged(TAG, "AutocueView bind")
    }

    override fun onClick(view: View) {
        // Debounces rapid taps so one gesture cannot trigger two mode switches or rotations.
        if (UiUtils.isFastClick()) {
            return
        }
        when (view.id) {
            ViewIds.iv_close_menu -> {
                // When a host callback is set, it replaces the default hide, using the same
                // Unit-versus-null rule as the mode hint.
                hideBtnClickCallback?.invoke() ?: hideView()
            }
            ViewIds.tv_ai_speed -> {
                setSpeedMode(0)
            }
            ViewIds.tv_constant_speed -> {
                setSpeedMode(1)
            }
            ViewIds.tv_rotate_left -> {
                // true means left and false means right; rotateCallback decides how the host
                // responds.
                rotateCallback?.invoke(true)
            }
            ViewIds.tv_rotate_right -> {
                rotateCallback?.invoke(false)
            }
        }
    }

    var rotateCallback: ((Boolean) -> Unit)? = null
    var hideBtnClickCallback: (() -> Unit)? = null

    /**
     * 录制中切换模式时的提示
     */
    var changeTypeHintCallback: (() -> Unit)? = null

    /**
     * These let the host start or stop the controller without changing the panel's visibility.
     */
    fun startAutocue() {
        mAutocueView?.start()
    }

    fun stopAutocue() {
        mAutocueView?.stop()
    }
}
