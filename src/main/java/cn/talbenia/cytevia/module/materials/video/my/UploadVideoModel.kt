/*
 * Builds the query for the user's uploaded files and sends it through ProductApi.listFiles, with
 * the caller's callback receiving the response.
 */
package cn.talbenia.cytevia.module.materials.video.my

import api.ProductApi
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

/**
 * The user's uploaded files of one type in one folder, 30 a page.
 */
class UploadVideoModel : BaseModel() {
    private val api = HttpManager.getService(ProductApi::class.java)

    fun requestVideos(folderId: Long, type: Int, page: Int, callback: ResponseCallback) {
        val params = HashMap<String, String>()
        // A folderId of -1 leaves tagId out of the query entirely. Any other id is sent, 0
        // included.
        if (folderId != -1L) {
            params["tagId"] = folderId.toString()
        }
        params["fileType"] = type.toString()
        params["pageNo"] = page.toString()
        params["pageSize"] = "30"
        executeRequest(api.listFiles(params), callback)
    }
}
