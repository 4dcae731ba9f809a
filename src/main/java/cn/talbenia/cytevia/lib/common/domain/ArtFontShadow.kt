/*
 * Holds nullable blur and color, the floats h, v, x and y, and two transparency integers, all
 * carried together through Java serialization.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class ArtFontShadow(
    var blur: Float? = null,

    var color: String? = null,

    var h: Float? = null,

    var v: Float? = null,

    var x: Float? = null,

    var y: Float? = null,

    var transparency: Int? = null,

    var lastTransparency: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
