package cn.talbenia.cytevia.module.editor.ldv.digitalhuman

import android.content.Intent
import android.view.View
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.tailor.Tailor
import com.cytevia.smartshot.Shell
import com.cytevia.smartshot.webview.WebProductActivity
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The digital-human screens, which nothing in the app opens: opened by intent. */
@RunWith(AppTestRunner::class)
class DigitalHumanTest {

    private fun open(): DigitalHumanEditActivity {
        Tailor.start()
        return Shell.show(DigitalHumanEditActivity::class.java, Intent()).get()
    }

    @Test
    fun buyingMinutesOpensTheVipOfferForDigitalHumanTime() {
        val screen = open()
        Shell.tap(screen.findViewById<View>(R.id.ll_get_more_time)!!)
        val buy = screen.supportFragmentManager.fragments.filterIsInstance<cn.talbenia.cytevia.module.editor.ldv.digitalhuman.buy.BuyDigitalHumanTimeDialogFragment>().single()
        Shell.tap(buy.requireView().findViewById<View>(R.id.ll_buy_vip)!!)
        val offer = screen.supportFragmentManager.fragments.single { it.javaClass.simpleName == "BuyVipDialogFragment" }
        assertEquals(631 to 15, offer.requireArguments().getInt("benefit_id") to offer.requireArguments().getInt("product_type"))
    }

    @Test
    fun contentIsReportedOnTheFormAndCustomisingCallsTheHotline() {
        val screen = open()
        Shell.tap(screen.findViewById<View>(R.id.tv_whistle_blowing)!!)
        val report = Shell.started(WebProductActivity::class.java)
        assertEquals("举报", report.getStringExtra("title"))

        Shell.tap(screen.findViewById<View>(R.id.tv_go_customise)!!)
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:010-00000000", dial.action to dial.dataString)
    }
}
