/*
 * Shows the signed-in user's phone and login name, and lets the user go back, log out, or open the
 * account-wipe confirmation screen. initData shows the cached phone at once and asks the presenter
 * for user info, which comes back through showUserAccount. Logging out takes two steps. The
 * confirm button of a non-cancelable dialog shows loading and calls presenter logout, and then the
 * view's logout() callback clears local prefs, account and session before signing in again by
 * device. Either device-login result posts a MessageEvent, hides loading and closes the screen.
 */
package com.cytevia.smartshot.mine.account

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog

import com.cytevia.smartshot.mine.wipeaccount.WipeAccountConfirmActivity

import event.MessageEvent

import org.greenrobot.eventbus.EventBus

import app.common.PrefsUtils
import app.common.SessionStore
import app.common.UiUtils

import app.account.AccountManager

import accountsecurity.AccountSecurityPresenter
import accountsecurity.AccountSecurityView

import app.callback.AccountCallback

class AccountSecurityActivity : BaseActivity<AccountSecurityPresenter>(), AccountSecurityView, View.OnClickListener {

    /**
     * These are bound in initView, and setListener and initData use them, so initView must run
     * first or a lateinit access throws.
     */
    private lateinit var ivAccountSecurityBack: ImageView
    private lateinit var tvLogOut: TextView
    private lateinit var tvUserPhone: TextView
    private lateinit var tvUserAccount: TextView
    private lateinit var llAccountCancelOut: LinearLayout

    /**
     * An empty result from the presenter is ignored, so the screen keeps whatever it already
     * shows.
     */
    override fun onDataEmpty() {

    }

    override fun onLoadError() {
        // Hides the loading shown by the logout dialog's confirm button before the generic error
        // toast, so a failed logout does not leave the spinner up.
        dismissLoading()
        UiUtils.showStringResToast(com.cytevia.smartshot.R.string.load_error)
    }

    override fun getLayoutId(): Int {
        return com.cytevia.smartshot.R.layout.activity_account_security
    }

    override fun initData(bundle: Bundle?) {
        // The status bar and navigation bar get the same dark color, and light status bar mode is
        // turned off so the bar icons stay readable.
        window?.run {
            statusBarColor = UiUtils.getColorById(com.cytevia.smartshot.R.color.c_111111)
            this@AccountSecurityActivity.setLightStatusBar(false)
            navigationBarColor = UiUtils.getColorById(com.cytevia.smartshot.R.color.c_111111)
        }
        presenter(this).loadUserInfo()
        // The phone comes straight from the cached account, while the login name arrives later
        // through showUserAccount once the presenter loads it.
        val phone = AccountManager.getInstance().phone
        tvUserPhone.text = phone
    }

    override fun initView() {
        super.initView()
        ivAccountSecurityBack = findViewById(com.cytevia.smartshot.R.id.iv_account_security_back)
        tvLogOut = findViewById(com.cytevia.smartshot.R.id.tv_log_out)
        tvUserPhone = findViewById(com.cytevia.smartshot.R.id.tv_user_phone)
        tvUserAccount = findViewById(com.cytevia.smartshot.R.id.tv_user_account)
        llAccountCancelOut = findViewById(com.cytevia.smartshot.R.id.ll_account_cancel_out)
    }

    override fun setListener() {
        ivAccountSecurityBack.setOnClickListener(this)
        tvLogOut.setOnClickListener(this)
        llAccountCancelOut.setOnClickListener(this)
    }

    override fun createPresenter(): AccountSecurityPresenter {
        return AccountSecurityPresenter()
    }

    override fun showUserAccount(account: Account?) {
        // A null account or login name leaves the field empty.
        tvUserAccount.text = account?.loginName
    }

    override fun onClick(v: View) {
        // A second tap inside the fast-click window is dropped, so the dialog or the next screen
        // is not opened twice.
        if (UiUtils.isFastClick()) {
            return
        }
        val id = v.id
        when (id) {
            com.cytevia.smartshot.R.id.iv_account_security_back -> finish()
            com.cytevia.smartshot.R.id.tv_log_out -> showLogoutDialog()
            com.cytevia.smartshot.R.id.ll_account_cancel_out -> navigateTo(WipeAccountConfirmActivity::class.java)
            else -> { }
        }

    }

    private fun showLogoutDialog() {
        val dialog = CyteviaCommonDialog()
        // Back presses and outside taps cannot close the dialog, so only its buttons end it.
        dialog.isCancelable = false
        dialog.setButtonListener(object : CyteviaCommonDialog.ButtonListener {
            override fun onCancel() {

            }

            override fun onConfirm() {
                // This loading is closed again either in postLogoutEventAndFinish or in
                // onLoadError.
                showLoading()
                presenter(this@AccountSecurityActivity).logout()
            }

            override fun onBetween() {

            }
        })
        // Only the message and the left and right button texts are filled; the title and middle
        // button keep their defaults.
        dialog.setContentBinder(object : CyteviaCommonDialog.ContentBinder {
            override fun bind(
                tvTitle: TextView,
                tvMsg: TextView,
                tvLeft: TextView,
                tvBetween: TextView,
                tvRight: TextView
            ) {
                tvLeft.text = resources.getString(com.cytevia.smartshot.R.string.cancel)
                tvRight.text = resources.getString(com.cytevia.smartshot.R.string.sure)
                tvMsg.text = resources.getString(com.cytevia.smartshot.R.string.confirm_to_log_out)
            }
        })
        dialog.show(supportFragmentManager, "CommonDialog")
    }

    override fun logout() {
        // 退出登录
        PrefsUtils.clear()
        AccountManager.getInstance().logout()
        SessionStore.clearSessionId()
        // Both callbacks end the same way, so the screen closes whether the device login reports a
        // logout or a refreshed account.
        AccountManager.getInstance().loginByDevice(object : AccountCallback() {
            override fun onLogout() {
                super.onLogout()
                postLogoutEventAndFinish()
            }

            override fun onAccountRefreshed(account: Account) {
                postLogoutEventAndFinish()
            }
        })
    }

    private fun postLogoutEventAndFinish() {
        // The event carries no payload; other screens subscribed to MessageEvent react to the
        // logout.
        EventBus.getDefault().post(MessageEvent())
        dismissLoading()
        finish()
    }
}
