/*
 * Receives each page of favourite pictures from CollectedPicturePresenter; hasMore is null when
 * the server sent no paging object.
 */
package cn.talbenia.cytevia.module.materials.picture.my.collected

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.Photo

/**
 * Screen side of the collected (favourite) pictures.
 */
interface CollectedPictureView : IBaseView {
    fun onPhotosLoaded(photos: MutableList<Photo>, hasMore: Boolean?, pageNo: Int)

    fun onLoadFailed(pageNo: Int)
}
