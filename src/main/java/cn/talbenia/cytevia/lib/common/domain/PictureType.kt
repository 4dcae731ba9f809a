package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * A picture category (mall tab or virtual-background category).
 */
data class PictureType(
        var id: Int = 0,
        var name: String? = null,
        var type: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
