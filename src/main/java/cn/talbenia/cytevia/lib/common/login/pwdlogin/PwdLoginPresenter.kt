/*
 * Drives password login for a PwdLoginView. checkAndLogin first sends a tourist login through
 * LoginModel and then calls login whether that request succeeds or fails. login wipes stored
 * prefs, the account and the session id, then sends the credentials and verification ticket to the
 * model's register call. The `code` field in the JSON reply decides what the view shows: success,
 * an abnormal-account screen, an error callback or a toast.
 */
package cn.talbenia.cytevia.lib.common.login.pwdlogin

import android.text.TextUtils

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean
import cn.talbenia.cytevia.lib.common.domain.VerifyInfoBean
import cn.talbenia.cytevia.lib.common.login.LoginModel
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

import app.account.AccountManager
import app.common.JsonUtils
import app.common.NetworkUtils
import app.common.PrefsUtils
import app.common.SessionStore
import app.common.UiUtils
import app.resource.StringResources

import org.json.JSONObject

import retrofit2.Response

class PwdLoginPresenter : BasePresenter<PwdLoginView, LoginModel>() {

    override fun createModel() = LoginModel()

    /**
     * The login request starts only after the tourist request returns, on either outcome; onFail
     * still calls super first so the base callback's failure handling runs.
     */
    fun checkAndLogin(username: String, password: String, verifyInfoBean: VerifyInfoBean) {
        mModel.touristLogin(object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                login(username, password, verifyInfoBean)
            }

            override fun onSuccess(body: JSONObject) {
                login(username, password, verifyInfoBean)
            }
        })
    }

    fun login(uName: String, uPwd: String, verifyInfoBean: VerifyInfoBean) {
        // Prefs, account and session id are cleared before the network check, so a call made
        // without network still leaves the user logged out.
        PrefsUtils.clear()
        AccountManager.getInstance().logout()
        SessionStore.clearSessionId()
        if (NetworkUtils.isNetworkAvailable()) {
            AccountManager.getInstance().setDeviceId(uName)
            // A null ticket or randstr from the verification bean is sent as an empty string, so
            // both keys are always present in the map.
            val params = mapOf(
                    "username" to uName,
                    "password" to uPwd,
                    "ticket" to (verifyInfoBean.ticket ?: ""),
                    "randstr" to (verifyInfoBean.randstr ?: "")
            )
            mModel.register(params, object : ResponseCallback(this) {
                override fun onSuccess(body: JSONObject) {
                    mView.dismissLoading()
                    val code = body.optInt("code")
                    // Example: a reply of {"code":1004} shows the password_error toast. A reply
                    // with no code reads as 0 and lands in else, which shows the body's msg, or
                    // login_fail when msg is missing or empty.
                    when (code) {
                        200 -> mView.onLoginSuccess()
                        110540 -> {
                            // 账号异常
                            body.optJSONObject("map")?.let {
                                // The map object is serialized back to a string and parsed into
                                // LoginActionBean; the nullable cast lets a null parse result
                                // reach accountAbnormal.
                                val loginLimitBean = JsonUtils.fromJson(it.toString(), LoginActionBean::class.java) as LoginActionBean?
                                mView.accountAbnormal(loginLimitBean)
                            } ?: UiUtils.showStringResToast(StringResources.login_fail)
                        }
                        1004 -> UiUtils.showStringResToast(StringResources.password_error)
                        // Only 1003 hands the username and code back to the view instead of
                        // showing a toast.
                        1003 -> mView.onLoginError(uName, code)
                        1005 -> UiUtils.showStringResToast(StringResources.try_again)
                        1007 -> UiUtils.showStringResToast(StringResources.user_stoped)
                        else -> {
                            val msg = body.optString("msg")
                            val login_fail = UiUtils.getStringById(StringResources.login_fail)
                            UiUtils.showToastText(if (TextUtils.isEmpty(msg)) login_fail else msg)
                        }
                    }
                }

                // A failed request gets no retry, only the generic login_fail toast after the
                // loader is dismissed.
                override fun onFail(response: Response<*>?) {
                    mView.dismissLoading()
                    UiUtils.showStringResToast(StringResources.login_fail)
                }
            })
        } else {
            mView.dismissLoading()
            UiUtils.showStringResToast(StringResources.network_error)
        }
    }
}
