package cn.talbenia.cytevia.lib.common.util

import android.net.Uri
import app.common.DiskCache
import app.common.IoUtils
import app.common.Logger
import app.common.UiUtils
import config.AppPaths
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object UriFileSaver {
    private val fileCache = DiskCache.get(UiUtils.getAppContext())

    /**
     * Copies the stream into the cache directory under fileName, replacing existing content, and
     * closes both streams. Copy errors are only printed, and the path is returned anyway.
     */
    private fun writeStreamToFile(`is`: InputStream?, fileName: String?): String {
        val rootDir = File(AppPaths.cacheDir)
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }

        val file = File(rootDir, fileName)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            val buf = ByteArray(1024)
            var len = 0
            while (`is`!!.read(buf).also { len = it } != -1) {
                fos.write(buf, 0, len)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            IoUtils.closeQuietly(fos)
            IoUtils.closeQuietly(`is`)
        }
        return file.absolutePath
    }

    /**
     * Returns null only when opening the URI throws; errors while copying still yield the path.
     */
    @JvmStatic
    fun saveUriToFile(uri: Uri, fileName: String): String? {
        return try {
            val inputStream =
                UiUtils.getAppContext().contentResolver.openInputStream(uri)
            writeStreamToFile(inputStream, fileName)
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            null
        }
    }
}
