/*
 * Makes sure a material effect's zip and font are present, then runs a completion callback.
 * startDownload builds a ResDetail from the MaterialEffect, strips spaces from the font family and
 * path, and queues a flower task and a font task only for non-empty paths not yet downloaded.
 * DownloadTask runs the queued tasks in parallel on the foreground executor from its background
 * step and waits on a shared latch before onResult fires the callback. With nothing to download,
 * the callback runs at once on the calling thread.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker

import cn.talbenia.cytevia.module.editor.ldv.tailor.floralword.MaterialEffect
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.ResDetail
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.ResDownloadTask
import app.common.AsyncLoader
import app.common.Logger
import app.common.StringUtils
import app.common.ThreadPools
import java.util.concurrent.CountDownLatch

class MaterialDownloader(private val item: MaterialEffect, private val resDownloadCallback: () -> Unit) {

    fun getResDownloadCallback(): () -> Unit {
        return resDownloadCallback
    }

    fun startDownload() {
        val resDetail = ResDetail()
        resDetail.id = item.id
        resDetail.path = item.zipUrl
        resDetail.font_family = item.fontFamily?.replace(" ", "")
        resDetail.font_path = item.fontPath?.replace(" ", "")

        val tasks = arrayListOf<ResDownloadTask>()
        if (!StringUtils.isEmpty(resDetail.path)) {
            val resDownloadTask = ResDownloadTask(ResDownloadTask.TYPE_FLOWER, resDetail)
            if (!resDownloadTask.isDownloaded()) {
                tasks.add(resDownloadTask)
            }
        }

        if (!StringUtils.isEmpty(resDetail.font_path)) {
            val resDownloadTask = ResDownloadTask(ResDownloadTask.TYPE_STICKER_FONT, resDetail)
            if (!resDownloadTask.isDownloaded()) {
                tasks.add(resDownloadTask)
            }
        }

        // Both tasks share one ResDetail. For example, an already downloaded zip with a missing
        // font gives a single font task.
        if (!tasks.isEmpty()) {
            DownloadTask(tasks).execute()
        } else {
            resDownloadCallback.invoke()
        }
    }

    inner class DownloadTask(private val tasks: ArrayList<ResDownloadTask>) : AsyncLoader() {

        override fun onResult(result: Any?) {
            getResDownloadCallback().invoke()
        }

        override fun doInBackground(): Any {
            downloadAll()
            return Unit
        }

        private fun downloadAll() {
            // The latch counts one per task and is handed to each task; await returns only when
            // the count reaches zero. An exception while waiting is logged, not rethrown.
            val latch = CountDownLatch(tasks.size)
            tasks.forEach { task ->
                task.latch = latch
                ThreadPools.getForegroundExecutor().execute(task)
            }

            try {
                latch.await()
            } catch (e: Exception) {
                Logger.errorThrowable(e)
            }
        }


    }
}
