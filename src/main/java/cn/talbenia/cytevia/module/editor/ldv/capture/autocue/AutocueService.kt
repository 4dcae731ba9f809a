/*
 * Shows a teleprompter in overlay windows above other apps: a script board, a settings menu, an
 * app-launch list and a short-lived hint, each added to and removed from the WindowManager
 * separately. Every start command reuses the board or creates it, then pauses it, rewinds it and
 * loads the script text from the "script_data" extra. play and pause drive the board. For users
 * who are not special users, they also start and stop a 200 ms trialTick that draws down the day's
 * free time kept by VipBenefitUtils. Each binding field also works as a shown flag: non-null means
 * the window was added, so toggles and removals check it first. onDestroy cancels all pending
 * callbacks before removing the windows.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.account.AccountManager
import app.common.UiUtils
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.databinding.ViewAutocueAppListBinding
import cn.talbenia.cytevia.module.editor.ldv.databinding.ViewAutocueFloatBinding
import cn.talbenia.cytevia.module.editor.ldv.databinding.ViewAutocueFloatHintBinding
import cn.talbenia.cytevia.module.editor.ldv.databinding.ViewAutocueFloatMenuBinding

/**
 * 悬浮提词：提词板以悬浮窗显示在其他应用之上。由脚本编辑页、脚本列表和权限页按类名启动，
 * intent 带 "script_data"（MouthScriptBean）。非会员每天的免费提词时长在播放时扣减，用完即暂停。
 */
class AutocueService : Service() {

    private lateinit var windowManager: WindowManager
    /**
     * The board is created on the first start command and cleared only in onDestroy.
     */
    private var floatBinding: ViewAutocueFloatBinding? = null
    private var menuBinding: ViewAutocueFloatMenuBinding? = null
    private var appListBinding: ViewAutocueAppListBinding? = null
    private var hintBinding: ViewAutocueFloatHintBinding? = null
    /**
     * Set in createFloatView and changed in place by DragListener; toggleAppList reads it to place
     * the list under the board.
     */
    private lateinit var floatParams: WindowManager.LayoutParams
    /**
     * Bound to the main looper, so the tick and hint callbacks run on the thread that owns the
     * overlay views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 试用计时：每 200ms 扣减一次当天剩余的免费时长
     */
    private val trialTick = object : Runnable {
        override fun run() {
            // Each run takes 200 off the stored value and reschedules itself 200 ms later. For
            // example, a stored 1000 reaches 0 after five runs; the sixth run sees 0, pauses,
            // shows the used-up hint and does not reschedule.
            val remaining = VipBenefitUtils.getRemainAutoTime()
            if (remaining <= 0) {
                pause()
                showHint(UiUtils.getStringById(R.string.autocue_free_time_used_up))
                return
            }
            VipBenefitUtils.saveRemainAutoTime(remaining - 200)
            handler.postDelayed(this, 200L)
        }
    }

