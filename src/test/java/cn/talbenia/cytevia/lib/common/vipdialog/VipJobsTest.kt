package cn.talbenia.cytevia.lib.common.vipdialog

import android.content.Intent
import android.graphics.Rect
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import app.account.AccountManager
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.resource.ResourceIds
import app.resource.StringResources
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import commoncore.agreed
import commoncore.app
import commoncore.loginNewUser
import commoncore.touristLogin
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import commoncore.tap
import commoncore.toastText
import cn.talbenia.cytevia.lib.common.vipdialog.renewalmanagement.AutoRenewalManagementActivity
import cn.talbenia.cytevia.lib.common.vipdialog.vip.BuyVipDialogFragment
import cn.talbenia.cytevia.lib.common.vipdialog.vip.OpenUpVipFragment
import commoncore.waitFor
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import host.AppTestRunner
import host.Screen
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.junit.Before

@RunWith(AppTestRunner::class)
class VipJobsTest {

    @Before
    fun start() = agreed()

    private val backend = AppTestRunner.backend()

    private lateinit var host: ActivityController<LinkWebViewActivity>
    private var paid: JSONObject? = null
    private var resultCalls = 0

    /** A logged-in user (a tourist without a phone) on a screen that opens the VIP dialog as the app's VIP gates do. */
    private fun openVipDialog(phone: String?): BuyVipDialogFragment {
        if (phone == null) touristLogin() else loginNewUser(phone)
        host = Robolectric.buildActivity(LinkWebViewActivity::class.java, Intent().putExtra("url", UrlConfig.invoiceUrl)).setup()
        BuyVipDialogs.showVipDialog(host.get(), -1, 0, false, false, object : JsonCallback {
            override fun onResult(json: JSONObject?) {
                resultCalls++
                paid = json
            }
        })
        waitFor { Screen.texts().contains("Month") }
        return host.get().supportFragmentManager.fragments.filterIsInstance<BuyVipDialogFragment>().single()
    }

    /** Pays the package shown first (the auto-renew month): agreement, order, then back from WeChat. */
    private fun payFirstPackage(dialog: BuyVipDialogFragment, markPaid: Boolean): String {
        tap(Screen.withText("确认支付"))
        assertTrue(Screen.texts().contains("会员开通确认"))
        tap(Screen.withText("继续开通"))
        val orderId = BuyVipDialogFragment::class.java.getDeclaredField("orderId").apply { isAccessible = true }
        waitFor { (orderId.get(dialog) as String).isNotEmpty() }
        val id = orderId.get(dialog) as String
        if (markPaid) backend.markOrderPaid(id)
        host.pause().resume()
        // the order state comes back from the server; a paid order's account reload follows a second later
        if (markPaid) waitFor { toastText() == app.getString(StringResources.purchase_succeeded) } else Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        if (markPaid) waitFor { resultCalls == 1 } else Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        return id
    }

