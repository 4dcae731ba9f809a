/*
 * Drives four stable-module screens, opened through the router or a direct intent, and checks what
 * each shows and what it hands on. Each test calls Shell.agreed first, opens its screen and then
 * reads back what Robolectric's shadows record: the URL a WebView last loaded, the activities
 * started, the clipboard, or an image file that ZXing decodes. The tests share no fields. What
 * they depend on lives in app singletons such as the account manager, the session store and the
 * cookie manager.
 */
package cn.talbenia.cytevia.module.stable

import android.Manifest
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ListView
import app.account.AccountManager
import app.common.SessionStore
import cn.talbenia.cytevia.module.stable.cservice.CustomerServiceActivity
import cn.talbenia.cytevia.module.stable.cservice.MyCustomerServiceActivity
import cn.talbenia.cytevia.module.stable.qrcode.GenerateQrCodeActivity
import cn.talbenia.cytevia.module.stable.webview.StringWebViewActivity
import cn.talbenia.cytevia.module.stable.webview.TencentWebViewActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.cytevia.smartshot.Shell
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import router.Router
import java.io.File
import javax.imageio.ImageIO

/** Customer service, the QR code of a link, the feedback page and the sharing web view. */
@RunWith(AppTestRunner::class)
class StableScreensTest {

    /**
     * Robolectric's WebView draws nothing, so its shadow's last loaded URL is what these tests
     * compare.
     */
    private fun loaded(webView: WebView) = Shadow.extract<ShadowWebView>(webView).lastLoadedUrl

    @Test
    fun opensTheChatWithTheAccountOrTheHotline() {
        Shell.agreed()
        Router.build("/stable/my/customer/service").navigation()
        val menu = Shell.next(MyCustomerServiceActivity::class.java)
        val list = menu.findViewById<android.view.View>(R.id.list_customer) as ListView
        // The titles and subtitles of both menu rows must be on screen. The clicks below rely on
        // row 0 being the chat and row 1 the hotline.
        assertTrue(Screen.texts().containsAll(listOf("在线客服", "想问啥问啥", "电话热线", "工作时间9:00-18:00")))

        list.performItemClick(list.getChildAt(0), 0, 0)
        val chat = Shell.next(CustomerServiceActivity::class.java)
        // The chat screen adds its WebView to the container at runtime, so the test reaches it as
        // the container's first child rather than by id.
        val url = loaded((chat.findViewById<android.view.View>(R.id.web_view_container) as android.view.ViewGroup).getChildAt(0) as WebView)
        val id = AccountManager.getInstance().account.id
        // The chat link has to carry the current account's id as customerId, so the page is tied
        // to whoever the account manager holds.
        assertTrue(url, url.contains("chatId=YOUR_CHAT_ID_3&customerId=$id&"))
        assertTrue(url, url.contains("&businessParam="))

        list.performItemClick(list.getChildAt(1), 1, 1)
        // The hotline row opens a dialog, not an activity. Settling lets the dialog show before
        // its texts are read.
        Screen.settle()
        assertTrue(Screen.texts().containsAll(listOf("拨打电话", "客服电话 010-12345678")))
        Shell.tap("拨打")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Other activities may have been started before the dial intent, so started intents are
        // drained until one has ACTION_DIAL. The sequence ends at the first null, and first then
        // throws if no dial intent was found.
        val dial = generateSequence { app.nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:010-12345678", dial.dataString)
    }

    /**
     * Native graphics mode gives the bitmap real pixels, which both the ZXing decode and the
     * middle-pixel check need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun makesAndSavesTheQrCodeOfALink() {
        Shell.agreed()
        // The save at the end writes to storage. Granting these permissions up front lets it go
        // ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val link = "https://app.example/work/42?from=qr"
        // The cover URL is built on the test backend's base URL, so the test backend answers the
        // thumbnail request.
        val cover = AppTestRunner.backend().baseUrl() + "/asset.studiocdn.example/res/ai/scene_script.png?x=1"
        Router.build("/stable/qrcode").withString("share_url", link).withString("share_title", "My work")
                .withString("share_cover", cover).navigation()
        val screen = Shell.next(GenerateQrCodeActivity::class.java)
        assertTrue(Screen.texts().contains("My work"))
        // The code image is written to a file asynchronously. until polls until a path is set and
        // the file is non-empty, and returns false if that never happens.
        assertTrue(Shell.until { screen.qrCodePath != null && File(screen.qrCodePath!!).length() > 0 })
        val image = ImageIO.read(File(screen.qrCodePath!!))
        // getRGB fills packed ARGB ints row by row with a scansize equal to the width, which is
        // the layout RGBLuminanceSource takes.
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        // The decoded text must equal the link exactly. ZXing throws instead of returning if it
        // finds no code in the image.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))))
        assertEquals(link, code.text)
        // The cover's thumbnail sits in the middle of the code.
        val middle = image.getRGB(image.width / 2, image.height / 2) or 0xFF000000.toInt()
        assertTrue(middle != 0xFF000000.toInt() && middle != 0xFFFFFFFF.toInt())

        Shell.tap("保存")
        assertTrue(Shell.until { Shell.toast() == "保存成功" })
    }

    @Test
    fun feedbackPageCarriesTheSession() {
        Shell.agreed()
        Router.build("/stable/webview/tencent").navigation()
        val page = Shell.next(TencentWebViewActivity::class.java)
        assertTrue(Screen.texts().contains("意见反馈"))
        val url = loaded(page.findViewById<android.view.View>(R.id.ten_cent_web_view) as WebView)
        // This host speaks English.
        assertTrue(url, url.startsWith("https://www.app-feedback.example/feedback/wap?lang=en&productCode="))
        // The session reaches the feedback page as a cookie for its host, so the cookie manager
        // must hold the same JSESSIONID that the session store returns.
        assertTrue(CookieManager.getInstance().getCookie("www.app-feedback.example").contains("JSESSIONID=" + SessionStore.getSessionId()))
    }

    @Test
    fun sharesThePageShownLast() {
        Shell.agreed()
        // The screen is started directly with its url and name extras instead of through the
        // router.
        val intent = Intent(RuntimeEnvironment.getApplication(), StringWebViewActivity::class.java)
                .putExtra("url", "https://app.example/a").putExtra("name", "活动")
        // setup takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        val page = Robolectric.buildActivity(StringWebViewActivity::class.java, intent).setup().get()
        val webView = page.findViewById<android.view.View>(app.resource.ResourceIds.link_web_view) as WebView
        // Loading a second URL and marking the view as able to go back makes it look as if the
        // user followed a link inside the page.
        webView.loadUrl("https://app.example/b")
        Shadow.extract<ShadowWebView>(webView).setCanGoBack(true)
        // Robolectric never calls the client by itself, so the test fires onPageFinished by hand.
        // The test expects the screen to take the URL to share from this callback.
        Shadow.extract<ShadowWebView>(webView).webViewClient.onPageFinished(webView, "https://app.example/b")
        Screen.settle()
        Shell.tap(page.findViewById<android.view.View>(app.resource.ResourceIds.link_share_iv))
        Shell.tap("复制链接")
        val clipboard = page.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The copied link must be /b, the last finished page, and not /a, the URL the screen was
        // started with.
        assertEquals("https://app.example/b", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
