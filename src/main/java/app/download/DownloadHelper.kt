/*
 * Wraps the system DownloadManager, which is fetched once from the app context. enqueue returns an
 * id, and each query helper reads the single row filtered by that id to give status, local path or
 * percent progress, falling back to null, -1 or 0 when no row comes back. installDownloaded maps a
 * download's local file to a FileProvider URI and opens the package installer view. fetchList is
 * separate: it sends an incremental-version request whose JSON reply is only logged.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import api.ProductApi
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils
import fileprovider.FileProviderUtils
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import org.json.JSONObject
import java.io.File

/**
 * 常用的download helper
 *
 */
object DownloadHelper {

    /**
     * Resolved when DownloadHelper is first accessed, so the app context must already be available
     * by then.
     */
    private val downloadManager = UiUtils.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun fetchList(beginTimeStamp: Int, endTimeStamp: Int) {
        val call = HttpManager.getService(ProductApi::class.java).getIncrementalVersion(
                beginTimeStamp, endTimeStamp)
        call.enqueue(LogResponseCallback())
    }

    /**
     * 下载中。。。
     */
    fun enqueue(request: DownloadManager.Request): Long {
        return downloadManager.enqueue(request)
    }

    private fun queryString(id: Long, column: String): String? {
        // use closes the cursor even if reading throws; moveToFirst is false for an unknown or
        // removed id, which yields null.
        return downloadManager.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) {
                it.getString(it.getColumnIndex(column))
            } else {
                null
            }
        }
    }

    private fun queryInt(id: Long, column: String): Int {
        // Both a null cursor and an empty result give -1, so callers cannot tell the two cases
        // apart; otherwise the value is a DownloadManager STATUS_ constant.
        return downloadManager.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) {
                it.getInt(it.getColumnIndex(column))
            } else {
                -1
            }
        } ?: -1
    }

    fun getLocalFilePath(id: Long): String? {
        val localUri = queryString(id, DownloadManager.COLUMN_LOCAL_URI) ?: return null
        val uri = Uri.parse(localUri)
        return uri.path
    }

    /**
     * 获取下载状态
     */
    fun getStatus(id: Long): Int {
        return queryInt(id, DownloadManager.COLUMN_STATUS)
    }

    private class LogResponseCallback : ResponseCallback(null) {

        /**
         * Only success is overridden, and it just logs the body.
         */
        override fun onSuccess(body: JSONObject) {
            Logger.debugJson(body)
        }
    }

    /**
     * 获取下载进度
     */
    fun getProgress(id: Long): Float {
        return downloadManager.query(DownloadManager.Query().setFilterById(id))?.use {
            if (it.moveToFirst()) {
                val current = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                // For example, 512 of 2048 bytes gives 25.0. A total that is zero or negative,
                // meaning the size is not yet known, gives 0 instead of dividing by it.
                if (total > 0) current * 100f / total else 0f
            } else {
                0f
            }
        } ?: 0f
    }

    /**
     * 安装应用的method
     */
    fun installDownloaded(id: Long) {
        // Any exception from the lookup or the install launch is logged and swallowed, so the
        // caller gets no signal of failure.
        try {
            val localFilePath: String? = getLocalFilePath(id)
            if (!StringUtils.isEmpty(localFilePath)) {
                installApk(localFilePath!!)
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    private fun installApk(filePath: String) {
        val uri = FileProviderUtils.getUriForFile(UiUtils.getAppContext(), File(filePath))
        val i = Intent(Intent.ACTION_VIEW)
        val file = File(filePath)
        // A missing file reports length 0, so this check fails quietly and no installer is
        // started.
        if (file.length() > 0 && file.exists() && file.isFile) {
            i.setDataAndType(uri, "application/vnd.android.package-archive")
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity, and the read grant lets the installer open the content
            // URI.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            UiUtils.getAppContext().startActivity(i)
        }
    }
}
