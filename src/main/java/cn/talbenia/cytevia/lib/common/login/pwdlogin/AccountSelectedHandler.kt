/*
 * Fills the password login fragment's username field and password value from a chosen TestAccount,
 * as a function object.
 */
package cn.talbenia.cytevia.lib.common.login.pwdlogin

import cn.talbenia.cytevia.lib.common.login.test.TestAccountFragment

private class AccountSelectedHandler(
    private val fragment: PwdLoginFragment
) : (TestAccountFragment.TestAccount) -> Unit {
    override fun invoke(it: TestAccountFragment.TestAccount) {
        fragment.userNameInput.setText(it.username)
        fragment.passwordInput.value = it.password
    }
}
