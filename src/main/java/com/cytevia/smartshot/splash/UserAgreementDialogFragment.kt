/*
 * A first-run consent dialog that shows the agreement text with two tappable bold blue links, plus
 * agree and cancel buttons. initData builds that text with spans over fixed character ranges, and
 * switches the title if setShowUpdateTitle(true) was called before it. Agreeing runs onConfirm,
 * dismisses the dialog and stores the user_agreement_shown flag in preferences. Cancelling stacks
 * UserAgreementConfirmDialogFragment on top: its agree path does the same and also closes itself,
 * while its cancel finishes the activity. onStart blocks back presses and outside taps, so only
 * the buttons and links act on the dialog.
 */
package com.cytevia.smartshot.splash

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import com.cytevia.smartshot.StyleRes
import com.cytevia.smartshot.LayoutRes
import com.cytevia.smartshot.ViewIds
import app.common.PrefsUtils
import app.common.UiUtils
import callback.VoidCallback

class UserAgreementDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    private lateinit var tvUserAgreement: TextView
    private lateinit var tvPrivacyAgreement: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvAgreements: TextView
    private lateinit var btnCancel: View
    private lateinit var btnAgree: View

    /**
     * Public and settable directly. Called by this dialog's agree button and by the confirm
     * dialog's agree path.
     */
    var onConfirm: VoidCallback? = null

    /**
     * Read only in initData, so it must be set before initData runs.
     */
    private var showUpdateTitle: Boolean = false

    companion object {
        // Simple name of the companion's class, used as the fragment tag
        val fragmentTag: String = javaClass.simpleName
    }


    override fun getRootView(): Int = LayoutRes.fragment_dialog_user_agreement

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvUserAgreement = rootView.findViewById(ViewIds.tv_user_agreement)
        tvPrivacyAgreement = rootView.findViewById(ViewIds.tv_privacy_agreement)
        btnCancel = rootView.findViewById(ViewIds.btn_cancel)
        btnAgree = rootView.findViewById(ViewIds.btn_agree)
        tvTitle = rootView.findViewById(ViewIds.tv_title)
        tvAgreements = rootView.findViewById(ViewIds.tv_agreements)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {
        if (showUpdateTitle) {
            tvTitle.text = "隐私权政策和权限说明更新"
        }
        // The span offsets below count characters in this exact string starting from 0, so editing
        // the sentence means recomputing them.
        val spannableStringBuilder = SpannableStringBuilder(
            "欢迎使用提词蛙，我们将通过《提词蛙用户服务协议》、《隐私权政策和权限说明》帮助您了解我们为您提供的服务及收集、处理个人信息的方式。"
        )

        // Each range gets its own span instances, because calling setSpan again with a span
        // already attached moves it instead of adding a copy.
        val termsColorSpan = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val privacyColorSpan = ForegroundColorSpan(Color.parseColor("#246DFF"))
        val termsBoldSpan = StyleSpan(Typeface.BOLD)
        val privacyBoldSpan = StyleSpan(Typeface.BOLD)

        val termsClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (UiUtils.isFastClick()) {
                    return
                }
                openUrl(
                    "提词蛙用户服务协议",
                    "https://pages.example/s/terms?appclient=true"
                )
            }

            // Leaving this empty stops the default link underline and link color, so only the
            // color and bold spans set how the link looks.
            override fun updateDrawState(ds: TextPaint) {}
        }

        val privacyClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (UiUtils.isFastClick()) {
                    return
                }
                openUrl(
                    "隐私权政策和权限说明",
                    "https://legal.example/app/privacy.html?index=1"
                )
            }

            override fun updateDrawState(ds: TextPaint) {}

        }

        // Index 13 is the first 《 and the end 24 is exclusive, so the span ends at the closing 》
        // at index 23 and leaves the 、 at index 24 unstyled.
        spannableStringBuilder.setSpan(
            termsColorSpan,
            13,
            24,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            termsBoldSpan,
            13,
            24,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            termsClickSpan,
            13,
            24,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Index 25 is the second 《 and the exclusive end 37 stops right after its closing 》 at
        // index 36.
        spannableStringBuilder.setSpan(
            privacyColorSpan,
            25,
            37,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            privacyBoldSpan,
            25,
            37,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            privacyClickSpan,
            25,
            37,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        tvAgreements.movementMethod = LinkMovementMethod.getInstance()
        tvAgreements.text = spannableStringBuilder
    }

    override fun setListener() {
        tvUserAgreement.setOnClickListener(this)
        tvPrivacyAgreement.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        btnAgree.setOnClickListener(this)
    }

    fun setShowUpdateTitle(show: Boolean) {
        this.showUpdateTitle = show
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.btn_agree -> {
                // The callback runs first, then the dismiss, then the flag is written.
                onConfirm?.invoke()
                dismissAllowingStateLoss()
                // Only the two agree paths write this flag; cancelling and then declining leaves
                // it unset.
                PrefsUtils.putBoolean("user_agreement_shown", true)
            }

            ViewIds.btn_cancel -> {
                // This dialog stays open; the confirm dialog is shown on top of it.
                showConfirmDialog()
            }

            ViewIds.tv_privacy_agreement -> {
                openUrl("隐私权政策和权限说明", "https://legal.example/app/privacy.html?index=1")
            }

            ViewIds.tv_user_agreement -> {
                openUrl("提词蛙用户服务协议", "https://pages.example/s/terms?appclient=true")
            }
        }
    }

    private fun showConfirmDialog() {
        val dialogFragment = UserAgreementConfirmDialogFragment()
        // The lambda captures both dialogs, so confirming closes the confirm dialog and then this
        // one.
        dialogFragment.setOnConfirm {
            onConfirm?.invoke()
            dialogFragment.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
            PrefsUtils.putBoolean("user_agreement_shown", true)
        }
        dialogFragment.show(mActivity.supportFragmentManager, UserAgreementConfirmDialogFragment.tag)
    }

    private fun openUrl(title: String, url: String) {
        Intent().also {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(url)
            startActivity(it)
        }
    }

    /**
     * Uses the same animation, centering and 332 by 410 dp size as the confirm dialog, so the
     * confirm dialog sits exactly over this one.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val window = dialog.window
        if (window != null) {
            window.setWindowAnimations(StyleRes.dialog_anim_pop_in_out)
            val params = window.attributes
            if (params != null) {
                params.gravity = Gravity.CENTER
                params.width = UiUtils.dpToPx(332)
                params.height = UiUtils.dpToPx(410)
            }
            window.attributes = params
        }
    }
}
