/*
 * Holds one video's metadata, with camelCase and snake_case fields carrying the same kinds of
 * values, and builds a sized thumbnail URL from whichever cover field is set.
 */
package cn.talbenia.cytevia.lib.common.domain

import android.text.TextUtils
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.UrlUtils
import app.common.UiUtils
import java.io.Serializable

data class VideoBean(

    var id: Long = -1,

    var path: String = "",

    var title: String = "",

    var product: String = "",

    var tmbPath: String = "",

    var coverImg: String = "",

    var cover_img: String? = null,

    var transcodePath: String = "",

    var transcode_path: String = "",

    var resolutionH: Int = -1,

    var resolutionW: Int = -1,

    var resolution_h: Int = -1,

    var resolution_w: Int = -1,

    var videoDuration : Double = 0.0,

    val video_duration : Double = 0.0,

    var uri: String = "",

    var length: Long = 0,

    var lastModified : Long = 0,

    var photos: ArrayList<Photo>? = null
) : Serializable {

    val imageUrl: String
        get() {
            // A non-empty coverImg wins; otherwise cover_img is used, and a null there becomes an
            // empty string.
            val cover = if (!TextUtils.isEmpty(coverImg)) coverImg else (cover_img ?: "")
            val realCover = UrlUtils.resolveServerUrl(cover)
            // Width and height both get 60dp converted to pixels, so the requested thumbnail is
            // square.
            val url = String.format("%s?imageView2/0/w/%s/h/%s/q/75|imageslim", realCover, UiUtils.dpToPx(60), UiUtils.dpToPx(60))
            return MediaUtils.normalizeCropUrl(url)
        }

    companion object {
        /**
         * Java serialization compares this value when reading stored instances, so changing it
         * makes earlier serialized data unreadable.
         */
        private const val serialVersionUID: Long = 1
    }
}
