package cn.talbenia.cytevia.module.editor.ldv.tailor.main

/** Progress of one file download: progress in percent, then success with its link or failure. */
interface DownloadCallback {
    fun onFailed()

    fun onSuccess(downloadLink: String)

    fun onProgress(progress: Int)
}
