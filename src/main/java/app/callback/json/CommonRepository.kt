/*
 * Holds several Retrofit service interfaces, each built once per repository through a different
 * HttpManager factory. Most methods hand the call to BaseModel's executeRequest together with the
 * caller's ResponseCallback, so results arrive through that callback rather than as return values.
 * getVipGoodsList is the exception: it runs its call synchronously and returns the raw Response,
 * so it blocks whichever thread calls it.
 */
package app.callback.json

import api.AdListApi
import api.ProductApi
import api.RenewalApi
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import org.json.JSONObject
import recharge.api.RechargeService
import retrofit2.Response

class CommonRepository : BaseModel() {
    private val bannerService = HttpManager.createIomService(AdListApi::class.java)
    private val mPayMediaService: RechargeService = HttpManager.createXiupayService(RechargeService::class.java)
    private val renewalService = HttpManager.getService(RenewalApi::class.java)
    private val renewalSecretService = HttpManager.createAssistService(RenewalApi::class.java)
    private val mProductService = HttpManager.getService(ProductApi::class.java)

    fun getRenewCanelGoods(callback: ResponseCallback) {
        executeRequest(renewalService.cancelRenewalGoods(), callback)
    }

    fun getPayMedia(queryMap: Map<String, String?>, callback: ResponseCallback) {
        executeRequest(mPayMediaService.placeOrder(queryMap), callback)
    }

    fun getRenewListGoods(callback: ResponseCallback) {
        executeRequest(renewalService.listRenewalGoods(), callback)
    }

    /**
     * execute() waits for the full reply; network failures surface as an IOException thrown to the
     * caller rather than through any callback.
     */
    fun getVipGoodsList(type: String): Response<*> {
        return mProductService.listUserGoods(type).execute()
    }

    fun mergeSignature(version: Int, productId: Int, productLevel: Int,
                       extend: JSONObject?, queries: Map<String?, String?>,
                       callback: ResponseCallback) {
        // The string template turns the extend object into its JSON text, and a null extend
        // becomes the literal string "null".
        executeRequest(mProductService.mergeSignature(
                version, productId, productLevel, "$extend", queries), callback)
    }

    fun getAdList(mediaIds: String, callback: ResponseCallback) {
        // The request carries the current locale code from LocaleUtils and a fixed "0237"
        // argument; getAdListBackUp below sends exactly the same request.
        val call = bannerService.findAdListByMediaIds(mediaIds, LocaleUtils.getLocaleCode(), "0237")
        executeRequest(call, callback)
    }

    fun getAdListBackUp(mediaIds: String, callback: ResponseCallback) {
        executeRequest(bannerService.findAdListByMediaIds(mediaIds, LocaleUtils.getLocaleCode(), "0237"), callback)
    }

    fun getMediaInfo(resId: String?, callback: ResponseCallback?) {
        executeRequest(mPayMediaService.queryOrderPayment(resId), callback)
    }
}
