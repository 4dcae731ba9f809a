package cn.talbenia.cytevia.module.materials.picture.my.upload

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.FolderBean
import cn.talbenia.cytevia.lib.common.domain.Photo

/**
 * Screen side of the uploaded pictures: the folders, then one folder's pictures page by page.
 */
interface UploadPictureView : IBaseView {
    fun showFolders(folders: ArrayList<FolderBean>)

    fun showPhotos(photos: List<Photo>, getSizeByMediaSource: Boolean?, page: Int, requestFolderId: Long)

    fun showEmpty()

    fun onLoadError(page: Int)
}
