/*
 * Drives the capture screen end to end. It records segments with the sample script on screen,
 * joins them in the chosen resolution and opens the preview with path, duration and free-time
 * extras. It stops a recording when the day's free prompter time runs out, and it reviews
 * generated clips that are either within or past the free length. ffmpeg and ffprobe are run as
 * outside processes to make and measure video files.
 */
package capture

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.module.editor.ldv.capture.CaptureVideoActivity
import cn.talbenia.cytevia.module.editor.ldv.capture.preview.CaptureVideoPreviewActivity
import cn.talbenia.cytevia.module.editor.ldv.capture.share.CaptureVideoShareActivity
import com.cytevia.smartshot.Shell
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Shooting with the script on screen, the prompter's free time, reviewing the clip. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "zh-rCN")
class CaptureTest {

    /**
     * Camera and microphone are granted before each test, and Shell.agreed() is called ahead of
     * any screen.
     */
    @Before
    fun start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        Shell.agreed()
    }

    /** The sample script's "去拍摄" on the home screen's list. */
    private fun openCapture(): CaptureVideoActivity {
        Shell.main()
        // The tap goes to the parent of the "去拍摄" text rather than to the text view.
        Shell.tap(Screen.withText("去拍摄").parent as View)
        return Shell.next(CaptureVideoActivity::class.java)
    }

    private fun segments(activity: CaptureVideoActivity) =
        activity.findViewById<TextView>(ViewIds.tv_segment_cnt).text.toString()

    /**
     * Taps the record button to start, lets millis of clock time pass, taps again to stop, then
     * waits until the segment counter text changes.
     */
    private fun record(activity: CaptureVideoActivity, millis: Long) {
        val before = segments(activity)
        Shell.tap(activity.findViewById<View>(ViewIds.fl_capture_video))
        Shell.run(millis)
        Shell.tap(activity.findViewById<View>(ViewIds.fl_capture_video))
        assertTrue(Shell.until { segments(activity) != before })
    }

    @Test
    fun shootsTwoSegmentsWithTheScriptOnScreenAndReviewsTheJoinedClip() {
        // The free prompter time is given in milliseconds, and 120_000 reaches the preview as 120
        // in "remain_auto_time".
        VipBenefitUtils.saveRemainAutoTime(120_000)
        val activity = openCapture()
        assertTrue(Screen.texts().any { it.startsWith("嗨，欢迎体验『提词蛙』") })
        record(activity, 3000)
        record(activity, 2000)
        assertEquals("2", segments(activity))
        Shell.tap(activity.findViewById<View>(ViewIds.iv_save_video))
        val preview = Shell.await(CaptureVideoPreviewActivity::class.java)!!
        assertTrue(File(preview.getStringExtra("video_path")!!).length() > 0)
        // "video_duration" is in microseconds, so 3000 + 2000 ms of recording must give at least
        // 5_000_000.
        assertTrue(preview.getLongExtra("video_duration", 0) >= 5_000_000)
        assertEquals(120, preview.getIntExtra("remain_auto_time", 0))
    }

    @Test
    fun segmentsShotIn1080pAreJoinedIn1080p() {
        VipBenefitUtils.saveRemainAutoTime(120_000)
        val activity = openCapture()
        Shell.tap(activity.findViewById<View>(ViewIds.tv_resolution))
        Shell.tap(activity.findViewById<View>(ViewIds.tv_resolution_1080p))
        record(activity, 1000)
        record(activity, 1000)
        Shell.tap(activity.findViewById<View>(ViewIds.iv_save_video))
        val preview = Shell.await(CaptureVideoPreviewActivity::class.java)!!
        // ffprobe prints the first video stream's width and height as CSV, and "1080,1920" means a
        // portrait 1080p file.
        val ffprobe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
            "-of", "csv=p=0", preview.getStringExtra("video_path")!!).start()
        assertEquals("1080,1920", ffprobe.inputStream.bufferedReader().readText().trim())
    }

    @Test
    fun prompterStopsTheRecordingWhenTheDaysFreeTimeRunsOut() {
        // With 1_000 ms of free time the counter shows "00:01". Recording for 2000 ms then stops
        // by itself after one segment and opens BuyVipDialogFragment.
        VipBenefitUtils.saveRemainAutoTime(1_000)
        val activity = openCapture()
        assertTrue(Screen.texts().contains("00:01"))
        Shell.tap(activity.findViewById<View>(ViewIds.fl_capture_video))
        Shell.run(2000)
        assertTrue(Shell.until { segments(activity) == "1" })
        assertTrue(activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BuyVipDialogFragment" })
        assertTrue(VipBenefitUtils.getRemainAutoTime() <= 0)
    }

    private fun review(seconds: Long, freeSeconds: Int): CaptureVideoPreviewActivity {
        val app = RuntimeEnvironment.getApplication()
        val clip = File(app.filesDir, "clip.mp4")
        // Builds a gray 360x640, 25 fps H.264 clip of the given seconds with a silent mono AAC
        // track.
        val p = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=gray:s=360x640:r=25:d=$seconds",
            "-f", "lavfi", "-i", "anullsrc=r=44100:cl=mono", "-t", "$seconds", "-c:v", "libx264", "-preset", "ultrafast",
            "-pix_fmt", "yuv420p", "-c:a", "aac", clip.path).start()
        // An exit code of 0 is required, so an ffmpeg failure stops the test before the preview is
        // opened.
        assertEquals(0, p.waitFor())
        // Opens the preview directly, with the duration in microseconds and the free length in
        // seconds as extras.
        return Shell.show(CaptureVideoPreviewActivity::class.java,
            Intent(app, CaptureVideoPreviewActivity::class.java).putExtra("video_path", clip.path)
                .putExtra("video_duration", seconds * 1_000_000).putExtra("remain_auto_time", freeSeconds)).get()
    }

    @Test
    fun reviewSavesAFreeLengthClipAndOpensSharing() {
        val activity = review(3, 60)
        // A 3 s clip against 60 free seconds shows no "开通会员" offer, and "保存相册" is available.
        assertFalse(Screen.texts().contains("开通会员"))
        Shell.tap("保存相册")
        assertTrue(Shell.await(CaptureVideoShareActivity::class.java) != null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reviewOfAClipOverTheFreeLengthOffersVipOrTheFirstSeconds() {
        // A 5 s clip against 2 free seconds hides "保存相册" and offers both "开通会员" and a save of the
        // first seconds.
        val activity = review(5, 2)
        assertFalse(Screen.texts().contains("保存相册"))
        assertTrue(Screen.texts().contains("开通会员"))
        // The button label carries the free length, here 2, and "确定" confirms the trim.
        Shell.tap("保存前2秒")
        Shell.tap("确定")
        assertTrue(Shell.until { Screen.texts().contains("保存相册") })
        // The preview's private videoPath is read by reflection to find the trimmed file.
        val clipped = activity.javaClass.getDeclaredField("videoPath").apply { isAccessible = true }.get(activity) as String
        // The engine reports duration in microseconds, so dividing by 1_000_000 should give about
        // 2 s, within 0.3 s.
        val seconds = com.meicam.sdk.NvsStreamingContext.init(activity, "", 0).getAVFileInfo(clipped).duration / 1_000_000.0
        assertEquals(2.0, seconds, 0.3)
    }
}
