/*
 * Checks the rules around AI copy generation. template opens the talking-head template from the
 * category screen; all its fields must be filled before generation starts, and its examples and
 * length options fill them. With no free uses left, a non-VIP user gets the VIP offer instead of a
 * result. The result screen keeps polling while busy and ignores back meanwhile, keeps each result
 * in preferences ahead of older ones, reports an unknown category with a toast, and the cache is
 * emptied once the category screen opens.
 */
package cn.talbenia.cytevia.module.stable

import android.widget.EditText
import app.common.PrefsUtils
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.module.stable.aicopywriting.AiCopyWritingActivity
import cn.talbenia.cytevia.module.stable.aicopywriting.AiTextContentDetailActivity
import cn.talbenia.cytevia.module.stable.aicopywriting.AiTextGenerateResultActivity
import com.cytevia.smartshot.Shell
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import router.Router

/** The template's field checks, the free-use gate, the result polling and its cache. */
@RunWith(AppTestRunner::class)
class AiCopywritingRulesTest {

    /** The talking-head template with its length options, opened from the category screen. */
    private fun template(): AiTextContentDetailActivity {
        Router.build("/stable/copy/writing").navigation()
        Shell.next(AiCopyWritingActivity::class.java)
        assertTrue(Shell.until { Screen.texts().contains("Talking-head script") })
        Shell.tap("Talking-head script")
        return Shell.next(AiTextContentDetailActivity::class.java)
    }

    @Test
    fun everyFieldMustBeFilledAndExamplesAndOptionsFillThem() {
        Shell.agreed()
        val detail = template()
        assertTrue(Screen.texts().containsAll(listOf("Topic", "Key points", "Length", "Short", "Long")))
        Shell.tap(detail.findViewById<android.view.View>(R.id.ll_start_ai_draw))
        // With the topic empty, generation is refused and no result screen is started.
        assertEquals("请输入主题", Shell.toast())
        assertNull(Shell.started(AiTextGenerateResultActivity::class.java))

        // The Morning example fills both text fields at once.
        Shell.tap("Morning")
        assertEquals("morning routines", detail.findViewById<EditText>(R.id.et_input_des_single).text.toString())
        assertEquals("Wake up early and drink water.", detail.findViewById<EditText>(R.id.et_input_des_multiline).text.toString())
        Shell.tap("Long")
        Shell.tap(detail.findViewById<android.view.View>(R.id.ll_start_ai_draw))
        val values = Shell.started(AiTextGenerateResultActivity::class.java)!!.getSerializableExtra("bean_data") as Map<*, *>
        // Field values reach the result screen as a map keyed by field number, with the chosen
        // length option as key 3.
        assertEquals(mapOf("1" to "morning routines", "2" to "Wake up early and drink water.", "3" to "Long"), values)
    }

    @Test
    fun withoutFreeUsesANonVipIsOfferedVip() {
        Shell.agreed()
        // Three uses of benefit 4, each awaited through its callback, leave none free, which the
        // template then shows as 0 free use.
        repeat(3) { var done = false; VipBenefitUtils.checkAvailable(4) { done = true }; assertTrue(Shell.until { done }) }
        val detail = template()
        assertTrue(Shell.until { Screen.texts().any { it.startsWith("0 free use") } })
        Shell.tap("Morning")
        Shell.tap(detail.findViewById<android.view.View>(R.id.ll_start_ai_draw))
        assertNull(Shell.started(AiTextGenerateResultActivity::class.java))
        // The VIP offer instead.
        assertTrue(Screen.texts().containsAll(listOf("Month", "Year", "Forever")))
    }

    @Test
    fun resultsArePolledToTheEndAndCachedUntilTheCategoriesOpen() {
        Shell.agreed()
        // The cache starts empty so only this test's results are in it.
        PrefsUtils.putString("ai_text_generate_result_in_cache", "")
        val values = hashMapOf("1" to "tea", "2" to "Brew it hot.")
        Router.build("/stable/aitext/generate/result").withSerializable("bean_data", values).withInt("category_id", 303).navigation()
        val first = Shell.next(AiTextGenerateResultActivity::class.java)
        // The first answer is partial: the screen keeps polling and is busy (back does nothing).
        assertTrue(first.isBusy())
        first.onBackPressed()
        // Back is ignored while busy, so the screen is still open.
        assertTrue(!first.isFinishing)
        assertTrue(Shell.until { !first.isBusy() })
        first.finish()

        values["1"] = "coffee"
        Router.build("/stable/aitext/generate/result").withSerializable("bean_data", values).withInt("category_id", 303).navigation()
        val second = Shell.next(AiTextGenerateResultActivity::class.java)
        // The cached result shows at once, the new one comes on top of it.
        assertTrue(Screen.texts().any { it.contains("about tea.") })
        assertTrue(Shell.until { !second.isBusy() })
        val cache = PrefsUtils.getString("ai_text_generate_result_in_cache", "")
        // The coffee result sits before the older tea one: its index is at least 0 and below
        // tea's.
        assertTrue(cache, cache.indexOf("about coffee.") in 0 until cache.indexOf("about tea."))

        // Category 999 is not one the service knows, so polling ends with its error toast.
        Router.build("/stable/aitext/generate/result").withSerializable("bean_data", values).withInt("category_id", 999).navigation()
        val failed = Shell.next(AiTextGenerateResultActivity::class.java)
        assertTrue(Shell.until { !failed.isBusy() })
        assertEquals("unknown scene", Shell.toast())

        // The category screen starts a new session: the cache goes.
        Router.build("/stable/copy/writing").navigation()
        Shell.next(AiCopyWritingActivity::class.java)
        assertEquals("", PrefsUtils.getString("ai_text_generate_result_in_cache", ""))
    }
}
