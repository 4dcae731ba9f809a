/*
 * Copies the content behind a URI into a named file under AppPaths.cacheDir and returns the file's
 * absolute path, or null on any failure. saveUriToFile opens the stream through the app context's
 * ContentResolver and hands it to writeStreamToFile. That method creates the directory and file,
 * copies 1024-byte chunks, and closes both streams. Errors rethrown there are logged by
 * saveUriToFile and turned into null.
 */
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
     * closes both streams. Copy errors are printed and rethrown to the caller.
     */
    private fun writeStreamToFile(`is`: InputStream?, fileName: String?): String {
        val rootDir = File(AppPaths.cacheDir)
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }

        // A null fileName makes this constructor throw, and saveUriToFile's catch turns that into
        // null.
        val file = File(rootDir, fileName)
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                // A failed create is only printed; opening the output stream below then fails and
                // rethrows.
                e.printStackTrace()
            }
        }

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            val buf = ByteArray(1024)
            var len = 0
            // A null stream from openInputStream throws here. That exception is not one of the
            // caught types, but the finally block still closes the streams. Only len bytes are
            // written, so the last partial chunk carries no stale buffer data.
            while (`is`!!.read(buf).also { len = it } != -1) {
                fos.write(buf, 0, len)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            IoUtils.closeQuietly(fos)
            IoUtils.closeQuietly(`is`)
        }
        return file.absolutePath
    }

    /**
     * Returns null when opening the URI or copying its content throws.
     */
    @JvmStatic
    fun saveUriToFile(uri: Uri, fileName: String): String? {
        // Catching Exception also covers a missing or inaccessible URI when the stream is opened.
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
