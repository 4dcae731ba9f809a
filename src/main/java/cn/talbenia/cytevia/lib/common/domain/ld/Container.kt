/*
 * Pairs a nullable source string and integer type with an optional SvgSize.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

data class Container(
        var src: String? = null,
        var type: Int? = null,
        var svgSize: SvgSize? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
