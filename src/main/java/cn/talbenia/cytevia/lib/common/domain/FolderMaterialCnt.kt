/*
 * Serializable, immutable counts of image, audio and video items, each defaulting to zero; nested
 * inside ChildrenNodeCountMap.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class FolderMaterialCnt(
        val image: Int = 0, //图片
        val audio: Int = 0,//音频
        val video: Int = 0//视频
) : Serializable {
    companion object {
        private val serialVersionUID = 1L
    }
}
