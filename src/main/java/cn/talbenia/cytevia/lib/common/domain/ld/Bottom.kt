/*
 * Describes the lowest background layer: a single color, an optional list of colors, an optional
 * rotation and an integer type that defaults to 0.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable
import java.util.ArrayList

/**
 * @description 封面元素背景底部
 */
data class Bottom(
        var color: String? = null,
        var colors: ArrayList<String>? = null,
        var rotate: Int? = null,
        var type: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
