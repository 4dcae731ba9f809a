/*
 * Sends the reset key and new password through LoginModel.checkAccount and parses the JSON reply
 * into a ResultBean. Code 200 calls onSetPwdSuccess; any other parsed result, or a null parse,
 * goes to resetPasswordFail.
 */
package cn.talbenia.cytevia.lib.common.login.setpwd

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.LoginModel
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback

import app.common.JsonUtils

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class SetPasswordPresenter : BasePresenter<SetPwdView, LoginModel>() {

    override fun createModel() = LoginModel()

    fun resetPassword(key: String, password: String) {
        mModel.checkAccount(key, password, object : LoadingResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // The anonymous TypeToken subclass keeps the star-projected generic type
                    // available to Gson at runtime.
                    val resType = object : TypeToken<ResultBean<*, *, *>>() {

                    }.type
                    val resultBean = JsonUtils.parse<ResultBean<*, *, *>>(body.toString(), resType)
                    if (resultBean != null) {
                        if (resultBean.code == 200) {
                            mView.onSetPwdSuccess()
                        } else {
                            mView.resetPasswordFail(resultBean)
                        }
                    } else {
                        // No bean is passed here, so the view falls back to its fixed failure
                        // text.
                        mView.resetPasswordFail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
