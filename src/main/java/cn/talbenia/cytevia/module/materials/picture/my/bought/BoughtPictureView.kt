/*
 * The screen side of BoughtPicturePresenter. It gets one page of bought pictures with its page
 * info and last-page flag, or a failure for that page.
 */
package cn.talbenia.cytevia.module.materials.picture.my.bought

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean
import cn.talbenia.cytevia.lib.common.domain.Photo

/**
 * Screen side of the bought pictures.
 */
interface BoughtPictureView : IBaseView {
    fun showPictures(sampleOrderBeens: MutableList<Photo>, pageBean: PageInfoBean, isLasePage: Boolean, page: Int)

    fun onLoadFailed(page: Int)
}
