package cn.talbenia.cytevia.lib.common.login

import android.app.Activity
import android.widget.CheckBox
import app.account.AccountManager
import app.common.SessionStore
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.base.widget.CommonPhoneEditText
import cn.talbenia.cytevia.lib.base.widget.VerifySmsCodeEditText
import cn.talbenia.cytevia.lib.common.PayTestApp
import cn.talbenia.cytevia.lib.common.app
import cn.talbenia.cytevia.lib.common.login.pwdlogin.VerifyCodeDialogFragment
import cn.talbenia.cytevia.lib.common.tap
import cn.talbenia.cytevia.lib.common.waitFor
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = PayTestApp::class)
class LoginJobsTest {

    private val backend = AppTestRunner.backend()

    private fun open(startType: String): AccountActivity {
        val intent = AccountActivity.createIntent(app, startType, "", false).putExtra("has_callback", true)
        return Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get().also { Screen.settle() }
    }

    /** Job 30: phone + SMS code registers and logs in; a new user learns the default password. */
    @Test
    fun phoneAndSmsCodeLogin() {
        val phone = "13800130001"
        val activity = open("phone_verify_code_login")
        activity.findViewById<CommonPhoneEditText>(ResourceIds.caet_verify_code).etContent.setText(phone)
        val code = activity.findViewById<VerifySmsCodeEditText>(ResourceIds.vcet_get_sms_code)
        tap(code.tvGetVerifyCode)
        // the graphic captcha page answers through its JS bridge
        val captcha = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<VerifyCodeDialogFragment>().single()
        captcha.JsInterface().jsInterfacePlus(1, """{"ticket":"t","randstr":"r"}""")
        waitFor { backend.smsCode(phone) != null }
        waitFor { code.tvGetVerifyCode.text.endsWith("s后重发") }
        assertTrue(code.tvGetVerifyCode.text.toString(), code.tvGetVerifyCode.text.endsWith("s后重发"))

        code.etContent.setText(backend.smsCode(phone))
        activity.findViewById<CheckBox>(ResourceIds.cb_agreement).isChecked = true
        tap(activity.findViewById(ResourceIds.btn_login))
        waitFor { Screen.texts().any { it.startsWith("注册成功") } }
        tap(Screen.withText("好的"))
        assertTrue(SessionStore.isLoggedIn())
        assertEquals(phone, AccountManager.getInstance().account.phone)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).resultCode)
    }
}
