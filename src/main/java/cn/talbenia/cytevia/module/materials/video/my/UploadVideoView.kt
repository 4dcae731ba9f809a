package cn.talbenia.cytevia.module.materials.video.my

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.VideoBean

/**
 * Screen side of the uploaded videos of one folder.
 */
interface UploadVideoView : IBaseView {
    fun onVideosLoaded(results: List<VideoBean>, end: Boolean?, page: Int)

    fun onLoadError(page: Int)
}
