/*
 * Serializable wrapper around one optional Background, which is null until set.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

data class Properties(
    var background: Background? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
