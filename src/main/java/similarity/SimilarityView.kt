package similarity

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.Photo

/**
 * Screen side of the pictures similar to a given one.
 */
interface SimilarityView : IBaseView {
    fun disableLoadMore()

    fun onPhotosLoaded(list: List<Photo>?, pageNo: Int, hasMore: Boolean)
}
