/*
 * Holds one page's data for Java serialization: elements, properties, size, order and cover paths,
 * while selection state and pure image path stay out of the stream.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.Transient

/**
 * As a data class, equals, hashCode and copy use only constructor properties, so isSelected and
 * pureImagePath never affect equality and copy resets them.
 */
data class LdPage (
        var avatar: String? = null,
        var cover: String? = null,
        var eleCount: Any? = null,
        var elements: ArrayList<LdElement>? = null,
        var height: Any? = null,
        var id: Long = 1,
        var printId: Long = 0,
        var printName: Any? = null,
        var properties: Properties? = null,
        var sort: Int = 0,
        var sourceId: Long? = null,
        var tags: Any? = null,
        var title: String? = null,
        var type: Any? = null,
        var unit: Any? = null,
        var user: Any? = null,
        var version: Int? = null,
        var width: Any? = null,
        var pureCover: String? = null,
        var newWidth: Int? = null,
        var newHeight: Int? = null
) : Serializable {

    /**
     * 页面选中状态，不参与序列化
     */
    @Transient
    var isSelected: Boolean = false

    /**
     * 纯图路径，不参与序列化
     */
    @Transient
    var pureImagePath: String? = null

    companion object {
        /**
         * Changing this value makes previously serialized pages fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }
}
