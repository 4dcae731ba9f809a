/*
 * Holds one frame's optional crop settings and source string as a Java-serializable value object.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

data class FrameDetail(var crop: Crop? = null, var src: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
