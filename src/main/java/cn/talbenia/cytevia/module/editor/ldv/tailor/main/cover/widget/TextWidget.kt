/*
 * Shows a cover text element in an AlignTextView and keeps the view and the element model in step.
 * setViewData loads the text, formatting date elements first. It scales font size and spacing by
 * CoverSettings.ratio and applies colour, alignment, decoration, typeface and line height. The
 * typeface comes from a local ttf, from a cached preview keyed by family plus text hash, or from
 * an async download. Edits flow through afterTextChanged back into property.content, and a delayed
 * layout listener writes the measured content height into css.height. tvContent is lateinit, so
 * every other method and listener relies on getContentView having run first.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ColorUtils
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils
import app.res2.DrawableRes
import app.res2.LayoutRes
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.widget.AlignTextView
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.domain.ld.LdWidgetType
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.CoverSettings
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdDateFormatter
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdDateType
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.NumberParser
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.TextPaddingHelper
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.TextStyleApplier
import java.io.File

/**
 * 封面文字控件
 * 使用 AlignTextView 显示文字
 */
class TextWidget(context: Context, ldElement: LdElement) : LdBaseWidget(context, ldElement) {

    /**
     * Both views are bound in getContentView. Touching either one before that call throws.
     */
    lateinit var llContentContainer: LinearLayout
    lateinit var tvContent: AlignTextView
    /**
     * Set by setEditing. It decides both the edit background and whether onInterceptTouchEvent
     * keeps touches away from the text view.
     */
    private var editing = false

    /** 记录上一次文字内容 */
    var oldContent: String? = null

    /** 记录上一次内容高度 */
    var lastContentHeight: Int = 0

    override fun canScale(): Boolean = true

    override fun canScaleHorizontal(): Boolean = true

    override fun getContentView(): View {
        val view = UiUtils.inflateLayout(LayoutRes.ld_widget_text)
        llContentContainer = view.findViewById(ViewIds.ll_content_container)
        tvContent = view.findViewById(ViewIds.et_content)

        // 内容布局变化后同步更新控件高度
        tvContent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            UiUtils.postDelayed(200L) {
                // This runs 200 ms after each layout change, so lineCount and lineSpacingExtra
                // reflect the finished layout. Exceptions are logged rather than thrown from the
                // posted callback.
                try {
                    updateContentHeight()
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                }
            }
        }

