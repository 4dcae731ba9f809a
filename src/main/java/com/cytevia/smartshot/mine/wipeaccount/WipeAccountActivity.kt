/*
 * Runs a ten-second countdown before deleting the signed-in account, shown as a shrinking ring
 * behind the avatar and a ticking label. initData starts both the drawable and the timer. When the
 * timer finishes, requestWipeAccount asks the presenter, which answers through onWipeSuccess or
 * onLogoutResult. On success, local state is cleared, a device login runs, and showLogoutSuccess
 * calls ActivityStack.finishOthers with MainActivity. Leaving through close, the avatar or the
 * label cancels the timer, so no wipe is sent.
 */
package com.cytevia.smartshot.mine.wipeaccount

import app.account.AccountManager
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callback.AccountCallback
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import com.bumptech.glide.Glide
import com.cytevia.smartshot.DrawableRes
import com.cytevia.smartshot.LayoutRes
import com.cytevia.smartshot.MainActivity
import com.cytevia.smartshot.StringResources
import com.cytevia.smartshot.ViewIds
import com.cytevia.smartshot.mine.account.AccountSecurityActivity
import event.MessageEvent
import image.BitmapTransform
import org.greenrobot.eventbus.EventBus
import app.common.ActivityStack
import app.common.PrefsUtils
import app.common.SessionStore
import app.common.UiUtils
import view.WipeAccountView

class WipeAccountActivity : BaseActivity<WipeAccountPresenter>(), WipeAccountView {

    private lateinit var tvCountDown: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivCountDown: ImageView
    private val loadingDrawable = ArcLoadingDrawable()
    /**
     * Read once when the activity is built; requestWipeAccount uses this snapshot rather than a
     * fresh lookup.
     */
    private val account = AccountManager.getInstance().account

    /**
     * 10 秒自动注销账号
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // isFinishing倒计时终止时不能更新UI
            if (isFinishing) return
            val textResources = resources.getString(StringResources.stop_cancel)
            val textSeconds = resources.getString(StringResources.seconds)
            // Seconds are truncated, so 4600 ms left shows 4.
            tvCountDown.text = "$textResources（${(millisUntilFinished / 1000).toInt()}）$textSeconds"
        }

        override fun onFinish() {
            // Reached only if onDestroy or onAccountSecurityClicked has not cancelled the timer
            // first.
            requestWipeAccount()
        }
    }

    override fun getLayoutId(): Int = LayoutRes.fragment_wipe_account

    override fun createPresenter(): WipeAccountPresenter = WipeAccountPresenter()

    override fun onDestroy() {
        // Without this, a timer still running after the screen closes would send the wipe request
        // anyway.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        tvCountDown = findViewById(ViewIds.tv_count_down)
        ivClose = findViewById(ViewIds.iv_close)
        ivCountDown = findViewById(ViewIds.iv_count_down)
    }

    override fun initData(bundle: Bundle?) {
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener(this::onCloseClicked)
        // The ring is the background, and the 7 dp padding below leaves a band of it visible
        // around the avatar.
        ivCountDown.setBackgroundDrawable(loadingDrawable)
        ivCountDown.setImageResource(DrawableRes.ic_logo_round)
        ivCountDown.scaleType = ImageView.ScaleType.FIT_XY
        val space = UiUtils.dpToPx(7)
        ivCountDown.setPadding(space, space, space, space)
        ivCountDown.setOnClickListener(this::onBackClicked)
        // Replaces the logo set above with the user's avatar, and keeps the logo while loading or
        // on error.
        Glide.with(this)
            .load(AccountManager.getInstance().avatarUrl)
            .asBitmap()
            .transform(BitmapTransform(this))
            .placeholder(DrawableRes.ic_logo_round)
            .error(DrawableRes.ic_logo_round)
            .into(ivCountDown)
        loadingDrawable.start()
        countDownTimer.start()
    }

    override fun setListener() {
        tvCountDown.setOnClickListener(this::onAccountSecurityClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onAccountSecurityClicked(view: View) {
        val intent = Intent(this, AccountSecurityActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
        // Cancelling here matters because finish only schedules destruction, and the timer could
        // reach onFinish in between.
        loadingDrawable.stop()
        countDownTimer.cancel()
    }

    fun requestWipeAccount() {
        showLoading()
        // The account id must be non-null, or this throws before any request is sent.
        presenter(this).requestAccountCancel(account.id!!)
    }

    override fun onWipeSuccess(resultBean: ResultBean<*, *, *>) {
        // Clears the local prefs, the account and the session id, then logs in by device. Both
        // callbacks of that login end in showLogoutSuccess.
        PrefsUtils.clear()
        AccountManager.getInstance().logout()
        SessionStore.clearSessionId()
        AccountManager.getInstance().loginByDevice(object : AccountCallback() {
            override fun onComplete() {
                super.onComplete()
                showLogoutSuccess()
            }

            override fun onSuccess(account: Account?) {
                super.onSuccess(account)
                showLogoutSuccess()
            }
        })
    }

    override fun onLogoutResult(bean: ResultBean<*, *, *>?) {
        // A null bean means the reply could not be parsed or the request failed. A non-null bean
        // carries the server's message for a non-200 code.
        if (bean == null) {
            showInfo(resources.getString(StringResources.logout_failure))
        } else {
            showInfo(bean.msg)
        }
        dismissLoading()
    }

    /**
     * Shared end of both device-login callbacks, and the only path that dismisses loading after a
     * successful wipe.
     */
    private fun showLogoutSuccess() {
        dismissLoading()
        showInfo(resources.getString(StringResources.account_logout))
        EventBus.getDefault().post(MessageEvent())
        ActivityStack.finishOthers(MainActivity::class.java)
    }

}
