/*
 * Fetches auto-renewal data, cancels media renewal and checks renewal status through a
 * CommonRepository, and turns each outcome into a RenewalView call. Each request passes an
 * anonymous ResponseCallback bound to this presenter. onSuccess reads the JSON body, while onFail
 * runs the base handler first and then notifies the view. mModel and mView come from
 * BasePresenter, and createModel supplies a new CommonRepository.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.renewalmanagement

import app.callback.json.CommonRepository
import app.common.JsonUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.main.vip.renewalmanagement.RenewalInfo
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class AutoRenewalManagementPresenter : BasePresenter<RenewalView, CommonRepository>() {

    fun getAutoRenewalData() {
        mModel.getRenewListGoods(object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The map field is read as a string and parsed by Gson into RenewalInfo. When
                // parsing yields null, the view gets onRenewalFail, the same call used for a
                // transport failure.
                val infoBean = JsonUtils.parse<RenewalInfo>(body.optString("map"), object : TypeToken<RenewalInfo>() {}.type)
                if (infoBean != null) {
                    mView.showRenewalInfo(infoBean)
                } else {
                    mView.onRenewalFail()
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onRenewalFail()
            }
        })
    }

    fun cancelMediaRenewal(mediaIds: String) {
        mModel.getAdList(mediaIds, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when code is absent, so such a body takes the hideLoading branch
                // like any other non-200 code.
                if (body.optInt("code") == 200) {
                    mView.onRenewalInfo(body)
                } else {
                    mView.hideLoading()
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.hideLoading()
            }
        })
    }

    fun checkAutoRenewal(){
        mModel.getRenewCanelGoods(object : ResponseCallback(this){
            override fun onSuccess(body: JSONObject) {
                // Code 200 closes the dialog. Any other code, and a transport failure, both call
                // showLoadFail.
                if(body.optInt("code") == 200){
                    mView.dismissDialog()
                }else{
                    mView.showLoadFail()
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.showLoadFail()
            }
        })
    }

    override fun createModel(): CommonRepository {
        return CommonRepository()
    }

}
