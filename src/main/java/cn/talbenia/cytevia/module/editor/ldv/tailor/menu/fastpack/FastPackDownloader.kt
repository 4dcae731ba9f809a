/*
 * Collects the resource entries of every attribute's property bean into a de-duplicated list of
 * ResDownloadTask runnables. An AsyncLoader background step then runs them on the foreground
 * executor and waits on one shared CountDownLatch. start clears the task list and the seen keys,
 * so each call rebuilds them from attributes. resDownloadCallback fires from onResult after the
 * latch reaches zero or the wait ends with an exception.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack

import app.common.AsyncLoader
import app.common.Logger
import app.common.StringUtils
import app.common.ThreadPools
import callback.VoidCallback
import java.util.concurrent.CountDownLatch

class FastPackDownloader(
    val attributes: ArrayList<FastPackAttrBean>,
    val resDownloadCallback: VoidCallback
) {
    private val downloadTasks = ArrayList<ResDownloadTask>()
    private val addedPaths = ArrayList<String>()

    /**
     * Sticker fonts are keyed by font_path and every other type by path. One key list serves all
     * types, so a music item and an animation item with the same path yield only the first task
     * added.
     */
    private fun addDetail(type: Int, detail: ResDetail) {
        val key = if (type == ResDownloadTask.TYPE_STICKER_FONT) {
            detail.font_path
        } else {
            detail.path
        }
        if (StringUtils.isEmpty(key)) return
        if (!addedPaths.contains(key)) {
            downloadTasks.add(ResDownloadTask(type, detail))
            addedPaths.add(key!!)
        }
    }

    fun start() {
        downloadTasks.clear()
        addedPaths.clear()

        object : AsyncLoader() {
            override fun onResult(result: Any?) = resDownloadCallback()
            override fun doInBackground(): Any? {
                for (attr in attributes) {
                    attr.propertyBean?.let { property ->
                        property.flower_word?.forEach {
                            addDetail(ResDownloadTask.TYPE_CAPTION_RENDERER, it)
                        }
                        property.animation?.forEach {
                            addDetail(ResDownloadTask.TYPE_ANIMATION, it)
                        }

                        property.text_stickers?.forEach {
                            addDetail(ResDownloadTask.TYPE_FLOWER, it)
                            addDetail(ResDownloadTask.TYPE_STICKER_FONT, it)
                        }
                        property.music?.forEach {
                            addDetail(ResDownloadTask.TYPE_MUSIC, it)
                        }
                        property.font_family?.forEach {
                            addDetail(ResDownloadTask.TYPE_FONT, it)
                        }

                    }
                }

                // The latch count equals the task count, so every task must count down once
                // whatever its outcome. With no tasks, await returns at once and the callback
                // still runs.
                val countDownLatch = CountDownLatch(downloadTasks.size)
                downloadTasks.forEach {
                    it.latch = countDownLatch
                    ThreadPools.getForegroundExecutor().execute(it)
                }

                try {
                    countDownLatch.await()
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                }
                return null
            }

        }.execute()
    }
}
