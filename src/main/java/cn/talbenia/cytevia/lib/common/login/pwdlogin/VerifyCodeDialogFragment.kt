/*
 * Shows a square, centred dialog holding a WebView that loads a verification page from the app
 * host and waits for that page to report back through a JavaScript bridge. initData starts the
 * loading indicator, configures the WebView, registers JsInterface under the name EqxApp and only
 * then loads the page; onPageFinished hides the loader a second later. When the page calls
 * jsInterfacePlus, the JSON is parsed into a VerifyInfoBean and handed to verifyCallback if
 * parsing gave a bean. The dialog then closes whether or not parsing succeeded.
 */
package cn.talbenia.cytevia.lib.common.login.pwdlogin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.domain.VerifyInfoBean
import cn.talbenia.cytevia.lib.common.network.UrlConfig

import app.common.JsonUtils
import app.common.UiUtils

import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources

import com.google.gson.reflect.TypeToken

class VerifyCodeDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {
    /**
     * Set by the caller before the page reports back; if it is still null the result is dropped,
     * but the dialog is dismissed anyway.
     */
    var verifyCallback: ((VerifyInfoBean) -> Unit)? = null
    lateinit var webView: WebView
    lateinit var loadingView: LoadingView

    /**
     * Runs before loadUrl in initData, so the JavaScript, cache and client settings apply to the
     * first load.
     */
    private fun initWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = true
            setBuiltInZoomControls(false)
            useWideViewPort = true
            loadWithOverviewMode = true
            // Together with the timestamp query added in initData, each opening fetches the page
            // from the network instead of the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            blockNetworkImage = false
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The one-second delay keeps the loader up briefly after the page finishes
                // loading; isAdded stops the view from being touched if the fragment was detached
                // in the meantime.
                UiUtils.postDelayed(1000) {
                    if (isAdded) {
                        loadingView.setLoadFinish()
                    }
                }
            }
        }
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.setBackgroundColor(0)  //设置背景色
    }

    override fun getRootView(): Int {
        return LayoutRes.fragment_dialog_verify_code
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(ResourceIds.loading_view)
        webView = rootView.findViewById(ResourceIds.web_view)
    }

    override fun initData() {
        loadingView.setLoadingText(UiUtils.getStringById(StringResources.loading))
        loadingView.setLoading()
        initWebView()
        // The bridge is registered before loadUrl, so the page's script finds an EqxApp object on
        // its first load.
        webView.addJavascriptInterface(JsInterface(), "EqxApp")
        // The current time as a query parameter gives each load a distinct URL.
        val timestamp = System.currentTimeMillis()
        webView.loadUrl(UrlConfig.appHost + "/ab/#/graph/check?timestamp=" + timestamp)
    }

    override fun onStart() {
        super.onStart()
        // Touches outside the dialog cannot dismiss it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window?.apply {
            // The dialog is as wide as the screen minus 16 dp, and its height equals that width.
            // Example: on a 1080 px screen where dpToPx(16) returns 48, the dialog is 1032 by 1032
            // px.
            val dialogSize = UiUtils.getScreenWidth() - UiUtils.dpToPx(16)
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = dialogSize
                height = dialogSize
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setStatusBarColor(Color.TRANSPARENT)
        }
    }

    /**
     * No presenter is needed; the dialog only hosts the page and forwards its result.
     */
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun setListener() {
        // do nothing
    }

    @Suppress("UNUSED_PARAMETER")
    inner class JsInterface {

        @JavascriptInterface
        fun jsInterfacePlus(type: Int, json: String?) {
            val bean = JsonUtils.parse<VerifyInfoBean>(json, object : TypeToken<VerifyInfoBean>() {}.type)
            if (bean != null) verifyCallback?.invoke(bean)
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the state
            // was already saved when the page reports.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The class simple name, available as a tag when showing this dialog.
         */
        val TAG: String = VerifyCodeDialogFragment::class.java.simpleName
    }
}
