/*
 * Serializable pair of optional fill and gpId strings, both null by default.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

data class SvgFill(
    var fill: String? = null,
    var gpId: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
