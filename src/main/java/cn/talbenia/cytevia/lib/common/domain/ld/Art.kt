/*
 * Holds an optional Materials value for art text, serializable as a single object.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

/**
 * @description 艺术字
 */
data class Art(
        var materials: Materials? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

}
