package login

import cn.talbenia.cytevia.lib.common.account.domain.Account

/**
 * Told when a login finished, with the account that is now signed in (null if it could not be
 * read). Subclasses override what they need.
 */
abstract class LoginCallback {
    open fun onLoginSuccess(account: Account?) {
    }
}
