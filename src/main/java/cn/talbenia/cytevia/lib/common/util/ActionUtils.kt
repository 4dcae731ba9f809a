/*
 * Builds the localized free-use hint with the remaining count shown in red, opens the product web
 * page through the router, and starts the phone dialer. getFreeUseHint picks the English or
 * Chinese builder from LocaleUtils.isEnglish. Each builder colors only the digits of the count.
 */
package cn.talbenia.cytevia.lib.common.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.common.UiUtils
import router.Router

object ActionUtils {
    private fun buildChineseHint(freeTimes: Int): CharSequence {
        val freeTimesStr = freeTimes.toString()
        // The fixed prefix before the count is 8 characters long, so the span starts at 8. For
        // example, freeTimes 12 colors the range 8 to 10.
        val content = "今日剩余免费次数${freeTimesStr}次，升级VIP可无限次使用"
        val ssb = SpannableStringBuilder(content)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF3232")),
            8,
            8 + freeTimesStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    private fun buildEnglishHint(freeTimes: Int): CharSequence {
        val freeTimesStr = freeTimes.toString()
        // The count leads the English text, so the span runs from 0 to its length. For example, 3
        // gives 0 to 1, and -1 gives 0 to 2, which includes the minus sign.
        val content = "$freeTimesStr free use(s) left today. Upgrade to VIP for Unlimited Use"
        val ssb = SpannableStringBuilder(content)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF3232")),
            0,
            freeTimesStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    fun getFreeUseHint(freeTimes: Int): CharSequence {
        return if (LocaleUtils.isEnglish()) {
            buildEnglishHint(freeTimes)
        } else {
            buildChineseHint(freeTimes)
        }
    }

    fun openWebProduct(title: String, url: String) {
        Router.build("/main/webview/product")
            .withString("url", url)
            .withString("title", title)
            .navigation()
    }

    fun dialPhone(number: String) {
        try {
            // ACTION_DIAL only fills in the dialer and places no call. The new-task flag is
            // required because the intent is started from the application context rather than from
            // an activity.
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                UiUtils.getAppContext().startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            UiUtils.showToastText("暂无法直接拨打电话")
        }
    }
}
