package commoncore

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.account.AccountManager
import app.callback.AccountCallback
import app.common.PrefsUtils
import app.resource.ResourceIds
import app.startup.AppInitializer
import cn.talbenia.cytevia.lib.base.widget.CommonPhoneEditText
import cn.talbenia.cytevia.lib.base.widget.VerifySmsCodeEditText
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.login.AccountActivity
import cn.talbenia.cytevia.lib.common.login.pwdlogin.VerifyCodeDialogFragment
import config.AppPaths
import host.AppTestRunner
import host.Screen
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Runs the main looper, with time for network replies, until done holds. */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** A user's tap (see Screen.touch): the app ignores a tap within half a second of the last one. */
fun tap(view: View) {
    Thread.sleep(600)
    Screen.touch(view)
    Screen.settle()
}

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * Past the first-start agreement: the app runs its start-up (route tables, ARouter) as it does once
 * "newfeature" is set, and ARouter, set up once a process, is pointed at this test's application.
 */
fun agreed() {
    PrefsUtils.putBoolean("newfeature", true)
    AppInitializer.init(app)
    val context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    context.isAccessible = true
    context.set(null, app)
}

/** Text of the latest toast: its text, or the texts of its own view (the app's styled toasts). */
fun toastText(): String {
    val toast = ShadowToast.getLatestToast() ?: return ""
    val own = ShadowToast.getTextOfLatestToast()
    if (!own.isNullOrEmpty()) return own
    val texts = ArrayList<String>()
    fun collect(v: View?) {
        when (v) {
            is TextView -> texts.add(v.text.toString())
            is android.view.ViewGroup -> for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
    }
    collect(toast.view)
    return texts.joinToString(" ")
}

/** A new user logged in by phone + SMS code through the login screen (the registration's steps). */
fun loginNewUser(phone: String): AccountActivity {
    val backend = AppTestRunner.backend()
    val intent = AccountActivity.createIntent(app, "phone_verify_code_login", "", false).putExtra("has_callback", true)
    val activity = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
    Screen.settle()
    activity.findViewById<CommonPhoneEditText>(ResourceIds.caet_verify_code).etContent.setText(phone)
    val code = activity.findViewById<VerifySmsCodeEditText>(ResourceIds.vcet_get_sms_code)
    tap(code.tvGetVerifyCode)
    activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<VerifyCodeDialogFragment>().single()
            .JsInterface().jsInterfacePlus(1, """{"ticket":"t","randstr":"r"}""")
    waitFor { backend.smsCode(phone) != null && code.tvGetVerifyCode.text.endsWith("s后重发") }
    code.etContent.setText(backend.smsCode(phone))
    activity.findViewById<CheckBox>(ResourceIds.cb_agreement).isChecked = true
    tap(activity.findViewById(ResourceIds.btn_login))
    waitFor { Screen.texts().any { it.startsWith("注册成功") } }
    tap(Screen.withText("好的"))
    return activity
}

/** Signs in as the device's tourist, as the app does at its start. */
fun touristLogin(): Account {
    var account: Account? = null
    AccountManager.getInstance().loginByDevice(object : AccountCallback() {
        override fun onSuccess(a: Account?) {
            account = a
        }
    })
    waitFor { account != null }
    return account!!
}

/**
 * The app keeps the folders of its first start (AppPaths), as on a device; the host gives each test
 * new ones. Points this test's external storage at the app's, so file URIs of its files resolve.
 */
fun useTheAppsStorage() {
    val external = AppPaths.rootDir.substringBefore("/Android/data/")
    ShadowEnvironment.setExternalStorageDirectory(File(external).toPath())
}
