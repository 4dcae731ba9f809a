/*
 * Wraps the cash pay page's server calls, each handed to executeRequest with the caller's
 * ResponseCallback, so results come back through it. Goods and the merged pay signature go through
 * the product API. Orders and their payment status go through the recharge service, and the pay
 * URL through the pay API; createXiupayService builds both. createOrder and createYeepayOrder send
 * the same placeOrder request and differ only in the params the caller builds.
 */
package cn.talbenia.cytevia.lib.common.buy.smsverification

import api.ProductApi
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.pay.PayApi
import org.json.JSONObject
import recharge.api.RechargeService

/**
 * Requests of the cash pay page: goods, the merged pay signature, the order on the pay gate (the
 * direct and the Yeepay channel), the Yeepay pay URL and the order's status.
 */
class BuySmsModel : BaseModel() {
    private val productApi = HttpManager.getService(ProductApi::class.java)
    private val rechargeService = HttpManager.createXiupayService(RechargeService::class.java)
    private val payGateApi = HttpManager.createXiupayService(PayApi::class.java)

    fun getSmsGoods(goodsType: String, callback: ResponseCallback) {
        executeRequest(productApi.listUserGoods(goodsType), callback)
    }

    fun getPaySignature(payType: Int, payway: Int, productId: Int, type: Int, properties: JSONObject,
                        queryMap: MutableMap<String, String?>, callback: ResponseCallback) {
        val queries = HashMap<String, String>()
        // Entries with null values are left out of the query; properties goes as its JSON text.
        queryMap.forEach { (k, v) -> if (v != null) queries[k] = v }
        executeRequest(productApi.mergeSignature(payway, productId, type, properties.toString(), queries), callback)
    }

    fun createOrder(params: Map<String, String>, callback: ResponseCallback) {
        executeRequest(rechargeService.placeOrder(params), callback)
    }

    fun createYeepayOrder(params: Map<String, String>, callback: ResponseCallback) {
        executeRequest(rechargeService.placeOrder(params), callback)
    }

    fun getPayUrl(params: MutableMap<String?, String?>, callback: ResponseCallback) {
        val fields = HashMap<String, String>()
        // Entries with a null key or value are dropped before the fields are sent.
        params.forEach { (k, v) -> if (k != null && v != null) fields[k] = v }
        executeRequest(payGateApi.getPayUrl(fields), callback)
    }

    fun queryPayStatus(orderId: String?, callback: ResponseCallback) {
        executeRequest(rechargeService.queryOrderPayment(orderId), callback)
    }
}
