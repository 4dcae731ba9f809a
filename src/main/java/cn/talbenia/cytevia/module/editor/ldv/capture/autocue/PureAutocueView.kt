/*
 * Shows a script in a scrolling text view and moves through it in one of two ways, chosen by
 * scrollType. When scrollType is 1, a PureAutoScrollHandler built with this view drives timed
 * scrolling. Otherwise, results from an AudioRecognizer are matched against the script, and the
 * text up to the match is colored and scrolled into view. setScriptTxt must run first, because
 * play and start return early on an empty script. setScriptTxt also builds the per-character
 * pinyin list used for Chinese matching. reset clears the shared progress state (captureStatus,
 * matchPosition, scrollProgress, autoScrolling) and cancels pending handler messages.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import app.common.Logger
import app.common.PrefsUtils
import app.common.StringUtils
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.StringIds
import app.res2.ViewIds

import util.PinyinConverter

import cn.talbenia.cytevia.lib.common.util.LocaleUtils

import callback.IntCallback
import callback.VoidCallback

class PureAutocueView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    AutocueController {

    internal lateinit var contentText: TextView
    internal lateinit var scrollView: ScrollView
    internal lateinit var contentRoot: LinearLayout
    /**
     * 0 after reset, 1 once play runs, 2 after pause; the scroll and voice paths check for 1 to
     * mean running.
     */
    private var captureStatus: Int = 0
    /**
     * These three settings load from preferences, and setType, setScrollSpeed and setFontSize
     * write back to the same keys.
     */
    private var scrollType: Int = PrefsUtils.getInt("autocue_scroll_type", 0)
    private var scrollSpeed: Int = PrefsUtils.getInt("autocue_scroll_speed", 15)
    private var fontSize: Int = PrefsUtils.getInt("autocue_font_size", 26)
    private var bottomPadding: Int = 0
    /**
     * Pixels per scroll step, set by computeScrollInterval to the smallest value that keeps
     * scrollInterval at 10 ms or more.
     */
    internal var scrollStep: Int = 0
    private var autoScrolling: Boolean = false
    internal var scrollElapsed: Long = 0L
    internal var scrollInterval: Long = 10L
    private val audioRecognizer: AudioRecognizer
    private var scriptText: String? = null
    /**
     * Holds one pinyin entry per script character, so index i here lines up with index i of
     * scriptText.
     */
    private val scriptPinyinList = ArrayList<String>()
    private var currentText: String = ""
    private var currentWord: String = ""
    private var previousWord: String = ""
    /**
     * Script index just past the last matched word. Searches start here, so matching only moves
     * forward until reset sets it back to 0.
     */
    private var matchPosition: Int = 0
    var contentClickCallback: VoidCallback? = null
    private var flipScale: Float = 1.0F
    /**
     * Fraction of the text height used by the scrollType 1 branch of updateScrollPosition; reset
     * sets it to 0.
     */
    internal var scrollProgress: Float = 0.0F
    private val handler = PureAutoScrollHandler(this)
    private var fontSizeCallback: IntCallback? = null
    var autocueStartCallback: VoidCallback? = null

    init {
        this.audioRecognizer = AudioRecognizer(context)
        // Each result sets currentWord and previousWord. highlightMatch tries currentWord first
        // and falls back to previousWord.
        this.audioRecognizer.resultCallback = { wholeTxt, word ->
            currentText = wholeTxt
            val pureWord = word.replace(".", "").replace(",", "")
            if (PinyinConverter.isEnglishWord(pureWord) || LocaleUtils.isOverseasRegion()) {
                // For example, "hello, big world." becomes ["hello", "big", "world"], so
                // currentWord is "world" and previousWord is "big". A single word sets both to
                // that word.
                val words =
                    wholeTxt.replace("\r", "").replace("\n", "").replace(",", "").replace(".", "")
                        .split(" ")
                if (words.isNotEmpty()) {
                    currentWord = words.last()
                    previousWord = if (words.size - 2 >= 0) {
                        words[words.size - 2].replace(".", "").replace(",", "")
                    } else {
                        currentWord
                    }
                }
            } else {
                // Chinese speech is matched by the last two recognized characters
                val pureTxt = wholeTxt.replace("\r", "").replace("\n", "")
                // For example, with recognized text ABCD, currentWord is CD and previousWord is
                // BC. With exactly two characters both hold that pair, and with one character
                // currentWord keeps its previous value.
                if (pureTxt.length >= 2) {
                    currentWord = pureTxt.substring(pureTxt.length - 2, pureTxt.length)
                }
                previousWord = currentWord
                if (pureTxt.length >= 3) {
                    previousWord = pureTxt.substring(pureTxt.length - 3, pureTxt.length - 1)
                }
            }
            Logger.debugTagged("Autocue-currWord:", currentWord)
            UiUtils.postToMain { highlightMatch() }
        }
        // The layout is inflated straight into this FrameLayout, so the looked-up views are its
        // children.
        val view = LayoutInflater.from(context).inflate(LayoutRes.view_pure_autocue, this, true)
        contentText = view.findViewById(ViewIds.tv_content)
        scrollView = view.findViewById(ViewIds.scroll_view)
        contentRoot = view.findViewById(ViewIds.ll_content_root)
        contentRoot.setOnClickListener { this.onContentClick(it) }
        updateTextSize()
        observeLayout()
    }

    private fun convertToPinyin(text: String?) {
        scriptPinyinList.clear()
        text?.toCharArray()?.forEach {
            scriptPinyinList.add(PinyinConverter.toPinyin(it))
        }
    }

    private fun scheduleAutoScroll() {
        computeScrollInterval()
        handler.sendEmptyMessageDelayed(0, 2000L)
    }

    private fun scheduleScroll() {
        computeScrollInterval()
        handler.sendEmptyMessageDelayed(0, 100L)
    }

    private fun updateTextSize() {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so fontSize is in scaled pixels.
        contentText.setTextSize(2, fontSize.toFloat())
    }

    private fun onContentClick(view: View) {
        // Quick repeated taps are dropped before the callback runs.
        if (UiUtils.isFastClick()) {
            return
        }
        contentClickCallback?.invoke()
    }

    private fun observeLayout() {
        viewTreeObserver.addOnGlobalLayoutListener { updatePadding() }
    }

    // Bottom padding lets the last line scroll up to the top of the view
    private fun updatePadding() {
        // The equality check stops the loop in which setPadding requests a layout, which fires the
        // global layout listener again.
        val padding = height - UiUtils.dpToPx(40)
        if (bottomPadding == padding) return
        bottomPadding = padding
        contentRoot.setPadding(0, 0, 0, bottomPadding)
    }

    // Derives the step size and the delay between scroll steps from the text length and speed
    private fun computeScrollInterval() {
        val txtHeight = contentText.height
        // Gives the duration in seconds, since speed*5/20 is characters per second. For example,
        // 300 characters at speed 15 gives 300/3.75 = 80 s. A result of 0, such as for an empty
        // script, keeps the old step and interval.
        val time = ((scriptText ?: "").length / (scrollSpeed * 5 / 20.0F)).toInt()
        if (time == 0) return
        scrollStep = 1
        val scrollTime = time * 1000
        // For example, 80000 ms over a 4000 px text gives 20 ms per 1 px step. Over 16000 px it
        // gives 5 ms, so the loop raises the step to 2 px every 10 ms.
        scrollInterval = (scrollStep * scrollTime / txtHeight).toLong()
        while (scrollInterval < 10L) {
            scrollStep++
            scrollInterval = (scrollStep * scrollTime / txtHeight).toLong()
        }
        // Every recompute restarts the elapsed time, including the one that scheduleScroll
        // triggers on each tick.
        scrollElapsed = 0L
    }

    /**
     * Matches a two-character phrase by pronunciation, so homophones count. Any other length
     * returns -1.
     */
    private fun findPinyinIndex(text: String, start: Int): Int {
        val chars = text.toCharArray()
        if (chars.size != 2) {
            return -1
        }
        val char1 = PinyinConverter.toPinyin(chars[0])
        val char2 = PinyinConverter.toPinyin(chars[1])
        // The window is 15 positions from start. It is capped at size-1 so that i+1 stays in
        // range; for example, start 10 with 100 entries checks pairs starting at 10 through 24.
        val maxIndex = Math.min(start + 15, scriptPinyinList.size - 1)
        for (i in start until maxIndex) {
            val pin1 = scriptPinyinList[i]
            val pin2 = scriptPinyinList[i + 1]
            if (pin1 == char1 && pin2 == char2) {
                return i
            }
        }
        return -1
    }

    private fun highlightMatch() {
        if (TextUtils.isEmpty(scriptText) || TextUtils.isEmpty(currentWord)) {
            return
        }
        val txtHeight = contentText.height
        val lineCount = contentText.lineCount
        val lineHeight = txtHeight / lineCount
        val script = scriptText!!
        val scriptLen = script.length
        val isEnglish = PinyinConverter.isEnglishWord(currentWord) || LocaleUtils.isOverseasRegion()
        var targetIndex: Int
        if (isEnglish) {
            // Curly apostrophes in the script are made straight before a case-insensitive search,
            // so recognized text such as don't can match.
            targetIndex = script.replace("\u2019", "'").indexOf(currentWord, matchPosition, true)
            // A hit more than 50 characters from the current position is treated as a mismatch:
            // the previous word is tried, and if that is also too far, the match is dropped.
            if (Math.abs(targetIndex - matchPosition) > 50) {
                targetIndex =
                    script.replace("\u2019", "'").indexOf(previousWord, matchPosition, true)
            }
            if (Math.abs(targetIndex - matchPosition) > 50) {
                return
            }
        } else {
            targetIndex = findPinyinIndex(currentWord, matchPosition)
            if (targetIndex == -1) {
                targetIndex = findPinyinIndex(previousWord, matchPosition)
            }
        }
        if (targetIndex == -1) {
            return
        }
        // The position advances by the length of currentWord, even when the hit came from
        // previousWord.
        matchPosition = targetIndex + currentWord.length
        // Estimates the line by assuming characters spread evenly across lines, then keeps the
        // match one line below the top. For example, position 200 of 400 over 20 lines gives
        // 0.5*20-1 = 9 lines of scroll.
        val topPadding = (matchPosition * 1.0F / scriptLen * lineCount - 1).toInt()
        val scrollY = lineHeight * topPadding
        scrollView.smoothScrollTo(0, scrollY)
        // Chinese highlighting reaches two characters past matchPosition. Both cases are clamped
        // to one less than the script length.
        val endIndex = if (isEnglish) {
            matchPosition
        } else {
            matchPosition + 2
        }
        val spanEnd = Math.min(endIndex, script.length - 1)
        // Each call rebuilds the text from the plain script, so only the newest highlight span
        // remains.
        val spannable = SpannableStringBuilder(script)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#DEC45F")),
            0,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentText.text = spannable
    }

    /**
     * Timing is recomputed only when auto-scrolling is running, either through play in scrollType
     * 1 or through start setting autoScrolling.
     */
    fun recalculateScroll() {
        if (captureStatus != 1 || scrollType != 1) {
            if (autoScrolling) {
                computeScrollInterval()
            }
        } else {
            computeScrollInterval()
        }
    }

    /**
     * Returns playback to its initial state. Replacing the text removes the highlight, while
     * scriptText and the pinyin list are kept.
     */
    fun reset() {
        captureStatus = 0
        scrollView.scrollTo(0, 0)
        contentText.text = scriptText
        handler.removeMessages(0)
        audioRecognizer.reset()
        currentText = ""
        matchPosition = 0
        autoScrolling = false
        scrollProgress = 0.0F
    }

    /**
     * In speech mode this jumps to the matched line without animation, using the same line
     * estimate as highlightMatch. In scrollType 1 it positions by scrollProgress and queues the
     * next tick 100 ms later.
     */
    fun updateScrollPosition() {
        if (scrollType != 1) {
            if (captureStatus == 1) {
                if (TextUtils.isEmpty(scriptText)) {
                    return
                }
                val txtHeight = contentText.height
                val lineCount = contentText.lineCount
                val lineHeight = txtHeight / lineCount
                val script = scriptText!!
                val scriptLen = script.length
                val topPadding = (matchPosition * 1.0F / scriptLen * lineCount - 1).toInt()
                val scrollY = lineHeight * topPadding
                scrollView.scrollTo(0, scrollY)
            }
        } else {
            if (captureStatus != 1) {
                if (!autoScrolling) return
            }
            val txtHeight = contentText.height
            val lineCount = contentText.lineCount
            val lineHeight = txtHeight / lineCount
            // Scrolls one line less than the progress point, so the current line stays visible
            // below the top edge.
            val scrollY = (contentText.height * scrollProgress - lineHeight).toInt()
            scrollView.scrollTo(0, scrollY)
            scheduleScroll()
        }
    }

    /**
     * Timed mode waits 2 s before the first scroll. Speech mode toggles recognition and shows a
     * hint toast only when autocueStartCallback is null.
     */
    fun play() {
        if (StringUtils.isEmpty(scriptText)) {
            return
        }
        captureStatus = 1
        if (scrollType == 1) {
            scheduleAutoScroll()
        } else {
            audioRecognizer.toggleRecognition()
            autocueStartCallback?.invoke() ?: Toast.makeText(
                context,
                UiUtils.getStringById(StringIds.start_recording_hint),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun pause() {
        // Ignored while the view is GONE or no script is set. Only the active mode's work is
        // stopped.
        if (visibility == View.GONE || StringUtils.isEmpty(scriptText)) return
        captureStatus = 2
        if (scrollType == 1) {
            handler.removeMessages(0)
        } else {
            audioRecognizer.stopIfRecording()
        }
    }

    fun cancelScheduled() {
        handler.removeMessages(0)
    }

    /**
     * Starts timed scrolling only from the reset state. Setting autoScrolling lets
     * updateScrollPosition and recalculateScroll keep working even though captureStatus stays 0.
     */
    override fun start() {
        if (StringUtils.isEmpty(scriptText)) {
            return
        }
        if (scrollType == 1 && captureStatus == 0) {
            scheduleAutoScroll()
            autoScrolling = true
        }
    }

    /**
     * Resets only when start had switched on auto-scrolling.
     */
    override fun stop() {
        if (autoScrolling) {
            reset()
        }
    }

    /**
     * Background alpha is fixed at 100, and the setter below ignores its argument.
     */
    override fun getBgAlpha(): Int {
        return 100
    }

    override fun setBgAlpha(alpha: Int) {}

    override fun getCaptureStatus(): Int {
        return captureStatus
    }

    override fun getFontSize(): Int {
        return fontSize
    }

    override fun getSpeed(): Int {
        return scrollSpeed
    }

    override fun getType(): Int {
        return scrollType
    }

    /**
     * Cancels pending scroll messages and clears state before releasing the recognizer.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
        audioRecognizer.release()
    }

    /**
     * Scroll timing is recomputed after the size changes, since the interval depends on the text
     * height.
     */
    override fun setFontSize(size: Int) {
        fontSize = size
        updateTextSize()
        PrefsUtils.putInt("autocue_font_size", size)
        recalculateScroll()
    }

    override fun setFontSizeChangeCallback(callback: IntCallback) {
        fontSizeCallback = callback
    }

    /**
     * The loop is needed because one pass turns "\n\n\n" into "\n\n". A null text stays null and
     * clears the pinyin list.
     */
    fun setScriptTxt(text: String?) {
        var content = text
        var lastContent = content
        if (content != null) {
            // Collapse consecutive blank lines into single line breaks
            while (lastContent!!.contains("\n\n")) {
                lastContent = lastContent.replace("\n\n", "\n")
            }
            content = lastContent
        }
        scriptText = content
        convertToPinyin(content)
        contentText.text = scriptText
        scrollView.scrollTo(0, 0)
    }

    override fun setScrollSpeed(speed: Int) {
        scrollSpeed = speed
        PrefsUtils.putInt("autocue_scroll_speed", speed)
        recalculateScroll()
    }

    /**
     * Resetting first stops whatever the old mode was running before the new type is saved.
     */
    override fun setType(type: Int) {
        scrollType = type
        reset()
        PrefsUtils.putInt("autocue_scroll_type", type)
    }

    /**
     * Each step changes the size by 2 sp, clamped between DEFAULTS.defaultFontSize and
     * DEFAULTS.defaultBgAlpha. For example, 26 with step -1 becomes 24 before clamping, and the
     * listener receives the clamped value.
     */
    fun changeFontSize(step: Int = 1) {
        fontSize += 2 * step
        fontSize = Math.max(
            Math.min(fontSize, AutocueController.DEFAULTS.defaultBgAlpha),
            AutocueController.DEFAULTS.defaultFontSize
        )
        setFontSize(fontSize)
        fontSizeCallback?.invoke(fontSize)
    }

    /**
     * Mirrors the view horizontally by toggling scaleX between 1 and -1.
     */
    fun flipHorizontal() {
        val newFlip = flipScale * -1f
        flipScale = newFlip
        scaleX = newFlip
    }
}
