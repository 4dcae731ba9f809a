/*
 * Orders VideoInfo items by modifyTime with the newest first; passing null to compare throws
 * NullPointerException.
 */
package cn.talbenia.cytevia.module.materials.video.local

import cn.talbenia.cytevia.lib.common.domain.VideoInfo

import java.util.Comparator

class VideoModifyTimeComparator : Comparator<VideoInfo> {

    override fun compare(o1: VideoInfo?, o2: VideoInfo?): Int {
        return compareByModifyTime(o1!!, o2!!)
    }

    fun compareByModifyTime(video1: VideoInfo, video2: VideoInfo): Int {
        return when {
            video1.modifyTime == video2.modifyTime -> 0
            // If video1 is older, it returns 1 and sorts after video2; for example, times 5 and 9
            // give 1.
            video1.modifyTime < video2.modifyTime -> 1
            else -> -1
        }
    }
}
