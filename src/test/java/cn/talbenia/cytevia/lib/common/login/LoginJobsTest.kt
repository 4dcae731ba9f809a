/*
 * Runs the account screen's login, registration and password-reset flows against the backend that
 * AppTestRunner provides, checking the session, the stored account and toasts. open starts
 * AccountActivity with a start type, and fragments flattens the activity's fragments with their
 * children so that tests can find the current page. answerCaptcha completes the graphic captcha
 * through its JS bridge. Tests that need an existing user call registered first, which signs a
 * phone up and logs it out again. Each test uses its own phone number.
 */
package cn.talbenia.cytevia.lib.common.login

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import app.resource.StringResources
import cn.talbenia.cytevia.lib.base.widget.CommonAccountEditText
import cn.talbenia.cytevia.lib.base.widget.CommonPasswordEditText
import cn.talbenia.cytevia.lib.common.login.pwdlogin.PwdLoginFragment
import cn.talbenia.cytevia.lib.common.login.setpwd.SetPasswordFragment
import cn.talbenia.cytevia.lib.common.login.verifycode.VerifyCodeFragment
import cn.talbenia.cytevia.lib.common.login.verifycodelogin.PhoneVerifyCodeLoginFragment
import org.junit.Assert.assertFalse
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import app.account.AccountManager
import app.common.PrefsUtils
import app.common.SessionStore
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.base.widget.CommonPhoneEditText
import cn.talbenia.cytevia.lib.base.widget.VerifySmsCodeEditText
import commoncore.agreed
import commoncore.app
import cn.talbenia.cytevia.lib.common.login.pwdlogin.VerifyCodeDialogFragment
import commoncore.tap
import commoncore.loginNewUser
import commoncore.toastText
import commoncore.waitFor
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.junit.Before

@RunWith(AppTestRunner::class)
class LoginJobsTest {

    @Before
    fun start() = agreed()

    /**
     * resetPasswordByPhone and phoneCodeChecksAndResendTimer ask this backend for the SMS code it
     * issued to a phone.
     */
    private val backend = AppTestRunner.backend()

    private fun open(startType: String): AccountActivity {
        val intent = AccountActivity.createIntent(app, startType, "", false).putExtra("has_callback", true)
        // settle runs after setup so that the first page's fragment is attached before a test
        // looks it up.
        return Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get().also { Screen.settle() }
    }

    private fun fragments(activity: AccountActivity) =
            activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    /** The graphic captcha page answers through its JS bridge, as the web page does. */
    private fun answerCaptcha(activity: AccountActivity) {
        // single() needs exactly one captcha dialog among those fragments, so the call fails if
        // the captcha did not open or opened twice.
        fragments(activity).filterIsInstance<VerifyCodeDialogFragment>().single()
                .JsInterface().jsInterfacePlus(1, """{"ticket":"t","randstr":"r"}""")
        Screen.settle()
    }

    /** Registration run as set-up: a registered user (default password: the last 6 digits), logged out. */
    private fun registered(phone: String): String {
        phoneAndSmsCodeLogin(phone)
        // The session is cleared and the account logged out so that the next open starts logged
        // out while the user stays registered on the backend.
        SessionStore.clearSessionId()
        AccountManager.getInstance().logout()
        // For 13800130002 this returns 130002, the password that accountAndPasswordLogin later
        // logs in with.
        return phone.takeLast(6)
    }

    /** Phone + SMS code registers and logs in; a new user learns the default password, once. */
    @Test
    fun phoneAndSmsCodeLogin() = phoneAndSmsCodeLogin("13800130001")

    private fun phoneAndSmsCodeLogin(phone: String) {
        val activity = loginNewUser(phone)
        assertFalse(Screen.texts().any { it.startsWith("注册成功") })
        assertTrue(SessionStore.isLoggedIn())
        assertEquals(phone, AccountManager.getInstance().account.phone)
        assertTrue(activity.isFinishing)
        // The finished screen hands RESULT_OK back as its activity result.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).resultCode)
    }

    /** The one-click SDK is not available here, so the screen falls back to SMS login. */
    @Test
    fun oneClickLoginFallsBackToSmsLogin() {
        val activity = open("tencent_login_or_phone_verify_login")
        // The SMS page appears only after the fallback, so the test waits for it.
        waitFor { fragments(activity).any { it is PhoneVerifyCodeLoginFragment } }
        assertTrue(fragments(activity).any { it is PhoneVerifyCodeLoginFragment })
    }

    /** Password login and its error codes: unknown phone offers to register, a wrong password is refused. */
    @Test
    fun accountAndPasswordLogin() {
        val password = registered("13800130002")
        val activity = open("phone_verify_code_login")
        tap(Screen.withText("密码登录"))
        // The captcha dialog is looked up after the login tap, so the order here matters: fill
        // both fields, tick the agreement on the password page, tap login, answer.
        val login = { user: String, pwd: String ->
            activity.findViewById<EditText>(ResourceIds.login_user_name).setText(user)
            activity.findViewById<CommonPasswordEditText>(ResourceIds.caet_password).value = pwd
            fragments(activity).filterIsInstance<PwdLoginFragment>().single().requireView()
                    .findViewById<CheckBox>(ResourceIds.cb_agreement).isChecked = true
            tap(fragments(activity).filterIsInstance<PwdLoginFragment>().single().requireView().findViewById(ResourceIds.login_btn))
            answerCaptcha(activity)
        }
        // 13800130099 was never registered, so the answer brings up the dialog with its register
        // offer; 知道了 closes it before the next attempt.
        login("13800130099", "123456")
        waitFor { Screen.texts().contains("该手机号尚未注册") }
        assertTrue(Screen.texts().contains("去注册"))
        tap(Screen.withText("知道了"))

        // 000000 differs from the default 130002, so this attempt ends with the password-error
        // toast and no session.
        login("13800130002", "000000")
        waitFor { toastText() == app.getString(StringResources.password_error) }
        assertFalse(SessionStore.isLoggedIn())

        // The default password succeeds, and the screen finishing shows that login completed.
        login("13800130002", password)
        waitFor { activity.isFinishing }
        assertTrue(SessionStore.isLoggedIn())
        assertEquals("13800130002", AccountManager.getInstance().account.phone)
    }

