/*
 * Maps CSS-like style strings onto TextView settings: alignment to gravity or justify mode, text
 * decoration to paint flags, and weight, style and an optional font file to a Typeface. The three
 * methods are independent of each other and can be called in any order.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view

import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView

import app.common.Logger
import cn.talbenia.cytevia.lib.base.widget.AlignTextView

import java.io.File

object TextStyleApplier {

    fun applyTextAlign(textView: AlignTextView, align: String?) {
        // Null or unknown values leave the current gravity as is; "justify" only switches the
        // AlignTextView mode and does not touch gravity.
        when (align) {
            "center" -> textView.gravity = Gravity.CENTER_HORIZONTAL
            "left" -> textView.gravity = Gravity.LEFT
            "right" -> textView.gravity = Gravity.RIGHT
            "justify" -> textView.setTextAlign(AlignTextView.Align.ALIGN_JUSTIFY)
        }
    }

    fun applyUnderlineOrStrike(textView: TextView, style: String?) {
        // Flags are replaced, not combined, so earlier decoration and any other paint flags are
        // cleared; anti-aliasing is kept in every branch.
        textView.paint.flags = when (style) {
            "underline" -> Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            "line-through" -> Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            else -> Paint.ANTI_ALIAS_FLAG
        }
        textView.text = textView.text // 触发重绘
    }

    fun applyFont(textView: TextView, weight: String?, style: String?, fontFile: File?) {
        // A font file that fails to load is logged and treated as absent, so setTypeface receives
        // null and uses the default family with the style flag.
        val typeface = if (fontFile != null) {
            try {
                Typeface.createFromFile(fontFile)
            } catch (e: Exception) {
                Logger.errorThrowable(e)
                null
            }
        } else null

        // Only the exact string "bold" counts as bold, so a weight of "700" gives NORMAL; "bold"
        // with "italic" gives BOLD_ITALIC.
        val styleFlag = when {
            weight == "bold" && style == "italic" -> Typeface.BOLD_ITALIC
            weight == "bold" -> Typeface.BOLD
            style == "italic" -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        textView.setTypeface(typeface, styleFlag)
    }
}
