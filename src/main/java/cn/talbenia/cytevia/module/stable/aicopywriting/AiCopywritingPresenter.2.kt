package cn.talbenia.cytevia.module.stable.aicopywriting

import app.common.StringUtils
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class AiCopywritingPresenter : BasePresenter<AiDrawView, AiTextModel>() {

    override fun createModel(): AiTextModel {
        return AiTextModel()
    }

    fun generateCopy(type: Int) {
        // A code other than 200 goes to showError4 with the server's msg. That msg is empty when
        // the key is absent.
        mModel.generate(type, object : ResponseCallback<AiTextModel>(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.showError4("生成失败")
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    // If "data" is missing, outContent, id and status all reach the view as null.
                    // A missing field inside data gives "" or 0 instead.
                    val data = body.optJSONObject("data")
                    val outContent = data?.optString("outContent")
                    val id = data?.optInt("id")
                    val status = data?.optInt("status")
                    mView.showDrawResult(type,outContent,id,status)
                } else {
                    mView.showError4(msg)
                }
            }
        })
    }

    fun queryResult(id: Int, params: HashMap<String, Any>) {
        mModel.queryResult(id, params, object : ResponseCallback<AiTextModel>(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.showMessage("生成失败")
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    // "data" holds a plain number here. optInt yields 0 when it is absent or not
                    // numeric.
                    val optInt = body.optInt("data")
                    mView.setProgress(optInt)
                } else {
                    mView.showMessage(msg)
                }

            }
        })
    }

    fun saveContent(outContent: String) {
        mModel.saveContent(outContent, object : LoadingResponseCallback<AiTextModel>(this) {
            // Only transport-level failures land here. A non-200 code in the body is handled in
            // onSuccess.
            override fun onFailure(call: Call<*>?, throwable: Throwable?) {
                super.onFailure(call, throwable)
                UiUtils.showToastText("保存失败,请点击重试")
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    UiUtils.showToastText("保存成功！可到【AI文案-生成记录】查看")
                } else {
                    val msg = body.optString("msg")
                    // Prefer the server's message, and fall back to the fixed retry text when it
                    // is empty.
                    if(!StringUtils.isEmpty(msg)) {
                        UiUtils.showToastText(msg)
                    } else {
                        UiUtils.showToastText("保存失败,请点击重试")
                    }
                }

            }
        })
    }
}