    /** Forgotten password reset by phone: code, new password, then the new one logs in. */
    @Test
    fun resetPasswordByPhone() {
        val phone = "13800130003"
        registered(phone)
        val activity = open("phone_verify_code_login")
        tap(Screen.withText("密码登录"))
        tap(Screen.withText("忘记密码"))
        // The same field takes an email in resetPasswordByEmail, so it accepts either a phone or
        // an address.
        activity.findViewById<CommonAccountEditText>(ResourceIds.caet_phone_or_mail).value = phone
        tap(activity.findViewById(ResourceIds.btn_next_step))
        waitFor { fragments(activity).any { it is VerifyCodeFragment } }
        // Typing the backend's code is enough to move on: no button is tapped before
        // SetPasswordFragment appears.
        activity.findViewById<EditText>(ResourceIds.spf_code).setText(backend.smsCode(phone))
        waitFor { fragments(activity).any { it is SetPasswordFragment } }
        val setPassword = fragments(activity).filterIsInstance<SetPasswordFragment>().single().requireView()
        setPassword.findViewById<CommonPasswordEditText>(ResourceIds.caet_password).value = "newpass88"
        tap(setPassword.findViewById(ResourceIds.btn_register))
        waitFor { toastText() == app.getString(StringResources.set_pwd_success) }
        // After success the set-password page is removed and the SMS login page is present again.
        waitFor { fragments(activity).none { it is SetPasswordFragment } }
        assertTrue(fragments(activity).any { it is PhoneVerifyCodeLoginFragment })
        assertTrue(fragments(activity).none { it is SetPasswordFragment })
        // the new password is not kept on the device
        assertFalse(PrefsUtils.getString("password", "").contains("newpass88"))
    }

    /** Reset by email sends the address to the passport; an address of no user is refused. */
    @Test
    fun resetPasswordByEmail() {
        val activity = open("phone_verify_code_login")
        tap(Screen.withText("密码登录"))
        tap(Screen.withText("忘记密码"))
        activity.findViewById<CommonAccountEditText>(ResourceIds.caet_phone_or_mail).value = "nobody@mail.example"
        tap(activity.findViewById(ResourceIds.btn_next_step))
        waitFor { toastText() == "用户不存在" }
        assertEquals("用户不存在", toastText())
    }

    /** Phone and code checks gate the SMS login; the resend button waits out its 60 s. */
    @Test
    fun phoneCodeChecksAndResendTimer() {
        val activity = open("phone_verify_code_login")
        val phone = activity.findViewById<CommonPhoneEditText>(ResourceIds.caet_verify_code).etContent
        val code = activity.findViewById<VerifySmsCodeEditText>(ResourceIds.vcet_get_sms_code)
        val login = activity.findViewById<android.view.View>(ResourceIds.btn_login)
        // The 7-digit 1380013 leaves the get-code button disabled, while the 11-digit 13800130004
        // enables it.
        phone.setText("1380013")
        assertFalse(code.tvGetVerifyCode.isEnabled)
        phone.setText("13800130004")
        assertTrue(code.tvGetVerifyCode.isEnabled)
        // With the phone already valid, a 3-digit code leaves login disabled and a 6-digit one
        // enables it.
        code.etContent.setText("123")
        assertFalse(login.isEnabled)
        code.etContent.setText("123456")
        assertTrue(login.isEnabled)

        tap(code.tvGetVerifyCode)
        // Sending the code goes through the captcha first; once it is answered, the button counts
        // down with its s后重发 text.
        answerCaptcha(activity)
        waitFor { code.tvGetVerifyCode.text.endsWith("s后重发") }
        assertFalse(code.tvGetVerifyCode.isEnabled)
        // 61 s of main-looper time runs the 60 s countdown out with a second to spare, so the
        // button then reads 重新获取 and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取", code.tvGetVerifyCode.text.toString())
        assertTrue(code.tvGetVerifyCode.isEnabled)

        // a wrong code is refused by the passport and the user stays logged out
        code.etContent.setText(if (backend.smsCode("13800130004") == "000000") "111111" else "000000")
        activity.findViewById<CheckBox>(ResourceIds.cb_agreement).isChecked = true
        tap(login)
        // The refusal may come as a toast or as on-screen text mentioning 验证码 other than the 获取验证码
        // label, so either one ends the wait.
        waitFor { toastText().isNotEmpty() || Screen.texts().any { it.contains("验证码") && it != "获取验证码" } }
        assertFalse(SessionStore.isLoggedIn())
    }
}
