/*
 * Handles the result of downloading one audio item. A failure clears the item's downloading flag
 * and shows a download-failed toast. A success stores the file path, clears the flag and passes
 * the item and its index to VideoTailorActivity.handleAudioResult.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import app.common.Logger
import app.common.UiUtils
import app.res2.StringIds
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import java.io.File

class AudioDownloadCallback(
    private val audioInfo: AudioInfo,
    private val activity: VideoTailorActivity,
    private val index: Int
) : HttpManager.DownloadListener {
    override fun onFailure() {
        audioInfo.downloading = false
        UiUtils.showStringResToast(StringIds.download_fail)
    }

    override fun onSuccess(file: File?) {
        Logger.info("file?.path=" + file?.path)
        // A null file still counts as success here, leaving localPath as an empty string for
        // handleAudioResult to deal with.
        audioInfo.localPath = file?.path ?: ""
        audioInfo.downloading = false
        VideoTailorActivity.handleAudioResult(activity, audioInfo, index)
    }
}
