/*
 * Uploads a recorded video file to cloud storage and, once the upload succeeds, posts a JSON
 * record of the video to the work API. The record combines the uploaded path with a fixed domain,
 * plus the duration, size, title, user id, type and region.
 */
package util

import api.VirtualManApi
import app.account.AccountManager
import app.common.Logger
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader
import cn.talbenia.cytevia.lib.common.cloud.ProgressUploadCallback
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

object VideoRecordUploader {

    private val cloudApi = HttpManager.getService(VirtualManApi::class.java)

    fun recordVideo(
        path: String?,
        duration: Long,
        type: Int,
        title: String = "\u5B89\u5353\u62CD\u6444"
    ) {
        // A null path does nothing. The size is read before uploading, and a missing file gives 0.
        path?.let { p ->
            val size = File(p).length()
            Logger.debugTagged("VideoRecord-path", p)
            Logger.debugTagged("VideoRecord-size", "$size")
            Logger.debugTagged("VideoRecord-duration", "$duration")
            // Only a successful upload with a non-null url leads to sendRecord; progress and
            // failure are ignored and nothing is retried.
            CloudUploader.uploadVideo(p, object : ProgressUploadCallback<String> {
                override fun onSuccess(url: String?, orientation: Long) {
                    if (url != null) {
                        sendRecord(url, duration, size, type, title)
                    }
                }

                override fun onProgress(progress: Double) {

                }

                override fun onFail() {

                }
            })
        }
    }

    private fun sendRecord(path: String, duration: Long, size: Long, type: Int, title: String) {
        val domain = "https://asset-v.example/"
        val videoUrl = domain + path
        val paramObj = JSONObject().apply {
            try {
                put("createTime", System.currentTimeMillis())
                // The first division is integer division and the second is float, for example
                // 5_500_123 / 1000 = 5500, then 5500 / 1000f = 5.5.
                put("duration", duration / 1000 / 1000f)
                // The size is rounded down to whole kilobytes, for example 2047 bytes becomes
                // "1KB".
                put("size", "${size / 1024}KB")
                put("url", videoUrl)
                put("title", title)
                put("userId", AccountManager.getInstance().getUserId())
                put("type", type)
                put("region", LocaleUtils.getCountryCode())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObj.toString())
        // The call is asynchronous, and only a successful response is acted on, by logging its
        // body.
        cloudApi.addVirtualManWork(requestBody).enqueue(object : ResponseCallback(null) {
            override fun onSuccess(body: JSONObject) {
                Logger.debugJson(body)
            }
        })
    }

}
