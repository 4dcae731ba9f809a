/*
 * Renders a text element inside a web view and keeps the page in step with the element model.
 * getContentView must run before anything else because it creates mWebView. setViewData schedules
 * refreshWebView, which pushes content, CSS and fonts into the page and then applies one of four
 * effect modes: gradient, background image, shake or plain. The font is reloaded only when the
 * font family or content differs from the previous refresh; when no woff file is available
 * locally, one is downloaded for the content and then injected as a font face. For horizontal
 * text, the height reported by the page is written back into the element's CSS.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import app.common.JsonUtils
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.util.SerializationUtils
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.domain.ld.LdWidgetType
import cn.talbenia.cytevia.lib.common.domain.ld.Property
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.util.FontUtils
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdArtTextWebView
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdDateFormatter
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdDateType

import java.io.File

import org.json.JSONObject

class LdArtTextWidget(context: Context, ldElement: LdElement) : LdBaseWidget(context, ldElement) {
    /**
     * Assigned in getContentView; lateinit, so reading it before that call throws.
     */
    lateinit var mWebView: LdArtTextWebView

    /**
     * Values from the previous refresh, compared in refreshWebView to skip reloading the font when
     * neither has changed.
     */
    private var lastContent: String? = null
    private var lastFontFamily: String? = null

    override fun canScale() = true
    override fun canScaleHorizontal(): Boolean = true
    /**
     * Only vertical text can be stretched vertically; horizontal text takes its height from the
     * page through onHeightChange.
     */
    override fun canScaleVertical(): Boolean = ldElement?.isVerticalText == true

    override fun getContentView(): View {
        mWebView = LdArtTextWebView(context)
        mWebView.setBackgroundColor(Color.TRANSPARENT)
        mWebView.onHeightChange = {
            if (needUpdateTextContentHeight && !ldElement!!.isVerticalText) {
                editCss { height = "${it}px" }
            }
        }
        return mWebView
    }

    override fun onLayoutChanged() {
        super.onLayoutChanged()
        // For vertical text, a layout change schedules a full refresh; horizontal text is not
        // refreshed here.
        if (ldElement?.isVerticalText == true) {
            ldElement?.let { setViewData(it) }
        }
    }

    override fun setViewData(ldElement: LdElement) {
        // 页面尚未加载完成时延迟更久再刷新
        val delay = if (mWebView.pageFinished) 100L else 500L
        // Each call queues its own refresh with the element passed at that moment; nothing here
        // cancels a refresh that is still pending.
        UiUtils.postDelayed(delay) {
            refreshWebView(ldElement, this)
        }
    }

    private fun loadFontForElement(element: LdElement, content: String?) {
        // Nothing loads when content is null or the family is empty. An existing woff file is
        // injected at once; otherwise the font is injected only after a successful download, and a
        // failed download does nothing.
        content ?: return
        val fontFamily = element.css?.fontFamily
        if (!StringUtils.isEmpty(fontFamily)) {
            val woffFile = FontUtils.getWoffFile(fontFamily)
            if (woffFile != null) {
                setFontFaceInWebView(fontFamily, woffFile.absolutePath)
            } else {
                val requestedFontFamily = fontFamily
                FontUtils.downloadWoffFontByText(fontFamily, content, object : HttpManager.DownloadListener {
                    override fun onSuccess(file: File?) {
                        try {
                            // If the download reports a null file, the !! throws and the catch
                            // prints the trace instead of crashing.
                            setFontFaceInWebView(requestedFontFamily, file!!.absolutePath)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure() {}
                })
            }
        }
    }

    private fun setFontFaceInWebView(fontFamily: String?, path: String?) {
        // Nothing is sent to the page when either the family or the path is null or empty.
        if (TextUtils.isEmpty(fontFamily) || TextUtils.isEmpty(path)) return
        val json = JSONObject().apply {
            put("name", fontFamily)
            put("path", path)
        }
        // The JSON is wrapped in single quotes, so the page's setFontFace receives it as one
        // string argument.
        mWebView.loadUrl("javascript:setFontFace('$json')")
    }

    private fun refreshWebView(ldElement: LdElement, widget: LdArtTextWidget) {
        // Date elements with empty content are given the year-month-day format code, which is
        // written back into the model, and are shown formatted; other types show their content
        // with null turned into "". content is null only when the element has no property.
        val content: String? = ldElement.property?.let { property ->
            if (ldElement.type == LdWidgetType.TYPE_DATE_WIDGET.value) {
                if (StringUtils.isEmpty(property.content)) {
                    property.content = LdDateType.TYPE_DATE_YEAR_MONTH_DAY.value
                }
                property.content?.let { LdDateFormatter.formatDate(it) }
            } else {
                StringUtils.nullToEmpty(property.content)
            }
        }
        widget.mWebView.setContent(content)

        // All element CSS goes in first; the effect branches below then override individual
        // properties.
        widget.mWebView.batchSetCss(ldElement.css?.getJsonObject()?.toString() ?: "{}")

        val fontFamily = ldElement.css?.fontFamily
        // Example: changing only the text from "A" to "AB" still reloads the font, because the
        // download is requested for the content.
        if (widget.lastFontFamily != fontFamily || content != widget.lastContent) {
            loadFontForElement(ldElement, content)
            widget.lastContent = content
            widget.lastFontFamily = fontFamily
        }

        // A deep copy carries the displayed content, such as a formatted date, so the JSON sent to
        // the page matches what is shown without overwriting the model's stored content.
        val property: Property? = SerializationUtils.deepCopy(ldElement.property)?.apply {
            this.content = content
        }
        val data = JsonUtils.toJsonObject(property)

        // Cleared before an effect is chosen, so an image from an earlier refresh does not stay
        // behind in modes that set none.
        widget.mWebView.setCss("background-image", "''")
        Logger.info("$data")
        // 渐变、背景图、抖动三种效果互斥，依次优先
        when {
            // Gradient mode: the text colour becomes transparent and the gradient image shows
            // through background clipping to the text; shake, chartlet and cube entries are
            // dropped from data.
            ldElement.property?.gradient != null -> {
                data.remove("shake")
                data.remove("chartlet")
                data.remove("cube")

                widget.mWebView.batchSetCss(
                    JSONObject().apply {
                        put("text-shadow", "")
                        put("-webkit-background-clip", "text")
                        put("color", "transparent")
                    }.toString()
                )

                widget.mWebView.setCss("background-image", "'${ldElement.property!!.gradient!!.gradientImage}'")
            }
            // Background-image mode: the normalised image URL is centred, sized to cover and
            // clipped to the text, and data without shake, cube and gradient is passed to
            // setSetStrokeWithoutDistance.
            !ldElement.property?.backgroundImage.isNullOrEmpty() -> {
                data.remove("shake")
                data.remove("cube")
                data.remove("gradient")

                widget.mWebView.batchSetCss(
                    JSONObject().apply {
                        put("background-position", "center center")
                        put("background-size", "cover")
                        put("text-shadow", "")
                        put("-webkit-background-clip", "text")
                    }.toString()
                )
                widget.mWebView.setCss(
                    "background-image",
                    "'url(${MediaUtils.normalizeCropUrl(ldElement.property?.backgroundImage)})'"
                )

                widget.mWebView.setSetStrokeWithoutDistance(data.toString())
            }
            // Shake mode clears background clipping and sends data, without cube, chartlet and
            // gradient, both to setSetStrokeWithoutDistance and as shake info.
            ldElement.property?.shake != null -> {
                data.remove("cube")
                data.remove("chartlet")
                data.remove("gradient")

                widget.mWebView.setCss("-webkit-background-clip", "''")
                widget.mWebView.setSetStrokeWithoutDistance(data.toString())

                widget.mWebView.setShakeInfo(data.toString())
            }
            else -> {
                // Plain mode resets every background, shadow and stroke property the other modes
                // may have set, then passes the full data to setSpecific.
                widget.mWebView.batchSetCss(
                    JSONObject().apply {
                        put("background-image", "")
                        put("text-shadow", "")
                        put("background-position", "")
                        put("background-size", "")
                        put("background-clip", "")
                        put("-webkit-background-clip", "")
                        put("-webkit-text-stroke", "")
                    }.toString()
                )

                widget.mWebView.setSpecific(data.toString())
            }
        }

        // Applied after every branch; a null writingMode is sent as the literal text 'null'.
        widget.mWebView.setCss("writing-mode", "'${ldElement.css?.writingMode}'")
    }
}
