/*
 * Drives the prompter in three places: the full-screen board, the floating service and the
 * prompter on the capture screen. It covers constant-speed and voice-following scrolling, menu
 * settings kept in the preferences, and the daily free time, which is spent only while the
 * floating prompter plays. It also covers passing a script chosen from the list back to capture,
 * and the permission page that hands over to the floating service. Most screens get a 40-line
 * generated script through "script_data".
 */
package capture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.common.PrefsUtils
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.module.editor.ldv.capture.CaptureVideoActivity
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AudioRecognizer
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueActivity
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocuePrivilegeActivity
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueService
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueView
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.PureAutocueView
import com.cytevia.smartshot.Shell
import com.cytevia.smartshot.main.script.ScriptActivity
import com.cytevia.smartshot.main.script.ScriptEditActivity
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The prompter's use and its rules: scrolling, pinyin following, settings, the daily free time. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "zh-rCN")
class PrompterTest {

    /**
     * Forty numbered lines give the text room to scroll.
     */
    private val script = (1..40).joinToString("\n") { "第${it}行：今天天气很好，我们一起来拍一段口播视频。" }

    @Before
    fun start() {
        Shell.agreed()
    }

    private fun scriptIntent(cls: Class<*>) =
        Intent(RuntimeEnvironment.getApplication(), cls).putExtra("script_data", MouthScriptBean(7, script))

    private fun board(): AutocueActivity = Shell.show(AutocueActivity::class.java, scriptIntent(AutocueActivity::class.java)).get()

