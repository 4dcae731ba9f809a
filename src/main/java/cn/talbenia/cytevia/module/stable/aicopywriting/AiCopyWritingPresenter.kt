package cn.talbenia.cytevia.module.stable.aicopywriting

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import retrofit2.Response

import app.common.JsonUtils

class AiCopyWritingPresenter : BasePresenter<IBaseView, BaseModel>() {

    override fun createModel(): AiTextModel {
        return AiTextModel()
    }

    /**
     * Only a code of 200 with a non-empty "data" list reaches showCategories. A network failure,
     * another code or an empty list all go to hideCategories, which shows the reload state.
     */
    fun loadCategoryList() {
        (mModel as AiTextModel)?.getAiTextCategoryList(object : ResponseCallback(this) {
            override fun onFail(error: Response<*>) {
                super.onFail(error)
                (mView as AiCategoryView)?.hideCategories()
            }

            override fun onSuccess(obj: JSONObject) {
                val code = obj.optInt("code")
                if (code == 200) {
                    val jsonArray = obj.optString("data")
                    // The parse can yield null, which is handled like an empty list.
                    val categories = JsonUtils.fromJsonType(jsonArray, object : TypeToken<ArrayList<AiTextCategoryInfo>>() {}.type) as ArrayList<AiTextCategoryInfo>?
                    if (categories != null && categories.isNotEmpty()) {
                        (mView as AiCategoryView)?.showCategories(categories)
                    } else {
                        (mView as AiCategoryView)?.hideCategories()
                    }
                } else {
                    (mView as AiCategoryView)?.hideCategories()
                }
            }
        })
    }

}
