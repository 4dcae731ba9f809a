/*
 * Serializable record of a user-made video: title and description set after publishing, cover
 * image and its pixel size, server and local video links, orientation, duration in seconds,
 * template id and id. Every field has a default.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class SelfVideoInfo(
        var title: String? = null, // 作品标题（发布后）
        var videoDescribe: String? = null, // 作品描述（发布后）
        var coverImg: String? = null, // 图片封面地址
        var previewUrl: String? = null, // 服务器视频链接（发布后生成）
        var localVideoUrl: String? = null, // 本地视频链接
        var height: Int? = null, // 封面图高度px（合成后生成）
        var width: Int? = null, // 封面图宽度px（合成后生成）
        var transverse: Boolean = false, // 是否是横屏
        var videoDuration: Double = 0.0, // 数字类型 视频时长(单位:秒)
        var templateId: Long = 0L,
        var id: Long? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
