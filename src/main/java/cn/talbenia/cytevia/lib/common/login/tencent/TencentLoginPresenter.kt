/*
 * Sends a token through LoginModel and turns the JSON reply into calls on TencentLoginView, and
 * separately posts the device id and model. A null parse or a failed request triggers the
 * no-argument fail callback. A ResultBean whose code is not 200 goes to the fail callback with the
 * bean, and only code 200 reaches the success callback.
 */
package cn.talbenia.cytevia.lib.common.login.tencent

import app.common.DeviceInfo
import app.common.JsonUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.LoginModel
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class TencentLoginPresenter : BasePresenter<TencentLoginView, LoginModel>() {

    /**
     * Supplies the LoginModel that mModel refers to.
     */
    override fun createModel() = LoginModel()

    /**
     * 用授权Id换取授权token
     */
    fun flashSdkQuickLoginNew(token: String) {
        mModel.verifyEmailCode(token, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // The anonymous TypeToken subclass keeps the three generic arguments at runtime,
                // so the JSON can be mapped into nested LoginActionBean and Account objects.
                val data = JsonUtils.fromJsonObjectType(
                    body,
                    object : TypeToken<ResultBean<*, LoginActionBean, Account>>() {}.type
                ) as ResultBean<*, LoginActionBean, Account>?
                if (data == null) {
                    mView.flashSdkQuickLoginFail()
                } else {
                    if (data.code == 200) {
                        mView.flashSdkQuickLoginSuccess(data)
                    } else {
                        mView.flashSdkQuickLoginFail(data)
                    }
                }
            }

            override fun onFail(response: Response<*>?) {
                mView.flashSdkQuickLoginFail()
            }
        })
    }

    /**
     * 提交设备信息
     */
    fun submitDeviceInfo() {
        mModel.openInstallLogin(
            DeviceInfo.getDeviceId(),
            DeviceInfo.getDeviceModel(),
            object : ResponseCallback(this) {

                override fun onSuccess(body: JSONObject) {

                }
            }
        )
    }
}
