/*
 * Auto-scrolls pureAutocueView.scrollView by scrollStep pixels per scrollInterval, scaled by the
 * real time between ticks. It records the scroll fraction in scrollProgress on every tick and
 * keeps reposting itself until the content bottom is visible.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.os.Handler
import android.os.Message

/**
 * 纯净提词自动滚动 Handler
 */
class PureAutoScrollHandler(
    private val pureAutocueView: PureAutocueView
) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val elapsed = pureAutocueView.scrollElapsed
        // A scrollElapsed of 0 marks the first tick, which scrolls one plain step.
        if (elapsed == 0L) {
            pureAutocueView.scrollElapsed = System.currentTimeMillis()
            pureAutocueView.scrollView.scrollBy(0, pureAutocueView.scrollStep)
        } else {
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - pureAutocueView.scrollElapsed
            // For example, step 2, interval 16 and 48 ms since the last tick give 2*48/16 = 6 px.
            val scrollDelta = pureAutocueView.scrollStep * timeDiff / pureAutocueView.scrollInterval
            pureAutocueView.scrollElapsed = currentTime
            pureAutocueView.scrollView.scrollBy(0, scrollDelta.toInt())
        }
        val scrollY = pureAutocueView.scrollView.scrollY.toFloat()
        // Measured against contentText's height. Scrolling 300 px of a 1200 px text gives 0.25.
        pureAutocueView.scrollProgress = scrollY * 1.0f / pureAutocueView.contentText.height
        val contentHeight = pureAutocueView.contentRoot.height
        // The stop check uses contentRoot's height instead, and the loop ends without resetting
        // scrollElapsed.
        if (pureAutocueView.scrollView.scrollY >= contentHeight - pureAutocueView.scrollView.height) {
            return
        }
        sendEmptyMessageDelayed(0, pureAutocueView.scrollInterval)
    }
}
