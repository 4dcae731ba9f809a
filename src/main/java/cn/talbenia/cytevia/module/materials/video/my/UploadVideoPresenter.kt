/*
 * Requests one page of uploaded videos through the model and turns the JSON reply into a call on
 * the view. On success, "list" is parsed into VideoBean objects and "map.end" is read as the
 * last-page flag; a list that does not parse to a value is reported as an error. Both paths pass
 * the page number back, so the view can treat the first page differently from later ones.
 */
package cn.talbenia.cytevia.module.materials.video.my

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.domain.VideoBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import retrofit2.Response

import app.common.JsonUtils as JsonUtil

class UploadVideoPresenter : BasePresenter<IBaseView, BaseModel>() {
    override fun createModel() = UploadVideoModel()

    fun loadVideos(folderId: Long, type: Int, page: Int) {
        (mModel as UploadVideoModel).requestVideos(folderId, type, page, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                // The base handling runs first, then the view is told which page failed.
                super.onFail(response)
                (mView as UploadVideoView).onLoadError(page)
            }

            override fun onSuccess(body: JSONObject) {
                val results = JsonUtil.fromJson(body.optString("list"), object : TypeToken<ArrayList<VideoBean>>() {}.type) as ArrayList<VideoBean>?
                val end = body.optJSONObject("map")?.optBoolean("end")
                if (results != null) {
                    (mView as UploadVideoView).onVideosLoaded(results, end, page)
                } else {
                    (mView as UploadVideoView).onLoadError(page)
                }
            }
        })
    }
}
