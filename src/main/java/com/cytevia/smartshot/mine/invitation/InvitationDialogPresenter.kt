/*
 * Sends InvitationModel's three requests (create a code, join one, list rewards) and maps each
 * response onto exactly one InvitationView callback. The onFail overrides here do not call
 * super.onFail and report straight to the view.
 */
package com.cytevia.smartshot.mine.invitation

import app.common.JsonUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import invitation.InvitationView
import model.InvitationModel
import org.json.JSONObject
import retrofit2.Response

/**
 * 生成、提交邀请码与邀请记录。code 200 为成功，其他 code 把服务端 "msg" 交给 onRequestError，
 * 请求失败时交 ""。
 */
class InvitationDialogPresenter : BasePresenter<InvitationView, InvitationModel>() {

    override fun createModel() = InvitationModel()

    fun fetchInviteCode() {
        mModel.createInvitationCode(object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The new code is the string in "obj"; if that key is missing, the view gets
                    // an empty string.
                    mView.onInvitationCodeGenerated(body.optString("obj"))
                } else {
                    // A missing "msg" reaches the view as an empty string, the same as a failed
                    // request.
                    mView.onRequestError(body.optString("msg"))
                }
            }

            override fun onFail(response: Response<*>?) {
                mView.onRequestError("")
            }
        })
    }

    fun submitInviteCode(code: String) {
        mModel.joinInvitationCode(code, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.onSubmitSuccess()
                } else {
                    mView.onRequestError(body.optString("msg"))
                }
            }

            override fun onFail(response: Response<*>?) {
                mView.onRequestError("")
            }
        })
    }

    /**
     * 邀请记录第 pageNo 页（从 1 起）；"map" 的 end 为 false 时还有下一页
     */
    fun loadInvitationRecords(pageNo: Int, pageSize: Int) {
        mModel.listInvitationRewards(pageNo, pageSize, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The "list" array is read back as text and parsed with Gson into
                    // InvitationRecord objects.
                    val list = JsonUtils.parse<ArrayList<InvitationRecord>>(body.optString("list"),
                        object : TypeToken<ArrayList<InvitationRecord>>() {}.type)
                    val map = body.optJSONObject("map")
                    // A missing "map" gives false for more pages, but a map without "end" gives
                    // true because optBoolean defaults to false. count defaults to 0; for example,
                    // end false with count 45 gives true and 45.
                    mView.onListLoaded(list, map?.optBoolean("end") == false, map?.optInt("count") ?: 0)
                } else {
                    mView.onRequestError(body.optString("msg"))
                }
            }

            override fun onFail(response: Response<*>?) {
                mView.onRequestError("")
            }
        })
    }
}
