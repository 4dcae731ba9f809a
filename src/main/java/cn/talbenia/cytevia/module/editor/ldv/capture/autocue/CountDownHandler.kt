/*
 * Counts countDownView down once per second, updating its text, then hides the view and runs
 * countDownFinishCallback when zero is reached.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.os.Handler
import android.os.Message
import android.view.View

/**
 * 倒计时 Handler
 */
class CountDownHandler(private val countDownView: CountDownView) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Decrements before displaying. Starting from 3, the view shows 2 and then 1, and at 0 it
        // hides, so 0 is never shown.
        countDownView.remainingSeconds = countDownView.remainingSeconds - 1
        if (countDownView.remainingSeconds > 0) {
            countDownView.tvCountDownText.text = countDownView.remainingSeconds.toString()
            sendEmptyMessageDelayed(0, 1000L)
        } else {
            countDownView.visibility = View.GONE
            countDownView.countDownFinishCallback?.invoke()
        }
    }
}
