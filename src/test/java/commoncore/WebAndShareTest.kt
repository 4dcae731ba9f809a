/*
 * Opens LinkWebViewActivity from hand-built intents and checks what its WebView loads, which
 * cookies it sets and which controls it shows; the later tests show CommonShareDialog over it.
 * Loaded URLs are read from ShadowWebView and cookies from CookieManager, so no page is actually
 * fetched. The session cookie is expected only for the app's host, and platform=2 is placed first
 * in the page's query.
 */
package commoncore

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import app.common.SessionStore
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import cn.talbenia.cytevia.lib.common.share.CommonShareDialog
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.ShadowToast

/** Opening a web page or mini program, and sharing a link. */
@RunWith(AppTestRunner::class)
class WebAndShareTest {

    private fun open(intent: Intent) = Robolectric.buildActivity(LinkWebViewActivity::class.java, intent).setup().get()

    @Test
    fun opensTheMiniProgramPageWithTheSession() {
        SessionStore.setSessionId("s123")
        val url = UrlConfig.appHost + "/mini/landing"
        // As a banner of the mini-program target builds it.
        val activity = open(Intent(RuntimeEnvironment.getApplication(), LinkWebViewActivity::class.java)
                .putExtra("name", "活动").putExtra("url", url).putExtra("title", "打开小程序")
                .putExtra("to_wx_small_program", true).putExtra("path", "pages/index").putExtra("wx_origin_id", "gh_1"))
        Screen.settle()
        assertTrue(Screen.texts().containsAll(listOf("活动", "打开小程序")))
        val webView = activity.findViewById<WebView>(ResourceIds.link_web_view)
        // Because the URL had no query, platform=2 becomes the whole query.
        assertEquals("$url?platform=2", Shadow.extract<ShadowWebView>(webView).lastLoadedUrl)
        val host = url.substringAfter("//").substringBefore('/')
        assertTrue(CookieManager.getInstance().getCookie(host).contains("JSESSIONID=s123"))

        // The back button finishes the activity even after the mini-program confirm button has
        // been tapped.
        tap(activity.findViewById<View>(ResourceIds.tv_confirm))
        tap(activity.findViewById<View>(ResourceIds.link_back_btn))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anotherSitesPageGetsNoSession() {
        SessionStore.setSessionId("s123")
        // Even with a session and a cookie domain stored, a page on another host must get no
        // JSESSIONID. The orEmpty below covers getCookie returning null when that host has no
        // cookies.
        SessionStore.setCookieDomain("127.0.0.1")
        // As the one-click login's operator terms link opens it.
        open(Intent().putExtra("url", "https://wap.cmpassport.com/resources/html/contract.html").putExtra("name", "中国移动认证服务条款"))
        Screen.settle()
        assertFalse(CookieManager.getInstance().getCookie("wap.cmpassport.com").orEmpty().contains("JSESSIONID"))
    }

    @Test
    fun plainPageHidesTheMiniProgramButton() {
        val activity = open(Intent().putExtra("url", UrlConfig.appHost + "/a?x=1").putExtra("name", "说明"))
        assertEquals(View.GONE, activity.findViewById<View>(ResourceIds.rl_button_parent).visibility)
        // platform=2 goes before the page's own x=1, not after it.
        assertEquals(UrlConfig.appHost + "/a?platform=2&x=1", Shadow.extract<ShadowWebView>(activity.findViewById<WebView>(ResourceIds.link_web_view)).lastLoadedUrl)
    }

    /** The app's toasts carry their text in a custom view. */
    private fun toastText(): String {
        // Within this class this member hides the package-level toastText. It returns the first
        // non-empty TextView text found depth-first in the toast's view, or the plain toast text
        // when the toast has no view.
        val view = ShadowToast.getLatestToast()?.view ?: return ShadowToast.getTextOfLatestToast() ?: ""
        fun find(v: View): String? = if (v is android.widget.TextView && v.text.isNotEmpty()) v.text.toString()
                else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(view) ?: ""
    }

    private fun showShare(activity: LinkWebViewActivity, url: String): CommonShareDialog {
        // As the product page's share button builds it.
        val dialog = CommonShareDialog()
        dialog.arguments = Bundle().apply {
            putString("share_title", "我的作品")
            putString("share_desc", "快来看看")
            putString("share_url", url)
        }
        dialog.setContext(activity)
        dialog.show(activity.supportFragmentManager, CommonShareDialog.TAG)
        Screen.settle()
        return dialog
    }

    @Test
    fun copiesTheLinkOrSharesToWeChat() {
        val activity = open(Intent().putExtra("url", ""))
        val url = UrlConfig.appHost + "/work/9"
        showShare(activity, url)
        // The dialog's heading is share_title prefixed with 分享：.
        assertTrue(Screen.texts().contains("分享：我的作品"))
        tap(Screen.withText("复制链接"))
        Screen.settle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying puts share_url on the clipboard as its first item, shows a confirmation toast
        // and dismisses the dialog.
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("链接已复制", toastText())
        assertFalse(Screen.texts().contains("分享：我的作品"))

        showShare(activity, url)
        tap(Screen.withText("微信"))
        Screen.settle()
        // This host has no WeChat: the user is told so and the dialog closes.
        assertEquals("未安装微信", toastText())
        assertFalse(Screen.texts().contains("分享：我的作品"))
    }
}
