package cn.talbenia.cytevia.lib.common

import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.common.AppContext
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import corelib.CoreLibInitializer
import host.Screen
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * Test-side start for this part's screens while the app's own Application (EqxApplication) does
 * not build yet: the parts of its onCreate these screens rest on (app context, server URLs pointed
 * at the backend stand-in, route tables).
 */
class PayTestApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.init(this, false, "smartshot_release")
        UrlConfig.setEnvironment(0)
        CoreLibInitializer.init(this)
        // On a phone Retrofit hands answers to the main thread; it tells a phone by the VM's name,
        // so its platform is fixed while the network layer is first built here.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("cn.talbenia.cytevia.lib.common.network.HttpManager", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }
}

/** Taps like a user: after the app's 500 ms fast-click window, then lets the screen settle. */
fun tap(view: View) {
    Thread.sleep(550)
    view.performClick()
    Screen.settle()
}


/** Runs the main looper until [done] holds (network answers arrive from background threads). */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

val app: Application get() = RuntimeEnvironment.getApplication()
