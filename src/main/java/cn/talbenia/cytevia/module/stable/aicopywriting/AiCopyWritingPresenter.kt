/*
 * Two presenters that turn server replies for AI text into calls on their views.
 * AiCopyWritingPresenter loads the category list and answers with either a non-empty list or a
 * failure signal. AiTextGeneratePresenter requests a generated copy, starts a generation with
 * parameters and saves content, mapping each reply's code and msg onto view methods or toasts.
 * Each handler treats code 200 as success and sends any other code, or a failed call, down an
 * error path.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

import app.common.JsonUtils
import app.common.StringUtils
import app.common.UiUtils

class AiCopyWritingPresenter : BasePresenter<IBaseView, BaseModel>() {

    /**
     * Declared as AiTextModel, which lets loadCategoryList cast mModel back to that type.
     */
    override fun createModel(): AiTextModel {
        return AiTextModel()
    }

    /**
     * The casts are needed because the base generics are IBaseView and BaseModel. showCategories
     * is reached only for code 200 with a non-empty parsed list. A failed call, any other code, a
     * null parse or an empty list all go to hideCategories.
     */
    fun loadCategoryList() {
        (mModel as AiTextModel)?.getCategoryList(object : ResponseCallback(this) {
            override fun onFail(error: Response<*>) {
                super.onFail(error)
                (mView as AiCategoryView)?.hideCategories()
            }

            override fun onSuccess(obj: JSONObject) {
                val code = obj.optInt("code")
                if (code == 200) {
                    val jsonArray = obj.optString("data")
                    // The data field is read as a string and then parsed as a JSON array of
                    // categories.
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

class AiTextGeneratePresenter : BasePresenter<AiDrawView, AiTextModel>() {

    override fun createModel(): AiTextModel {
        return AiTextModel()
    }

    /**
     * On code 200, a missing data object leaves outContent, id and status null. A field missing
     * inside data gives an empty string or 0 from optString and optInt. type is passed back
     * unchanged to showDrawResult.
     */
    fun generateCopy(type: Int) {
        // A code other than 200 goes to showGenerateError with the server's msg. That msg is empty when
        // the key is absent.
        mModel.getCopywritingResult(type, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.showGenerateError("生成失败")
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    val data = body.optJSONObject("data")
                    val outContent = data?.optString("outContent")
                    val id = data?.optInt("id")
                    val status = data?.optInt("status")
                    mView.showDrawResult(type,outContent,id,status)
                } else {
                    mView.showGenerateError(msg)
                }
            }
        })
    }

    /**
     * Reports a started generation through onGenerateStarted with the integer in data; optInt
     * gives 0 when data is absent or not a number. Errors go to showMessage, not to
     * showGenerateError.
     */
    fun queryResult(id: Int, params: HashMap<String, String>?) {
        mModel.generateCopywriting(id, params, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.showMessage("生成失败")
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    val optInt = body.optInt("data")
                    mView.onGenerateStarted(optInt)
                } else {
                    mView.showMessage(msg)
                }

            }
        })
    }

    /**
     * Overrides onFailure with the call and throwable rather than onFail, and reports only through
     * toasts. A reply with a code other than 200 shows the server's msg, or the fixed retry text
     * when msg is empty.
     */
    fun saveContent(outContent: String) {
        mModel.saveContent(outContent, object : LoadingResponseCallback(this) {
            override fun onFailure(call: Call<JSONObject>?, throwable: Throwable?) {
                super.onFailure(call, throwable)
                UiUtils.showToastText("保存失败,请点击重试")
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    UiUtils.showToastText("保存成功！可到【AI文案-生成记录】查看")
                } else {
                    val msg = body.optString("msg")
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
