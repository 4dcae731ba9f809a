/*
 * Fetches the list of cover templates through SmartCoverModel and reports the outcome to the view,
 * which it casts to SmartCoverView. A response counts as a success only when its "list" field
 * parses to a non-empty list, and null entries are dropped before delivery.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.domain.ld.LdWork
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import app.common.JsonUtils
import app.common.UiUtils
import contract.SmartCoverView
import mvp.SmartCoverModel
import org.json.JSONObject
import res.R
import retrofit2.Response

class SmartCoverPresenter : BasePresenter<IBaseView, BaseModel>() {

    override fun createModel(): SmartCoverModel? {
        return SmartCoverModel()
    }

    fun loadCoverList() {
        (mModel as SmartCoverModel).requestLdWorkList(object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val data: List<LdWork?>? = JsonUtils.fromJsonType(json.optString("list"), LdWorkListTypeToken().type) as List<LdWork?>?
                if (data != null && data.isNotEmpty()) {
                    (mView as SmartCoverView).loadCoverSuccess(data.filterNotNull())
                } else {
                    // A missing or empty list is reported as a failure carrying the response's
                    // "msg" field.
                    val msg = json.optString("msg")
                    (mView as SmartCoverView).loadCoverFailed(msg)
                }
            }

            override fun onFail(response: Response<*>?) {
                // Request failures run the base handling first and then pass the generic
                // load_error text to the view.
                super.onFail(response)
                (mView as SmartCoverView).loadCoverFailed(UiUtils.getStringById(R.string.load_error))
            }
        })
    }

}
