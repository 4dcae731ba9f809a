/*
 * Hosts a local HTML template and styles the art text inside it by calling the page's JavaScript
 * functions. Each setter builds one call string, escapes string arguments with JSONObject.quote,
 * and runs it through evaluateJavascript, discarding the return value. Measurements come back
 * through the JsBridge object rather than through that return value: getTextHeight or getTextWidth
 * stores a callback, the page calls the bridge, and the bridge posts the number to the main thread
 * and invokes the stored callback. The page can also push size changes by itself to onHeightChange
 * and onWidthChange. The called functions live in the template, so pageFinished tells callers when
 * the page has loaded.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.Logger
import app.common.UiUtils
import org.json.JSONObject

class LdArtTextWebView : WebView {

    /**
     * Set to true in onPageFinished and never reset in this class.
     */
    var pageFinished = false

    /**
     * Holds only the callback from the latest getTextHeight call, so a second request before the
     * page answers replaces the first. The default does nothing, so a report that arrives
     * unrequested is dropped.
     */
    private var onHeightCallback: (Int) -> Unit = { }
    private var onWidthCallback: (Int) -> Unit = { }
    /**
     * Receives heights the page reports on its own through onHeightChangeEvent, separate from the
     * getTextHeight request and answer.
     */
    var onHeightChange: (Int) -> Unit = { }
    var onWidthChange: (Int) -> Unit = { }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView()
    }

    /** 初始化View */
    private fun initView() {
        clipChildren = false
        clipToPadding = false
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Logger.info("called......")
                pageFinished = true
                super.onPageFinished(view, url)
            }
        }
        val settings = settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.allowUniversalAccessFromFileURLs = true
        settings.useWideViewPort = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.loadWithOverviewMode = false
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        isScrollContainer = false
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        // The scale is a percentage, so a CoverSettings.ratio of 0.5 gives 50.
        setInitialScale((CoverSettings.ratio * 100).toInt())
        // Exposes JsBridge to page script as the global object art_font, which is how sizes and
        // events get back to Kotlin.
        addJavascriptInterface(JsBridge(), "art_font")
        // Loading starts during construction, and pageFinished turns true asynchronously some time
        // later.
        loadUrl(TEMPLATE_PATH)
    }

    /**
     * 调用js方法，批量根据键值对设置文本样式
     */
    fun batchSetCss(cssJson: String) {
        // JSONObject.quote turns the JSON text into a single JS string literal with its quotes
        // escaped, so {"a":1} is passed as "{\"a\":1}".
        val js = "batchSetCss(${JSONObject.quote(cssJson)})"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    /**
     * 获取文字内容高度
     */
    fun getTextHeight(callback: (Int) -> Unit) {
        // The callback must be stored before the script runs, because the answer arrives later
        // through JsBridge.getContentHeight.
        onHeightCallback = callback
        val js = "javascript:getContentHeight()"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    /**
     * 获取文字内容宽度
     */
    fun getTextWidth(callback: (Int) -> Unit) {
        onWidthCallback = callback
        val js = "javascript:getContentWidth()"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    /**
     * 设置文本内容
     */
    fun setContent(content: String?) {
        // A null content is sent as an empty string.
        val js = "setContent(${JSONObject.quote(content.orEmpty())})"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    /**
     * 设置文本具体样式
     */
    fun setCss(key: String, value: String) {
        // Only the key is quoted. The value is inserted as written, so the caller must pass a
        // complete JS expression, such as a number or an already quoted string.
        val js = "setCss(${JSONObject.quote(key)},$value)"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    /**
     * 设置文本阴影效果
     */
    fun setDropShadow(dropShadowString: String) {
        val js = "setDropShadow(${JSONObject.quote(dropShadowString)})"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    /**
     * 设置文本描边
     */
    fun setSetStrokeWithoutDistance(newProperty: String) {
        val js = "setStrokeWithoutDistance(${JSONObject.quote(newProperty)})"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    /** 设置文本震动效果 */
    fun setShakeInfo(shakeJsonString: String) {
        val js = "setShake(${JSONObject.quote(shakeJsonString)})"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    /**
     * 设置艺术字特殊样式
     */
    fun setSpecific(propString: String) {
        val js = "setSpecific(${JSONObject.quote(propString)})"
        evaluateJavascript(js) {
            // 自行选择是否需要对返回结果进行处理
        }
    }

    inner class JsBridge {

        // 显示吐司
        @JavascriptInterface
        fun showToast(result: String) {
            UiUtils.showToastText(result)
        }

        @JavascriptInterface
        fun getContentHeight(height: Int) {
            UiUtils.postToMain {
                onHeightCallback.invoke(height)
            }
        }

        @JavascriptInterface
        fun getContentWidth(width: Int) {
            UiUtils.postToMain {
                onWidthCallback.invoke(width)
            }
        }

        @JavascriptInterface
        fun onHeightChangeEvent(event: Int) {
            UiUtils.postToMain {
                Logger.info("height:$event")
                onHeightChange.invoke(event)
            }
        }

        @JavascriptInterface
        fun onWidthChangeEvent(event: Int) {
            UiUtils.postToMain {
                Logger.info("width:$event")
                onWidthChange.invoke(event)
            }
        }

    }

    companion object {
        /** 雷达作图, 加载的Html本地模板路径 */
        const val TEMPLATE_PATH = "file:///android_asset/ld_art_text/index.html"

    }
}
