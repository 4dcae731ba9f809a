/*
 * Drives the purchase flow for an SMS package. It loads the goods configuration, asks the server
 * for a payment signature, creates an order and passes the resulting payment data to the view,
 * then queries the order's status. getPaySignature is the entry point for paying. Its success
 * handler chooses submitThirdPayOrder or submitYeepayOrder from the app config switches, the
 * channel and the price, and the Yeepay path can go on into loadPayUrl. Each request goes through
 * mModel with a ResponseCallback bound to this presenter. Most request and parsing failures end in
 * mView.payFailed(), while goods loading falls back to hideCouponView.
 */
package cn.talbenia.cytevia.lib.common.buy.smsverification

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.domain.SignatureBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.cytevia.wxapi.WxpayInfo
import app.common.JsonUtils as JsonUtil

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

class BuySmsPresenter : BasePresenter<BuySmsView, BuySmsModel>() {

    override fun createModel(): BuySmsModel {
        return BuySmsModel()
    }

    /**
     * 提交第三方支付订单
     */
    fun submitThirdPayOrder(mode: Int, signatureBean: SignatureBean) {
        // Builds the order form from the signature result. Null fields become empty strings,
        // except mainCount, which defaults to "1". category is sent only when positive, so 3
        // becomes "3" and 0 becomes "". thirdPayChannel "1" sets this form apart from the Yeepay
        // form, which sends "2".
        val params = mapOf(
            "deductXd" to (signatureBean.deductXd ?: ""),
            "payway" to (signatureBean.payway ?: ""),
            "orderAppId" to (signatureBean.orderAppId ?: ""),
            "orderTradeId" to (signatureBean.orderTradeId ?: ""),
            "remark" to (signatureBean.remark ?: ""),
            "notifyUrl" to (signatureBean.notifyUrl ?: ""),
            "sign" to (signatureBean.sign ?: ""),
            "productCode" to (signatureBean.productCode ?: ""),
            "coupons" to (signatureBean.coupons ?: ""),
            "upDiscountPrice" to (signatureBean.upDiscountPrice ?: ""),
            "mainPrice" to (signatureBean.mainPrice ?: ""),
            "subGoods" to (signatureBean.subGoods ?: ""),
            "mainCount" to (signatureBean.mainCount ?: "1"),
            "thirdPayChannel" to "1",
            "platform" to "2",
            "bizType" to "1",
            "templateId" to (signatureBean.templateId ?: ""),
            "benefitId" to (signatureBean.benefitId ?: ""),
            "xkUserId" to (signatureBean.xkUserId?:""),
            "wxAppId" to (signatureBean.wxAppId?:""),
            "category" to if(signatureBean.category > 0)  "${signatureBean.category}" else  "",
            "enterpriseId" to (signatureBean.enterpriseId ?:"")
        )
        // mModel is nullable, so when there is no model no request is sent and the view hears
        // nothing.
        mModel?.createOrder(params, object : ResponseCallback(this) {
            override fun onSuccess(msg: JSONObject) {
                try {
                    // The response obj must be an object holding orderId. If obj is missing, the
                    // call on null throws and the outer catch reports payFailed. The same obj is
                    // then parsed again as the payment info.
                    val orderId = msg.optJSONObject("obj").getString("orderId")
                    // mode is the channel passed in from getPaySignature. Only mode 0 lets payway
                    // choose between Alipay (1) and WeChat (0); any other mode always treats obj
                    // as WeChat pay info.
                    if (mode == 0) {
                        try {
                            // A payway that is not a number throws NumberFormatException, which
                            // this inner catch does not handle, so it falls to the outer catch and
                            // ends in payFailed. A null payway goes to the else branch.
                            when (signatureBean.payway?.toInt()) {
                                1 -> {
                                    val payInfo = JsonUtil.fromJson(msg.getString("obj"), AlipayInfo::class.java) as AlipayInfo?
                                    if (payInfo != null) {
                                        // The price falls back to "0" when the bean has none, here
                                        // and in the WeChat branches below.
                                        mView.onAlipayOrder(payInfo, orderId, signatureBean.mainPrice ?: "0")
                                    } else {
                                        mView.payFailed()
                                    }
                                }
                                0 -> {
                                    val payInfo = JsonUtil.fromJson(msg.getString("obj"), WxpayInfo::class.java) as WxpayInfo?
                                    if (payInfo != null) {
                                        mView.onWxpayOrder(payInfo, orderId, signatureBean.mainPrice ?: "0")
                                    } else {
                                        mView.payFailed()
                                    }
                                }
                                else -> mView.payFailed()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mView.payFailed()
                        }
                    } else {
                        try {
                            val info = JsonUtil.fromJson(msg.getString("obj"), WxpayInfo::class.java) as WxpayInfo?
                            if (info != null) {
                                mView.onWxpayOrder(info, orderId, signatureBean.mainPrice ?: "0")
                            } else {
                                mView.payFailed()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mView.payFailed()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView.payFailed()
                }
            }

            // super.onFail runs the shared callback failure handling first, and then the view is
            // told that the payment failed.
            override fun onFail(resp: Response<*>?) {
                super.onFail(resp)
                mView?.payFailed()
            }
        })
    }

    /**
     * 提交易宝订单
     */
    fun submitYeepayOrder(mode: Int, signatureBean: SignatureBean) {
        // Same form as the third-party order, but with thirdPayChannel "2" and without wxAppId.
        val params = mapOf(
            "deductXd" to (signatureBean.deductXd ?: ""),
            "payway" to (signatureBean.payway ?: ""),
            "orderAppId" to (signatureBean.orderAppId ?: ""),
            "orderTradeId" to (signatureBean.orderTradeId ?: ""),
            "remark" to (signatureBean.remark ?: ""),
            "notifyUrl" to (signatureBean.notifyUrl ?: ""),
            "sign" to (signatureBean.sign ?: ""),
            "productCode" to (signatureBean.productCode ?: ""),
            "coupons" to (signatureBean.coupons ?: ""),
            "upDiscountPrice" to (signatureBean.upDiscountPrice ?: ""),
            "mainPrice" to (signatureBean.mainPrice ?: ""),
            "subGoods" to (signatureBean.subGoods ?: ""),
            "mainCount" to (signatureBean.mainCount ?: "1"),
            "thirdPayChannel" to "2",
            "platform" to "2",
            "bizType" to "1",
            "templateId" to (signatureBean.templateId ?: ""),
            "benefitId" to (signatureBean.benefitId ?: ""),
            "xkUserId" to (signatureBean.xkUserId?:""),
            "category" to if(signatureBean.category > 0)  "${signatureBean.category}" else  "",
            "enterpriseId" to (signatureBean.enterpriseId ?:"")
        )

        mModel?.createYeepayOrder(params, object : ResponseCallback(this) {
            override fun onSuccess(msg: org.json.JSONObject) {
                try {
                    // Here obj is read as a plain string and used as the order id; optString gives
                    // an empty string if it is missing.
                    val orderId = msg.optString("obj")
                    // With mode 0, payway picks the route. Alipay needs a second request to get a
                    // pay URL, while WeChat goes straight to the view with the raw mainPrice,
                    // which may be null.
                    if (mode == 0) {
                        try {
                            when (signatureBean.payway?.toInt()) {
                                1 -> loadPayUrl(orderId)
                                0 -> mView?.onWxPay(orderId, signatureBean.mainPrice)
                                else -> mView.payFailed()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mView.payFailed()
                        }
                    } else {
                        // Any mode other than 0 always takes the WeChat route.
                        try {
                            mView?.onWxPay(orderId, signatureBean.mainPrice)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mView.payFailed()
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView.payFailed()
                }
            }

            override fun onFail(resp: Response<*>?) {
                super.onFail(resp)
                mView.payFailed()
            }
        })
    }

    /**
     * Fetches the Alipay pay URL for a Yeepay order, with payway fixed to "1". The view hears back
     * only when the response holds obj. A missing obj or a failed request gets nothing beyond the
     * shared callback handling.
     */
    private fun loadPayUrl(orderId: String) {
        val map: MutableMap<String?, String?> = HashMap()
        map["payway"] = "1"
        map["orderId"] = orderId
        mModel?.getPayUrl(map, object : ResponseCallback(this) {
            override fun onSuccess(msg: org.json.JSONObject) {
                val obj = msg.optJSONObject("obj")
                if (obj != null) {
                    val url = obj.optString("url")
                    mView?.onAlipayPay(url, orderId)
                }
            }

            override fun onFail(resp: Response<*>?) {
                super.onFail(resp)
            }

        })
    }

    /**
     * source 来源
     * category 类目
     */
    fun getPaySignature(worksId:Long,payType: Int, channel: Int, productType: Int,category:Int, source: Int,coupons: Int, upDiscountPrice: Int, rewardDTOs: String, queryMap: MutableMap<String, String?>) {
        // Channel 1 sends product type 11; any other channel sends productType unchanged.
        val payTypeTemp = if (channel == 1) 11 else productType
        val params = JSONObject()
        params.putOpt("wxAppId", "YOUR_WX_APP_ID")
        // A worksId of 0 leaves the key out of the body.
        if(worksId != 0L){
            params.putOpt("worksld", worksId)
        }
        // JSONObject.putOpt ignores a null value, so coupons 0 leaves the key out rather than
        // sending null. upDiscountPrice, by contrast, is always sent, even when it is 0.
        if(coupons != 0){
            params.putOpt("coupons", coupons)
        }else{
            params.putOpt("coupons", null)
        }
        params.putOpt("upDiscountPrice", upDiscountPrice)

        // An empty rewardDTOs string is left out of the body.
        if (rewardDTOs != "") {
            params.putOpt("rewardDTOs", rewardDTOs)
        }
        mModel?.getPaySignature(payType,payTypeTemp,category, source, params, queryMap, object : ResponseCallback(this) {
            override fun onSuccess(msg: JSONObject) {
                try {
                    // Parses the whole response with SignatureResultType so that the map field
                    // comes back as a SignatureBean. A null map makes the !! calls below throw,
                    // and the catch turns that into payFailed.
                    val o = JsonUtil.parse<Any>(msg.toString(), SignatureResultType().type)
                    val bean: ResultBean<*, SignatureBean, *> = o as ResultBean<*, SignatureBean, *>
                    if (bean.code == 200) {
                        // A missing app config counts as switch 0 for both switches.
                        val configYeepayUseSwitch = Global.getAppConfig()?.yeepayUseSwitch ?: 0
                        var yeepayUseSwitch = 0

                        var zfbYeepayUseSwitch = Global.getAppConfig()?.zfbYeepayUseSwitch ?: 0//支付宝是否使用易宝
                        // channel 1 turns off both Yeepay switches
                        if (channel == 1) {
                            zfbYeepayUseSwitch = 0
                        } else {
                            yeepayUseSwitch = configYeepayUseSwitch
                        }
                        // yeepayUseSwitch governs product types other than 1, and
                        // zfbYeepayUseSwitch governs type 1. For example, channel 0, productType
                        // 1, zfbYeepayUseSwitch 1 and mainPrice "9.9" goes to submitYeepayOrder.
                        // The same case with mainPrice "0" goes to submitThirdPayOrder, and
                        // channel 1 always ends in submitThirdPayOrder.
                        if ((yeepayUseSwitch == 1 && productType != 1)
                                ||
                                (zfbYeepayUseSwitch == 1 && productType == 1)) {
                            // Only the exact string "0" counts as free here; a price such as
                            // "0.00" still takes the Yeepay route.
                            if ("0" == bean.map?.mainPrice) {//如果价格为0,走之前的支付方式
                                submitThirdPayOrder(channel, bean.map!!)
                            } else {
                                submitYeepayOrder(channel, bean.map!!)
                            }
                        } else {
                            submitThirdPayOrder(channel, bean.map!!)
                        }
                    } else {
                        // A non-200 code shows the server's message, or a default message when it
                        // has none, instead of calling payFailed.
                        mView.onPayError(bean.msg ?: "加载失败，请重试")
                    }
                } catch (e: Exception) {
                    // Failures while parsing or routing are logged here and reported as payFailed.
                    e.printStackTrace()
                    mView?.payFailed()
                }
            }

            override fun onFail(resp: Response<*>?) {
                super.onFail(resp)
                mView.payFailed()
            }
        })
    }

    /**
     * 查询订单支付状态
     */
    fun queryPayStatus(orderId: String?) {
        // orderId may be null and is passed on to the model as it is.
        mModel?.queryPayStatus(orderId, object : ResponseCallback(this) {
            override fun onSuccess(msg: JSONObject) {
                // Code 200 hands the status string to the view; any other code counts as a failed
                // payment.
                if (msg.optInt("code") == 200) {
                    val obj = msg.optJSONObject("obj")
                    val status = obj.optString("status")
                    mView.onPayStatusQueried(status)
                } else {
                    mView.payFailed()
                }
            }

            override fun onFail(resp: Response<*>?) {
                super.onFail(resp)
                mView.payFailed()
            }
        })
    }

    /**
     * 加载短信商品配置信息
     * @param goodsType  商品类型
     */
    fun loadSmsGoods(goodsType: String) {
        mModel?.getSmsGoods(goodsType, object : ResponseCallback(this) {
            override fun onSuccess(msg: JSONObject) {
                // A non-200 code leaves the view unchanged. A 200 with no obj hides the coupon
                // view, and so does a failed request.
                if (msg.optInt("code") == 200) {
                    val jo = msg.optJSONObject("obj")
                    if (jo != null) {
                        mView.onOrderCreated(jo)
                    } else {
                        mView.hideCouponView()
                    }
                }
            }

            override fun onFail(resp: Response<*>?) {
                super.onFail(resp)
                mView.hideCouponView()
            }
        })
    }
}
