/*
 * Overlay that shows a seconds countdown: startCountDown displays the starting number and posts
 * message 0 with a one-second delay to a handler built around this view, and the host can set
 * countDownFinishCallback.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.res2.LayoutRes
import app.res2.ViewIds

class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    internal lateinit var tvCountDownText: TextView

    init {
        tvCountDownText = LayoutInflater.from(context)
            .inflate(LayoutRes.view_autocue_count_down, this, true)
            .findViewById(ViewIds.tv_count_down_text)
    }

    fun startCountDown(countDownTime: Int) {
        // Clearing pending messages first means a restart never leaves an earlier countdown
        // running alongside the new one.
        handler.removeMessages(0)
        remainingSeconds = countDownTime
        tvCountDownText.text = remainingSeconds.toString()
        visibility = View.VISIBLE
        handler.sendEmptyMessageDelayed(0, 1000)
    }

    internal var remainingSeconds = 0

    var countDownFinishCallback: (() -> Unit)? = null
    private val handler = CountDownHandler(this)

    override fun onDetachedFromWindow() {
        // Dropping queued messages on detach stops delayed ticks from reaching a view that has
        // left the window.
        handler.removeMessages(0)
        super.onDetachedFromWindow()
    }
}
