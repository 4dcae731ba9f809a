/*
 * On login success, runs the base callback and then notifies the fragment's result callback with
 * null if one is set. It then posts a login event and an account refresh event on EventBus.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import cn.talbenia.cytevia.lib.common.account.domain.Account
import event.AccountRefreshEvent
import event.LoginSuccessEvent
import login.LoginCallback
import org.greenrobot.eventbus.EventBus

class LoginListener(private val fragment: OpenUpVipFragment) : LoginCallback() {
    override fun onLoginSuccess(account: Account?) {
        super.onLoginSuccess(account)
        fragment.resultCallback?.onResult(null)
        EventBus.getDefault().post(LoginSuccessEvent())
        EventBus.getDefault().post(AccountRefreshEvent())
    }
}
