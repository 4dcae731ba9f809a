/*
 * Builds the three requests of the purchase-result dialog and hands each one, with the caller's
 * ResponseCallback, to the inherited executeRequest. The banner request goes through the AdListApi
 * service from createIomService, and both order requests go through the PayApi service from
 * getService.
 */
package m0

import api.AdListApi
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.pay.PayApi
import cn.talbenia.cytevia.lib.common.util.LocaleUtils

/**
 * Requests of the purchase-success dialog: banners by media id and the awards of an order.
 */
class BuyResultModel : BaseModel() {
    private val bannerApi = HttpManager.createIomService(AdListApi::class.java)
    private val payApi = HttpManager.getService(PayApi::class.java)

    fun requestMediaInfo(mediaIds: String, callback: ResponseCallback) {
        // The ids travel as one string, together with the code from LocaleUtils.getLocaleCode and
        // the fixed argument "0237".
        executeRequest(bannerApi.findAdListByMediaIds(mediaIds, LocaleUtils.getLocaleCode(), "0237"), callback)
    }

    fun requestAwardCode(orderId: String, rewardType: String, callback: ResponseCallback) {
        executeRequest(payApi.getAwardCode(orderId, rewardType), callback)
    }

    fun requestBuyVipAwardInfo(orderId: String, callback: ResponseCallback) {
        executeRequest(payApi.listOrderAwards(orderId), callback)
    }
}
