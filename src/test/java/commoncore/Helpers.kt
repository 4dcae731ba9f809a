package commoncore

import android.os.Looper
import android.view.View
import app.account.AccountManager
import app.callback.AccountCallback
import cn.talbenia.cytevia.lib.common.account.domain.Account
import config.AppPaths
import org.robolectric.Shadows.shadowOf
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

/** A user's tap: the app ignores a tap within half a second of the last one. */
fun tap(view: View) {
    Thread.sleep(600)
    view.performClick()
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
