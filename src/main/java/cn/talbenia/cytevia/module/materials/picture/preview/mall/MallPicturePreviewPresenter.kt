/*
 * Drives the mall picture preview screen. Each public method sends one request, through mModel or
 * the PictureModel repository, and turns the JSON reply into calls on mView. Most take the page
 * position from the caller and hand it back to the view unchanged. A body code of 200 means
 * success; for other codes, some methods show the server's "msg" and others report a failure
 * state.
 */
package cn.talbenia.cytevia.module.materials.picture.preview.mall

import android.text.TextUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.MemberDealBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import model.MallPicturePreviewModel
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils
import app.common.UiUtils

class MallPicturePreviewPresenter : BasePresenter<MallPicturePreviewView, MallPicturePreviewModel>() {

    override fun createModel(): MallPicturePreviewModel {
        return MallPicturePreviewModel()
    }

    /**
     * Used only by memberProductDeal; the other requests go through mModel.
     */
    private val repository = PictureModel()

    /**
     * Acts only when the code is 200 and map.paid is 1; every other reply, and any failure, does
     * nothing here. After the 500 ms delay, the safe call skips the update if mView is null by
     * then.
     */
    fun handlePaidResult(id: String, position: Int) {
        mModel.fetchPage(id, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") != 200) {
                    return
                }
                val map = body.optJSONObject("map") ?: return
                if (map.optInt("paid") == 1) {
                    UiUtils.postDelayed(500) { mView?.showTotalCount(position) }
                }
            }
        })
    }

    /**
     * Ends in exactly one of showPhotoLoadFailed or onPhotoLoaded. The authed path is passed only
     * when paid is 1.
     */
    fun loadPhotoAuth(id: String, photo: Photo) {
        mView.showLoading()
        mModel.fetchPage(id, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                try {
                    // getInt/getJSONObject/getString throw on missing keys. That lands in the
                    // catch below and gets the same showPhotoLoadFailed as a failed request.
                    if (body.getInt("code") != 200) {
                        mView.showPhotoLoadFailed()
                        return
                    }
                    // isNull is also true when "map" is absent, so a missing map counts as unpaid,
                    // not as a failure.
                    if (body.isNull("map")) {
                        mView.onPhotoLoaded(photo, false, null)
                        return
                    }
                    val map = body.getJSONObject("map")
                    if (map.getInt("paid") == 1) {
                        val authedPath = map.getString("authedPath")
                        mView.onPhotoLoaded(photo, true, authedPath)
                    } else {
                        mView.onPhotoLoaded(photo, false, null)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    mView.showPhotoLoadFailed()
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.showPhotoLoadFailed()
            }
        })
    }

    /**
     * On code 200 the view gets the position back; otherwise a non-empty "msg" is shown, and an
     * empty one gives no feedback.
     */
    fun markFavorite(id: String, position: Int) {
        mModel.removeFavorite(id, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.onPageChanged(position)
                } else {
                    val msg = body.optString("msg")
                    if (!TextUtils.isEmpty(msg)) {
                        mView.showInfo(msg)
                    }
                }
            }
        })
    }

    /**
     * Same reply handling as markFavorite, but success goes to showPageIndex.
     */
    fun confirmPurchase(id: String, position: Int) {
        mModel.addFavorite(id, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    mView.showPageIndex(position)
                } else {
                    val msg = body.optString("msg")
                    if (!TextUtils.isEmpty(msg)) {
                        mView.showInfo(msg)
                    }
                }
            }
        })
    }

    fun loadOrderStatus(id: String, position: Int) {
        // toLong throws NumberFormatException for a non-numeric id before any request is made.
        mModel.checkFavorite(id.toLong(), object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt gives 0 when "obj" is missing or not a number, which is also the value
                // reported on failure.
                val status = body.optInt("obj")
                mView.updatePageProgress(status, position)
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.updatePageProgress(0, position)
            }
        })
    }

    fun memberProductDeal(id: Long) {
        // Uses the loading variant of the callback, unlike the other methods here.
        repository.fetchPictureTag(id, object : LoadingResponseCallback(this@MallPicturePreviewPresenter) {
            override fun onSuccess(body: JSONObject) {
                // The result is null when the body can't be parsed into ResultBean, and it then
                // goes to onCollectResult(null), the same as a failed request.
                val result = JsonUtils.fromJsonObjectType(body, object : TypeToken<ResultBean<*, MemberDealBean?, *>?>() {}.type) as ResultBean<*, MemberDealBean?, *>?
                if (result != null && result.code == 200) {
                    mView.onUseResult(result)
                } else if (result != null && result.code == 990033) {
                    mView.showToast(result.msg)
                } else {
                    mView.onCollectResult(result)
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onCollectResult(null)
            }
        })
    }
}
