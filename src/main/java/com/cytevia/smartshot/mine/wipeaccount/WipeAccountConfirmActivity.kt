/*
 * Confirmation screen shown before the wipe countdown: it states which account will be cancelled
 * and leads on to WipeAccountActivity. The hint names the masked phone if one is bound, otherwise
 * the login name, and the word order depends on the locale. A remote config switch chooses between
 * the self-service cancel section and the phone-only section. No presenter is created.
 */
package com.cytevia.smartshot.mine.wipeaccount

import app.account.AccountManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.PhoneMaskUtils
import com.cytevia.smartshot.LayoutRes
import com.cytevia.smartshot.StringResources
import com.cytevia.smartshot.ViewIds

class WipeAccountConfirmActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var tvNextStep: TextView
    private lateinit var tvHint: TextView
    private lateinit var tvAccountCancelPhone: TextView
    private lateinit var ivClose: ImageView
    private lateinit var llAccountCancelBySelf: LinearLayout
    private val account = AccountManager.getInstance().account
    /**
     * Evaluated once on first use; a missing app config counts as switched off.
     */
    private val isAccountCancelSwitchOn by lazy { Global.getAppConfig()?.accountCancelSwitch ?: false }

    override fun getLayoutId(): Int = LayoutRes.fragment_wipe_account_confirm

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Reads views assigned in initView, so it depends on initView having run first.
     */
    override fun initData(bundle: Bundle?) {
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener(this::onCloseClicked)
        val will = resources.getString(StringResources.will) + "  "
        val cancelBinding = resources.getString(StringResources.cancel_the_account_bound_to)
        // With a bound phone, English puts the binding text before the masked number. Other
        // locales put the number between "will" and the binding text.
        tvHint.text = if (account.isBindPhone) {
            if (LocaleUtils.isEnglish()) {
                cancelBinding + PhoneMaskUtils.maskPhoneNumber(account.phone)
            } else {
                will + PhoneMaskUtils.maskPhoneNumber(account.phone) + cancelBinding
            }
        } else {
            // Without a bound phone, the login name sits between "will" and the cancellation text,
            // padded with two spaces.
            will + account.loginName + "  " +
                    resources.getString(StringResources.account_cancellation)
        }

        // Exactly one of the two sections is visible.
        if (isAccountCancelSwitchOn) {
            llAccountCancelBySelf.visibility = View.VISIBLE
            tvAccountCancelPhone.visibility = View.GONE
        } else {
            llAccountCancelBySelf.visibility = View.GONE
            tvAccountCancelPhone.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        super.initView()
        tvNextStep = findViewById(ViewIds.tv_next_step)
        tvHint = findViewById(ViewIds.tv_hint)
        ivClose = findViewById(ViewIds.iv_close)
        llAccountCancelBySelf = findViewById(ViewIds.ll_account_cancel_by_self)
        tvAccountCancelPhone = findViewById(ViewIds.tv_account_cancel_phone)
    }

    override fun setListener() {
        tvNextStep.setOnClickListener(this::onNextStepClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onNextStepClicked(view: View) {
        navigateTo(WipeAccountActivity::class.java)
    }

}
