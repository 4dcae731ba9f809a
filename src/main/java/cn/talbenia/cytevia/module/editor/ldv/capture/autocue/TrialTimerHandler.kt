/*
 * Spends the stored trial time in 200 ms ticks. Each message refreshes the remaining-time text,
 * then either runs exhaustCallback when nothing is left or reposts itself and saves the remaining
 * time minus 200.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.os.Handler
import android.os.Message

import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils

/**
 * 试用倒计时 Handler
 */
class TrialTimerHandler(private val autocueView: AutocueView) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        autocueView.invokeUpdateRemainTimeText()
        val benefitUtils = VipBenefitUtils
        val remaining = benefitUtils.getRemainAutoTime()
        // The text is refreshed before this check, so it shows the value from before this tick's
        // deduction.
        if (remaining <= 0) {
            removeMessages(0)
            autocueView.exhaustCallback?.invoke()
        } else {
            sendEmptyMessageDelayed(0, 200L)
            benefitUtils.saveRemainAutoTime(remaining - 200)
        }
    }
}
