/*
 * Opens the share screen on a 64-byte video in the app's files directory and taps 分享. It then
 * checks the chooser intent that Robolectric recorded as started and the SEND intent inside it.
 * That intent must carry the video/mpeg type and a content URI from the app's fileprovider
 * authority whose path ends in the file's name. Last, it taps 完成 and checks that the activity
 * finishes.
 */
package capture

import android.content.Intent
import android.net.Uri
import cn.talbenia.cytevia.module.editor.ldv.capture.share.CaptureVideoShareActivity
import com.cytevia.smartshot.Shell
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The finished clip goes to other apps through the system chooser; "完成" ends the capture flow. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "zh-rCN")
class ShareTest {

    @Test
    fun shareHandsTheVideoToTheChooserAndFinishEnds() {
        Shell.agreed()
        val app = RuntimeEnvironment.getApplication()
        // The bytes are all zero, because the test reads only the URI the screen builds and never
        // the file's content.
        val video = File(app.filesDir, "capture_1.mp4").apply { writeBytes(ByteArray(64)) }
        val activity = Shell.show(CaptureVideoShareActivity::class.java,
            Intent(app, CaptureVideoShareActivity::class.java).putExtra("video_path", video.path)).get()
        Shell.tap("分享")
        // nextStartedActivity takes the oldest start not yet read, so the chooser must be the
        // first activity this screen starts.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/mpeg", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(app.packageName + ".fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith("/capture_1.mp4"))
        Shell.tap("完成")
        assertTrue(activity.isFinishing)
    }
}
