/*
 * Fetches background data from ResourceRepository and hands each result to the view through
 * VirtualBgView callbacks. Each request passes a ResponseCallback tied to this presenter. List
 * replies are read from the "list" field. The add and remove collection calls count a body code of
 * 200 as success and otherwise show the server msg if it is not empty.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.bg

import android.text.TextUtils
import app.common.JsonUtils
import app.res2.ResourceRepository
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.PictureType
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response
import virtualbg.VirtualBgView

class VirtualBgPresenter : BasePresenter<VirtualBgView, ResourceRepository>() {

    override fun createModel(): ResourceRepository {
        return ResourceRepository()
    }

    fun loadPhotos(categoryId: Int) {
        // Asks for page 1 with up to 50 items of the category; the other arguments are passed as
        // they are. A null or empty result calls nothing, so the view keeps the photos it already
        // showed.
        mModel.requestPictureList(categoryId.toLong(), 1, 50, 5, "0a", 0,
            object : ResponseCallback(this) {
                override fun onSuccess(body: JSONObject) {
                    val photos = Photo.convertAllMall(body.optJSONArray("list"))
                    if (photos != null && photos.isNotEmpty()) {
                        mView.onPhotosLoaded(photos)
                    }
                }

                override fun onFail(response: Response<*>?) {
                    super.onFail(response)
                }
            })
    }

    fun loadFavorites() {
        // Unlike loadPhotos, an empty list is still delivered so the favorites tab can show as
        // empty; a null list or a failed request reports unavailability.
        mModel.requestProduct(1, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val photos = Photo.convertAllMall(body.optJSONArray("list"))
                if (photos != null) {
                    mView.onCollectionLoaded(photos)
                } else {
                    mView.onPhotosUnavailable()
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onPhotosUnavailable()
            }
        })
    }

    fun getCategories(id: Long) {
        mModel.requestDetail(id, object : ResponseCallback(this) {
            override fun onSuccess(obj: JSONObject) {
                // A missing or unparsable list becomes empty, and failure does the same. Both
                // outcomes call onCategoriesLoaded, so the view still adds its favorites tab.
                mView.onCategoriesLoaded(JsonUtils.parse(obj.optString("list"), object : TypeToken<ArrayList<PictureType>>() {}.type) ?: arrayListOf())
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onCategoriesLoaded(arrayListOf())
            }
        })
    }

    fun addToCollection(photo: Photo, favoriteTitle: String, authedPath:String?) {
        // Success needs code 200 in the body even when the request itself succeeded; otherwise a
        // non-empty msg is shown and the view state is left unchanged.
        mModel.requestBroadcastTemplate(1, photo.id, favoriteTitle, authedPath, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.onCollectionAdded(photo)
                } else {
                    val msg = body.optString("msg")
                    if (!TextUtils.isEmpty(msg)) {
                        mView.showInfo(msg)
                    }
                }
            }
        })
    }

    fun removeFromCollection(photo: Photo) {
        // Removal uses favoriteId, not the photo id used when adding.
        mModel.requestByCodeAndName(1, photo.favoriteId, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.onCollectionRemoved(photo)
                } else {
                    val msg = body.optString("msg")
                    if (!TextUtils.isEmpty(msg)) {
                        mView.showInfo(msg)
                    }
                }
            }
        })
    }
}
