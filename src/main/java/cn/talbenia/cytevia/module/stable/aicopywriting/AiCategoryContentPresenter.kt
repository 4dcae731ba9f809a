package cn.talbenia.cytevia.module.stable.aicopywriting

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

import app.common.JsonUtils

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import org.json.JSONObject

import retrofit2.Response

class AiCategoryContentPresenter : BasePresenter<IBaseView, BaseModel>() {
    override fun createModel(): AiTextModel {
        return AiTextModel()
    }

    fun getAiTextCategoryContent (pageIndex:Int, categoryId:Int, bizType:Int) {
        (mModel as AiTextModel).getAiTextCategoryContent(
            pageIndex, categoryId, bizType,
            object : ResponseCallback(this) {
                override fun onSuccess(data: JSONObject) {
                    // Success is judged by the code field in the body, not by the HTTP status.
                    if (data.optInt("code") == 200) {
                        val dataObj = data.optJSONObject("data")
                        // The items are a JSON array under data.data.
                        val commonData = dataObj?.optString("data")
                        val meSceneDataList = JsonUtils.fromJsonType(
                            commonData, object : TypeToken<ArrayList<AiTextCategoryContent>>() {}.type
                        ) as ArrayList<AiTextCategoryContent>?
                        if (meSceneDataList.isNullOrEmpty()) {
                            (mView as AiCopywritingListView).setLoadingState(true)
                        } else {
                            (mView as AiCopywritingListView).showTexts(meSceneDataList)
                        }
                    } else {
                        (mView as AiCopywritingListView).setLoadingState(false)
                    }
                }

                override fun onFail(response: Response<*>?) {
                    // The base handling runs first, then the view is told the load failed.
                    super.onFail(response)
                    (mView as AiCopywritingListView).setLoadingState(false)
                }
            })
    }
}
