/*
 * Loads the user's bought pictures through PictureModel, 30 to a page, and sends each page or
 * failure to BoughtPictureView along with the page number that was requested. A page counts only
 * when the response code is 200 and the list converts to photos. A failed request, or any other
 * outcome, goes to onLoadFailed.
 */
package cn.talbenia.cytevia.module.materials.picture.my.bought

import app.common.JsonUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.materials.picture.PictureModel
import org.json.JSONObject
import retrofit2.Response

/**
 * Pages through the pictures the user bought.
 */
class BoughtPicturePresenter : BasePresenter<BoughtPictureView, PictureModel>() {

    override fun createModel() = PictureModel()

    fun getPictures(page: Int) {
        mModel.getBoughtPictures(page, 30, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onLoadFailed(page)
            }

            override fun onSuccess(body: JSONObject) {
                // photos is null both when the code isn't 200 and when Photo.convertAllMall
                // returns null, so the two cases are handled alike.
                val photos = if (body.optInt("code") == 200) Photo.convertAllMall(body.optJSONArray("list")) else null
                if (photos == null) {
                    mView.onLoadFailed(page)
                    return
                }
                // A missing "map", or one that JsonUtils.fromJson turns into null, falls back to a
                // fresh PageInfoBean.
                val pageInfo = body.optJSONObject("map")?.let { JsonUtils.fromJson(it.toString(), PageInfoBean::class.java) as PageInfoBean? } ?: PageInfoBean()
                // An empty page is reported as the last even when isEnd is false.
                mView.showPictures(photos.toMutableList(), pageInfo, pageInfo.isEnd || photos.isEmpty(), page)
            }
        })
    }
}
