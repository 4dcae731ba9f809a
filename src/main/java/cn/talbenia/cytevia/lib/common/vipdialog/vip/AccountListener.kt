/*
 * After the base callback runs, relays each successful login to the default EventBus as a
 * LoginSuccessEvent.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import cn.talbenia.cytevia.lib.common.account.domain.Account
import event.LoginSuccessEvent
import login.LoginCallback
import org.greenrobot.eventbus.EventBus

class AccountListener : LoginCallback() {
    override fun onLoginSuccess(account: Account?) {
        super.onLoginSuccess(account)
        EventBus.getDefault().post(LoginSuccessEvent())
    }
}