    /** Lets time pass on the wall clock too, which the scrollers measure their steps with. */
    private fun play(seconds: Int) {
        // Makes seconds × 10 steps, each one 100 ms of real sleep plus 100 ms on the main looper.
        repeat(seconds * 10) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun boardFromTheScriptEditorScrollsAtConstantSpeed() {
        // Scroll type 1 is the value the menu's "匀速" stores.
        PrefsUtils.putInt("autocue_scroll_type", 1)
        Shell.main()
        Shell.tap("编辑")
        Shell.next(ScriptEditActivity::class.java)
        Shell.tap("提词板")
        val activity = Shell.next(AutocueActivity::class.java)
        assertTrue(Screen.texts().any { it.startsWith("嗨，欢迎体验『提词蛙』") })
        Shell.tap("开始")
        // The ScrollView inside the board's prompter view is what moves.
        val scroll = activity.findViewById<PureAutocueView>(ViewIds.autocue_view).findViewById<ScrollView>(ViewIds.scroll_view)
        play(3)
        // After about 3 s of play, any scroll above 0 counts as moving.
        assertTrue("scrolled " + scroll.scrollY, scroll.scrollY > 0)
        Shell.tap("结束")
        // "结束" scrolls back to the top and brings the "开始" button back.
        assertEquals(0, scroll.scrollY)
        assertTrue(Screen.texts().contains("开始"))
    }

    @Test
    fun voiceFollowingMatchesHomophonesByPinyinAndHighlights() {
        PrefsUtils.putInt("autocue_scroll_type", 0)
        val activity = board()
        Shell.tap("开始")
        val view = activity.findViewById<PureAutocueView>(ViewIds.autocue_view)
        // The private recognizer is read by reflection so its result callback can be fed text
        // directly, with the full recognised text first and the newest fragment second.
        val recognizer = PureAutocueView::class.java.getDeclaredField("audioRecognizer")
            .apply { isAccessible = true }.get(view) as AudioRecognizer
        // "田七" is no word of the script but reads "tian qi", as "天气" does
        recognizer.resultCallback!!.invoke("第1行：今天田七\r\n", "田七")
        Screen.settle()
        val content = view.findViewById<TextView>(ViewIds.tv_content).text as Spanned
        val spans = content.getSpans(0, content.length, ForegroundColorSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(script.indexOf("天气") + 2 + 2, content.getSpanEnd(spans[0]))
        // a word read nowhere near the position is not followed
        recognizer.resultCallback!!.invoke("第1行：今天田七好多话\r\n", "多话")
        Screen.settle()
        val again = view.findViewById<TextView>(ViewIds.tv_content).text as Spanned
        // The highlight end stays where the first match left it.
        assertEquals(content.getSpanEnd(spans[0]), again.getSpanEnd(again.getSpans(0, again.length, ForegroundColorSpan::class.java)[0]))
    }

    @Test
    fun menuSettingsAreKeptForTheNextPrompter() {
        PrefsUtils.putInt("autocue_scroll_type", 0)
        val activity = board()
        Shell.tap(activity.findViewById<View>(ViewIds.iv_add_font_size))
        // One tap on the larger-font control keeps 28.
        assertEquals(28, PrefsUtils.getInt("autocue_font_size", 0))
        Shell.tap(activity.findViewById<View>(ViewIds.iv_setting))
        Shell.tap("匀速")
        assertEquals(1, PrefsUtils.getInt("autocue_scroll_type", 0))
        // font size stops at the largest size
        repeat(20) { activity.findViewById<View>(ViewIds.iv_add_font_size).performClick(); Thread.sleep(510) }
        // Twenty more clicks, each followed by 510 ms of real sleep, stop at 50.
        assertEquals(50, PrefsUtils.getInt("autocue_font_size", 0))
    }

    private fun startFloat(): AutocueService {
        // Builds the floating service, runs onCreate, then onStartCommand with flags 0 and start
        // id 1, and settles so its overlay is on screen.
        val service = Robolectric.buildService(AutocueService::class.java, scriptIntent(AutocueService::class.java))
            .create().startCommand(0, 1).get()
        Screen.settle()
        return service
    }

    @Test
    fun floatingPrompterPlaysOverOtherAppsAndSpendsTheFreeTime() {
        VipBenefitUtils.saveRemainAutoTime(60_000)
        val service = startFloat()
        assertTrue(Screen.texts().contains(script))
        Shell.tap("播放")
        assertTrue(Screen.texts().contains("暂停"))
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // 10 s of play takes 60_000 down to about 50_000, and the range 49_000 to 50_200 allows
        // for timer steps.
        assertTrue(VipBenefitUtils.getRemainAutoTime() in 49_000..50_200)
        Shell.tap("暂停")
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // While paused, another 10 s leaves the remaining time unchanged.
        assertTrue(VipBenefitUtils.getRemainAutoTime() in 49_000..50_200)
        service.onDestroy()
        Screen.settle()
        // onDestroy removes the overlay, so the script text is gone.
        assertFalse(Screen.texts().contains(script))
    }

    @Test
    fun floatingPrompterStopsWhenTheDaysFreeTimeIsUsedUp() {
        // With 1 s left, play stops after one second, switches back to "播放" and shows the used-up
        // message.
        VipBenefitUtils.saveRemainAutoTime(1_000)
        startFloat()
        Shell.tap("播放")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Screen.settle()
        assertTrue(Screen.texts().contains("播放"))
        assertTrue(Screen.texts().contains("今日免费提词时长已用完，开通会员可无限使用"))
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        Shell.tap("播放")
        // Tapping play again once the time is used up does not start it.
        assertFalse(Screen.texts().contains("暂停"))
    }

    @Test
    fun aScriptChosenFromTheListGoesToTheCapturePrompter() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        Shell.main()
        // Shell.main() runs before the capture screen is shown on top.
        val capture = Shell.show(CaptureVideoActivity::class.java, scriptIntent(CaptureVideoActivity::class.java)).get()
        Shell.tap(capture.findViewById<View>(ViewIds.ll_choose_script))
        val chooser = Shell.next(ScriptActivity::class.java)
        assertTrue(Shell.until { Screen.texts().any { it.startsWith("嗨，欢迎体验『提词蛙』") } })
        // Tapping the sample script in the chooser finishes it with RESULT_OK.
        Shell.tap(Screen.texts().first { it.startsWith("嗨，欢迎体验『提词蛙』") })
        assertTrue(chooser.isFinishing)
        val result = shadowOf(chooser)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The chooser's result is fed back by hand, matched to the intent capture started for a
        // result.
        shadowOf(capture).receiveResult(shadowOf(capture).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        Screen.settle()
        assertTrue(Screen.texts().any { it.startsWith("嗨，欢迎体验『提词蛙』") })
    }

    @Test
    fun privilegePageAsksForTheMicrophoneAndLeavesToTheFloatingPrompter() {
        val controller = Robolectric.buildActivity(AutocuePrivilegeActivity::class.java,
            scriptIntent(AutocuePrivilegeActivity::class.java)).setup()
        Screen.settle()
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        // Both permission rows start with "去允许".
        assertEquals(2, Screen.texts().count { it == "去允许" })
        shadowApp.grantPermissions(Manifest.permission.RECORD_AUDIO)
        Shell.tap(controller.get().findViewById<View>(ViewIds.tv_privilege_status_record))
        // After microphone access is granted, tapping its row leaves a single "去允许".
        assertEquals(1, Screen.texts().count { it == "去允许" })
        controller.get().onBackPressed()
        // Going back from the page starts AutocueService with the same script.
        val started = shadowApp.nextStartedService
        assertEquals(AutocueService::class.java.name, started.component!!.className)
        assertEquals(script, (started.getSerializableExtra("script_data") as MouthScriptBean).content)
    }

    @Test
    fun theCapturePrompterGivesBackTheBackgroundAlphaSet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val capture = Shell.show(CaptureVideoActivity::class.java, scriptIntent(CaptureVideoActivity::class.java)).get()
        val view = capture.findViewById<AutocueView>(ViewIds.autocue_view)
        // The alpha set on the capture screen's AutocueView is returned as given.
        view.setBgAlpha(70)
        assertEquals(70, view.getBgAlpha())
    }
}
