package cn.talbenia.cytevia.lib.common.buy.smsverification

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.cytevia.wxapi.WxpayInfo
import org.json.JSONObject

/**
 * What BuySmsPresenter reports to the cash pay page: the goods, the created order for each
 * gateway, the order's pay status and failures.
 */
interface BuySmsView : IBaseView {
    /** The goods (with their coupons) arrived. */
    fun onOrderCreated(data: JSONObject)

    /** The goods could not be loaded, so no coupon can be offered. */
    fun hideCouponView()

    fun onAlipayOrder(bean: AlipayInfo?, orderId: String, mainPrice: String)

    fun onWxpayOrder(bean: WxpayInfo?, orderId: String, mainPrice: String)

    /** Yeepay order paid in WeChat. */
    fun onWxPay(orderId: String, resultJson: String?)

    /** Yeepay order paid on Alipay's page. */
    fun onAlipayPay(payUrl: String?, orderId: String)

    fun onPayStatusQueried(status: String?)

    fun onPayError(msg: String)

    fun payFailed() {
        onPayError("支付失败，请重试")
    }
}
