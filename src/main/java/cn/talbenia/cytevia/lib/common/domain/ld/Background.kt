/*
 * Groups three optional layers (bottom, middle and top) and a color string into one serializable
 * cover background value.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

/**
 * @description 封面元素背景
 */
data class Background(
        var bottom: Bottom? = null,
        var middle: Middle? = null,
        var top: Top? = null,
        var color: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
