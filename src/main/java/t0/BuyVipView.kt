package t0

import cn.talbenia.cytevia.lib.base.base.IBaseView
import org.json.JSONObject

/** The VIP dialog's coupon banner arrived. */
interface BuyVipView : IBaseView {
    fun onBannerLoaded(body: JSONObject)
}
