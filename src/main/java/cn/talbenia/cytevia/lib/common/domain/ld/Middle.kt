/*
 * Serializable holder for a layer's opacity, size, source strings, crop data, element type and
 * element config; type defaults to zero, every other field may be null.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

data class Middle(
    var opacity: Double? = null,
    var size: Double? = null,
    var src: String? = null,
    var pureSrc: String? = null,
    /**
     * 裁剪信息
     */
    var crop: Crop? = null,
    /**
     * 元素类型
     */
    var type: Int = 0,
    var eleConfig: EleConfig? = null,
    /**
     * 是否为元素添加的背景图
     */
    var isElementBg: Boolean? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
