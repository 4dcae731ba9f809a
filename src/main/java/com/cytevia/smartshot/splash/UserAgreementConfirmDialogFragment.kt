/*
 * A second-chance dialog for the user agreement. Agreeing runs the callback given to setOnConfirm
 * and dismisses the dialog. Declining finishes the host activity, and each agreement link opens
 * its page with an ACTION_VIEW intent. onStart makes the dialog non-cancelable and fixed in size,
 * so its buttons and links are the only way to act on it. bindViews has to run before setListener,
 * because the listeners go onto the lateinit views it assigns.
 */
package com.cytevia.smartshot.splash

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import com.cytevia.smartshot.StyleRes
import com.cytevia.smartshot.LayoutRes
import com.cytevia.smartshot.ViewIds
import app.common.UiUtils
import callback.VoidCallback

class UserAgreementConfirmDialogFragment : BaseDialogFragment<BasePresenter<*, *>>(),
    View.OnClickListener {

    private lateinit var tvUserAgreement: TextView
    private lateinit var tvPrivacyAgreement: TextView
    private lateinit var btnCancel: View
    private lateinit var btnAgree: View

    /**
     * When this is null, agreeing only dismisses the dialog.
     */
    private var onConfirm: VoidCallback? = null

    companion object {
        // Simple name of the companion's class, used as the fragment tag
        val tag: String = javaClass.simpleName
    }

    override fun getRootView(): Int = LayoutRes.fragment_dialog_user_agreement_confirm

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvUserAgreement = rootView.findViewById(ViewIds.tv_user_agreement)
        tvPrivacyAgreement = rootView.findViewById(ViewIds.tv_privacy_agreement)
        btnCancel = rootView.findViewById(ViewIds.btn_cancel)
        btnAgree = rootView.findViewById(ViewIds.btn_agree)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData() {
    }

    override fun setListener() {
        tvUserAgreement.setOnClickListener(this)
        tvPrivacyAgreement.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        btnAgree.setOnClickListener(this)
    }

    fun setOnConfirm(onConfirm: VoidCallback?) {
        this.onConfirm = onConfirm
    }

    override fun onClick(v: View) {
        // Clicks that UiUtils.isFastClick flags are dropped before the id dispatch, so none of the
        // actions below run for them.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.btn_agree -> {
                onConfirm?.invoke()
                // Dismisses without throwing even if the host's state has already been saved.
                dismissAllowingStateLoss()
            }

            ViewIds.btn_cancel -> {
                // Declining closes the whole host activity, not just this dialog.
                mActivity.finish()
            }

            ViewIds.tv_privacy_agreement -> {
                openUrl("隐私权政策和权限说明", "https://legal.example/app/privacy.html?index=1")
            }

            ViewIds.tv_user_agreement -> {
                openUrl("提词蛙用户服务协议", "https://pages.example/s/terms?appclient=true")
            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the url and starts it from this fragment.
     */
    private fun openUrl(title: String, url: String) {
        Intent().also {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(url)
            startActivity(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // With no dialog there is no window to configure, so nothing below runs.
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val window = dialog.window
        if (window != null) {
            window.setWindowAnimations(StyleRes.dialog_anim_pop_in_out)
            val params = window.attributes
            if (params != null) {
                params.gravity = Gravity.CENTER
                // The size is given in dp and converted to pixels: 332 dp wide by 410 dp high.
                params.width = UiUtils.dpToPx(332)
                params.height = UiUtils.dpToPx(410)
            }
            // Assigning the attributes back applies the changed gravity and size to the window.
            window.attributes = params
        }
    }
}
