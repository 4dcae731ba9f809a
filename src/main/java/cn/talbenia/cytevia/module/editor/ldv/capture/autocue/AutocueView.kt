/*
 * Shows a floating teleprompter panel over a parent FrameLayout that the user can drag, resize,
 * rotate sideways and restyle, with settings persisted through PrefsUtils. The script advances in
 * one of two ways: when scrollType is 1, a Handler loop scrolls it at a speed derived from script
 * length and scrollSpeed; otherwise the AudioRecognizer result callback finds the latest spoken
 * words in the script and scrolls and highlights up to them. startRecording, pauseRecording and
 * resetRecording move captureStatus between 1, 2 and 0, and the click, scroll and match logic all
 * check that value. For accounts that are not special users, a trial timer handler is started
 * while recording, and a remaining-time label shows the value from VipBenefitUtils.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import app.account.AccountManager
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.TimeUtils
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import app.common.Logger
import app.common.PrefsUtils
import app.common.StringUtils
import app.common.UiUtils
import org.json.JSONObject
import util.PinyinConverter
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import kotlin.math.abs

/**
 * 提词器
 */
class AutocueView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
        AutocueController, View.OnClickListener {
    /**
     * View references bound once in init from LayoutRes.view_autocue; each control that has a
     * "Horizontal" twin exists in a second copy used while the panel is rotated sideways.
     */
    private var llHintRoot: View
    private var llChooseScript: View
    internal var scrollView: ScrollView
    private var flRotateRoot: FrameLayout
    internal var llContentRoot: LinearLayout
    private var tvContent: TextView
    private var ivAddFontSize: ImageView
    private var ivMinusFontSize: ImageView
    private var ivClose: ImageView
    private var ivCloseHorizontal: ImageView
    private var ivSetting: ImageView
    private var ivSettingHorizontal: ImageView
    private var ivRotate: ImageView
    private var ivRotateHorizontal: ImageView
    private var ivEdit: ImageView
    private var ivEditHorizontal: ImageView
    private var rlTop: View
    private var rlTopHorizontal: View
    private var llBottom: View
    private var llBottomHorizontal: View
    private var llRemainTime: View
    private var llRemainTimeHorizontal: View
    private var tvRemainTime: TextView
    private var tvRemainTimeHorizontal: TextView
    private var tvRemainTimeDesc: TextView
    private var tvRemainTimeDescHorizontal: TextView
    /**
     * 滚动方式：1 为自动滚动，其余为语音跟随
     */
    private var scrollType = PrefsUtils.getInt("autocue_scroll_type", 0)
    /**
     * 滚动速度
     */
    private var scrollSpeed = PrefsUtils.getInt("autocue_scroll_speed", 15)
    /**
     * Text size in sp, applied to tvContent by applyFontSize and persisted under
     * "autocue_font_size".
     */
    private var fontSize = PrefsUtils.getInt("autocue_font_size", 26)
    /**
     * Background opacity as a percentage from 0 to 100, converted to a 0–255 drawable alpha
     * wherever it is applied.
     */
    private var bgAlpha = PrefsUtils.getInt("autocue_bg_alpha", 40)
    /**
     * Rounded black panel background; its alpha is derived from bgAlpha, so the default 40 gives
     * 40 * 255 / 100 = 102.
     */
    private var background = GradientDrawable().apply {
        setColor(Color.BLACK)
        cornerRadius = UiUtils.dpToPx(16).toFloat()
        alpha = bgAlpha * 255 / 100
    }
    /**
     * Delay between auto-scroll ticks, recomputed by computeScrollTiming and never left below 10
     * ms there.
     */
    internal var scrollIntervalMs = 10L
    /**
     * Pixels scrolled on each auto-scroll tick; it grows until scrollIntervalMs reaches 10 ms.
     */
    internal var multiplier = 0
    /**
     * Milliseconds of auto-scroll time added on each timerHandler tick; computeScrollTiming sets
     * it back to 0.
     */
    internal var elapsed: Long = 0
    /**
     * Script after blank lines are collapsed; offsets stored in matchIndex index into this string.
     */
    private var scriptText: String? = null
    /**
     * One pinyin entry per character of scriptText, so position i in this list matches character i
     * of the script.
     */
    private var scriptPinyinList = arrayListOf<String>()
    /**
     * Offset in scriptText just past the last matched word; each new search starts here, so
     * matching only moves forward until a reset.
     */
    private var matchIndex = 0
    private val audioRecognizer = AudioRecognizer(getContext())
    /**
     * Set to 1 by startRecording, 2 by pauseRecording and 0 by resetRecording.
     */
    private var captureStatus = 0
    var autocueCallback: AutocueCallback? = null
    var exhaustCallback: (() -> Unit)? = null
    private var fontSizeCallback: ((Int) -> Unit)? = null
    /**
     * Recognized text gathered from earlier recording segments; pauseRecording appends wholeText
     * to it, and resetRecording clears it.
     */
    private var recognizedText = ""
    /**
     * Full text most recently delivered by the recognizer callback.
     */
    private var wholeText = ""
    /**
     * 当前识别到的词尾
     */
    private var currentWord = ""
    /**
     * 当前识别到的词尾向前退一个字
     */
    private var fallbackWord = ""
    /**
     * True while the content is rotated 90 degrees; it picks which twin controls are shown and
     * where the resize corner sits.
     */
    private var horizontal = false
    /**
     * Fraction of the text height that was scrolled, saved before a rotation so the same place can
     * be shown afterwards.
     */
    private var scrollRatio = 0f
    /**
     * Set by start() so that updateScrollTimingIfNeeded recomputes timing and stop() resets, even
     * though captureStatus stays 0.
     */
    private var pendingRestart = false

    //左上角坐标
    private var viewLeft = PrefsUtils.getInt("autocue_left", UiUtils.dpToPx(12))
    /**
     * Window position and size in pixels, read from prefs on creation, refreshed from the live
     * layout on each touch-down, and saved back after each move or resize.
     */
    private var viewTop = PrefsUtils.getInt("autocue_top", UiUtils.dpToPx(36))
    private var viewWidth = PrefsUtils.getInt("autocue_width", UiUtils.getScreenWidth() - UiUtils.dpToPx(12) * 2)
    private var viewHeight = PrefsUtils.getInt("autocue_height", UiUtils.dpToPx(304))

    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * 是否在调整窗口大小区域内
     */
    private var touchInResizeZone = false

    /**
     * Parent size captured at touch-down; moveWindow and resizeWindow use it to keep the window
     * inside the parent.
     */
    private var parentWidth = 0
    private var parentHeight = 0

    /**
     * Bottom padding last applied to llContentRoot; the global layout listener compares against it
     * so it can skip redundant setPadding calls.
     */
    private var contentPadding = 0

    companion object {
        /**
         * 调整窗口大小区域 宽
         */
        private val touchZoneWidth = UiUtils.dpToPx(60)
        /**
         * Height of the corner area that starts a resize instead of a move.
         */
        private val touchZoneHeight = UiUtils.dpToPx(56)

        /**
         * Lower bounds enforced by resizeWindow; updateRemainTimeDescVisibility also measures
         * against them.
         */
        private val minWidth = UiUtils.dpToPx(200)
        private val minHeight = UiUtils.dpToPx(200)
        private const val TAG = "AutocueView"
    }

    /**
     * Inflates the layout, wires every control to onClick, installs the drag/resize touch handling
     * and the recognizer callback, then applies the saved font size and starts watching layout
     * changes.
     */
    init {
        setBackgroundDrawable(background)
        val root = LayoutInflater.from(context).inflate(LayoutRes.view_autocue, this, true)
        ivClose = root.findViewById(ViewIds.iv_close)
        ivCloseHorizontal = root.findViewById(ViewIds.iv_close_horizontal)
        ivSetting = root.findViewById(ViewIds.iv_setting)
        ivSettingHorizontal = root.findViewById(ViewIds.iv_setting_horizontal)
        ivRotate = root.findViewById(ViewIds.iv_rotate)
        ivRotateHorizontal = root.findViewById(ViewIds.iv_rotate_horizontal)
        ivAddFontSize = root.findViewById(ViewIds.iv_add_font_size)
        ivMinusFontSize = root.findViewById(ViewIds.iv_minus_font_size)
        ivEdit = root.findViewById(ViewIds.iv_edit)
        ivEditHorizontal = root.findViewById(ViewIds.iv_edit_horizontal)
        tvContent = root.findViewById(ViewIds.tv_content)
        llHintRoot = root.findViewById(ViewIds.ll_hint_root)
        llChooseScript = root.findViewById(ViewIds.ll_choose_script)
        scrollView = root.findViewById(ViewIds.scroll_view)
        flRotateRoot = root.findViewById(ViewIds.fl_rotate_root)
        llContentRoot = root.findViewById(ViewIds.ll_content_root)
        rlTop = root.findViewById(ViewIds.rl_top)
        rlTopHorizontal = root.findViewById(ViewIds.rl_top_horizontal)
        llBottomHorizontal = root.findViewById(ViewIds.ll_bottom_horizontal)
        llBottom = root.findViewById(ViewIds.ll_bottom)
        llRemainTime = root.findViewById(ViewIds.ll_remain_time)
        llRemainTimeHorizontal = root.findViewById(ViewIds.ll_remain_time_horizontal)
        tvRemainTime = root.findViewById(ViewIds.tv_remain_time)
        tvRemainTimeHorizontal = root.findViewById(ViewIds.tv_remain_time_horizontal)
        tvRemainTimeDesc = root.findViewById(ViewIds.tv_remain_time_desc)
        tvRemainTimeDescHorizontal = root.findViewById(ViewIds.tv_remain_time_desc_horizontal)

        ivClose.setOnClickListener(this)
        ivCloseHorizontal.setOnClickListener(this)
        ivRotate.setOnClickListener(this)
        ivRotateHorizontal.setOnClickListener(this)
        ivSetting.setOnClickListener(this)
        ivSettingHorizontal.setOnClickListener(this)
        ivAddFontSize.setOnClickListener(this)
        ivMinusFontSize.setOnClickListener(this)
        ivEdit.setOnClickListener(this)
        ivEditHorizontal.setOnClickListener(this)
        llChooseScript.setOnClickListener(this)
        llRemainTime.setOnClickListener(this)
        llRemainTimeHorizontal.setOnClickListener(this)
        initTouchListener()
        // The recognizer reports the whole transcript and the latest part; from these the callback
        // picks the last word (currentWord) and the one before it (fallbackWord) as search keys
        // for highlightMatch.
        audioRecognizer.resultCallback = { whole, part ->
            wholeText = whole
            val partFormat = part.replace(".", "").replace(",", "")
            if (PinyinConverter.isEnglishWord(partFormat) || LocaleUtils.isOverseasRegion()) {
                // Word path, taken for English parts or overseas regions: with line breaks, commas
                // and periods removed, "hello world again." gives currentWord "again" and
                // fallbackWord "world". A single word serves as its own fallback.
                val cleanText = whole.replace("\r", "").replace("\n", "")
                val words = cleanText.replace(",", "").replace(".", "").split(" ")
                if (words.isNotEmpty()) {
                    currentWord = words.last().replace(".", "").replace(",", "")
                    fallbackWord = if (words.size - 2 >= 0) {
                        words[words.size - 2].replace(".", "").replace(",", "")
                    } else currentWord
                }
                Logger.debugTagged(TAG, currentWord)
            } else {
                // Character path: the key is the last two characters. For "我们今天" currentWord is
                // "今天", and the fallback is shifted back by one character, giving "们今". Text under
                // three characters keeps the fallback equal to currentWord.
                val cleanText = whole.replace("\r", "").replace("\n", "")
                if (cleanText.length >= 2) {
                    val key = cleanText.substring(cleanText.length - 2, cleanText.length)
                    currentWord = key
                    Logger.debugTagged("Autocue-currWord:", currentWord)
                }
                fallbackWord = currentWord
                if (cleanText.length >= 3) {
                    val key = cleanText.substring(cleanText.length - 3, cleanText.length - 1)
                    fallbackWord = key
                    Logger.debugTagged("Autocue-currWordFallback:", currentWord)
                }
            }
            highlightMatch()
        }

        // Font size has to be applied before the first layout, because line metrics from tvContent
        // feed the scroll math.
        applyFontSize()
        registerLayoutListener()
    }

    /**
     * Places the window with FrameLayout params from the saved geometry; moveWindow and
     * resizeWindow later cast layoutParams to this type.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        layoutParams = FrameLayout.LayoutParams(viewWidth, viewHeight).apply {
            setMargins(viewLeft, viewTop, 0, 0)
        }
        updateRemainTimeVisibility()
        updateRemainTimeText()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the recognizer when the view leaves the window.
        audioRecognizer.release()
    }

    /**
     * Taps arriving too fast in a row are dropped. Editing needs an idle state (captureStatus 0),
     * and rotating is refused only while recording (status 1), so a paused session can still be
     * rotated.
     */
    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) return
        when (v.id) {
            // pauseRecording runs before the view is hidden because it returns early once
            // visibility is GONE.
            ViewIds.iv_close, ViewIds.iv_close_horizontal -> {
                pauseRecording()
                visibility = View.GONE
                resetRecording()
            }
            ViewIds.iv_setting, ViewIds.iv_setting_horizontal -> {
                autocueCallback?.onSetting()
            }
            ViewIds.iv_add_font_size -> {
                changeFontSize(1)
            }
            ViewIds.iv_minus_font_size -> {
                changeFontSize(-1)
            }
            ViewIds.iv_edit, ViewIds.iv_edit_horizontal -> {
                if (captureStatus != 0) {
                    UiUtils.showStringResToast(StringIds.uneditable_during_recording)
                    return
                }
                autocueCallback?.onEdit()
            }
            ViewIds.iv_rotate, ViewIds.iv_rotate_horizontal -> {
                if (captureStatus == 1) return
                StatisticsTracker.sendButtonClick("")
                toggleOrientation()
            }
            ViewIds.ll_choose_script -> {
                autocueCallback?.onChooseScript()
            }
            ViewIds.ll_remain_time, ViewIds.ll_remain_time_horizontal -> {
                onRemainTimeClick()
            }
        }
    }

    /**
     * Moves by the incremental drag delta and clamps the top-left corner so the window stays
     * inside the parent. For example, with a parent 1080 px wide and a window 1000 px wide, left
     * can be at most 80.
     */
    private fun moveWindow(dx: Float, dy: Float) {
        viewLeft = (viewLeft + dx).toInt()
        viewTop = (viewTop + dy).toInt()
        if (viewLeft < 0) {
            viewLeft = 0
        }
        if (viewTop < 0) {
            viewTop = 0
        }
        if (viewLeft > parentWidth - viewWidth) {
            viewLeft = parentWidth - viewWidth
        }
        if (viewTop > parentHeight - viewHeight) {
            viewTop = parentHeight - viewHeight
        }
        layoutParams = (layoutParams as FrameLayout.LayoutParams)
                .apply {
                    width = viewWidth
                    height = viewHeight
                    leftMargin = viewLeft
                    topMargin = viewTop
                    rightMargin = 0
                    bottomMargin = 0
                }
        PrefsUtils.putInt("autocue_left", viewLeft)
        PrefsUtils.putInt("autocue_top", viewTop)
    }

    /**
     * After the purchase dialog reports back, visibility is re-evaluated because it depends on
     * isSpecialUser.
     */
    private fun onRemainTimeClick() {
        BuyVipDialogs.showDefaultVipDialog(context, object : JsonCallback {
            override fun onResult(json: JSONObject) {
                updateRemainTimeVisibility()
            }
        })
    }

    /**
     * Saves the scroll position as a fraction of the text height, swaps the vertical and
     * horizontal control sets and rotates the content; the position is restored 50 ms later, once
     * the rotated text has been laid out again.
     */
    private fun toggleOrientation() {
        val y = scrollView.scrollY * 1f
        scrollRatio = y / tvContent.height
        horizontal = !horizontal
        rlTop.visibility = if (horizontal) View.GONE else View.VISIBLE
        llBottom.visibility = if (horizontal) View.GONE else View.VISIBLE
        rlTopHorizontal.visibility = if (horizontal) View.VISIBLE else View.GONE
        llBottomHorizontal.visibility = if (horizontal) View.VISIBLE else View.GONE
        updateRemainTimeVisibility()
        updateRotateLayout()
        UiUtils.postDelayed(50) { restoreScrollPosition() }
    }

    /**
     * In horizontal mode the resize corner is bottom-left, so a leftward drag (negative dx) widens
     * the window while its right edge stays put. For example, left 100 and width 500 give right
     * 600; dx -50 makes the width 550 and left 50. If the width grows past the right edge, left is
     * pinned at 0 and the width becomes right.
     */
    private fun resizeWindow(dx: Float, dy: Float) {
        val right = viewLeft + viewWidth
        if (horizontal) {
            viewWidth -= dx.toInt()
        } else {
            viewWidth += dx.toInt()
        }
        viewHeight += dy.toInt()
        if (viewWidth < minWidth) {
            viewWidth = minWidth
        }
        if (viewHeight < minHeight) {
            viewHeight = minHeight
        }
        if (horizontal) {
            viewLeft = right - viewWidth
            if (viewLeft < 0) {
                viewLeft = 0
                viewWidth = right
            }
            PrefsUtils.putInt("autocue_left", viewLeft)
        } else if (viewLeft + viewWidth > parentWidth) {
            viewWidth = parentWidth - viewLeft
        }
        if (viewTop + viewHeight > parentHeight) {
            viewHeight = parentHeight - viewTop
        }
        layoutParams = (layoutParams as FrameLayout.LayoutParams)
                .apply {
                    width = viewWidth
                    height = viewHeight
                    leftMargin = viewLeft
                    topMargin = viewTop
                    rightMargin = 0
                    bottomMargin = 0
                }

        // The rotated container and the description label depend on the new size. Timing is
        // recomputed on a later main-thread pass, after the text height has changed.
        updateRotateLayout()
        updateRemainTimeDescVisibility()
        PrefsUtils.putInt("autocue_width", viewWidth)
        PrefsUtils.putInt("autocue_height", viewHeight)
        UiUtils.postToMain { updateScrollTimingIfNeeded() }
    }

    /**
     * Auto-scroll loop: each message scrolls by multiplier px, adds the interval to elapsed and
     * reschedules itself. When scrollY reaches the content height, which includes the bottom
     * padding, the session resets and the loop stops.
     */
    private val timerHandler: Handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            scrollView.smoothScrollBy(0, multiplier)
            elapsed += scrollIntervalMs
            if (scrollView.scrollY >= (scrollView.getChildAt(0) as ViewGroup).height) {
                // 恢复到初始状态
                resetRecording()
                return false
            }
            timerHandler.sendEmptyMessageDelayed(0, scrollIntervalMs)
            return false
        }
    })

    /**
     * The trial timer shares message id 0 with the scroll handlers; startRecording, pauseRecording
     * and resetRecording start or cancel it alongside them.
     */
    private val trialTimerHandler = TrialTimerHandler(this)

    /**
     * Scrolls one pixel every 25 ms for as long as captureStatus stays 1; startRecording starts it
     * in both scroll modes, and it resets the session at the end of the content.
     */
    private var scrollHandler: Handler = Handler(Handler.Callback {
        scrollView.scrollBy(0, 1)
        if (scrollView.scrollY >= (scrollView.getChildAt(0) as ViewGroup).height) {
            resetRecording()
            return@Callback false
        }
        if (captureStatus == 1) {
            scrollHandler.sendEmptyMessageDelayed(0, 25)
        }
        false
    })

    /**
     * Finds currentWord in scriptText from matchIndex onward, falling back to fallbackWord. It
     * then scrolls to a proportional line offset and colors everything from the start of the
     * script up to the match.
     */
    private fun highlightMatch() {
        if (TextUtils.isEmpty(scriptText) || TextUtils.isEmpty(currentWord)) return
        var targetIndex = -1
        val scrollAreaHeight = tvContent.height
        val lineCount = tvContent.lineCount
        // Average line height taken from the text height divided by the number of lines.
        val lineHeight = scrollAreaHeight / lineCount
        val scriptLength = scriptText!!.length
        val isEnglish = PinyinConverter.isEnglishWord(currentWord) || LocaleUtils.isOverseasRegion()
        if (isEnglish) {
            // Curly apostrophes become straight ones and the search ignores case, so recognized
            // words such as "don't" can match typed script text.
            targetIndex = scriptText!!.replace("\u2019", "'").indexOf(currentWord, matchIndex, true)
            if (abs(targetIndex - matchIndex) > 50) {
                targetIndex = scriptText!!.replace("\u2019", "'").indexOf(fallbackWord, matchIndex, true)
            }
            Logger.debugTagged(TAG, targetIndex.toString())
            // A match more than 50 characters from the current position is not accepted, so
            // repeated common words cannot jump the prompt far ahead.
            if (abs(targetIndex - matchIndex) > 50) return
        } else {
            // Matching by pinyin pairs lets characters that sound the same but are written
            // differently match.
            val pinyinSearch = findMatchIndex(currentWord, matchIndex)
            if (pinyinSearch != -1) {
                targetIndex = pinyinSearch
            } else {
                targetIndex = findMatchIndex(fallbackWord, matchIndex)
            }
        }
        if (targetIndex == -1) return
        matchIndex = targetIndex + currentWord.length

        // Example: matchIndex 150 in a 300-character script of 20 lines, each 50 px tall, gives
        // (150 / 300 * 20 - 1) = 9 lines, scrolling to 450 px. This keeps the matched line about
        // one line below the top.
        val offset = (matchIndex * 1.0f / scriptLength * lineCount - 1).toInt() * lineHeight
        scrollView.smoothScrollTo(0, offset)

        // For character matches the highlight runs two characters further; in every case it stops
        // before the last character of the script.
        val highlightEnd = Math.min(if (!isEnglish) matchIndex + 2 else matchIndex, scriptText!!.length - 1)
        val sbuilder = SpannableStringBuilder(scriptText)
        val span = ForegroundColorSpan(Color.parseColor("#DEC45F"))
        sbuilder.setSpan(span, 0, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = sbuilder
    }

    /**
     * Every touch is consumed. A touch-down inside the corner resize zone resizes the window; a
     * touch-down anywhere else moves it. Deltas are measured in raw screen coordinates, so the
     * movement of the window itself does not distort them.
     */
    private fun initTouchListener() {
        setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.rawX
                    touchDownY = event.rawY

                    // The resize zone is the bottom-right corner when upright and the bottom-left
                    // corner when rotated, matching the direction in which resizeWindow grows the
                    // width.
                    val zone = if (horizontal) {
                        RectF(0f, height - touchZoneHeight.toFloat(), touchZoneWidth.toFloat(), height.toFloat())
                    } else {
                        RectF(width - touchZoneWidth.toFloat(), height - touchZoneHeight.toFloat(), width.toFloat(), height.toFloat())
                    }
                    touchInResizeZone = zone.contains(event.x, event.y)
                    val parent = this.parent as ViewGroup
                    parentWidth = parent.width
                    parentHeight = parent.height
                    // Geometry is re-read from the live layout so each drag starts from where the
                    // window really is.
                    viewLeft = left
                    viewTop = top
                    viewWidth = width
                    viewHeight = height
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawX = event.rawX
                    val rawY = event.rawY
                    val dx = rawX - touchDownX
                    val dy = rawY - touchDownY
                    // Movements of 4 px or less are ignored. Once a step is applied, the reference
                    // point moves, so each MOVE event applies only the newest delta.
                    if (abs(dx) > 4 || abs(dy) > 4) {
                        if (touchInResizeZone) {
                            resizeWindow(dx, dy)
                        } else {
                            moveWindow(dx, dy)
                        }
                        touchDownX = rawX
                        touchDownY = rawY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    touchInResizeZone = false
                }
            }
            true
        }
    }

    /**
     * Resets any running session because the two modes use different drivers (timer or
     * recognizer).
     */
    override fun setType(type: Int) {
        scrollType = type
        resetRecording()
        PrefsUtils.putInt("autocue_scroll_type", scrollType)
    }

    override fun getType(): Int {
        return scrollType
    }

    /**
     * The new speed takes effect at once only if auto-scroll is running or pending.
     */
    override fun setScrollSpeed(speed: Int) {
        scrollSpeed = speed
        PrefsUtils.putInt("autocue_scroll_speed", scrollSpeed)
        updateScrollTimingIfNeeded()
    }

    override fun getSpeed(): Int {
        return scrollSpeed
    }

    /**
     * Changing the font changes the text height, so the auto-scroll interval is recomputed as
     * well.
     */
    override fun setFontSize(fontSize: Int) {
        this.fontSize = fontSize
        applyFontSize()
        PrefsUtils.putInt("autocue_font_size", this.fontSize)
        updateScrollTimingIfNeeded()
    }

    override fun getFontSize(): Int {
        return fontSize
    }

    override fun getCaptureStatus(): Int {
        return captureStatus
    }

    override fun getBgAlpha(): Int {
        return bgAlpha
    }

    /**
     * The percentage is mapped to 0–255 here; for example, 100 becomes 255 and 50 becomes 127.
     */
    override fun setBgAlpha(alpha: Int) {
        bgAlpha = alpha
        background.alpha = alpha * 255 / 100
        PrefsUtils.putInt("autocue_bg_alpha", alpha)
    }

    /**
     * Replacement runs in a loop because a single pass shrinks "\n\n\n" only to "\n\n". The pinyin
     * list is rebuilt from the collapsed text so its indices stay aligned, and the hint shows when
     * the script is null or empty.
     */
    fun setScriptTxt(txt: String?) {
        scriptText = txt?.let {
            var tempTxt = it
            while (tempTxt.contains("\n\n")) {
                tempTxt = tempTxt.replace("\n\n", "\n")
            }
            tempTxt
        }
        buildPinyinList(scriptText)
        tvContent.text = scriptText
        llHintRoot.visibility = if (TextUtils.isEmpty(scriptText)) View.VISIBLE else View.GONE
        scrollView.scrollTo(0, 0)
    }

    /**
     * 生成拼音数组，同音字可以匹配
     */
    private fun buildPinyinList(scriptText: String?) {
        // Old entries must be cleared, or indices would no longer match the new script.
        scriptPinyinList.clear()
        scriptText?.toCharArray()?.forEach { scriptChar ->
            scriptPinyinList.add(PinyinConverter.toPinyin(scriptChar))
        }
    }

    /**
     * Does nothing when hidden or when there is no script. Auto-scroll mode starts the timer loop;
     * any other mode starts speech recognition.
     */
    fun startRecording() {
        if (visibility == View.GONE || StringUtils.isEmpty(scriptText)) return
        captureStatus = 1
        ivRotate.alpha = 0.7f
        ivRotateHorizontal.alpha = 0.7f
        if (scrollType == 1) {
            restartScrollTimer()
        } else {
            audioRecognizer.toggleRecognition()
            UiUtils.showStringResToast(StringIds.start_recording_hint)
        }
        scrollHandler.sendEmptyMessage(0)
        // 非会员录制时扣减当天的免费提词时长
        if (!AccountManager.getInstance().isSpecialUser()) {
            // Pending trial messages are removed first so that two chains cannot run at once.
            trialTimerHandler.removeMessages(0)
            trialTimerHandler.sendEmptyMessage(0)
        }
    }

    /**
     * Starts auto-scroll without entering recording status, and only while idle in auto-scroll
     * mode with a visible script; pendingRestart marks that stop() must undo it.
     */
    override fun start() {
        if (visibility == View.GONE || StringUtils.isEmpty(scriptText) || scrollType != 1 || captureStatus != 0) return
        restartScrollTimer()
        pendingRestart = true
    }

    /**
     * Only undoes a start() session; a session begun with startRecording is left alone.
     */
    override fun stop() {
        if (pendingRestart) {
            resetRecording()
        }
    }

    /**
     * Stops the active driver and the trial timer but keeps the scroll position and matchIndex, so
     * a later startRecording continues from the same place.
     */
    fun pauseRecording() {
        if (visibility == View.GONE || StringUtils.isEmpty(scriptText)) return
        val recordEnd = System.currentTimeMillis()
        captureStatus = 2
        ivRotate.alpha = 1.0f
        ivRotateHorizontal.alpha = 1.0f
        if (scrollType == 1) {
            timerHandler.removeMessages(0)
        } else {
            audioRecognizer.stopIfRecording()
        }
        // Keeps this segment's transcript before the recognizer starts over.
        recognizedText += wholeText
        scrollHandler.removeMessages(0)
        trialTimerHandler.removeMessages(0)
    }

    /**
     * Returns to the idle state: clears the highlight by restoring plain text, scrolls to the top,
     * stops the timers, resets the recognizer and forgets all match progress.
     */
    fun resetRecording() {
        captureStatus = 0
        trialTimerHandler.removeMessages(0)
        ivRotate.alpha = 1.0f
        ivRotateHorizontal.alpha = 1.0f
        scrollView.scrollTo(0, 0)
        tvContent.text = scriptText
        timerHandler.removeMessages(0)
        audioRecognizer.reset()
        recognizedText = ""
        wholeText = ""
        matchIndex = 0
        pendingRestart = false
    }

    /**
     * 自动滚动
     */
    private fun restartScrollTimer() {
        // The first tick comes 2 s after start, which gives the speaker time before the text
        // moves.
        computeScrollTiming()
        timerHandler.sendEmptyMessageDelayed(0, 2000)
    }

    /**
     * Runs while recording in auto-scroll mode, or while a start() session is pending.
     */
    private fun updateScrollTimingIfNeeded() {
        if (captureStatus == 1 && scrollType == 1 || pendingRestart) {
            computeScrollTiming()
        }
    }

    /**
     * Script length divided by scrollSpeed*5/20 gives the total scroll time in seconds; that time
     * is then spread over the text height in pixels. Example: 300 characters at speed 15 give 300
     * / 3.75 = 80 s, or 80000 ms; over 2000 px that is 40 ms per 1 px step. Over 10000 px it would
     * be 8 ms, so multiplier rises to 2 and the step becomes 2 px every 16 ms.
     */
    private fun computeScrollTiming() {
        val scrollHeight = tvContent.height
        val v = ((scriptText ?: "").length / (this.scrollSpeed * 5 / 20f)).toInt()
        // An empty script, or one too short for the speed, leaves the previous timing unchanged.
        if (v == 0) return
        val renderTimeMs = v * 1000
        multiplier = 1
        scrollIntervalMs = (renderTimeMs * multiplier / scrollHeight).toLong()
        while (scrollIntervalMs < 10L) {
            multiplier++
            scrollIntervalMs = (renderTimeMs * multiplier / scrollHeight).toLong()
        }
        elapsed = 0
    }

    /**
     * Steps the size by 2 sp in the given direction, persists it through setFontSize, and reports
     * it to the registered callback.
     */
    private fun changeFontSize(dir: Int) {
        fontSize += dir * 2
        fontSize = fontSize.coerceAtMost(AutocueController.DEFAULTS.getDefaultBgAlpha())
        fontSize = fontSize.coerceAtLeast(AutocueController.DEFAULTS.getDefaultFontSize())
        setFontSize(fontSize)
        fontSizeCallback?.invoke(fontSize)
    }

    private fun applyFontSize() {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
    }

    /**
     * Pads the bottom of the content by the visible height minus 138 dp, so the last line can
     * scroll up near the top. Width is used instead of height while rotated, because the content
     * then runs along the window's width.
     */
    private fun registerLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener {
            val bottomSpace = UiUtils.dpToPx(138)
            var targetHeight = if (!horizontal) height else width
            targetHeight -= bottomSpace
            // Returning when the value is unchanged stops setPadding from triggering another
            // layout pass in a loop.
            if (contentPadding == targetHeight) {
                return@addOnGlobalLayoutListener
            }
            contentPadding = targetHeight
            llContentRoot.setPadding(0, 0, 0, contentPadding)
        }
    }

    /**
     * Uses the ratio saved in toggleOrientation with the new text height, backing off half a line
     * so the current line is not cut off at the top.
     */
    private fun restoreScrollPosition() {
        val scrollAreaHeight = tvContent.height
        val lineCount = tvContent.lineCount
        val lineHeight = scrollAreaHeight / lineCount
        val target = tvContent.height * scrollRatio - lineHeight * 0.5f
        scrollView.scrollTo(0, target.toInt())
    }

    /**
     * 只在竖排可见，横排已挪到顶部
     */
    private fun updateRemainTimeVisibility() {
        if (!AccountManager.getInstance().isSpecialUser()) {
            llRemainTime.visibility = if (!horizontal) View.VISIBLE else View.GONE
            llRemainTimeHorizontal.visibility = if (horizontal) View.VISIBLE else View.GONE
        } else {
            llRemainTime.visibility = View.GONE
            llRemainTimeHorizontal.visibility = View.GONE
        }
        updateRemainTimeDescVisibility()
    }

    /**
     * Lets code outside the class within the module refresh the label without exposing the private
     * method.
     */
    internal fun invokeUpdateRemainTimeText() = updateRemainTimeText()

    /**
     * A negative remaining time is shown as zero.
     */
    private fun updateRemainTimeText() {
        val remainSeconds = VipBenefitUtils.getRemainAutoTime().coerceAtLeast(0)
        val s = TimeUtils.formatMinutesSeconds(remainSeconds)
        tvRemainTime.text = s
        tvRemainTimeHorizontal.text = s
    }

    /**
     * The rotated container swaps width and height and subtracts 108 dp for the control bars.
     * Rotating it 90 degrees around its center then makes the text read sideways inside the
     * unrotated window.
     */
    private fun updateRotateLayout() {
        val rotateWidth = if (!horizontal) this@AutocueView.viewWidth else viewHeight
        val rotateHeight = if (!horizontal) viewHeight - UiUtils.dpToPxWithContext(context, 108) else viewWidth - UiUtils.dpToPxWithContext(context, 108)
        flRotateRoot.layoutParams = FrameLayout.LayoutParams(rotateWidth, rotateHeight).apply {
            gravity = Gravity.CENTER
        }
        flRotateRoot.rotation = if (!horizontal) 0f else 90f
    }

    /**
     * Hides the description once the window is less than 30 dp wider (or taller, when rotated)
     * than its minimum size; only the label for the current orientation changes.
     */
    private fun updateRemainTimeDescVisibility() {
        if (!AccountManager.getInstance().isSpecialUser()) {
            if (!horizontal) {
                tvRemainTimeDesc.visibility = if (this@AutocueView.viewWidth < minWidth + UiUtils.dpToPx(30)) View.GONE else View.VISIBLE
            } else {
                tvRemainTimeDescHorizontal.visibility = if (viewHeight < minHeight + UiUtils.dpToPx(30)) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 查找拼音匹配位置
     */
    private fun findMatchIndex(currentWord: String, matchIndex: Int): Int {
        // Only two-character keys are looked up, because the callback produces character keys of
        // that length.
        val chars = currentWord.toCharArray()
        if (chars.size != 2) return -1
        val p0 = PinyinConverter.toPinyin(chars[0])
        val p1 = PinyinConverter.toPinyin(chars[1])
        // Looks at pairs starting within 15 positions of matchIndex; the cap at size - 1 keeps
        // index i + 1 in range, and an empty list gives an empty range and -1.
        val maxEnd = Math.min(matchIndex + 15, scriptPinyinList.size - 1)
        for (i in matchIndex until maxEnd) {
            val s0 = scriptPinyinList[i]
            val s1 = scriptPinyinList[i + 1]
            if (s0 == p0 && s1 == p1) {
                return i
            }
        }
        return -1
    }

    override fun setFontSizeChangeCallback(callback: (Int) -> Unit) {
        this.fontSizeCallback = callback
    }

    /**
     * Actions the hosting screen supplies for the settings, edit and choose-script controls.
     */
    interface AutocueCallback {
        fun onSetting()
        fun onEdit()
        fun onChooseScript()
    }

}
