/*
 * Holds nullable size, angle and color values; every field has a default, so Kotlin also gives it
 * a no-argument constructor.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class ArtFontCube(
    var size: Float? = null,

    var angle: String? = null,

    var color: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
