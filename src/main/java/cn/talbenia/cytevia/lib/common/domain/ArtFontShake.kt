/*
 * Holds nullable size and angle plus a nested color pair, which is Serializable too, so the whole
 * object serializes.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class ArtFontShake(
    var size: Float? = null,

    var angle: Int? = null,

    var colors: ArtFontColors? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
