/*
 * Sends a phone and code through LoginModel's login request and passes the parsed reply, or a
 * failure, to the attached VerifyCodeView.
 */
package cn.talbenia.cytevia.lib.common.login.verifycode

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.login.LoginModel
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils

/**
 * 验证码校验
 */
class VerifyCodePresenter : BasePresenter<IBaseView, BaseModel>() {

    /**
     * checkPhoneCode casts mModel to this LoginModel type.
     */
    override fun createModel(): LoginModel {
        return LoginModel()
    }

    /**
     * Every callback casts mView to VerifyCodeView, so the attached view must implement it.
     */
    fun checkPhoneCode(phone: String, code: String, map: Map<String, String>) {
        (mModel as LoginModel).login(phone, code, map, object : LoadingResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as VerifyCodeView).showInfo("验证码校验失败，请重试")
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    // The TypeToken keeps the generic ResultBean type, so the third type argument
                    // is read as String.
                    val resultVo = JsonUtils.parse<ResultBean<*, *, String>>(
                            body.toString(), object : TypeToken<ResultBean<*, *, String>>() {

                    }.type)
                    // Code 200 goes to onCodeSent; any other code goes to onCodeVerified.
                    if (resultVo!!.code == 200) {
                        (mView as VerifyCodeView).onCodeSent(resultVo)
                    } else {
                        (mView as VerifyCodeView).onCodeVerified(resultVo)
                    }
                } catch (e: Exception) {
                    // Parse errors, or a null result thrown by !!, report null to onCodeVerified.
                    e.printStackTrace()
                    (mView as VerifyCodeView).onCodeVerified(null)
                }
            }
        })
    }
}
