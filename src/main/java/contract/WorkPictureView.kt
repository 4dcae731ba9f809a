package contract

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.Photo

/**
 * Screen side of the work pictures (the covers of the user's works).
 */
interface WorkPictureView : IBaseView {
    fun showWorks(works: List<Photo>, end: Boolean?, page: Int)

    fun onLoadFailed(page: Int)
}
