/*
 * Runs the phone-number quick login and the reset-code request, and reports each outcome to the
 * view through onLoginSuccess or onLoginFail. Quick login takes two network calls: sendVerifyCode
 * returns a token in obj, and getSmsCode then calls quickLogin with that token and an MD5 sign
 * built by AgreementHelper.createSmsSign. The loginType field is shared between the steps because
 * it is set before the first request and read when the sign is built. When there is no network,
 * each public method only shows a toast and does not call the view.
 */
package cn.talbenia.cytevia.lib.common.login

import app.common.JsonUtils
import app.common.NetworkUtils
import app.common.UiUtils
import app.resource.StringResources
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class AccountPresenter : BasePresenter<LoginView, LoginModel>() {
    /**
     * Holds "" until getQuickLoginCode first runs, then "quickLogin"; it is readable from outside
     * but set only here, and it goes into the sign, not into the request type.
     */
    var loginType = ""
        private set

    override fun createModel(): LoginModel {
        return LoginModel()
    }

    /**
     * 手机验证码登录
     */
    fun getQuickLoginCode(phoneNum: String) {
        val networkAvailable = NetworkUtils.isNetworkAvailable()
        // When offline, this returns after the toast, so the view gets no onLoginFail and must not
        // wait for one.
        if (!networkAvailable) {
            UiUtils.showStringResToast(StringResources.network_error)
            return
        }
        loginType = "quickLogin"
        // "1" is passed again as the type to getSmsCode, so failures from this first step report
        // type "" while those from the second step report "1".
        mModel.sendVerifyCode(phoneNum, "1", object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onLoginFail(null, "")
            }

            override fun onSuccess(body: JSONObject) {
                val bean = JsonUtils.parse<ResultBean<*, *, String>>(
                    body.toString(),
                    object : TypeToken<ResultBean<*, *, String>>() {}.type
                )
                if (bean == null) {
                    mView.onLoginFail(null, "")
                } else if (bean.code == 200) {
                    //验证码发送成功，进行登录
                    val sign =
                        AgreementHelper.createSmsSign(phoneNum, bean.obj!!, loginType)
                    // On a 200 reply, obj is the token key that both the sign and quickLogin need,
                    // and the !! requires it to be present.
                    getSmsCode(phoneNum, "1", sign, bean.obj!!)
                } else {
                    //验证码发送失败，直接返回失败
                    mView.onLoginFail(bean, "")
                }
            }
        })
    }

    private fun getSmsCode(
        phoneNum: String,
        type: String,
        sign: String,
        smsTokenKey: String
    ) {
        // A failure at any stage reaches the view as onLoginFail(null or bean, type), with the
        // bean present only when the server replied with a non-200 code.
        mModel.quickLogin(phoneNum, type, sign, smsTokenKey, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onLoginFail(null, type)
            }

            override fun onSuccess(body: JSONObject) {
                // The catch also covers exceptions thrown inside the view callbacks, so an
                // exception raised by onLoginSuccess is reported a second time as
                // onLoginFail(null, type).
                try {
                    val bean = JsonUtils.parse<ResultBean<*, *, *>>(
                        body.toString(),
                        object : TypeToken<ResultBean<*, *, *>?>() {}.type
                    )
                    if (null == bean) {
                        mView.onLoginFail(null, type)
                    } else {
                        if (bean.code == 200) {
                            //登录成功
                            mView.onLoginSuccess(bean, type)
                        } else {
                            mView.onLoginFail(bean, type)
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    mView.onLoginFail(null, type)
                }
            }
        })
    }

    /**
     * 重置密码发送验证码
     */
    fun getResetPasswordCode(phoneNum: String) {
        // Only this check runs before the call; loginType is left unchanged, so a later quick
        // login still signs with its own value.
        if (!NetworkUtils.isNetworkAvailable()) {
            UiUtils.showStringResToast(StringResources.network_error)
            return
        }
        mModel.sendEmailCode(phoneNum, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onLoginFail(null, "")
            }

            override fun onSuccess(body: JSONObject) {
                val bean = JsonUtils.parse<ResultBean<*, *, *>>(
                    body.toString(),
                    object : TypeToken<ResultBean<*, *, *>?>() {}.type
                )
                // A parsed response with code 200 goes to onLoginSuccess with an empty type; any
                // other outcome goes to onLoginFail.
                if (bean == null) {
                    mView.onLoginFail(null, "")
                } else if (bean.code == 200) {
                    mView.onLoginSuccess(bean, "")
                } else {
                    mView.onLoginFail(bean, "")
                }
            }
        })
    }
}
