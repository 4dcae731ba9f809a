/*
 * Runs the AI copywriting screens end to end against the app's services. generated opens the
 * template detail by route with optional boolean flags, fills topic and key points, starts
 * generation and hands back the result screen once it is no longer busy. The flags decide which
 * actions the result screen offers: show_ai_text_insert set to false hides insert, and
 * is_show_create_script shows the script button. Other tests copy, save, insert and script a
 * result, page, delete and edit the saved-copy library, and open templates by category; every test
 * first calls Shell.agreed.
 */
package cn.talbenia.cytevia.module.stable

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import api.ProductApi
import app.common.PrefsUtils
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.module.stable.aicopywriting.AiCopyWritingActivity
import cn.talbenia.cytevia.module.stable.aicopywriting.AiTextLibraryActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import com.cytevia.smartshot.main.script.ScriptEditActivity
import cn.talbenia.cytevia.module.stable.aicopywriting.AiTextContentDetailActivity
import cn.talbenia.cytevia.module.stable.aicopywriting.AiTextGenerateResultActivity
import com.cytevia.smartshot.Shell
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import router.Router

/** Generating AI copywriting from a template, using a result, my copy library, browsing by category. */
@RunWith(AppTestRunner::class)
class AiCopywritingJobsTest {

    /**
     * The whole text generation is expected to give for topic tea and key point Brew it hot.,
     * compared in full by several tests.
     */
    private val expected = "Hello everyone, today let's talk about tea. Brew it hot. Thanks for watching!"

    /** The template screen as the script editor opens it, its fields filled in and generated. */
    private fun generated(vararg flags: Pair<String, Boolean>): AiTextGenerateResultActivity {
        val postcard = Router.build("/stable/ai/category/detail")
        // Each pair becomes a boolean extra on the postcard, e.g. show_ai_text_insert to false.
        flags.forEach { postcard.withBoolean(it.first, it.second) }
        postcard.navigation()
        val detail = Shell.next(AiTextContentDetailActivity::class.java)
        assertTrue(Shell.until { Screen.texts().contains("Talking-head script") })
        // This host speaks English: the English templates (category 18).
        assertTrue(Screen.texts().containsAll(listOf("Topic", "0/30", "Key points", "0/300")))
        detail.findViewById<EditText>(R.id.et_input_des_single).setText("tea")
        detail.findViewById<EditText>(R.id.et_input_des_multiline).setText("Brew it hot.")
        Shell.tap(detail.findViewById<android.view.View>(R.id.ll_start_ai_draw))
        val result = Shell.next(AiTextGenerateResultActivity::class.java)
        // The screen is busy while it waits for the answer; once that ends the full text is on
        // screen.
        assertTrue(Shell.until { !result.isBusy() })
        return result
    }

    @Test
    fun generatesCopyFromTheTemplate() {
        Shell.agreed()
        generated()
        assertTrue(Screen.texts().contains(expected))
        // The result is also kept in preferences under ai_text_generate_result_in_cache, checked
        // here by a middle part of the text.
        assertTrue(PrefsUtils.getString("ai_text_generate_result_in_cache", "").contains("about tea. Brew it hot. Thanks"))
    }

    @Test
    fun copiesSavesInsertsOrScriptsAResult() {
        Shell.agreed()
        // With insert hidden, the result offers copy and save; copy puts the exact expected text
        // on the clipboard.
        val result = generated("show_ai_text_insert" to false)
        Shell.tap("复制")
        val clipboard = result.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(expected, clipboard.primaryClip!!.getItemAt(0).text.toString())
        Shell.tap("保存")
        assertTrue(Shell.until { Shell.toast().startsWith("保存成功") })

        val inserting = generated()
        // With no flags the script button is hidden and insert finishes the screen, returning the
        // text as the content extra.
        assertFalse(Screen.texts().contains("生成脚本"))
        Shell.tap("插入")
        assertTrue(inserting.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(inserting).resultCode)
        assertEquals(expected, shadowOf(inserting).resultIntent.getStringExtra("content"))

        generated("show_ai_text_insert" to false, "is_show_create_script" to true)
        Shell.tap("生成脚本")
        // The script editor gets the text inside a MouthScriptBean under script_data.
        val script = Shell.started(ScriptEditActivity::class.java)!!.getSerializableExtra("script_data") as MouthScriptBean
        assertEquals(expected, script.content)
    }

