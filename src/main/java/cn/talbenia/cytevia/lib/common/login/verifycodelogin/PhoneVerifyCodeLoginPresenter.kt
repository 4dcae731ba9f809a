/*
 * Drives phone-and-code login and the follow-up password step for a VerifyCodeLoginView.
 * quickLogin checks connectivity and posts phone and code through LoginModel.bindThirdParty. It
 * parses the JSON reply into a ResultBean and reports either a fail or userSetPwdSuccess to the
 * view. When the result's map says the user registered, it also stores a new-user flag and fires
 * refreshUserInfo. userSetPwd sends the password through LoginModel.wechatLogin and reports back
 * to the view. Every callback casts mView and mModel to VerifyCodeLoginView and LoginModel, so the
 * presenter only works with that view and model.
 */
package cn.talbenia.cytevia.lib.common.login.verifycodelogin

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.LoginModel
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import app.common.DeviceInfo
import app.common.JsonUtils
import app.common.Logger
import app.common.NetworkUtils
import app.common.PrefsUtils
import app.common.UiUtils
import org.json.JSONObject
import app.resource.StringResources
import retrofit2.Response

/**
 * 快速登陆的presenter层，主要函数：获取输入的信息，
 * 穿过到model层
 * 接受model层的成功或失败的回调
 * 将成功或失败的结果返回给vc
 */
class PhoneVerifyCodeLoginPresenter : BasePresenter<IBaseView, BaseModel>() {

    /**
     * Returns a new LoginModel, the type that every method below casts mModel to.
     */
    override fun createModel(): LoginModel? {
        return LoginModel()
    }

    /**
     * 快速登陆
     */
    fun quickLogin(phoneNum: String, code: String) {
        // Offline: show a toast and report a fail without a result, without sending a request.
        if (!NetworkUtils.isConnected()) {
            UiUtils.showStringResToast(StringResources.network_error)
            (mView as VerifyCodeLoginView).quickLoginFail()
            return
        }
        val param = mapOf(
            "phone" to phoneNum,
            "code" to code
        )
        (mModel as LoginModel).bindThirdParty(param, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // The explicit TypeToken keeps the generic map and object types through
                    // erasure. A parse exception lands in the catch below and is reported as a
                    // plain fail.
                    val result = JsonUtils.parse<ResultBean<*, LoginActionBean, Account>>(
                        body.toString(),
                        object : TypeToken<ResultBean<*, LoginActionBean, Account>>() {}.type
                    )
                    // A null parse reports a fail without a result, so the view has no server
                    // message to show.
                    if (result == null) {
                        (mView as VerifyCodeLoginView).quickLoginFail()
                        return
                    }
                    // Only code 200 counts as success. Any other code passes the parsed result
                    // along with the fail.
                    if (result.code != 200) {
                        (mView as VerifyCodeLoginView).quickLoginFail(result)
                        return
                    }
                    // The comparison with true treats a null map as not registered. For example, a
                    // 200 reply without a map skips the gift flag and refresh and goes straight to
                    // userSetPwdSuccess.
                    if (result.map?.isRegister() == true) {
                        PrefsUtils.put("new_user_gift", true)
                        refreshUserInfo()
                    }
                    (mView as VerifyCodeLoginView).userSetPwdSuccess(result)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    (mView as VerifyCodeLoginView).quickLoginFail()
                }
            }
        })
    }

    /**
     * Sends the device id and channel through openInstallLogin. The reply is only logged, and
     * nothing reaches the view.
     */
    private fun refreshUserInfo() {
        val model = mModel as LoginModel
        model?.openInstallLogin(
            DeviceInfo.getDeviceId(),
            DeviceInfo.getChannel(),
            object : ResponseCallback(this@PhoneVerifyCodeLoginPresenter) {
                override fun onSuccess(body: JSONObject) {
                    Logger.debugJson(body)
                }
            })
    }

    //设置密码
    fun userSetPwd(password: String) {
        (mModel as LoginModel).wechatLogin(password, object : LoadingResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // A null parse ends with userSetPwdFail() alone and never reaches onLoginSuccess.
                val result = JsonUtils.parse<ResultBean<*, *, *>>(
                    body.toString(),
                    object : TypeToken<ResultBean<*, *, *>>() {}.type
                ) ?: run {
                    (mView as VerifyCodeLoginView).userSetPwdFail()
                    return
                }
                // A non-200 code sends userSetPwdFail(result) and then falls through, so the view
                // receives both calls.
                if (result.code != 200) {
                    (mView as VerifyCodeLoginView).userSetPwdFail(result)
                }
                //不论设置结果如何都回调登录成功
                (mView as VerifyCodeLoginView).onLoginSuccess(result)
            }

            // Transport failures report a fail without a result and, unlike the parsed paths,
            // never call onLoginSuccess.
            override fun onFail(response: Response<*>?) {
                (mView as VerifyCodeLoginView).userSetPwdFail()
            }
        })
    }

}
