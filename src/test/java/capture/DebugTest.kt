package capture

import android.Manifest
import android.content.Intent
import android.view.View
import app.res2.ViewIds
import capture.Taps.click
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.module.editor.ldv.capture.CaptureVideoActivity
import host.AppTestRunner
import host.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class DebugTest {
    @Test
    fun d() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val a = Robolectric.buildActivity(CaptureVideoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CaptureVideoActivity::class.java).putExtra("script_data", MouthScriptBean(3, "大家好"))).setup().get()
        Screen.settle()
        click(a.findViewById<View>(ViewIds.iv_beauty))
        println("DBG beauty " + Screen.texts())
        click("Soft")
        repeat(40) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        Screen.settle()
        println("DBG after soft " + Screen.texts() + " pref=" + app.common.PrefsUtils.getString("shoot_beauty_info_save", ""))
        click(a.findViewById<View>(ViewIds.iv_filter))
        println("DBG filter " + Screen.texts())
        click(a.findViewById<View>(ViewIds.iv_makeup))
        println("DBG makeup " + Screen.texts())
        click(a.findViewById<View>(ViewIds.iv_virtual_bg))
        println("DBG bg " + Screen.texts())
    }
}
