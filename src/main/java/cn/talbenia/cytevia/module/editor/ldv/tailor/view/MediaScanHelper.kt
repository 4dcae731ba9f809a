package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.media.MediaScannerConnection
import app.common.UiUtils

/** Tells the media store about a file the editor wrote, so the gallery shows it. */
object MediaScanHelper {
    @JvmStatic
    fun scanFile(path: String?, mimeType: String?) {
        path ?: return
        MediaScannerConnection.scanFile(UiUtils.getAppContext(), arrayOf(path), arrayOf(mimeType), null)
    }
}
