/*
 * Wraps VirtualManApi, which is obtained once from HttpManager, and offers one method per
 * endpoint. The asynchronous methods build a Retrofit call and hand it to executeRequest with the
 * caller's ResponseCallback. fetchPageSync instead executes its call on the calling thread.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman

import api.VirtualManApi
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain.DigitalHumanInstance
import app.common.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response

class DigitalHumanModel : BaseModel() {
    private val api = HttpManager.getService(VirtualManApi::class.java)
    fun fetchInstanceById(id: Long, callback: ResponseCallback) {
        val call = api.getVirtualManDetail("$id")
        executeRequest(call, callback)
    }

    fun submitInstance(dhi: DigitalHumanInstance, callback: ResponseCallback) {
        // The instance is serialised to JSON and sent as an application/json UTF-8 body.
        val jsonStr = JsonUtils.toJson(dhi)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr)
        val call = api.generateVirtualMan(body)
        executeRequest(call, callback)
    }

    fun fetchCount(callback: ResponseCallback) {
        val call = api.getVirtualManBenefit()
        executeRequest(call, callback)
    }

    fun fetchPageSync(page: Int): Response<*> {
        // The page number is passed with the fixed arguments 1 and 999. execute blocks, and an
        // IOException from it propagates to the caller.
        val call = api.listVirtualMen(page, 1, 999)
        return call.execute()
    }

    fun queryTaskState(taskId: String, callback: ResponseCallback) {
        val call = api.getVirtualManProgress(taskId)
        executeRequest(call, callback)
    }
}
