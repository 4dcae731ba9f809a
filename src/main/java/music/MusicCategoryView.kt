package music

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.MusicCatAttrBean.MusicCatParentBean

/**
 * Screen side of MusicCatPresenter: the music categories, or the empty state.
 */
interface MusicCategoryView : IBaseView {
    fun showCategories(titles: List<MusicCatParentBean>)

    fun showEmptyState()
}
