/*
 * Applies a downloaded preview font to one TextView. A non-empty file is applied through
 * FontUtils.applyFontFamily. Download failure, a null or empty file, or any exception while
 * applying falls back to Typeface.DEFAULT, so the cell always ends with a usable typeface.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.fragment

import android.graphics.Typeface
import android.widget.TextView

import cn.talbenia.cytevia.lib.common.domain.Font
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.util.FontUtils

import java.io.File

class FontLoadCallback(private val textView: TextView, private val font: Font)
    : HttpManager.DownloadListener {
    override fun onFailure() {
        textView.typeface = Typeface.DEFAULT
    }

    override fun onSuccess(file: File?) {
        try {
            if (file == null || FontUtils.getFileSize(file) <= 0) {
                textView.typeface = Typeface.DEFAULT
            } else {
                FontUtils.applyFontFamily(textView, file, font.font_family)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            textView.typeface = Typeface.DEFAULT
        }
    }

}