    /** Buy VIP; the pay gate answers paid only once the order is marked paid. */
    @Test
    fun buyVip() {
        val dialog = openVipDialog("13800130011")
        // the banner picture loads above the packages and pay methods, which stay on screen whole, with the pay button
        val banner = dialog.requireView().findViewById<ImageView>(ResourceIds.iv_vip_goods)
        waitFor { banner.drawable is GlideDrawable }
        Screen.settle()
        val lists = listOf(ResourceIds.rv_vip_goods, ResourceIds.rv_pay_method).map { dialog.requireView().findViewById<RecyclerView>(it) }
        val whole = lists.flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } } + Screen.withText("确认支付")
        assertTrue(Screen.texts().containsAll(listOf("Month", "微信支付", "支付宝支付")))
        for (view in whole) assertTrue("$view is cut", Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height })
        assertFalse(AccountManager.getInstance().isVip)
        payFirstPackage(dialog, true)
        assertEquals(app.getString(StringResources.purchase_succeeded), toastText())
        assertTrue(AccountManager.getInstance().isVip)
        assertEquals(1, resultCalls)
    }

    /** Buying VIP as a tourist: the dialog offers to log in or to pay directly, and paying directly places the order. */
    @Test
    fun aTouristPaysDirectly() {
        val dialog = openVipDialog(null)
        tap(Screen.withText("确认支付"))
        tap(Screen.withText("继续开通"))
        assertTrue(Screen.texts().contains("登录"))
        tap(Screen.withText("直接支付"))
        val orderId = BuyVipDialogFragment::class.java.getDeclaredField("orderId").apply { isAccessible = true }
        waitFor { (orderId.get(dialog) as String).isNotEmpty() }
    }

    /** An order left unpaid gives no VIP, and the dialog stays for another try. */
    @Test
    fun unpaidOrderGivesNoVip() {
        val dialog = openVipDialog("13800130012")
        payFirstPackage(dialog, false)
        assertFalse(AccountManager.getInstance().isVip)
        assertEquals(0, resultCalls)
        assertTrue(dialog.isAdded)
    }

    /** The paid auto-renew package is listed and can be cancelled. */
    @Test
    fun viewAndCancelAutoRenewal() {
        payFirstPackage(openVipDialog("13800130013"), true)
        assertTrue(AccountManager.getInstance().isRenewalActive)
        val activity = Robolectric.buildActivity(AutoRenewalManagementActivity::class.java).setup().get()
        waitFor { Screen.texts().contains("VIP month (auto renew)") }
        assertTrue(Screen.texts().containsAll(listOf("VIP month (auto renew)", "15元", "微信支付")))
        tap(activity.findViewById(ResourceIds.tv_cancel_renew))
        tap(Screen.withText("确认取消") ?: activity.supportFragmentManager.fragments.last().requireView().findViewById(ResourceIds.tv_confirm))
        waitFor { activity.isFinishing }
        assertEquals("自动续费服务已取消", toastText())
        assertTrue(activity.isFinishing)
    }

    /** The other-version VIP dialog (BuyVipHintDialogFragment opens it) on its VIP page, which lists the VIP packages. */
    private fun openOtherVersionVipPage(phone: String): OpenUpVipFragment {
        loginNewUser(phone)
        host = Robolectric.buildActivity(LinkWebViewActivity::class.java, Intent().putExtra("url", UrlConfig.invoiceUrl)).setup()
        val dialog = cn.talbenia.cytevia.lib.common.vipdialog.dialog.BuyVipDialogFragment()
        dialog.setVipPayResult(object : JsonCallback {
            override fun onResult(json: JSONObject?) {
                resultCalls++
            }
        })
        dialog.show(host.get().supportFragmentManager, "vip")
        waitFor { Screen.texts().containsAll(listOf("Poster VIP month", "Poster VIP year")) }
        return dialog.fragments[0] as OpenUpVipFragment
    }

    /** The other-version VIP page buys its first package with WeChat once the order is paid. */
    @Test
    fun otherVersionVipDialogBuysOnItsVipPage() {
        val page = openOtherVersionVipPage("13800130015")
        tap(Screen.withText("立即开通"))
        val orderId = OpenUpVipFragment::class.java.getDeclaredField("orderId").apply { isAccessible = true }
        waitFor { (orderId.get(page) as String).isNotEmpty() }
        assertFalse(AccountManager.getInstance().isVip)
        backend.markOrderPaid(orderId.get(page) as String)
        host.pause().resume()
        waitFor { resultCalls == 1 }
        assertEquals(app.getString(StringResources.purchase_succeeded), toastText())
        assertTrue(AccountManager.getInstance().isVip)
    }

    /** An Alipay order (the billing stand-in answers unpaid) ends in the pay failure and gives no VIP. */
    @Test
    fun alipayOrderLeavesNoVip() {
        openOtherVersionVipPage("13800130016")
        tap(Screen.withText("支付宝支付"))
        tap(Screen.withText("立即开通"))
        waitFor { toastText() == app.getString(StringResources.pay_fail) }
        assertFalse(AccountManager.getInstance().isVip)
        assertEquals(0, resultCalls)
    }

    /** The invoice link opens the invoice web page. */
    @Test
    fun openInvoicePage() {
        openVipDialog("13800130014")
        tap(Screen.withText("开具发票"))
        val started = shadowOf(host.get()).nextStartedActivity
        assertEquals(LinkWebViewActivity::class.java.name, started.component?.className)
        assertEquals(UrlConfig.invoiceUrl, started.getStringExtra("url"))
    }
}
