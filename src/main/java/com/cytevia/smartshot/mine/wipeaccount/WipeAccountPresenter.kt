/*
 * Sends the account-cancellation request for a user id through InvitationModel and maps the reply
 * to a WipeAccountView callback. A parsed body with code 200 goes to onWipeSuccess. Any other
 * parsed code, an unparseable body or a failed request goes to onLogoutResult, with null for the
 * last two.
 */
package com.cytevia.smartshot.mine.wipeaccount

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import model.InvitationModel
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils
import view.WipeAccountView

class WipeAccountPresenter : BasePresenter<IBaseView, BaseModel>() {

    override fun createModel() = InvitationModel()

    fun requestAccountCancel(userId: String) {
        (mModel as InvitationModel).userAccountCancel(userId, object : ResponseCallback(this@WipeAccountPresenter) {
            override fun onSuccess(body: JSONObject) {
                // The result may be null, which the when below treats as failure.
                val bean = JsonUtils.fromJsonObjectType(body,
                    object : TypeToken<ResultBean<*, *, *>>() {}.type) as ResultBean<*, *, *>?
                when {
                    bean == null -> (mView as WipeAccountView).onLogoutResult(null)
                    bean.code == 200 -> (mView as WipeAccountView).onWipeSuccess(bean)
                    else -> (mView as WipeAccountView).onLogoutResult(bean)
                }
            }

            override fun onFail(response: Response<*>?) {
                // The default failure handling from ResponseCallback runs before the view is told.
                super.onFail(response)
                (mView as WipeAccountView).onLogoutResult(null)
            }
        })
    }
}
