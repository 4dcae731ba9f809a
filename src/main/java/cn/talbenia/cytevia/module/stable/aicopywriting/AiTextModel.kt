/*
 * Builds the network requests for the AI text features and passes each one, with the caller's
 * callback, to executeRequest. aiDrawService handles generation, generation results, scene
 * categories and scene pages. aiDocService handles the saved text library: list, update, delete
 * and save.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import api.ProductApi
import app.common.JsonUtils
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException

/**
 * 文案的结果和分类
 */
class AiTextModel : BaseModel() {
    private val service: ProductApi = HttpManager.getService(ProductApi::class.java)
    private val aiDrawService: ProductApi = HttpManager.createAiService(ProductApi::class.java)
    private var aiDocService: ProductApi = HttpManager.createEmwDocService(ProductApi::class.java)

    /** 查询文案生成结果 */
    fun getCopywritingResult(pageId: Int, callback: ResponseCallback) {
        executeRequest(aiDrawService.getCopywritingResult(pageId), callback)
    }

    /** 生成文案 */
    fun generateCopywriting(sceneId: Int, map: HashMap<String, String>?, callback: ResponseCallback) {
        // Each map entry becomes one item: the key must be an integer string and becomes the
        // item's id, and the value is its text.
        val list = ArrayList<AiTextGenerateBean.AiTextContent>()
        try {
            map?.entries?.forEach {
                val key = it.key
                val value = it.value
                list.add(AiTextGenerateBean.AiTextContent(key.toInt(), value))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The items and sceneId are serialized to JSON and sent as a UTF-8 JSON request body.
        val createContent = AiTextGenerateBean(list, sceneId)

        executeRequest(aiDrawService.generateCopywriting(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        JsonUtils.toJson(createContent))), callback)
    }

    /** 获取我的文案库列表 */
    fun loadTextList(pageNo: Int, callback: ResponseCallback) {
        // The page size is fixed at 30, matching getCategoryContent.
        executeRequest(aiDocService.findDocs(pageNo, 30), callback)
    }

    /** 更新 */
    fun updateContent(sceneId: Int, title: String?, content: String?, callback: ResponseCallback) {
        executeRequest(aiDocService.updateContent(sceneId, title, content), callback)
    }

    /** 删除我的文案 */
    fun deleteContent(id: Int, callback: ResponseCallback) {
        executeRequest(aiDocService.batchDeleteScripts(id), callback)
    }

    /** 保存 */
    fun saveContent(content: String, callback: ResponseCallback) {
        // The text is saved with a fixed code and a fixed label.
        executeRequest(aiDocService.saveContent(content, "A030009", "AI文案生成"), callback)
    }

    /** 分页获取分类下的文案内容，parentId 为 -1 时不按分类筛选 */
    fun getCategoryContent(pageNo: Int, parentId: Int, sceneType: Int, callback: ResponseCallback) {
        // For example, pageNo 2, parentId -1 and sceneType 1 send pageNo=2, pageSize=30 and
        // bizType=1, with no categoryId.
        val params = HashMap<String, String>()
        params["pageNo"] = pageNo.toString()
        params["pageSize"] = "30"
        params["bizType"] = sceneType.toString()
        if (parentId != -1)
            params["categoryId"] = parentId.toString()
        executeRequest(aiDrawService.getScenePage(params), callback)
    }

    /** 查询文案模版分类 */
    fun getCategoryList(callback: ResponseCallback) {
        // Categories are requested with the fixed argument "6".
        executeRequest(aiDrawService.getSceneCategories("6"), callback)
    }
}
