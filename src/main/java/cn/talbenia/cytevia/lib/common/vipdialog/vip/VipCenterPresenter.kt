/*
 * Drives a VIP purchase. getPaySignature fetches a signature bean, createOrder sends its fields to
 * getPayMedia, and the reply is routed by payway to Alipay or WeChat pay on the PayView, together
 * with the order id and price. getMediaInfo and queryPayStatus make follow-up requests whose
 * results go to the view, while getProducts returns a raw Response for the caller to read. Server
 * replies with a non-200 code mostly reach getPayInfoFail, and transport failures and unexpected
 * replies mostly end in the no-argument showToast.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import app.callback.json.CommonRepository
import app.common.JsonUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.domain.SignatureBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.pay.alipay.AlipayInfo
import cn.talbenia.cytevia.wxapi.WxpayInfo
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class VipCenterPresenter:BasePresenter<PayView, CommonRepository>(){
    override fun createModel(): CommonRepository {
        return CommonRepository()
    }

    fun getPaySignature(type: Int, page: Int, pageSize: Int, sortType: Int, appleProductId: String, upDiscountPrice: Int, queryMap: Map<String, String>) {
        val queryParam = JSONObject()
        queryParam.putOpt("wxAppId", "YOUR_WX_APP_ID")
        // upDiscountPrice joins the query only when type is not 1, so type 1 leaves it out and
        // type 2 sends it.
        if (type != 1) {
            queryParam.putOpt("upDiscountPrice", upDiscountPrice)
        }
        // toMap copies queryMap into a map typed with nullable keys and values, as mergeSignature
        // expects.
        mModel.mergeSignature(page, pageSize, sortType, queryParam, queryMap.toMap<String?, String?>(), object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // A parse error is caught and reported to the view as a load failure. The
                    // same happens when code 200 comes with a null map and the !! throws.
                    val bean: ResultBean<Any, SignatureBean, Any> = JsonUtils.fromJsonObjectType(
                            body, object : TypeToken<ResultBean<Any, SignatureBean, Any>>() {


                    }.type) as ResultBean<Any, SignatureBean, Any>
                    if (bean.code == 200) {

                        // The signature map is passed straight to createOrder, which starts the
                        // second request.
                        createOrder(bean.map!!)
                    } else {
                        mView.getPayInfoFail(bean.msg ?: "加载失败，请重试")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    mView.getPayInfoFail("加载失败，请重试")
                }

            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                // A transport failure here shows the generic toast rather than getPayInfoFail.
                mView.showToast()
            }
        })
    }

    fun createOrder(signatureBean: SignatureBean){
        // Each nullable field falls back to an empty string so that the map is Map<String,
        // String>, except mainCount, which defaults to "1". thirdPayChannel, platform and bizType
        // are fixed values. category is sent only when positive: 3 becomes "3", while 0 or less
        // becomes an empty string.
        val params = mapOf("payway" to (signatureBean.payway?:"")
                ,      "orderAppId" to (signatureBean.orderAppId?:"")
                ,      "orderTradeId" to (signatureBean.orderTradeId?:"")
                ,      "remark" to (signatureBean.remark?:"")
                ,      "notifyUrl" to (signatureBean.notifyUrl?:"")
                ,      "sign" to (signatureBean.sign?:"")
                ,   "productCode" to (signatureBean.productCode?:"")
                ,   "coupons" to (signatureBean.coupons?:"")
                ,   "upDiscountPrice" to (signatureBean.upDiscountPrice?:"")
                ,      "mainPrice" to (signatureBean.mainPrice?:"")
                ,      "subGoods" to (signatureBean.subGoods?:"")
                ,         "mainCount" to (signatureBean.mainCount?:"1")
                ,   "thirdPayChannel" to "1"
                ,      "platform" to "2"
                ,      "bizType" to "1"
                ,      "templateId" to (signatureBean.templateId?:"")
                ,      "benefitId" to (signatureBean.benefitId?:"")
                ,   "xkUserId" to (signatureBean.xkUserId?:"")
                ,      "wxAppId" to (signatureBean.wxAppId?:"")
                ,   "category" to (if(signatureBean.category>0){signatureBean.category.toString()}else{""})
                ,      "enterpriseId" to (signatureBean.enterpriseId?:""))

        mModel.getPayMedia(params,object :ResponseCallback(this){
            override fun onSuccess(body: JSONObject) {
                if(body.optInt("code")==200){
                    try {
                        // optJSONObject returns null when obj is missing, so the getString call
                        // then throws, as it also does when orderId is absent. Both cases land in
                        // the catch below and show the toast.
                        val orderId = body.optJSONObject("obj").getString("orderId")
                        // payway is parsed from a string: "1" picks Alipay and "0" picks WeChat
                        // pay. A null payway or any other number falls to else, and a non-numeric
                        // value throws NumberFormatException, which is caught below.
                        when(signatureBean.payway?.toInt()){
                            1 ->{
                                val aliObj = JsonUtils.fromJson(body.getString("obj"), AlipayInfo::class.java) as AlipayInfo?
                                if(aliObj!=null){
                                   // A missing mainPrice is passed to the view as "0".
                                   val price = signatureBean.mainPrice?:"0"
                                    mView.startAlipay(aliObj,orderId,price)
                                }else{
                                    mView.showToast()
                                }

                            }
                            0 ->{
                                val wxObj = JsonUtils.fromJson(body.getString("obj"), WxpayInfo::class.java) as WxpayInfo?
                                if(wxObj!=null){
                                    val price = signatureBean.mainPrice?:"0"
                                    mView.startWxpay(wxObj,orderId,price)
                                }else{
                                    mView.showToast()
                                }
                            }
                            else ->{
                               mView.showToast()
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        mView.showToast()
                    }

                }else{
                   // A non-200 order reply hands the server's msg to getPayInfoFail instead of
                   // showing the toast.
                   val msg = body.optString("msg")
                    mView.getPayInfoFail(msg)
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.showToast()
            }
        })
    }

     fun getMediaInfo(mediaIds: String){
        mModel.getAdList(mediaIds, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The whole body goes to the view on code 200. Any other code, or a transport
                    // failure, calls onPayCreating.
                    mView.showPayResult(body)
                } else {
                  mView.onPayCreating()
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
               mView.onPayCreating()
            }
        })
    }

    /**
     * 同步请求并返回响应
     */
    fun getProducts(type: String):Response<*>{
        // No callback is involved, so the caller must check the Response code and body itself.
        return  mModel.getVipGoodsList(type)
    }

    fun queryPayStatus(orderId: String?) {
        mModel.getMediaInfo(orderId, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The status string from obj becomes the toast text, and other codes show the
                    // default toast.
                    val response = body.optJSONObject("obj").optString("status")
                    mView.showToast(response)
                } else {
                    mView.showToast()
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.showToast()
            }
        })
    }
}
