package cn.talbenia.cytevia.module.stable.aicopywriting

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils

class AiTextContentDetailPresenter : BasePresenter<IBaseView, BaseModel>() {
    override fun createModel(): AiTextModel {
       return AiTextModel()
    }

    /**
     * mView must implement AiTextListView, or these casts throw.
     */
    fun getAiTextCategoryContent(categoryId: Int, pageNo: Int, pageSize: Int) {
        (mModel as AiTextModel).getAiTextCategoryContent(
            categoryId, pageNo, pageSize,
            object : ResponseCallback<JSONObject>(
                this
            ) {
                // Base failure handling runs first, then the empty state.
                override fun onFail(response: Response<*>?) {
                    super.onFail(response)
                    (mView as AiTextListView).showEmpty()

                }

                override fun onSuccess(body: JSONObject) {
                    val jsonObject = body.optJSONObject("data")
                    // 内层 data 是 JSON 字符串形式的列表
                    val json = jsonObject?.optString("data")
                    val data: ArrayList<AiTextCategoryContent>? = JsonUtils.fromJson(json,
                        object : TypeToken<ArrayList<AiTextCategoryContent>>() {}.type)

                    // Null and empty both show the empty state, so showItems only gets a non-empty
                    // list.
                    if (data.isNullOrEmpty()) {
                        (mView as AiTextListView).showEmpty()
                    } else {
                        (mView as AiTextListView).showItems(data)
                    }
                }
            }
        )
    }

}
