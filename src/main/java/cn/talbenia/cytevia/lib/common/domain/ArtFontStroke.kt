/*
 * Holds nullable color, size and distance; every field defaults to null, so a no-argument
 * construction works.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class ArtFontStroke(
    var color: String? = null,

    var size: Float? = null,

    var distance: Float? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
