package cn.talbenia.cytevia.lib.common.util

import android.view.ViewGroup
import android.webkit.WebView

object WebViewUtils {

    /**
     * Stops the page, detaches the web view from its parent and destroys it; null does nothing.
     */
    @JvmStatic
    fun destroy(webView: WebView?) {
        webView ?: return
        webView.stopLoading()
        webView.loadUrl("about:blank")
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
    }
}