    /**
     * Clears hintBinding as well as removing the window, so the next showHint inflates and adds a
     * new hint.
     */
    private val hideHint = Runnable { removeView(hintBinding?.root); hintBinding = null }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra, or one of another type, gives null, and null content is passed on to
        // setScriptTxt.
        val script = intent?.getSerializableExtra("script_data") as? MouthScriptBean
        // A later start reuses the existing board, so a second launch swaps the script instead of
        // adding another overlay.
        val binding = floatBinding ?: createFloatView()
        // Pausing first cancels any running trial tick before the board is rewound and refilled.
        pause()
        binding.autocueView.reset()
        binding.autocueView.setScriptTxt(script?.content)
        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY
    }

    private fun createFloatView(): ViewAutocueFloatBinding {
        val binding = ViewAutocueFloatBinding.inflate(LayoutInflater.from(this))
        // The board spans the screen width minus 12 dp on each side and starts 300 dp tall, 80 dp
        // from the top. Coordinates count from the top-left because overlayParams sets TOP|START
        // gravity.
        floatParams = overlayParams(UiUtils.getScreenWidth() - UiUtils.dpToPx(24), UiUtils.dpToPx(300)).apply {
            x = UiUtils.dpToPx(12)
            y = UiUtils.dpToPx(80)
        }
        windowManager.addView(binding.root, floatParams)
        floatBinding = binding
        // Status 1 is the state play() checks for after starting. A tap in that state pauses; any
        // other state plays.
        binding.llPlay.setOnClickListener { if (binding.autocueView.captureStatus == 1) pause() else play() }
        binding.tvPlayAutocue.setOnClickListener { binding.llPlay.performClick() }
        // Replay pauses first so the tick is cancelled, rewinds, then goes through play() again,
        // quota check included.
        binding.llReplay.setOnClickListener {
            pause()
            binding.autocueView.reset()
            play()
        }
        // stopSelf leads to onDestroy, which removes every overlay.
        binding.ivClose.setOnClickListener { stopSelf() }
        binding.ivSetting.setOnClickListener { toggleMenu() }
        binding.ivApps.setOnClickListener { toggleAppList() }
        binding.autocueView.autocueStartCallback = { showHint(UiUtils.getStringById(R.string.start_recording_hint)) }
        binding.autocueView.contentClickCallback = { removeMenu() }
        // The control bar moves the board and the scale handle resizes it; the two share one
        // listener class.
        binding.rlControlRoot.setOnTouchListener(DragListener(false))
        binding.ivScale.setOnTouchListener(DragListener(true))
        return binding
    }

    private fun play() {
        val binding = floatBinding ?: return
        // Non-special users with no time left get the hint, and the board is not started.
        if (!AccountManager.getInstance().isSpecialUser() && VipBenefitUtils.getRemainAutoTime() <= 0) {
            showHint(UiUtils.getStringById(R.string.autocue_free_time_used_up))
            return
        }
        binding.autocueView.play()
        // If the board did not reach status 1, the label and the trial timer stay as they were.
        if (binding.autocueView.captureStatus != 1) return
        binding.tvPlayAutocue.text = UiUtils.getStringById(R.string.autocue_pause)
        if (!AccountManager.getInstance().isSpecialUser()) {
            // Removing before posting keeps a single tick chain, even when play is called while
            // one is already running.
            handler.removeCallbacks(trialTick)
            handler.post(trialTick)
        }
    }

    private fun pause() {
        // The tick is cancelled before the null check, so it stops even when there is no board.
        handler.removeCallbacks(trialTick)
        val binding = floatBinding ?: return
        binding.autocueView.pause()
        binding.tvPlayAutocue.text = UiUtils.getStringById(R.string.autocue_play)
    }

    private fun toggleMenu() {
        if (menuBinding != null) {
            removeMenu()
            return
        }
        val binding = ViewAutocueFloatMenuBinding.inflate(LayoutInflater.from(this))
        binding.autocueMenu.hideAlphaLayout()
        // The menu opens only from the board's setting button, so the board exists here.
        binding.autocueMenu.bindAutocueView(floatBinding!!.autocueView)
        binding.autocueMenu.hideBtnClickCallback = { removeMenu() }
        binding.autocueMenu.changeTypeHintCallback = {
            binding.tvHint.text = UiUtils.getStringById(R.string.can_not_change_mode_during_recording)
        }
        binding.viewPlaceholder.setOnClickListener { removeMenu() }
        // A full-width panel pinned to the bottom of the screen; it stays non-focusable like every
        // overlay here.
        windowManager.addView(binding.root, overlayParams(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.BOTTOM })
        binding.autocueMenu.showView()
        menuBinding = binding
    }

    private fun removeMenu() {
        removeView(menuBinding?.root)
        menuBinding = null
    }

    private fun toggleAppList() {
        if (appListBinding != null) {
            removeView(appListBinding?.root)
            appListBinding = null
            return
        }
        val binding = ViewAutocueAppListBinding.inflate(LayoutInflater.from(this))
        // The region decides which of the two icon rows is visible; icons in both rows are wired
        // below.
        val overseas = LocaleUtils.isOverseasRegion()
        binding.ll_app_list.visibility = if (overseas) View.GONE else View.VISIBLE
        binding.ll_app_list_oversea.visibility = if (overseas) View.VISIBLE else View.GONE
        // Each icon is paired with a package name, and tapping it goes through openApp.
        mapOf(
            binding.iv_douyin to "com.ss.android.ugc.aweme", binding.iv_kuaishou to "com.smile.gifmaker",
            binding.iv_wx to "com.tencent.mm", binding.iv_xhs to "com.xingin.xhs",
            binding.iv_tiktok to "com.zhiliaoapp.musically", binding.iv_youtube to "com.google.android.youtube",
            binding.iv_instagram to "com.instagram.android", binding.iv_facebook to "com.facebook.katana"
        ).forEach { (view, pkg) -> view.setOnClickListener { openApp(pkg) } }
        windowManager.addView(binding.root, overlayParams(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT).apply {
            // The list opens at the board's left edge, just below its bottom, using the board's
            // position and height at that moment; later drags do not move it.
            x = floatParams.x
            y = floatParams.y + floatParams.height
        })
        appListBinding = binding
    }

    private fun openApp(packageName: String) {
        // Returns null when the package is not installed or has no launchable activity.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            showHint(UiUtils.getStringById(R.string.autocue_app_not_installed))
            return
        }
        // NEW_TASK is required because a Service context has no activity task to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        removeView(appListBinding?.root)
        appListBinding = null
    }

    private fun showHint(text: String) {
        // An already shown hint is reused and only its text changes.
        val binding = hintBinding ?: ViewAutocueFloatHintBinding.inflate(LayoutInflater.from(this)).also {
            windowManager.addView(it.root, overlayParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER })
            hintBinding = it
        }
        binding.hintText.text = text
        // Each call restarts the timer, so the hint disappears 2 s after the latest call.
        handler.removeCallbacks(hideHint)
        handler.postDelayed(hideHint, 2000L)
    }

    private fun overlayParams(width: Int, height: Int): WindowManager.LayoutParams {
        // Uses TYPE_APPLICATION_OVERLAY from API 26 on and the older phone window type before
        // that. FLAG_NOT_FOCUSABLE leaves keyboard focus with the app underneath.
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        return WindowManager.LayoutParams(width, height, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).apply {
            gravity = Gravity.TOP or Gravity.START
        }
    }

    private fun removeView(view: View?) {
        // WindowManager.removeView throws for a view that is not attached, so only attached views
        // are removed; a null view is skipped.
        if (view?.parent != null || view?.isAttachedToWindow == true) {
            windowManager.removeView(view)
        }
    }

    override fun onDestroy() {
        // Clears the trial tick and the pending hint removal first, so neither runs against views
        // that are being removed.
        handler.removeCallbacksAndMessages(null)
        floatBinding?.autocueView?.reset()
        removeMenu()
        removeView(appListBinding?.root)
        removeView(hintBinding?.root)
        removeView(floatBinding?.root)
        floatBinding = null
        super.onDestroy()
    }

    /**
     * 拖动控制栏移动悬浮窗；拖动缩放按钮改变悬浮窗大小
     */
    private inner class DragListener(private val resize: Boolean) : View.OnTouchListener {
        /**
         * Holds the previous raw pointer position; each move applies only the change since the
         * last event.
         */
        private var lastX = 0f
        private var lastY = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Raw screen coordinates are used because the touched view moves along with
                    // the window.
                    val dx = (event.rawX - lastX).toInt()
                    val dy = (event.rawY - lastY).toInt()
                    lastX = event.rawX
                    lastY = event.rawY
                    if (resize) {
                        // Resizing keeps at least 200 × 160 dp. For example, dragging the handle
                        // 50 px right from a width of 600 px gives 650 px; dragging far left stops
                        // at the minimum.
                        floatParams.width = (floatParams.width + dx).coerceAtLeast(UiUtils.dpToPx(200))
                        floatParams.height = (floatParams.height + dy).coerceAtLeast(UiUtils.dpToPx(160))
                    } else {
                        // Moving is bounded at 0 on the left and top edges only.
                        floatParams.x = (floatParams.x + dx).coerceAtLeast(0)
                        floatParams.y = (floatParams.y + dy).coerceAtLeast(0)
                    }
                    // Once the board has been torn down, the layout update is skipped.
                    floatBinding?.let { windowManager.updateViewLayout(it.root, floatParams) }
                }
            }
            // Every event is consumed so this view keeps receiving ACTION_MOVE after ACTION_DOWN.
            return true
        }
    }
}
