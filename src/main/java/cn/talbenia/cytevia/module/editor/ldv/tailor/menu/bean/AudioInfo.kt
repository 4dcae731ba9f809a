/*
 * Describes one audio track: its remote and local paths, play length, in/out and trim points,
 * volume gain, and its download state in a list. updateDownloadStatus looks for the cached file
 * named by hashCodeTitle under the audio directory and marks the track downloaded if it is there.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean

import android.text.TextUtils
import app.common.Logger
import config.AppPaths
import java.io.File
import java.io.Serializable

data class AudioInfo(
    var title: String? = null,
    var trackTime: String = "", //音乐播放时长
    var path: String = "", //音乐下载地址
    var localPath: String = "", //音乐本地路径
    var downloading: Boolean = false,
    var download: Boolean = false,
    var type: Int = 0,
    var inPoint: Long = 0,
    var outPoint: Long = 0,
    var trimIn: Long = 0,
    var trimOut: Long = 0,
    var maxLength: Long = 0,
    var volumeGain: Float = 1F,
    var memberFreeFlag: Boolean = false
) : Serializable {

    // Download state of the item in a list: loading with progress (percent), then success or failure.
    var status: Int = 0
    var progress: Int = 0
    var isBuild: Boolean = false
    var isCanCancel: Boolean = false

    /**
     * Drops text after the last dot, then removes newlines; e.g. "a.b.mp3" gives "a.b", and a null
     * title gives null.
     */
    val audioName: String?
        get() {
            return title?.let {
                if (it.contains(".")) {
                    it.substringBeforeLast(".")
                } else {
                    it
                }.replace("\n", "")
            }
        }

    /**
     * Returns early when path or title is empty, so hashCodeTitle is never empty here; it only
     * ever sets download to true, and on an exception it logs and leaves download unchanged.
     */
    fun updateDownloadStatus() {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(title)) return
        try {
            val f = File(AppPaths.audioDir + hashCodeTitle)
            Logger.info("path=" + f.path)
            if (f.exists()) {
                download = true
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * The title's String hash plus ".mp3", e.g. "ab" hashes to 97*31+98 = 3105, giving "3105.mp3";
     * a null or empty title gives an empty string.
     */
    val hashCodeTitle: String
        get() = if (!TextUtils.isEmpty(title)) {
            "${title?.hashCode() ?: 0}.mp3"
        } else {
            ""
        }

    companion object {
        private const val serialVersionUID = 1L
        const val STATUS_LOADING = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILED = 3
    }
}