    /** Texts saved to the library through the app's document service, as the result screen's save does. */
    private fun saved(count: Int) {
        val docs = HttpManager.createEmwDocService(ProductApi::class.java)
        for (i in 1..count) {
            // Each save must answer code 200, so a failing save stops the test before the library
            // is opened.
            assertEquals(200, docs.saveContent("copy $i", "A030009", "AI文案生成").execute().body()!!.optInt("code"))
        }
    }

    @Test
    fun managesMyCopyLibrary() {
        Shell.agreed()
        // 31 texts are one more than the first page of 30, so load-more has exactly one left to
        // fetch.
        saved(31)
        // 我的文案 on the category screen, which nothing in the app opens: by its route.
        Router.build("/stable/copy/writing").withBoolean("is_show_create_script", true).navigation()
        val writing = Shell.next(AiCopyWritingActivity::class.java)
        Shell.tap("我的文案")
        val library = Shell.next(AiTextLibraryActivity::class.java)
        val list = library.findViewById<RecyclerView>(R.id.rv_ai_data)
        assertTrue(Shell.until { list.adapter?.itemCount == 30 })
        // copy 31 is on the first page of 30, so the library lists the newest save first.
        assertTrue(Screen.texts().contains("copy 31"))
        library.findViewById<SmartRefreshLayout>(R.id.refrehlayout).autoLoadMore()
        assertTrue(Shell.until { list.adapter?.itemCount == 31 })

        // Deleting the top entry and confirming leaves 30 items, and copy 31 is gone from the
        // screen.
        Shell.tap("删除")
        Shell.tap("确定")
        assertTrue(Shell.until { Shell.toast() == "移除成功" })
        assertEquals(30, list.adapter?.itemCount)
        assertFalse(Screen.texts().contains("copy 31"))

        Shell.tap("copy 30")
        val edit = Shell.started(CommonTextEditActivity::class.java)!!
        assertEquals("copy 30", edit.getStringExtra("text_content"))
        // The text editor's text_content result is fed back to the library, which then shows the
        // edited text in place of copy 30.
        shadowOf(library).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("text_content", "copy 30 edited"))
        assertTrue(Shell.until { Screen.texts().contains("copy 30 edited") })

        Shell.tap("生成脚本")
        assertEquals("copy 30 edited", (Shell.started(ScriptEditActivity::class.java)!!.getSerializableExtra("script_data") as MouthScriptBean).content)
        Shell.tap("插入")
        assertEquals("copy 30 edited", shadowOf(library).resultIntent.getStringExtra("content"))
        // The library's result is handed to the category screen by hand, which passes on the same
        // content as its own result.
        shadowOf(writing).receiveResult(library.intent, Activity.RESULT_OK, shadowOf(library).resultIntent)
        assertEquals("copy 30 edited", shadowOf(writing).resultIntent.getStringExtra("content"))
        // The service's first page proves the edit and the delete were stored, not only shown.
        val docs = HttpManager.createEmwDocService(ProductApi::class.java).findDocs(1, 30).execute().body()!!
        assertTrue(docs.toString().contains("copy 30 edited"))
        assertFalse(docs.toString().contains("copy 31"))

        // 我的文案 on the template screen, as the script editor opens it.
        Router.build("/stable/ai/category/detail").withBoolean("show_ai_text_insert", false).withBoolean("is_show_create_script", true).navigation()
        Shell.next(AiTextContentDetailActivity::class.java)
        Shell.tap("我的文案")
        Shell.next(AiTextLibraryActivity::class.java)
        assertTrue(Shell.until { Screen.texts().contains("copy 30 edited") })
    }

    @Test
    fun browsesTemplatesByCategory() {
        Shell.agreed()
        Router.build("/stable/copy/writing").navigation()
        Shell.next(AiCopyWritingActivity::class.java)
        assertTrue(Shell.until { Screen.texts().containsAll(listOf("全部", "Talking head", "English", "Product intro")) })
        Shell.tap("Product intro")
        val detail = Shell.next(AiTextContentDetailActivity::class.java)
        assertTrue(Screen.texts().containsAll(listOf("Product intro", "Product", "Selling points")))
        assertEquals("Product name", detail.findViewById<EditText>(R.id.et_input_des_single).hint)
    }
}
