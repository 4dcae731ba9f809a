/*
 * Describes one downloadable resource: its remote path and font_path, the local paths the download
 * task fills in, and the local file names that task derives from its fields.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack

import android.text.TextUtils
import java.io.Serializable

data class ResDetail(
    var id: String? = null,
    var title: String? = null,
    var path: String? = null,
    var localPath: String? = null,
    var type: String? = null,
    var highlightType: Int = 0,
    var font_family: String? = null,
    var font_path: String? = null,
    var localFontPath: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * The name comes from the title hash when a title is present, otherwise from the hash of path.
     * Two items with the same title therefore share one file.
     */
    fun getAudioFileName(): String {
        return if (!TextUtils.isEmpty(title)) {
            "audio_${title.hashCode()}.mp3"
        } else {
            "${(path ?: "").hashCode()}.mp3"
        }
    }

    fun getFontFileName(): String {
        return if (!TextUtils.isEmpty(id)) {
            "${id}.ttf"
        } else {
            "${(path ?: "").hashCode()}.ttf"
        }
    }

    fun getStickerFontFileName(): String {
        return if (!TextUtils.isEmpty(font_family)) {
            "${font_family}.ttf"
        } else {
            "${(path ?: "").hashCode()}.ttf"
        }
    }
}
