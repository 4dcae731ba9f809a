/*
 * Shows a feedback web page inside a WebView, with a back button and a title bar. initView must
 * run before initData, because initData reads the lateinit views it binds. initData builds the
 * page URL from a base address, an optional language flag and device details, and copies it into
 * the url field. It then writes session cookies through syncCookies, which reads that field, and
 * loads the page. History is cleared once the first page finishes, so Back walks only pages opened
 * after it, and file-chooser results come back under request code 10000.
 */
package cn.talbenia.cytevia.module.stable.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.common.AppUtils
import app.common.DeviceInfo
import app.common.Logger
import app.common.SessionStore
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.WebViewUtils
import cn.talbenia.cytevia.module.stable.R
import com.alibaba.android.arouter.facade.annotation.Route
import webchrome.ActivityResultHelper
import app.account.AccountManager

@Route(path = "/stable/webview/tencent")
class TencentWebViewActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var tencentBackBtn: ImageView
    private lateinit var tencentNameTitle: TextView
    private lateinit var tenCentWebView: WebView

    /**
     * Becomes true after the first onPageFinished, so the client clears history only once and
     * later pages keep their back stack.
     */
    private var pageLoaded = false

    private var chromeClient: ActivityResultHelper? = null

    /**
     * Read by syncCookies to derive the page host, so initData must assign it before calling
     * syncCookies.
     */
    private var url = ""

    companion object {
        private const val COOKIE_ID_KEY = "JSESSIONID"
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_tencent_webview
    }

    override fun initData(bundle: Bundle?) {
        tencentNameTitle.text = resources.getString(R.string.feed_back)

        tenCentWebView.settings.javaScriptEnabled = true
        tenCentWebView.settings.domStorageEnabled = true

        // This local shadows the field; the trailing "?" or "&" lets the query built below be
        // appended directly, e.g. English gives "...wap?lang=en&productCode=...".
        var url = "https://www.app-feedback.example/feedback/wap?"
        if (LocaleUtils.isEnglish()) {
            url += "lang=en&"
        }
        Logger.debug(url)

        val webClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                if (!pageLoaded) {
                    view.clearHistory()
                    pageLoaded = true
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                super.shouldOverrideUrlLoading(view, url)

                if (null == url) return false

                try {
                    if (url.startsWith("weixin://")) {
                        //跳转微信
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        view.context.startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    UiUtils.showStringResToast(R.string.no_weixin_app)
                    return true
                }
                view.loadUrl(url)

                return true
            }
        }

        tenCentWebView.webViewClient = webClient

        val userId = AccountManager.getInstance().userId
        val userName = AccountManager.getInstance().userName
        val headImage = AccountManager.getInstance().headImage

        val clientInfo = DeviceInfo.osName()
        val clientVersion = AppUtils.versionName(this)
        val os = DeviceInfo.osName()
        val osVersion = DeviceInfo.osVersion()
        DeviceInfo.refresh()
        val netWorkType = DeviceInfo.netType()
        val productCode = "YOUR_PRODUCT_CODE"

        // Produces
        // "productCode=...&clientInfo=...&clientVersion=...&os=...&osVersion=...&netType=..." with
        // each value inserted as-is.
        val sb = StringBuilder()
        sb.append("productCode=$productCode")
        sb.append("&").append("clientInfo=$clientInfo")
        sb.append("&").append("clientVersion=$clientVersion")
        sb.append("&").append("os=$os")
        sb.append("&").append("osVersion=$osVersion")
        sb.append("&").append("netType=$netWorkType")

        url += sb.toString()
        this.url = url

        // Cookies are written before loadUrl, once the page's URL is known, so that the first
        // request already carries the session cookie.
        syncCookies()

        tenCentWebView.loadUrl(url)
        Logger.info("tester=  $url")


        // Requests from the chrome client are launched with code 10000, which onActivityResult
        // matches to route the result back.
        chromeClient = ActivityResultHelper.create {
            startActivityForResult(it, 10000)
        }
        tenCentWebView.webChromeClient = chromeClient

        // clear the history again after a delay
        UiUtils.postDelayed(2000) {
            if (!isFinishing) {
                tenCentWebView.clearHistory()
            }
        }
    }

    override fun initView() {
        super.initView()
        tencentBackBtn = findViewById(R.id.tencent_back_btn)
        tencentNameTitle = findViewById(R.id.tencent_name_title)
        tenCentWebView = findViewById(R.id.ten_cent_web_view)
    }

    /**
     * Example: sessionId "abc" and domain "a.example" give "JSESSIONID=abc;domain=a.example".
     */
    private fun buildCookie(sessionId: String, domain: String): String {
        val sb = StringBuilder()
        sb.append(COOKIE_ID_KEY).append("=").append(sessionId)
        sb.append(";domain=").append(domain)
        return sb.toString()
    }

    private fun extractDomain(url: String?): String {
        if (null == url) return ""

        var domain = url.replace("http://", "")
            .replace("https://", "")
        if (domain.contains("/")) {
            domain = domain.substring(0, domain.indexOf('/'))
        }
        return domain
    }

    /**
     * Session cookies are removed first, then JSESSIONID is set for the stored cookie domain and
     * for the page host; each write happens only when both the session id and that domain are
     * non-empty.
     */
    private fun syncCookies() {
        val cookieMgr = CookieManager.getInstance()
        cookieMgr.setAcceptCookie(true)
        cookieMgr.removeSessionCookie()

        val sessionId = SessionStore.getSessionId()
        val domain = SessionStore.getCookieDomain()
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(domain)) {
            cookieMgr.setCookie(domain, buildCookie(sessionId, domain))
        }

        val urlDomain = extractDomain(url)
        if (!TextUtils.isEmpty(urlDomain) && !TextUtils.isEmpty(sessionId)) {
            cookieMgr.setCookie(urlDomain, buildCookie(sessionId, urlDomain))
        }
    }

    override fun setListener() {
        tencentBackBtn.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Only code 10000 is forwarded; if the helper or its listener is null, the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10000) {
            chromeClient?.listener?.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Goes back through web history before leaving; because the first page's history is cleared,
     * Back from that page closes the activity.
     */
    override fun onBackPressed() {
        if (tenCentWebView.canGoBack()) {
            tenCentWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        WebViewUtils.destroy(tenCentWebView)
        super.onDestroy()
    }
}
