package cn.talbenia.cytevia.lib.common.util

import alipay.AliPayTask
import android.content.Context
import app.common.UiUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * Starts the payment of an order that the pay gate has created. The outcome comes back to the
 * screen later (the WeChat result or the order state on return).
 */
object PayUtils {
    private const val WX_APP_ID = "YOUR_WX_APP_ID"

    @JvmStatic
    fun alipay(context: Context, orderInfo: String?) {
        AliPayTask(context, null).pay(orderInfo)
    }

    /**
     * resultJson holds the signed WeChat order: appid, partnerid, prepayid, noncestr, timestamp
     * and sign.
     */
    @JvmStatic
    fun wxPay(context: Context, orderId: String, resultJson: String?) {
        val json = try {
            JSONObject(resultJson ?: "")
        } catch (e: Exception) {
            UiUtils.showToastText("支付失败啦，再试一次吧!")
            return
        }
        val api = WXAPIFactory.createWXAPI(context.applicationContext, WX_APP_ID, false)
        if (!api.isWXAppInstalled) {
            UiUtils.showToastText("微信未安装或版本过旧，请安装最新版微信后重试")
            return
        }
        api.registerApp(WX_APP_ID)
        val req = PayReq()
        req.appId = json.optString("appid")
        req.partnerId = json.optString("partnerid")
        req.prepayId = json.optString("prepayid")
        req.nonceStr = json.optString("noncestr")
        req.timeStamp = json.optString("timestamp")
        req.packageValue = "Sign=WXPay"
        req.sign = json.optString("sign")
        req.extData = orderId
        if (!api.sendReq(req)) {
            UiUtils.showToastText("支付失败啦，再试一次吧!")
        }
    }
}
