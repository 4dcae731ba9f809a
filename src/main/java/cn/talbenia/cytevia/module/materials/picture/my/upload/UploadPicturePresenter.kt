package cn.talbenia.cytevia.module.materials.picture.my.upload

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.FolderBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils as JsonUtil

/**
 * Requests go through PictureModel; results and failures are passed to the view.
 */
class UploadPicturePresenter : BasePresenter<UploadPictureView, PictureModel>() {

    override fun createModel() = PictureModel()

    fun loadPictureFolders() {
        mModel.getPictureFolders(object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onFoldersFailed()
            }

            override fun onSuccess(body: JSONObject) {
                // Only a non-null parse result reaches showFolders. A null result is reported the
                // same way as a failed request.
                val list = JsonUtil.parse<ArrayList<FolderBean>>(body.optString("list"),
                        object : TypeToken<ArrayList<FolderBean>>() {}.type)
                if (list != null) {
                    mView.showFolders(list)
                } else {
                    mView.onFoldersFailed()
                }
            }
        })
    }

    fun loadPhotos(folderId: Long, page: Int) {
        // The page number is passed back to the view with both success and failure so the view can
        // tell which request answered.
        mModel.getPhotos(folderId, 1, page, object : ResponseCallback(this) {

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onPhotosFailed(page)
            }

            override fun onSuccess(body: JSONObject) {
                val photos = Photo.parseAll(body.optJSONArray("list"))
                // end stays null when the response has no "map" object. The view receives it
                // unchanged.
                val end = body.optJSONObject("map")?.optBoolean("end")
                // If the photo list cannot be parsed, the page is reported as failed rather than
                // empty.
                if (photos != null) {
                    mView.showPhotos(photos, end, page, folderId)
                } else {
                    mView.onPhotosFailed(page)
                }
            }
        })
    }
}
