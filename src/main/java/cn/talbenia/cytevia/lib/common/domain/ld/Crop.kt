/*
 * Stores a crop rectangle as left, top, width and height floats, each defaulting to 0.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

/**
 * @description  剪裁
 */
data class Crop(
        var height: Float = 0f,
        var left: Float = 0f,
        var top: Float = 0f,
        var width: Float = 0f
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
