package cn.talbenia.cytevia.module.editor.ldv.capture

import app.callback.json.JsonCallback
import app.common.AsyncLoader
import java.io.File
import java.io.IOException
import org.json.JSONObject

class CaptureVideoActivity {

    /**
     * Saves the file on a background thread. It then passes the saved file's absolute path to
     * applyBackgroundPath in onResult.
     */
    inner class ImageSaveCallback(
        private val file: File
    ) : AsyncLoader() {

        @Throws(IOException::class)
        override fun doInBackground(): String {
            val saved = saveImageToStorage(file)
            return saved.absolutePath
        }

        override fun onResult(result: Any?) {
            // The cast relies on doInBackground returning a String. Any other result type throws
            // here.
            val path = result as String
            onImageSaved(path)
        }

        protected fun onImageSaved(path: String) {
            applyBackgroundPath(path)
        }
    }

    /**
     * For requests whose response is not needed.
     */
    class EmptyJsonCallback : JsonCallback {
        override fun onResult(json: JSONObject?) {
            // ignored
        }
    }

}
