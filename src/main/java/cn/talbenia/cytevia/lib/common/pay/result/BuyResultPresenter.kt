/*
 * Presenter for the purchase-result screen. Each public method asks BuyResultModel for data by id,
 * then reads the JSON code field in the callback and calls a BuyResultView method to show content
 * when the code is 200. loadMediaInfo and loadMediaDetail issue the same media request but drive
 * different areas, the VIP banner and the banner info. fetchAwardCode passes the returned obj
 * string to the award-code dialog, and checkBuyVipAwardInfo filters parsed award entries by
 * promotionType. mModel and mView are cast on every use, so the attached view must be a
 * BuyResultView.
 */
package cn.talbenia.cytevia.lib.common.pay.result

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.domain.GiveAwardInfo
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import m0.BuyResultModel
import buyresult.BuyResultView
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils

class BuyResultPresenter : BasePresenter<IBaseView, BaseModel>() {

    /**
     * Supplies the model that every request method casts mModel back to.
     */
    override fun createModel() = BuyResultModel()

    fun loadMediaInfo(mediaIds: String) {
        (mModel as BuyResultModel).requestMediaInfo(mediaIds, object : ResponseCallback(this@BuyResultPresenter) {
            // Calls super.onFail first so the base callback's failure handling runs before the
            // banner is hidden.
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as BuyResultView).hideVipBanner()
            }

            override fun onSuccess(body: JSONObject) {
                // optInt returns 0 when code is missing or not a number, so such a body takes the
                // hide branch.
                if (body.optInt("code") == 200) {
                    (mView as BuyResultView).showVipBanner(body)
                } else {
                    (mView as BuyResultView).hideVipBanner()
                }
            }
        })
    }

    /**
     * Issues the same requestMediaInfo call as loadMediaInfo; only the view methods it drives
     * differ.
     */
    fun loadMediaDetail(mediaIds: String) {
        (mModel as BuyResultModel).requestMediaInfo(mediaIds,
                object : ResponseCallback(this@BuyResultPresenter) {
                    override fun onFail(response: Response<*>?) {
                        super.onFail(response)
                        (mView as BuyResultView).hideBannerInfo()
                    }

                    override fun onSuccess(body: JSONObject) {
                        if (body.optInt("code") == 200) {
                            (mView as BuyResultView).showBannerInfo(body)
                        } else {
                            (mView as BuyResultView).hideBannerInfo()
                        }
                    }
                })
    }

    fun fetchAwardCode(orderId: String, rewardType: String, awardName: String) {
        (mModel as BuyResultModel).requestAwardCode(orderId, rewardType,
                object : ResponseCallback(this@BuyResultPresenter) {
                    // No view method is called on failure, so the screen is left unchanged here.
                    override fun onFail(response: Response<*>?) {
                        super.onFail(response)
                    }

                    override fun onSuccess(body: JSONObject) {
                        // A non-200 code is ignored and no dialog is shown.
                        if (body.optInt("code") == 200) {
                            // optString returns an empty string when obj is absent, so the dialog
                            // can open with an empty code.
                            val awardCode = body.optString("obj")
                            (mView as BuyResultView).showAwardCodeDialog(awardCode, awardName)
                        }
                    }
                })
    }

    /**
     * hideAwardList runs for a failed request, a non-200 code, or a list that fails to parse or
     * has no entry with promotionType 8.
     */
    fun checkBuyVipAwardInfo(orderId: String) {
        (mModel as BuyResultModel).requestBuyVipAwardInfo(orderId,
                object : ResponseCallback(this@BuyResultPresenter) {
                    override fun onFail(response: Response<*>?) {
                        super.onFail(response)
                        (mView as BuyResultView).hideAwardList()
                    }

                    override fun onSuccess(body: JSONObject) {
                        if (body.optInt("code") == 200) {
                            val listJson = body.optString("list")
                            // The anonymous TypeToken subclass keeps the generic
                            // List<GiveAwardInfo> type that erasure would otherwise lose.
                            val type = object : TypeToken<List<GiveAwardInfo>>() {}.type
                            val list = JsonUtils.parse<List<GiveAwardInfo>>(listJson, type)
                            // showGiveAwards is called once per matching entry, so two entries
                            // with promotionType 8 call it twice.
                            list?.forEach {
                                if (it.promotionType == 8) {
                                    (mView as BuyResultView).showGiveAwards(it)
                                }
                            }
                            // For a null list, none is skipped and the result is null, and null !=
                            // false is true, so the list is hidden. A list with a type-8 entry
                            // gives false and stays shown, while a list without one gives true and
                            // is hidden.
                            if (list?.none { it.promotionType == 8 } != false) {
                                (mView as BuyResultView).hideAwardList()
                            }
                        } else {
                            (mView as BuyResultView).hideAwardList()
                        }
                    }
                })
    }

}
