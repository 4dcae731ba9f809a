/*
 * Sends a Google ID token to the passport service's user/app/google-auth endpoint. If the server
 * answers with code 200, the presenter reloads the account through AccountManager and reports
 * success only once that load succeeds. A non-200 code shows the server's msg, or a default text
 * when msg is missing; a failed request or a failed account load reports the default failure. The
 * model comes from createModel and is reached through mModel, and every report goes through mView,
 * which may be null by then.
 */
package cn.talbenia.cytevia.lib.common.login.google

import app.account.AccountManager
import app.callback.AccountCallback
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Logs in to the app's passport with a Google ID token, the way the WeChat path hands its auth
 * code to user/app/wechat-auth, then loads the account before reporting success.
 */
class GoogleLoginPresenter : BasePresenter<GoogleLoginView, GoogleLoginPresenter.GoogleLoginModel>() {

    interface GoogleAuthApi {
        @FormUrlEncoded
        @POST("user/app/google-auth")
        fun googleAuth(@Field("idToken") idToken: String): Call<JSONObject>
    }

    class GoogleLoginModel : BaseModel() {
        private val api: GoogleAuthApi = HttpManager.createPassportService(GoogleAuthApi::class.java)

        fun loginByGoogle(idToken: String, callback: ResponseCallback) {
            executeRequest(api.googleAuth(idToken), callback)
        }
    }

    override fun createModel() = GoogleLoginModel()

    fun loginByGoogle(idToken: String) {
        mModel.loginByGoogle(idToken, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // A request can succeed while the login fails, so the code in the body decides.
                if (body.optInt("code") != 200) {
                    mView?.onLoginFailed(body.optString("msg", "登录失败"))
                    return
                }
                AccountManager.getInstance().fetchAccount(object : AccountCallback() {
                    // The loaded account is not passed on; the view is only told that login
                    // finished.
                    override fun onAccountLoaded(account: Account?) {
                        mView?.onLoginSucceeded()
                    }

                    override fun onAccountFailed() {
                        mView?.onLoginFailed("登录失败")
                    }
                }, true)
            }

            override fun onFail(response: Response<*>?) {
                // Runs the base failure handling before telling the view.
                super.onFail(response)
                mView?.onLoginFailed("登录失败")
            }
        })
    }
}
