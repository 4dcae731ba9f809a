/*
 * A WebView screen with a share button that shares whichever page is currently shown. Its own
 * WebViewClient records each finished page's URL and title and reads the src of the element with
 * id shareImage through JavaScript. These three fields feed the share dialog. The close and share
 * buttons are shown only while the WebView has back history. The back key steps through that
 * history before leaving the screen.
 */
package cn.talbenia.cytevia.module.stable.webview

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.talbenia.cytevia.lib.common.share.CommonShareDialog
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity

import utils.DisplayUtils

/**
 * 带分享功能的WebView
 */
class StringWebViewActivity : LinkWebViewActivity() {

    private var shareCover: String? = null
    private var shareTitle: String? = null
    private var shareUrl: String? = null

    /**
     * Setting webViewClient replaces any client installed by the superclass, so the page hooks
     * below are the only ones active.
     */
    override fun setListener() {
        super.setListener()
        shareButton.setOnClickListener {
            share()
        }
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets the WebView load every navigation itself instead of handing
                // it to another app.
                return false
            }

            // Updated on every resource load, so the close button appears as soon as back history
            // exists, before the page finishes.
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                if (this@StringWebViewActivity.webView != null && this@StringWebViewActivity.closeButton != null) {
                    if (this@StringWebViewActivity.webView.canGoBack()) {
                        this@StringWebViewActivity.closeButton.visibility = View.VISIBLE
                    } else {
                        this@StringWebViewActivity.closeButton.visibility = View.GONE
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Overwritten on every finished page, so sharing always uses the most recently
                // loaded page.
                shareUrl = url
                shareTitle = view?.title
                // The script is run after a post, not inside the callback.
                DisplayUtils.post {
                    if (view != null) {
                        loadShareImage(view, this@StringWebViewActivity)
                    }
                }
                // With no back history both buttons are hidden, so the first page loaded offers no
                // share button.
                if (webView != null && closeButton != null) {

                    if (this@StringWebViewActivity.webView.canGoBack()) {
                        closeButton.visibility = View.VISIBLE
                        shareButton.visibility = View.VISIBLE
                    } else {
                        closeButton.visibility = View.GONE
                        shareButton.visibility = View.GONE
                    }
                }
            }

            private fun loadShareImage(view: WebView?, activity: StringWebViewActivity) {
                view?.evaluateJavascript("document.getElementById('shareImage').src", {
                    // The result arrives JSON-encoded: a missing element gives the text null, and
                    // a found src such as "a.jpg" arrives quoted, so the quotes are stripped.
                    activity.shareCover = if (it == null || it == "null") null else it.replace("\"", "")
                })
            }
        }
    }

    private fun share() {
        showShareDialog()
    }

    private fun showShareDialog() {
        val dialog = CommonShareDialog()
        val bundle = Bundle()
        bundle.putString("share_cover", shareCover)
        // The page title serves as both the description and the title.
        bundle.putString("share_desc", shareTitle)
        bundle.putString("share_title", shareTitle)
        // A null or empty URL falls back to a fixed string, so share_url is never empty.
        if (!TextUtils.isEmpty(shareUrl)) {
            bundle.putString("share_url", shareUrl)
        } else {
            bundle.putString("share_url", "cn.talbenia.cytevia")
        }
        dialog.arguments = bundle
        dialog.setContext(this)
        dialog.show(supportFragmentManager, "")
    }

    override fun onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object
}
