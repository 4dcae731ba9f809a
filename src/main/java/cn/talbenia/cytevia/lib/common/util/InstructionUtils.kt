/*
 * Small helpers that open a routed product web page, start the phone dialer and show a
 * confirmation dialog for the customer service number.
 */
package cn.talbenia.cytevia.lib.common.util

import app.account.AccountManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import router.Router
import utils.DisplayUtils

object InstructionUtils {
    /**
     * Passes url and title as string extras to the product web view route, then navigates there.
     */
    fun openProductWebView(title: String, url: String) {
        val postcard = Router.build("/main/webview/product")
        postcard.withString("url", url)
        postcard.withString("title", title)
        postcard.navigation()
    }

    fun dialPhone(number: String) {
        try {
            val intent =
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
            // Android requires this flag when an activity is started from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            DisplayUtils.getContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no app can handle the dial intent, so a toast is shown instead of the
            // exception escaping.
            DisplayUtils.showToast("暂无法直接拨打电话")
        }
    }

    fun showCustomerPhoneDialog(fm: FragmentManager) {
        CyteviaCommonDialog.showDialog(
            fm,
            "拨打电话",
            if (AccountManager.getInstance().isVip()) "请拨打客服电话 010-12345678 获取会员专属编辑教程" else "客服电话 010-12345678",
            "拨打",
            "取消"
        ) {
            // Confirming dials the number shown in the message. VIP accounts only see different
            // wording.
            dialPhone("010-12345678")
        }
    }
}
