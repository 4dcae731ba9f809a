/*
 * Applies the result of a font download to a TextWidget's text view, always passing the weight and
 * style from the given Css. A file that is present and non-empty is used as the typeface. In every
 * other outcome it passes null instead, which the widget's own comments describe as the system
 * font fallback.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.TextStyleApplier
import java.io.File

/**
 * 字体下载回调，下载完成后为文字控件应用字体
 */
class FontLoadCallback(
    private val textWidget: cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.TextWidget,
    private val css: cn.talbenia.cytevia.lib.common.domain.ld.Css
) : cn.talbenia.cytevia.lib.common.network.HttpManager.DownloadListener {
    override fun onSuccess(file: File?) {
        try {
            // A null file or a file of size zero counts as a failed download. Any exception thrown
            // while applying the font is only printed.
            if (file != null && cn.talbenia.cytevia.lib.common.util.FontUtils.getFileSize(file) > 0L) {
                TextStyleApplier.applyFont(textWidget.tvContent, css.fontWeight, css.fontStyle, file)
            } else {
                TextStyleApplier.applyFont(textWidget.tvContent, css.fontWeight, css.fontStyle, null)
            }
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    override fun onFailure() {
        TextStyleApplier.applyFont(textWidget.tvContent, css.fontWeight, css.fontStyle, null)
    }
}
