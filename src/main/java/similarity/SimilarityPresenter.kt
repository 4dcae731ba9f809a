/*
 * Requests one page of similar pictures through PictureModel and reports the outcome to
 * SimilarityView. A failed call, or a reply whose code is not 200, only disables load more. A good
 * reply passes on the converted list, the page number and whether more pages follow.
 */
package similarity

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.materials.picture.PictureModel
import org.json.JSONObject
import retrofit2.Response

/**
 * Searches the mall for pictures similar to the picture at a URL, page by page.
 */
class SimilarityPresenter : BasePresenter<SimilarityView, PictureModel>() {

    override fun createModel() = PictureModel()

    fun getSimilarPictures(url: String, searchCode: Int, productType: Int, page: Int, pageSize: Int) {
        mModel.searchSimilarPictures(url, searchCode, productType, page, pageSize, object : ResponseCallback(this) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.disableLoadMore()
            }

            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") != 200) {
                    mView.disableLoadMore()
                    return
                }
                val map = body.optJSONObject("map")
                // Without map, the requested page is kept and hasMore is false; a map with no end
                // flag also counts as the last page. For example, map {pageNo: 3, end: false}
                // gives page 3 with hasMore true.
                mView.onPhotosLoaded(Photo.convertAllMall(body.optJSONArray("list")), map?.optInt("pageNo", page) ?: page,
                        map?.let { !it.optBoolean("end", true) } ?: false)
            }
        })
    }
}
