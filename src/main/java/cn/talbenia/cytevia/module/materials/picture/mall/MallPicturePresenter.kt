/*
 * Loads picture-mall data through PictureModel and hands the results to PictureMallView. Each
 * public method sends one asynchronous request with a ResponseCallback bound to this presenter. On
 * success the method parses the JSON body and calls a view method with the result. A non-200 code,
 * an empty result or a failed request instead ends in a fallback view call: onCountChanged(page),
 * showEmpty() or showPhotos(null). typeList is the only state, and each loadCategories call clears
 * and refills it.
 */
package cn.talbenia.cytevia.module.materials.picture.mall

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.constants.PictureCategoryIds
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.PictureType
import cn.talbenia.cytevia.lib.common.domain.PriceRange
import cn.talbenia.cytevia.lib.common.domain.ResultBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.materials.picture.PictureModel
import com.google.gson.reflect.TypeToken
import java.util.LinkedList
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils

class MallPicturePresenter : BasePresenter<PictureMallView, PictureModel>() {
    /**
     * The view is handed this same instance, not a copy, so a later loadCategories empties and
     * refills it in place.
     */
    private val typeList = LinkedList<PictureType>()

    override fun createModel() = PictureModel()

    /**
     * The fixed 15 and all other arguments go straight to searchPictures. The page number is sent
     * back through onCountChanged on every failure, non-200 code or empty list. showPage is
     * reached only for a 200 code with a non-empty list.
     */
    fun filtrateMallPicture(amount: Long, page: Int, typeId: Int?, priceRange: String, priceSort: Int) {
        mModel.searchPictures(amount, page, 15, typeId, priceRange, priceSort, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>) {
                super.onFail(response)
                mView.onCountChanged(page)
            }

            override fun onSuccess(body: JSONObject) {
                // The body is read twice. It is parsed into a ResultBean here for its code and its
                // PageInfoBean map, and read raw below for "list" and "map.sTrackingId".
                val response = (JsonUtils.fromJsonObjectType(
                    body, object : TypeToken<ResultBean<*, PageInfoBean, *>>() {}.type) as ResultBean<*, PageInfoBean, *>?)
                if (response != null && response.code == 200) {
                    val photos = Photo.convertAllMall(body.optJSONArray("list"))
                    if (photos != null && !photos.isEmpty()) {
                        val map = body.optJSONObject("map")
                        // trackingId is null when the body has no "map" object. If "map" is
                        // present but lacks the key, optString gives an empty string.
                        val trackingId = map?.optString("sTrackingId")
                        mView.showPage(photos, response.map, trackingId)
                    } else {
                        mView.onCountChanged(page)
                    }
                } else {
                    mView.onCountChanged(page)
                }
            }
        })
    }

    fun loadCategories() {
        mModel.fetchPictureDetail(PictureCategoryIds.MALL_PICTURE_CATEGORY_ID.categoryId,
            object : ResponseCallback(this) {
                override fun onFail(response: Response<*>) {
                    super.onFail(response)
                    mView.showEmpty()
                }

                override fun onSuccess(obj: JSONObject) {
                    try {
                        // A missing or non-numeric code makes getInt throw JSONException. The
                        // catch below only prints the trace, so no view method runs in that case.
                        if (obj.getInt("code") == 200) {
                            var classArray = obj.getJSONArray("list")
                            if (classArray != null) {
                                // Clearing first means repeated loads replace the categories
                                // rather than appending duplicates.
                                typeList.clear()
                                for (i in 0 until classArray.length()) {
                                    var classObject = classArray.getJSONObject(i)
                                    // A missing id becomes 0 and a missing name becomes "". Every
                                    // entry gets the same fixed third argument, "1".
                                    var photoClass = PictureType(classObject.optInt("id"), classObject.optString("name"), "1");
                                    typeList.add(photoClass)
                                }
                                if (!typeList.isEmpty()) {
                                    mView.showPhotoList(typeList)
                                } else {
                                    mView.showEmpty()
                                }
                            } else {
                                mView.showEmpty()
                            }
                        } else {
                            mView.showEmpty()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    fun getPriceTabs() {
        // Every path in this callback ends in one showPhotos call. Null is passed for a failed
        // request, a non-200 code, a missing or empty "obj" array, or any exception.
        mModel.fetchPicturesByCategory("60000004", object : ResponseCallback(this) {
            override fun onFail(response: Response<*>) {
                mView.showPhotos(null)
            }

            override fun onSuccess(body: JSONObject) {
                try {
                    if (body.getInt("code") == 200) {
                        val array = body.getJSONArray("obj")
                        if (array != null && array.length() > 0) {
                            val priceRangeList = (JsonUtils.fromJsonType(array.toString(), object : TypeToken<ArrayList<PriceRange>>() {}.type) as ArrayList<PriceRange>?)
                            // Put "全部" first and "会员免费" second, dropping any "全部" the server sent
                            if (priceRangeList != null && !priceRangeList.isEmpty()) {
                                priceRangeList.removeAll {
                                    it.cKey == "全部"
                                }

                                // Worked example: the server sends [A, 全部, B]. After the removal
                                // it is [A, B], and after both inserts it becomes [全部, 会员免费, A,
                                // B]. Both added entries carry the same cValue, "0a".
                                PriceRange().apply {
                                    cKey = "全部"
                                    cValue = "0a"
                                    priceRangeList.add(0, this)
                                }
                                PriceRange().apply {
                                    cKey = "会员免费"
                                    cValue = "0a"
                                    priceRangeList.add(1, this)
                                }
                            }

                            // This is also reached when the array is non-empty but parsing gave
                            // null. In that case showPhotos receives null here as well.
                            mView.showPhotos(priceRangeList)
                        } else {
                            mView.showPhotos(null)
                        }
                    } else {
                        mView.showPhotos(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mView.showPhotos(null)
                }
            }
        })
    }
}
