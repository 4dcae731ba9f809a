/*
 * Opens the font purchase dialog and the VIP coupon list by hand over a LinkWebViewActivity that
 * shows the invoice URL. Screen.assertWhole then checks that the listed views lie fully on screen
 * under native graphics. Each test taps through its dialog and compares what the callback
 * received: the font tier and buy flag, or the chosen coupon's reduction and position.
 */
package cn.talbenia.cytevia.lib.common.buy

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.talbenia.cytevia.lib.common.R
import cn.talbenia.cytevia.lib.common.domain.EqxCouponDomain
import cn.talbenia.cytevia.lib.common.domain.Font
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import cn.talbenia.cytevia.lib.common.pay.coupon.VipCouponListFragment
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import commoncore.agreed
import commoncore.tap
import host.AppTestRunner
import host.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/** Bottom dialogs that nothing in this build opens, opened by hand as their callers would: they span the screen. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyDialogsTest {

    /**
     * Each call builds a new activity, so each dialog gets a host of its own.
     */
    private fun host() = Robolectric.buildActivity(LinkWebViewActivity::class.java,
            Intent().putExtra("url", UrlConfig.invoiceUrl)).setup().get()

    /** A paid font: the tier chosen is the one bought. */
    @Test
    fun fontBuyDialogBuysTheChosenTier() {
        agreed()
        var bought: Pair<Int, Boolean>? = null
        BuyFontDialogFragment().apply {
            // With price 20 and mPrice 8 the dialog shows 8秀点/月, 20秀点/年 and 20秀点, so the 8 label
            // ties mPrice to the monthly tier.
            font = Font().apply { name = "思源黑体"; price = 20; setmPrice(8) }
            callback = { tier, buy -> bought = tier to buy }
        }.show(host().supportFragmentManager, BuyFontDialogFragment.TAG)
        Screen.settle()
        Screen.assertWhole(Screen.withText("8秀点/月"), Screen.withText("20秀点/年"), Screen.withText("20秀点"))
        tap(Screen.withText("8秀点/月"))
        // Before the choice the screen shows 20秀点; after the monthly tier is picked, the element
        // reading 8秀点 is tapped, and the callback gets tier 3 with buy true.
        tap(Screen.withText("8秀点"))
        assertEquals(3 to true, bought)
    }

    /** The coupon list of the cash pay page: the coupon tapped is the one saved. */
    @Test
    fun couponListSavesTheTappedCoupon() {
        agreed()
        val coupons = arrayListOf(EqxCouponDomain().apply { title = "满30减5"; reduceAmount = 5 },
                EqxCouponDomain().apply { title = "满50减10"; reduceAmount = 10 })
        var saved: Pair<Int?, Int>? = null
        val dialog = VipCouponListFragment().apply {
            // coupon_position 0 selects the first coupon at the start. The tap on the second must
            // therefore move the selection before save reports reduction 10 at position 1.
            arguments = Bundle().apply { putSerializable("coupon_list", coupons); putInt("coupon_position", 0) }
            setOnCouponSelectListener { coupon, position -> saved = coupon?.reduceAmount to position }
        }
        dialog.show(host().supportFragmentManager, "")
        Screen.settle()
        val close = dialog.requireView().findViewById<View>(R.id.iv_coupon_close)
        Screen.assertWhole(Screen.withText("满30减5"), Screen.withText("满50减10"), close)
        tap(Screen.withText("满50减10"))
        tap(dialog.requireView().findViewById(R.id.iv_coupon_save))
        assertEquals(10 to 1, saved)
    }
}
