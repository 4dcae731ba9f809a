package commoncore

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.cytevia.lib.common.R
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The text editor the subtitle and digital-human screens open for a piece of text, with an optional length limit. */
@RunWith(AppTestRunner::class)
class TextEditTest {

    private fun open(extras: Intent.() -> Unit) =
            Robolectric.buildActivity(CommonTextEditActivity::class.java, Intent().apply(extras)).setup().get()

    @Test
    fun editedTextComesBackWithItsTag() {
        val activity = open { putExtra("text_content", "大家好"); putExtra("limit", 10); putExtra("arg_tag_content_text_id", "c7") }
        assertEquals("3/10", activity.findViewById<TextView>(R.id.tv_text_limit).text.toString())
        val input = activity.findViewById<EditText>(R.id.et_content)
        input.setText("大家好，今天聊聊剪辑技巧和拍摄")
        assertEquals("大家好，今天聊聊剪辑", input.text.toString())
        activity.findViewById<android.view.View>(R.id.iv_ensure).performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("大家好，今天聊聊剪辑", result.resultIntent.getStringExtra("text_content"))
        assertEquals("c7", result.resultIntent.getStringExtra("arg_tag_content_text_id"))
    }

    @Test
    fun emptyTextIsNoResultUnlessAllowed() {
        val activity = open { putExtra("text_content", "字幕") }
        activity.findViewById<android.view.View>(R.id.tv_clear).performClick()
        Thread.sleep(500)
        activity.findViewById<android.view.View>(R.id.iv_ensure).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        Thread.sleep(500)
        val allowed = open { putExtra("text_content", "字幕"); putExtra("canBackIsEmpty", true) }
        allowed.findViewById<android.view.View>(R.id.tv_clear).performClick()
        Thread.sleep(500)
        allowed.findViewById<android.view.View>(R.id.iv_ensure).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(allowed).resultCode)
        assertEquals("", shadowOf(allowed).resultIntent.getStringExtra("text_content"))
    }
}
