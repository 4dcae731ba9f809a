/*
 * Network layer for video scripts, AI word generation, the hot word library and banner ad lists.
 * Each method builds a Retrofit Call on one of two services and hands it, with the caller's
 * ResponseCallback, to BaseModel's executeRequest. commonService comes from HttpManager.getService
 * and adListApi from HttpManager.createIomService. Results reach the caller only through that
 * callback.
 */
package com.cytevia.smartshot.main

import api.AdListApi
import api.ProductApi
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call

class MouthVideoModel : BaseModel() {
    private val commonService: ProductApi =HttpManager.getService(ProductApi::class.java)
    private val adListApi: AdListApi =HttpManager.createIomService(AdListApi::class.java)

    /**
     * 获取相关词
     */
    fun generateWords(keywords: String, type: Int, callback: ResponseCallback) {
        // The type value is passed through to the AI endpoint unchanged.
        val call =commonService.generateWordsByAi(keywords, type)
        executeRequest(call, callback)
    }

    /**
     * 获取生成相关词任务结果
     */
    fun getAiWordResult(wordId: Int, callback: ResponseCallback) {
        val call =commonService.getAiWordResult(wordId)
        executeRequest(call, callback)
    }

    /**
     * 复制脚本
     */
    fun copyScript(scriptId: Int, callback: ResponseCallback?) {
        val call: Call<JSONObject> = commonService.copyVideoScript(scriptId)
        executeRequest(call, callback)
    }

    /**
     * 删除脚本
     */
    fun deleteScript(scriptId: Int, callback: ResponseCallback?) {
        val call: Call<JSONObject> = commonService.deleteVideoScript(scriptId)
        executeRequest(call, callback)
    }

    /**
     * banner来源去广告列表
     */
    fun findAdListByMediaIds(bannerId: String, callback: ResponseCallback) {
        // The locale code and the fixed "0237" argument are sent along with the ids, which are
        // passed as the caller gives them.
        val call = adListApi.findAdListByMediaIds(bannerId, LocaleUtils.getLocaleCode(), "0237")
        executeRequest(call, callback)
    }

    /**
     * 获取热词库详情
     */
    fun getHotSearchDetail(hotWordId:Int, callback: ResponseCallback) {
        executeRequest(commonService.getHotSearchDetail(hotWordId), callback)
    }

    /**
     * 获取热词库数据
     */
    fun getHotSearchList(callback: ResponseCallback) {
        executeRequest(commonService.getHotSearchList(), callback)
    }

    /**
     * 加载热门脚本
     */
    fun loadScriptList(pageNo: Int, pageSize: Int, callback: ResponseCallback?) {
        val call: Call<JSONObject> = commonService.listVideoScripts(pageNo, pageSize)
        executeRequest(call, callback)
    }

    /**
     * 添加脚本
     */
    fun addScript(scriptId: Int, content:String, callback: ResponseCallback) {
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        // -1 marks a new script, so the id is left out. For example, addScript(-1, "hi") sends
        // {"content":"hi"}, while addScript(5, "hi") sends {"content":"hi","id":5} to the same
        // add-or-update endpoint.
        if(scriptId != -1){
            jsonObject.put("id", scriptId)
        }
        // Sent as a raw UTF-8 JSON body through okhttp3's RequestBody.create(MediaType, String).
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val call = commonService.addOrUpdateVideoScript(body)
        executeRequest(call, callback)
    }
}
