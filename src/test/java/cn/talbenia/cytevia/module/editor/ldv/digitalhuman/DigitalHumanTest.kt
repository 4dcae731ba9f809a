/*
 * Robolectric tests of the digital-human edit screen, each opening a fresh activity through open()
 * and then driving it by tapping shown texts. The checks read what the screen produces: the
 * dialogs it stacks on top, the intents it starts, and the result intent it finishes with.
 * Remaining and estimated time come from the app's backend, so the tests poll with Shell.until
 * before they act.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman

import android.content.Intent
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.tailor.Tailor
import com.cytevia.smartshot.Shell
import com.cytevia.smartshot.webview.WebProductActivity
import host.AppTestRunner
import host.Screen
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.buy.BuyDigitalHumanTimeDialogFragment
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain.DigitalHumanInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The digital-human screens, which nothing in the app opens: opened by intent. */
@RunWith(AppTestRunner::class)
class DigitalHumanTest {

    /**
     * Tailor.start must run before the activity is shown, because it sets the phone fingerprint
     * and the agreement the screen reads when it starts.
     */
    private fun open(): DigitalHumanEditActivity {
        Tailor.start()
        return Shell.show(DigitalHumanEditActivity::class.java, Intent()).get()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun buyingMinutesOpensTheVipOfferForDigitalHumanTime() {
        val screen = open()
        Shell.tap("获取更多时长")
        Screen.assertWhole(Screen.withText("获取AI数字人时长"), Screen.withText("开通会员"), Screen.withText("购买时长"))
        // Exactly one text reads 生成, so the time dialog adds no generate button beside the
        // screen's own.
        assertEquals(1, Screen.texts().count { it == "生成" })
        Shell.tap("购买时长")
        assertTrue(Screen.texts().contains("已收到您的购买需求，客服将尽快与您联系"))
        // The dialog's window is the topmost root, so its close icon is looked up in the last
        // root.
        Shell.tap(Screen.roots().last().findViewById<android.view.View>(R.id.iv_close))
        Shell.tap("获取更多时长")
        Shell.tap("开通会员")
        // The class is matched by simple name because the app has more than one class called
        // BuyVipDialogFragment; single fails if none or several are added.
        val offer = screen.supportFragmentManager.fragments.single { it.javaClass.simpleName == "BuyVipDialogFragment" }
        // Both dialog arguments are compared in a single pair, so one assertion reports a mismatch
        // in either.
        assertEquals(631 to 15, offer.requireArguments().getInt("benefit_id") to offer.requireArguments().getInt("product_type"))
    }

    @Test
    fun theTimeDialogsGenerateButtonStartsTheGenerationItWasGiven() {
        val screen = open()
        var generated = false
        // The dialog is built by hand with 60 seconds available and 3 estimated, so its generate
        // button runs only the callback set here.
        BuyDigitalHumanTimeDialogFragment().apply {
            setAvailableSeconds(60)
            setEstimatedSeconds(3)
            setConfirmCallback { generated = true }
        }.show(screen.supportFragmentManager, BuyDigitalHumanTimeDialogFragment.getTag())
        // This half second lets the show transaction and layout finish before the button is looked
        // up.
        Shell.run(500)
        Shell.tap(Screen.roots().last().findViewById<android.view.View>(R.id.tv_generate))
        assertTrue(generated)
    }

    @Test
    fun contentIsReportedOnTheFormAndCustomisingCallsTheHotline() {
        val screen = open()
        Shell.tap("举报")
        val report = Shell.started(WebProductActivity::class.java)
        assertEquals("举报", report.getStringExtra("title"))

        Shell.tap("前往")
        // The dial intent is read from the application's shadow rather than the activity's.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:010-00000000", dial.action to dial.dataString)
    }

    @Test
    fun typedTextIsMadeIntoADigitalHumanVideoOfItsSpeakingTime() {
        val screen = open()
        // The two roles and the 60 remaining seconds load asynchronously, so both are awaited
        // before any text is entered.
        assertTrue(Shell.until { screen.findViewById<RecyclerView>(R.id.rv_roles)!!.childCount == 2 })
        assertTrue(Shell.until { screen.findViewById<TextView>(R.id.tv_remain_time)!!.text.toString() == "60" })
        Shell.tap("请输入文本内容")
        // The text is typed in CommonTextEditActivity, and its result is handed back under
        // text_content as that screen would return it.
        val edit = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CommonTextEditActivity::class.java.name, edit.intent.component!!.className)
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("text_content", "大家好今天聊数字人"))
        Shell.tap("生成")
        // Generating finishes the screen, and the finished screen's result intent carries the
        // built instance.
        assertTrue(Shell.until { screen.isFinishing })
        val made = shadowOf(screen).resultIntent.getSerializableExtra("digital_human_instance") as DigitalHumanInstance
        // Nine characters at four a second: 3 s, spoken by the first role in its Mandarin timbre.
        assertEquals(listOf<Any?>("VM-ANNA", "TB-CALM", 3), listOf(made.virtualManKey, made.speechParam!!.timeBreKey, made.outContent!!.duration))
        assertTrue(made.outContent!!.mediaUrl!!.endsWith(".mp3"))
    }
}
