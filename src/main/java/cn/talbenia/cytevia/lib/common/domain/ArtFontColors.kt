/*
 * Holds a two-color pair; Gson fills color0 from the JSON key "0" and color1 from the key "1".
 */
package cn.talbenia.cytevia.lib.common.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArtFontColors(
    @SerializedName("0") var color0: String? = null,

    @SerializedName("1") var color1: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