        // 文字内容变化监听
        tvContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For date widgets the view shows the formatted date, while property.content holds
                // the date type value set in setViewData. Syncing the text back here would
                // overwrite that type with the formatted string.
                val skipSync = (ldElement?.type == LdWidgetType.TYPE_DATE_WIDGET.value)
                if (skipSync) return
                ldElement?.let { element ->
                    val newText = s?.toString()
                    // 检查文本是否变化
                    if (newText != element.property?.content) {
                        ldWidgetHandleListener
                    }
                    // The model is updated before the oldContent check. oldContent is only set in
                    // setViewData, so any text differing from the last loaded value goes on to the
                    // font and layout steps, including every later keystroke.
                    element.property?.content = newText

                    // 变化才继续
                    if (oldContent == newText) return

                    // 动态替换字体
                    element.css?.let { css ->
                        if (!TextUtils.isEmpty(css.fontFamily)) {
                            // A locally stored ttf is applied at once. Otherwise a download is
                            // started with the new text, and FontLoadCallback applies the result.
                            val ttfFile = cn.talbenia.cytevia.lib.common.util.FontUtils.getTtfFile(css.fontFamily)
                            if (ttfFile != null) {
                                // 已下载，直接应用
                                TextStyleApplier.applyFont(tvContent, css.fontWeight, css.fontStyle, ttfFile)
                            } else {
                                // 尝试下载字体
                                cn.talbenia.cytevia.lib.common.util.FontUtils.downloadTtfFontByText(
                                    css.fontFamily, newText, FontLoadCallback(this@TextWidget, css)
                                )
                            }
                        } else {
                            // With no font family, only weight and style are applied to the
                            // default typeface.
                            TextStyleApplier.applyFont(tvContent, css.fontWeight, css.fontStyle, null)
                        }
                    }

                    // This is reached only when the text differs from oldContent and, where css is
                    // null, after skipping the font step.
                    updateLayout()
                    onEditEnded()
                }
            }
        })

        return view
    }

    val editText: EditText
        get() = EditText(context)

    override fun setViewData(ldElement: LdElement) {
        // 设置文字内容
        var textContent: String? = null
        ldElement.property?.let { property ->
            textContent = if (ldElement.type == LdWidgetType.TYPE_DATE_WIDGET.value) {
                // An empty date content defaults to the year-month-day type. The default is
                // written back to the element and then formatted for display.
                if (StringUtils.isEmpty(property.content)) {
                    property.content = LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value
                }
                property.content?.let { LdDateFormatter.formatDate(it) }
            } else {
                StringUtils.toDisplayText(property.content)
            }
            // oldContent is set before setText. setText fires afterTextChanged, so for non-date
            // elements that listener stores the text in property.content and returns before any
            // font or layout work.
            oldContent = textContent
            tvContent.setText(textContent, TextView.BufferType.NORMAL)
        }

        // 设置样式
        ldElement.css?.let { css ->
            // 封面缩放比例
            val ratio = CoverSettings.ratio
            val fontSizePx = NumberParser.parsePxValue(css.fontSize)
            val scaledFontSize = fontSizePx * ratio
            // The size is scaled to the cover. For example, "20px" at ratio 0.5 gives a text size
            // of 10 px.
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize.toFloat())

            // 字间距系数 1.02
            val letterSpacingPx = NumberParser.parsePxValue(css.letterSpacing)
            // Android letterSpacing is measured in ems, so the px value is divided by the unscaled
            // font size, making the ratio cancel out. For example, 2px on 20px gives 0.1, times
            // 1.02, which is 0.102.
            tvContent.letterSpacing = (letterSpacingPx / fontSizePx * 1.02f).toFloat()

            // 行高（在字号设置后才能正确计算）
            val lineHeight = NumberParser.parseLineSpacing(css.lineHeight) * scaledFontSize

            tvContent.setTextColor(ColorUtils.parseAnyColor(css.color))

            // 对齐方式
            TextStyleApplier.applyTextAlign(tvContent, css.textAlign)

            // 下划线/删除线
            TextStyleApplier.applyUnderlineOrStrike(tvContent, css.textDecoration)

            // Line height is applied after the typeface in every branch, because applyLineHeight
            // reads font metrics that depend on the typeface.
            if (!TextUtils.isEmpty(css.fontFamily)) {
                // 先检查是否已下载
                val ttfFile = cn.talbenia.cytevia.lib.common.util.FontUtils.getTtfFile(css.fontFamily)
                if (ttfFile != null) {
                    TextStyleApplier.applyFont(tvContent, css.fontWeight, css.fontStyle, ttfFile)
                    applyLineHeight(lineHeight)
                } else {
                    // 检查缓存的预览字体
                    val previewKey = css.fontFamily + (textContent?.hashCode() ?: 0)
                    // The key is the font family followed by the hash of the displayed text, with
                    // 0 when the text is null. For example, family F with text hash 123 gives
                    // "F123".
                    val cachedFile = cn.talbenia.cytevia.lib.common.util.FontUtils.getPreviewFontFile(previewKey)
                    if (cachedFile != null && cn.talbenia.cytevia.lib.common.util.FontUtils.getFileSize(cachedFile) > 0L) {
                        // 已缓存，直接应用
                        TextStyleApplier.applyFont(tvContent, css.fontWeight, css.fontStyle, cachedFile)
                        applyLineHeight(lineHeight)
                    } else {
                        // 未下载，异步下载字体
                        cn.talbenia.cytevia.lib.common.util.FontUtils.downloadTtfFontByText(
                            css.fontFamily,
                            textContent,
                            object : cn.talbenia.cytevia.lib.common.network.HttpManager.DownloadListener {
                                override fun onSuccess(file: File?) {
                                    try {
                                        // A missing or empty file falls back to a null typeface
                                        // file, still with weight and style. Line height is
                                        // applied in both branches.
                                        if (file != null && cn.talbenia.cytevia.lib.common.util.FontUtils.getFileSize(file) > 0L) {
                                            TextStyleApplier.applyFont(tvContent, css.fontWeight, css.fontStyle, file)
                                            applyLineHeight(lineHeight)
                                        } else {
                                            TextStyleApplier.applyFont(tvContent, css.fontWeight, css.fontStyle, null)
                                            applyLineHeight(lineHeight)
                                        }
                                    } catch (ex: Exception) { ex.printStackTrace() }
                                }

                                override fun onFailure() {
                                    // 下载失败，用系统字体兜底
                                    TextStyleApplier.applyFont(tvContent, css.fontWeight, css.fontStyle, null)
                                    applyLineHeight(lineHeight)
                                }
                            }
                        )
                    }
                }
            } else {
                // 无字体，使用系统默认字体但应用加粗/斜体
                TextStyleApplier.applyFont(tvContent, css.fontWeight, css.fontStyle, null)
                // 延迟应用行高
                UiUtils.postDelayed(300L) { applyLineHeight(lineHeight) }
            }

            // This runs synchronously in every branch. Font and line-height updates from downloads
            // or the 300 ms delay can land after it.
            updateLayout()
        }
    }

    /** 按元素样式刷新字号、字间距、行高和颜色 */
    fun updateTextStyle(element: LdElement?) {
        // This repeats the size, spacing and colour math from setViewData. Line spacing and
        // padding are applied at once, and the typeface is left unchanged.
        element?.css?.let { css ->
            val fontSizePx = NumberParser.parsePxValue(css.fontSize)
            val scaledFontSize = fontSizePx * CoverSettings.ratio
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize.toFloat())
            val letterSpacingPx = NumberParser.parsePxValue(css.letterSpacing)
            tvContent.letterSpacing = (letterSpacingPx / fontSizePx * 1.02f).toFloat()
            val lineHeight = NumberParser.parseLineSpacing(css.lineHeight) * scaledFontSize
            tvContent.paint.getFontMetricsInt(null)
            val fm = tvContent.paint.fontMetrics
            // ascent is negative, so descent minus ascent is the font's full height. For example,
            // a line height of 15 with a font height of 11.7 gives an extra of 3.3.
            val extra = lineHeight - (fm.descent - fm.ascent)
            tvContent.setLineSpacing(extra.toFloat(), 1.0f)
            val scaledLetterSpacing = NumberParser.parsePxValue(css.letterSpacing) * CoverSettings.ratio
            // The letter spacing is scaled by the cover ratio, and both values are truncated to
            // Int before they go to setCenteredPadding.
            TextPaddingHelper.instance.setCenteredPadding(tvContent, extra.toInt(), scaledLetterSpacing.toInt(), true)
            tvContent.setTextColor(ColorUtils.parseAnyColor(css.color))
        }
    }

    /** 设置是否处于编辑状态 */
    fun setEditing(editing: Boolean) {
        this.editing = editing
        // The edit background is shown only while editing. Otherwise the background is cleared to
        // transparent.
        if (editing) {
            tvContent.setBackgroundResource(DrawableRes.shape_rect_text_edit)
        } else {
            tvContent.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    fun isEditing(): Boolean = editing

    /**
     * 设置行高（在字号设置后才能正确计算）
     */
    private fun applyLineHeight(lineHeight: Double) {
        // setLineSpacing 的 add 参数是 ascent+descent 之外的额外高度
        val fm = tvContent.paint.fontMetrics
        // This uses the metrics of the current paint, so it gives the right result only after the
        // text size and typeface have been set.
        val fontHeight = (fm.descent - fm.ascent)
        val extra = lineHeight - fontHeight

        // The add argument is the extra height beyond the font's own height, and the multiplier
        // stays 1.0. A target of 15 with a font height of 11.7 adds 3.3 px per line.
        tvContent.setLineSpacing(extra.toFloat(), 1.0f)

        // Letter spacing is read from the widget's own element, not from a parameter. For example,
        // 4px at ratio 0.5 gives 2 px.
        val letterSpacingPx = NumberParser.parsePxValue(ldElement?.css?.letterSpacing)
        val scaledLetterSpacing = letterSpacingPx * CoverSettings.ratio
        TextPaddingHelper.instance.setCenteredPadding(tvContent, extra.toInt(), scaledLetterSpacing.toInt(), true)
    }

    // 非编辑状态下拦截所有事件
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning true when not editing keeps all touches from reaching the text view, so the
        // widget itself receives them. While editing, touches pass through to the text.
        return !editing
    }

    private fun updateContentHeight() {
        val fm = tvContent.paint.fontMetrics
        val fontHeight = (fm.descent - fm.ascent + tvContent.lineSpacingExtra)
        // The height per line includes lineSpacingExtra. For example, 14 px of font height plus 3
        // px of extra over 3 lines gives 51.
        val newContentHeight = (fontHeight * tvContent.lineCount).toInt()
        // lastContentHeight is updated only after the needUpdateTextContentHeight check passes.
        // While that flag is false, the same height is measured again on later layouts.
        if (lastContentHeight == newContentHeight) return
        if (!needUpdateTextContentHeight) return
        lastContentHeight = newContentHeight
        // 内容高度按封面比例换算后写入 css.height
        val realHeight = (newContentHeight.toFloat() / CoverSettings.ratio).toInt()
        ldElement?.css?.let {
            it.height = "${realHeight}px"
            setWidgetLayoutParams(it)
        }
    }
}
