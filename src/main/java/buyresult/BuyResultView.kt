package buyresult

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.GiveAwardInfo
import org.json.JSONObject

/**
 * What BuyResultPresenter reports to the purchase-success dialog: its two banners, the award code
 * and the awards given with the order.
 */
interface BuyResultView : IBaseView {
    fun showBannerInfo(jsonObject: JSONObject?)

    fun hideBannerInfo()

    fun showVipBanner(jsonObject: JSONObject?)

    fun hideVipBanner()

    fun showAwardCodeDialog(awardCode: String, awardName: String)

    fun showGiveAwards(giveAwards: GiveAwardInfo)

    fun hideAwardList()
}
