/*
 * Formats second counts as clock text, reads media durations through one shared
 * MediaMetadataRetriever, and returns the Meishe NvsStreamingContext, falling back to the license
 * loader when no instance exists yet.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.util

import android.media.MediaMetadataRetriever
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheLicenseLoader.loadLicense
import com.meicam.sdk.NvsStreamingContext
import app.common.UiUtils

object MeisheUtils {

    /**
     * One retriever serves every call, and each call replaces its data source.
     */
    private val retriever = MediaMetadataRetriever()

    /**
     * 格式化时间为 mm:ss 或 hh:mm:ss
     */
    fun formatDuration(timeInSeconds: Long): String {
        // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds, which formats as
        // "01:02:05"; 125 seconds has no hours and formats as "02:05".
        val hours = timeInSeconds / 3600
        val minutes = (timeInSeconds % 3600) / 60
        val seconds = timeInSeconds % 60

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * 获取媒体文件的时长 (支持视频和音频)
     */
    fun getMediaDuration(filePath: String): Long {
        // The duration string is in milliseconds, so callers of formatDuration must divide by
        // 1000. A missing or non-numeric value, or any exception from setDataSource, yields 0.
        return try {
            retriever.setDataSource(filePath)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            durationStr?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    fun getStreamingContext(): NvsStreamingContext {
        return NvsStreamingContext.getInstance() ?: loadLicense(UiUtils.getAppContext(), "assets:/meishesdk.lic")
    }
}
