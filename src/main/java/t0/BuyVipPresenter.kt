/*
 * Asks CommonRepository for the ad list of the given media ids and hands a successful reply to
 * BuyVipView whole, without parsing it.
 */
package t0

import app.callback.json.CommonRepository
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import org.json.JSONObject

/**
 * Loads the coupon banner of the VIP dialog by its media id.
 */
class BuyVipPresenter : BasePresenter<BuyVipView, CommonRepository>() {

    override fun createModel() = CommonRepository()

    fun requestCoupon(mediaIds: String) {
        mModel.getAdList(mediaIds, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Replies with any other code are dropped silently, and mView? skips the call when
                // no view is set.
                if (body.optInt("code") == 200) {
                    mView?.onBannerLoaded(body)
                }
            }
        })
    }
}
