/*
 * Builds the clickable agreement and privacy text for the login screen and the consent dialog,
 * opens the policy pages in a web view activity, and computes the SMS login sign. Each text
 * builder picks the Chinese or English wording through LocaleUtils.isEnglish(). It puts a colour
 * span and a click span over the same hand-counted character range. The click spans call the open*
 * methods, which start LinkWebViewActivity with a "name" title and a "url" extra. The movement
 * method set on the TextView is what lets those click spans receive touches.
 */
package cn.talbenia.cytevia.lib.common.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.common.StringUtils
import app.common.UiUtils
import app.dialog.UserAgreementDialog
import app.resource.StringResources
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import router.Router
import callback.VoidCallback

object AgreementHelper {
    /**
     * For example, phone "138", token "k" and type "quickLogin" give the MD5 of
     * "138k#138#quickLogin". The phone appears twice and "#" separates the parts, so the server
     * must build the same string in the same order.
     */
    fun createSmsSign(phoneNum: String, smsTokenKey: String, type: String): String {
        return StringUtils.md5Encode(phoneNum + smsTokenKey + "#" + phoneNum + "#" + type)
    }

    fun applyAgreementText(context: Context, tvAgreement: TextView) {
        if (LocaleUtils.isEnglish()) {
            applyEnglishAgreementText(context, tvAgreement)
            return
        }
        // The offsets are character positions in this literal. 7 to 18 covers the first pair of 《》
        // brackets with the title inside, and 19 to 31 covers the second pair, leaving the
        // trailing space outside. Any change to the wording means counting these again.
        val ssb = SpannableStringBuilder("登录即表示同意《提词蛙用户服务协议》、《隐私权政策和权限说明》 ")
        // Two separate colour span objects are needed because setSpan with an object that is
        // already attached moves it rather than adding a second copy.
        val aFcs = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val bFcs = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val ucs: ClickableSpan = UserAgreementSpan(context)
        val pcs: ClickableSpan = PrivacyPolicySpan(context)
        ssb.setSpan(aFcs, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ucs, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(bFcs, 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(pcs, 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without a LinkMovementMethod, the TextView does not send taps to ClickableSpans, so the
        // links would do nothing.
        tvAgreement.movementMethod = SelectionClearingMovementMethod()
        tvAgreement.text = ssb
    }

    fun applyEnglishAgreementText(context: Context, tvAgreement: TextView) {
        val ssb =
            SpannableStringBuilder("I have read and agreed to the following policies: Terms of Service, Privacy Policy")
        val aFcs = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val bFcs = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val ucs: ClickableSpan = HelpDocSpan(context)
        val pcs: ClickableSpan = PrivacyPolicyEnSpan(context)
        // "Terms" begins at index 50, and the second span runs from 68 to the end of this
        // 82-character string, covering "Privacy Policy".
        ssb.setSpan(aFcs, 50, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ucs, 50, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(bFcs, 68, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(pcs, 68, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreement.movementMethod = SelectionClearingMovementMethod()
        tvAgreement.text = ssb
    }

    /** The account-limit page, as the WeChat login entry calls it. */
    object LoginActionDispatcher {
        @JvmStatic
        fun openAccountLimitPage(bean: LoginActionBean?) = AgreementHelper.openAccountLimitPage(bean)
    }

    /**
     * TextUtils.isEmpty treats null as empty. A null bean or a blank phone therefore picks the
     * first URL, which has no phone parameter, and a null bean makes each field concatenate as the
     * text "null".
     */
    fun openAccountLimitPage(bean: LoginActionBean?) {
        val url =
            if (TextUtils.isEmpty(bean?.phone)) "https://www.company.example/usercenter/limit/login?loginName=" + bean?.loginName + "&userCode=" + bean?.userCode + "&selfUnfreezeCount=" + bean?.selfUnfreezeCount
            else "https://www.company.example/usercenter/limit/login?loginName=" + bean?.loginName + "&phone=" + bean?.phone + "&userCode=" + bean?.userCode + "&selfUnfreezeCount=" + bean?.selfUnfreezeCount
        // The page opens through the router path with a fixed title, not through an Intent like
        // the open* methods below.
        Router.build("/main/webview/product")
            .withString("title", "安全风险提醒")
            .withString("url", url)
            .navigation()
    }

    /**
     * The callback runs only through the dialog's confirm action, so dismissing the dialog in any
     * other way does not invoke it.
     */
    fun showAgreementDialog(context: Context, callback: VoidCallback) {
        if (LocaleUtils.isEnglish()) {
            showEnglishAgreementDialog(context, callback)
            return
        }
        // The prefix before the first 《 is 17 characters long. The spans cover 17 to 28 and 29 to
        // 41, and 41 is the full length, so each range covers one bracketed title with its
        // brackets.
        val ssb = SpannableStringBuilder("为了保障你的合法权益，请阅读并同意《提词蛙用户服务协议》、《隐私权政策和权限说明》")
        val aFcs = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val bFcs = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val ucs: ClickableSpan = UserAgreementAltSpan(context)
        val pcs: ClickableSpan = PrivacyPolicyAltSpan(context)
        ssb.setSpan(aFcs, 17, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ucs, 17, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(bFcs, 29, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(pcs, 29, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val dialog = UserAgreementDialog.create(context, ssb)
        dialog.setConfirmAction(callback)
        dialog.show()
    }

    fun showEnglishAgreementDialog(context: Context, callback: VoidCallback) {
        val ssb =
            SpannableStringBuilder("Please read and agree to the following policies: Terms of Service, Privacy Policy")
        val aFcs = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val bFcs = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val ucs: ClickableSpan = HelpDocEnSpan(context)
        val pcs: ClickableSpan = PrivacyPolicyEnAltSpan(context)
        // "Terms" begins at index 49, one less than in the sign-in text because "Please read and
        // agree" is one character shorter. The second range ends at the string's length of 81.
        ssb.setSpan(aFcs, 49, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ucs, 49, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(bFcs, 67, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(pcs, 67, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val dialog = UserAgreementDialog.create(context, ssb)
        dialog.setConfirmAction(callback)
        dialog.show()
    }

    /**
     * LinkMovementMethod selects the link's text while it is pressed. Clearing the selection on
     * ACTION_UP stops the link from staying highlighted after it is tapped.
     */
    class SelectionClearingMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val handled = super.onTouchEvent(widget, buffer, event)
            if (event.action == MotionEvent.ACTION_UP) {
                Selection.removeSelection(buffer)
            }
            return handled
        }
    }

    /**
     * The empty updateDrawState stops ClickableSpan from applying its default underline and link
     * colour, so only the ForegroundColorSpan set alongside it colours the text.
     */
    private class UserAgreementSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            // Drops the tap when UiUtils.isFastClick() returns true, so a quick double tap does
            // not start two web view activities.
            if (UiUtils.isFastClick()) return
            openUserAgreement(context)
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    private class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            if (UiUtils.isFastClick()) return
            openPrivacyPolicy(context)
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    /**
     * The English "Terms of Service" link opens openHelpDoc, not openUserAgreement.
     */
    private class HelpDocSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            if (UiUtils.isFastClick()) return
            openHelpDoc(context)
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    private class PrivacyPolicyEnSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            if (UiUtils.isFastClick()) return
            openPrivacyPolicyEn(context)
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    /**
     * Does the same as UserAgreementSpan but is used in the dialog text. Each
     * SpannableStringBuilder gets its own span instances.
     */
    private class UserAgreementAltSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            if (UiUtils.isFastClick()) return
            openUserAgreement(context)
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    private class PrivacyPolicyAltSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            if (UiUtils.isFastClick()) return
            openPrivacyPolicy(context)
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    /**
     * Used in the English dialog, and behaves like HelpDocSpan.
     */
    private class HelpDocEnSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            if (UiUtils.isFastClick()) return
            openHelpDoc(context)
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    private class PrivacyPolicyEnAltSpan(private val context: Context) : ClickableSpan() {
        override fun onClick(view: View) {
            if (UiUtils.isFastClick()) return
            openPrivacyPolicyEn(context)
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    /**
     * The title comes from a string resource and the address is fixed. The privacy page is always
     * passed under "url" with index=1.
     */
    fun openPrivacyPolicy(context: Context) {
        val intent = Intent(context, LinkWebViewActivity::class.java)
        intent.putExtra("name", UiUtils.getStringById(StringResources.privacy_policy))
        intent.putExtra("url", "https://lib.static.example/app/private_prompter.html?index=1")
        context.startActivity(intent)
    }

    fun openPrivacyPolicyEn(context: Context) {
        val intent = Intent(context, LinkWebViewActivity::class.java)
        intent.putExtra("name", UiUtils.getStringById(StringResources.privacy_policy))
        intent.putExtra("url", "https://lib.static.example/app/private_prompter_en.html")
        context.startActivity(intent)
    }

    fun openUserAgreement(context: Context) {
        val intent = Intent(context, LinkWebViewActivity::class.java)
        intent.putExtra("name", UiUtils.getStringById(StringResources.user_agreement))
        intent.putExtra("url", "https://h5.company.example/s/0B4PiQeE?appclient=true")
        context.startActivity(intent)
    }

    /**
     * The title uses the user_agreement string, so the English Terms of Service page shows the
     * same title as the Chinese user agreement.
     */
    fun openHelpDoc(context: Context) {
        val intent = Intent(context, LinkWebViewActivity::class.java)
        intent.putExtra("name", UiUtils.getStringById(StringResources.user_agreement))
        intent.putExtra("url", "https://help.company.example/doc/3642/")
        context.startActivity(intent)
    }
}
