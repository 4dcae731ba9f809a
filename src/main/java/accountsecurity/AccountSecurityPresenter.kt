/*
 * Drives the account and security screen through two requests, each sent with
 * mModel.executeRequest. loadUserInfo uses the service from HttpManager.getService and maps the
 * reply to one of the view's account, empty or error callbacks. logout uses the passport service
 * and tells the view to finish logging out. Both report transport failures as onLoadError.
 */
package accountsecurity

import api.AccountApi
import app.account.UserInfoApi
import app.common.JsonUtils
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.account.domain.Account
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import org.json.JSONObject
import retrofit2.Response

/**
 * 账号与安全：读取账号信息（m1 v2/user/info），退出登录（passport logout）
 */
class AccountSecurityPresenter : BasePresenter<AccountSecurityView, BaseModel>() {

    /**
     * An empty anonymous BaseModel: the presenter adds nothing to the model.
     */
    override fun createModel() = object : BaseModel() {}

    /**
     * code 200 with an "obj" shows the account; code 200 without one is empty; anything else is an
     * error.
     */
    fun loadUserInfo() {
        val api = HttpManager.getService(UserInfoApi::class.java)
        mModel.executeRequest(api.userInfo, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when code is missing, so {"code":401} and a body with no code
                // both end in onLoadError.
                if (body.optInt("code") != 200) {
                    mView.onLoadError()
                    return
                }
                // The nullable cast lets a null from fromJson through, so the check below can
                // route it to onDataEmpty.
                val account = JsonUtils.fromJson(body.optString("obj"), Account::class.java) as Account?
                if (account == null) {
                    mView.onDataEmpty()
                } else {
                    mView.showUserAccount(account)
                }
            }

            // response is nullable, and the error callback does not read it.
            override fun onFail(response: Response<*>?) {
                mView.onLoadError()
            }
        })
    }

    /**
     * Ends the session on the passport server; the view then clears the local login.
     */
    fun logout() {
        // Logout goes through createPassportService, not the getService used for user info.
        val api = HttpManager.createPassportService(AccountApi::class.java)
        mModel.executeRequest(api.logout(), object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // Unlike loadUserInfo, the body's code is not checked: any body that reaches
                // onSuccess triggers the view's logout.
                mView.logout()
            }

            override fun onFail(response: Response<*>?) {
                mView.onLoadError()
            }
        })
    }
}
