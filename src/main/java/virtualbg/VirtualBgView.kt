/*
 * Each method hands one loaded result to the dialog and returns nothing.
 */
package virtualbg

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.PictureType

/**
 * 虚拟背景弹窗：分类、图片、收藏列表与收藏增删的结果
 */
interface VirtualBgView : IBaseView {
    fun onCategoriesLoaded(categories: ArrayList<PictureType>)
    fun onPhotosLoaded(results: List<Photo>)
    fun onPhotosUnavailable()
    fun onCollectionLoaded(results: List<Photo>)
    /**
     * The add and remove callbacks hand back the photo whose favourite state changed.
     */
    fun onCollectionAdded(photo: Photo)
    fun onCollectionRemoved(photo: Photo)
}
