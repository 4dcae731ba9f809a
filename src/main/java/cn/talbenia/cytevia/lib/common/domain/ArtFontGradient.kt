/*
 * Holds gradient settings whose angle and two colors render into a CSS background value.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class ArtFontGradient(
    var angle: Int? = null,

    var colors: ArtFontColors? = null,

    var enabled: Boolean? = null
) : Serializable {

    /**
     * Angle 90 with colors red and blue yields linear-gradient(90deg, red 0%, blue 100%); a null
     * value prints as null.
     */
    val gradientImage: String
        get() = "linear-gradient(${angle}deg, ${colors?.color0} 0%, ${colors?.color1} 100%)"

    companion object {
        private const val serialVersionUID = 1L
    }
}
