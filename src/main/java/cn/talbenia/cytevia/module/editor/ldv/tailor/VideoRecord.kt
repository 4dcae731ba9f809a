/*
 * Holds one saved editing draft, with video segments, captions, text overlays, audio, cover data
 * and output size. TailorUtils stores lists of these as JSON, and the class is also Serializable.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import java.io.Serializable

/**
 * 视频工作记录
 */
data class VideoRecord(
    var id: Long? = null,
    var videos: ArrayList<VideoSegment>? = null,
    var captions: ArrayList<CaptionInfo>? = null,
    var texts: ArrayList<CaptionInfo>? = null,
    var audios: ArrayList<AudioInfo>? = null,
    var cover: String? = null,
    var coverType: Int = 0,
    var extractFrameTime: Long = 0L,
    var videoDuration: Long = 0L,
    var timestamp: Long = 0L,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps existing serialized drafts readable after compatible
         * changes to the fields.
         */
        private const val serialVersionUID = 1L
    }
}
