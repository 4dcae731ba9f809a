/*
 * Auto-scrolls autocueView.scrollView. Each message scrolls by a distance proportional to the time
 * since the previous tick, then reposts itself every scrollIntervalMs until the content bottom is
 * reached. Ticks run on the looper of the thread that created the handler.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.os.Handler
import android.os.Message

import app.common.Logger

/**
 * 自动滚动 Handler
 */
class AutoScrollHandler(private val autocueView: AutocueView) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val elapsed = autocueView.elapsed
        // An elapsed of 0 marks the first tick, which scrolls a fixed multiplier pixels and
        // records the time.
        if (elapsed == 0L) {
            autocueView.elapsed = System.currentTimeMillis()
            autocueView.scrollView.scrollBy(0, autocueView.multiplier.toInt())
        } else {
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - autocueView.elapsed
            // Scales the step by how late the tick ran. For example, multiplier 3, interval 20 and
            // 40 ms since the last tick give 3*40/20 = 6 px. Integer division truncates the
            // result.
            val scrollDelta = autocueView.multiplier.toInt() * timeDiff / autocueView.scrollIntervalMs
            Logger.debugTagged("AutocueView-mScrollDelta", autocueView.multiplier.toString())
            Logger.debugTagged("AutocueView-targetScroll", scrollDelta.toString())
            autocueView.elapsed = currentTime
            autocueView.scrollView.scrollBy(0, scrollDelta.toInt())
        }
        val scrollY = autocueView.scrollView.scrollY
        // At the bottom the loop ends without resetting elapsed.
        if (scrollY >= autocueView.llContentRoot.height - autocueView.scrollView.height) {
            return
        }
        sendEmptyMessageDelayed(0, autocueView.scrollIntervalMs)
    }
}
