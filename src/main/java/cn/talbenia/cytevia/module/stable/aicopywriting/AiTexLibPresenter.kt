/*
 * Loads one category's text list and applies edits and deletions to it, reporting each outcome to
 * an AiTextEditView. loadTextList reports a successful but empty result with setEditable(true) and
 * any failure with setEditable(false), and it sends a non-empty list to showEditList together with
 * the end flag. updateContent and deleteContent carry the list position through, so the view can
 * act on that row once the server answers with code 200.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import retrofit2.Response

import app.common.JsonUtils
import app.common.StringUtils

class AiTexLibPresenter : BasePresenter<IBaseView, BaseModel>() {

    override fun createModel(): AiTextModel {
        return AiTextModel()
    }

    /**
     * Reads the list from obj.dataList and the end flag from obj.end, which defaults to false. For
     * example, code 200 with an empty dataList or an empty parsed array gives setEditable(true),
     * while code 500 gives setEditable(false).
     */
    fun loadTextList(categoryId: Int) {
        (mModel as AiTextModel)?.loadTextList(categoryId,
            object : ResponseCallback(this) {
                override fun onFail(error: Response<*>) {
                    super.onFail(error)
                    (mView as AiTextEditView)?.setEditable(false)
                }

                override fun onSuccess(obj: JSONObject) {
                    val code = obj.optInt("code")
                    if (code == 200) {
                        val dataObj = obj.optJSONObject("obj")
                        val jsonArray: String? = dataObj?.optString("dataList")
                        val isEnd: Boolean? = dataObj?.optBoolean("end", false)
                        if (!StringUtils.isEmpty(jsonArray)) {
                            val textList = JsonUtils.fromJsonType(jsonArray, object : TypeToken<ArrayList<AiTextContent>>() {}.type) as ArrayList<AiTextContent>?
                            if (textList != null && textList.isNotEmpty()) {
                                (mView as AiTextEditView)?.showEditList(textList, isEnd)
                            } else {
                                (mView as AiTextEditView)?.setEditable(true)
                            }
                        } else {
                            (mView as AiTextEditView)?.setEditable(true)
                        }
                    } else {
                        (mView as AiTextEditView)?.setEditable(false)
                    }
                }
            })
    }

    /**
     * On success, showTitleAt gets the content this call sent, not anything read back from the
     * reply.
     */
    fun updateContent(id: Int, title: String?, content: String, position: Int) {
        (mModel as AiTextModel)?.updateContent(id, title, content, object : LoadingResponseCallback(this) {
            override fun onFail(error: Response<*>?) {
                super.onFail(error)
                (mView as AiTextEditView)?.showTitle("更新文案失败")
            }

            override fun onSuccess(obj: JSONObject) {
                val msg = obj.optString("msg")
                val code = obj.optInt("code")
                // Any code other than 200 shows the server's msg, when present, in place of the
                // default failure text.
                if (code == 200) {
                    (mView as AiTextEditView)?.showTitleAt(position, content)
                } else {
                    (mView as AiTextEditView)?.showTitle(if (StringUtils.isEmpty(msg)) "更新文案失败" else msg)
                }
            }
        })
    }

    /**
     * On code 200 the view gets setSelectedIndex with the row's position. Any other code sends the
     * server's msg to showContent, or the fixed failure text when msg is empty, and a failed call
     * always shows the fixed text.
     */
    fun deleteContent(id: Int, position: Int) {
        (mModel as AiTextModel)?.deleteContent(id, object : LoadingResponseCallback(this) {
            override fun onFail(error: Response<*>?) {
                super.onFail(error)
                (mView as AiTextEditView)?.showContent("移除失败")
            }

            override fun onSuccess(obj: JSONObject) {
                val msg = obj.optString("msg")
                val code = obj.optInt("code")
                if (code == 200) {
                    (mView as AiTextEditView)?.setSelectedIndex(position)
                } else {
                    (mView as AiTextEditView)?.showContent(if (StringUtils.isEmpty(msg)) "移除失败" else msg)
                }
            }
        })
    }
}
