/*
 * Sends two requests for AI-written copy through MouthVideoModel and reports each outcome to the
 * attached ScriptView. generateCopyWriting starts a generation task and passes back its task id;
 * fetchCopyWriting takes a task id and passes back that task's id, content and status. In both, a
 * body whose "code" is 200 goes to the view's success method, any other code sends the server's
 * "msg" to onGenerateFailed, and a failed call sends a fixed failure text. Every callback casts
 * mView to ScriptView, so the presenter only works attached to a view of that type.
 */
package com.cytevia.smartshot.main.script

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.cytevia.smartshot.main.MouthVideoModel
import org.json.JSONObject
import retrofit2.Response

class CopyWritingPresenter : BasePresenter<IBaseView, BaseModel>() {

    override fun createModel(): MouthVideoModel {
        return MouthVideoModel()
    }

    fun generateCopyWriting(keywords: String, durationType: Int) {
        (mModel as MouthVideoModel).generateWords(keywords, durationType, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                // optInt gives 0 when "obj" is missing or not numeric, so a 200 reply without an
                // id reports task id 0.
                val taskIdBack = body.optInt("obj")
                val code = body.optInt("code")
                when (code) {
                    200 -> {
                        (mView as ScriptView).onGenerateTaskCreated(taskIdBack)
                    }
                    else -> {
                        (mView as ScriptView).onGenerateFailed(msg)
                    }
                }
            }

            override fun onFail(response: Response<*>?) {
                // The base handling runs first; the view then gets the same fixed text whatever
                // the response holds, null included.
                super.onFail(response)
                (mView as ScriptView).onGenerateFailed("生成文案失败")
            }
        })
    }

    fun fetchCopyWriting(taskId: Int) {
        (mModel as MouthVideoModel).getAiWordResult(taskId, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                val code = body.optInt("code")
                when (code) {
                    200 -> {
                        val obj = body.optJSONObject("obj")
                        val taskId = obj.optInt("id")
                        val content = obj.optString("content")
                        // The status is passed through raw; interpreting it, such as deciding
                        // whether to fetch again, is left to the view.
                        val taskStatus = obj.optInt("status")
                        (mView as ScriptView).onCopyWritingLoaded(taskId, content, taskStatus)
                    }
                    else -> {
                        (mView as ScriptView).onGenerateFailed(msg)
                    }
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as ScriptView).onGenerateFailed("生成文案失败")
            }
        })
    }
}
