/*
 * Loads one page of work pictures through PictureModel, passing 15 along with the page number. It
 * converts each returned work into a Photo whose path is the work's cover. Every response ends
 * either in showWorks, with the page and the end flag from map.end, or in onLoadFailed with the
 * same page.
 */
package cn.talbenia.cytevia.module.materials.picture.my.work

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.ld.LdWork
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import contract.WorkPictureView
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils as JsonUtil

class WorkPicturePresenter : BasePresenter<WorkPictureView, PictureModel>() {

    override fun createModel() = PictureModel()

    fun loadWorkPictures(page: Int) {
        mModel.getWorkPictures(page, 15, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onLoadFailed(page)
            }

            override fun onSuccess(body: JSONObject) {
                // This is null when "map" is absent, and the fragment treats only true as the last
                // page.
                val pictures = body.optJSONObject("map")?.optBoolean("end")
                val works = JsonUtil.parse<List<LdWork>>(body.optString("list"),
                        object : TypeToken<List<LdWork>>() {}.type)
                if (works != null) {
                    val photos: MutableList<Photo> = ArrayList()
                    for (ldWork in works) {
                        val photo = Photo()
                        // A missing cover falls back to an empty string, so each work still yields
                        // one tile.
                        photo.path = ldWork.cover ?: ""
                        photos.add(photo)
                    }
                    mView.showWorks(photos, pictures, page)
                } else {
                    mView.onLoadFailed(page)
                }
            }

        })
    }
}
