/*
 * Loads the user's favourite pictures through PictureModel, 30 to a page, and reports each page or
 * failure to CollectedPictureView. A page counts only when the code is 200 and the list converts
 * to photos. Otherwise, and on a failed request, onLoadFailed gets the requested page.
 */
package cn.talbenia.cytevia.module.materials.picture.my.collected

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.materials.picture.PictureModel
import org.json.JSONObject
import retrofit2.Response

/**
 * Pages through the pictures in the user's favourites.
 */
class CollectedPicturePresenter : BasePresenter<CollectedPictureView, PictureModel>() {

    override fun createModel() = PictureModel()

    fun getCollectedPictures(page: Int) {
        mModel.getCollectedPictures(page, 30, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onLoadFailed(page)
            }

            override fun onSuccess(body: JSONObject) {
                val photos = if (body.optInt("code") == 200) Photo.convertAllMall(body.optJSONArray("list")) else null
                if (photos == null) {
                    mView.onLoadFailed(page)
                    return
                }
                val map = body.optJSONObject("map")
                // hasMore is null when there is no "map" and false when "map" lacks "end". pageNo
                // prefers the server's value and falls back to the requested page; for example, a
                // map with end false and no pageNo gives true and page.
                mView.onPhotosLoaded(photos.toMutableList(), map?.let { !it.optBoolean("end", true) }, map?.optInt("pageNo", page) ?: page)
            }
        })
    }
}
