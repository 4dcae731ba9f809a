/*
 * Reaches the WeChat, Google and test-account login entries and checks what each visibly produces:
 * a toast, a started activity, or the listener's result. The agreement is accepted in @Before. The
 * Google dialog and the picker sit on a LinkWebViewActivity built by host, while the WeChat tests
 * start AccountActivity in phone-verify-code mode. Outcomes that arrive later are read from the
 * latest toast through toastText, after waitFor.
 */
package cn.talbenia.cytevia.lib.common.login

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.resource.ResourceIds
import commoncore.agreed
import commoncore.app
import cn.talbenia.cytevia.lib.common.login.google.GoogleLoginDialogFragment
import cn.talbenia.cytevia.lib.common.login.test.TestAccountFragment
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import commoncore.tap
import commoncore.toastText
import commoncore.waitFor
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Before

/** The login entries that nothing in this build opens: WeChat, Google, the test-account picker. */
@RunWith(AppTestRunner::class)
class LoginEntriesTest {

    @Before
    fun start() = agreed()

    private fun host() = Robolectric.buildActivity(LinkWebViewActivity::class.java,
            Intent().putExtra("url", UrlConfig.invoiceUrl)).setup().get()

    /** WeChat login needs the WeChat app; WeChat's answer goes through WXEntryActivity. */
    @Test
    fun weChatLogin() {
        val account = Robolectric.buildActivity(AccountActivity::class.java,
                AccountActivity.createIntent(app, "phone_verify_code_login", "", false)).setup().get()
        // No WeChat app is installed here, so the login stops at that check and shows 未安装微信.
        account.loginWithWeChat()
        assertEquals("未安装微信", toastText())

        // WeChat answers the auth request with a code; the passport stand-in has no WeChat login.
        WXEntryActivity.setFlag(1)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "wx-auth-code" })
        // The toast appears only after the login request returns, so the test waits for it instead
        // of reading it at once.
        waitFor { toastText() == "网络连接异常" }
        assertEquals("网络连接异常", toastText())
    }

    /** WeChat's success code 0 with no login result stored leaves the login screen up. */
    @Test
    fun weChatSuccessCodeWithoutALoginResult() {
        val account = Robolectric.buildActivity(AccountActivity::class.java,
                AccountActivity.createIntent(app, "phone_verify_code_login", "", false)).setup().get()
        // loginHandler is private, so reflection makes it accessible before it is read from this
        // activity.
        val handler = AccountActivity::class.java.getDeclaredField("loginHandler").apply { isAccessible = true }
        (handler.get(account) as android.os.Handler).sendEmptyMessage(0)
        // settle runs the handler's message before isFinishing is read.
        Screen.settle()
        assertFalse(account.isFinishing)
    }

    /** Google login asks for the agreement, starts Google sign-in, and reports its failure. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun googleLoginDialog() {
        val activity = host()
        GoogleLoginDialogFragment.show(activity.supportFragmentManager)
        Screen.settle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(GoogleLoginDialogFragment.TAG) as GoogleLoginDialogFragment
        Screen.assertWhole(dialog.requireView().findViewById(cn.talbenia.cytevia.lib.common.R.id.iv_google_login), Screen.withText("取消"))
        tap(dialog.requireView().findViewById(cn.talbenia.cytevia.lib.common.R.id.iv_google_login))
        // Tapping the Google button with the agreement unchecked brings up a confirmation. 确定
        // ticks the checkbox and goes on to start sign-in.
        tap(Screen.withText("确定"))
        assertTrue(dialog.requireView().findViewById<CheckBox>(ResourceIds.cb_agreement).isChecked)
        // Sign-in is started for a result on the host activity, so the request is read from that
        // activity's shadow.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(signIn)
        // RESULT_CANCELED with request code 1999 and no data is handed straight to the dialog, as
        // a cancelled sign-in returns, and must toast 登录失败.
        dialog.onActivityResult(1999, Activity.RESULT_CANCELED, null)
        Screen.settle()
        assertEquals("登录失败", toastText())
    }

    /** The test-account picker lists the bundled accounts and hands the chosen one back. */
    @Test
    fun testAccountPicker() {
        val activity = host()
        var picked: TestAccountFragment.TestAccount? = null
        val picker = TestAccountFragment().apply { onAccountSelectedListener = { picked = it } }
        picker.show(activity.supportFragmentManager, "test")
        Screen.settle()
        // Both bundled numbers must be on screen; getChildAt(1) then picks the second row, whose
        // account is 13800000002 with password 000002.
        assertTrue(Screen.texts().containsAll(listOf("13800000001", "13800000002")))
        val list = picker.requireView().findViewById<RecyclerView>(ResourceIds.rv_accounts)
        tap(list.getChildAt(1))
        assertEquals("13800000002", picked?.username)
        assertEquals("000002", picked?.password)
        // Choosing an account also dismisses the picker, so it is no longer added.
        assertTrue(!picker.isAdded)
    }
}
