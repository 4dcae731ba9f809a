/*
 * Serializable tree node with a display name, a type code for matching, and optional children.
 */
package cn.talbenia.cytevia.lib.base.widget.selector

import java.io.Serializable

data class SelectorItem(
    var name: String?,
    var type: String?,
    var subItems: List<SelectorItem>?
): Serializable {
    companion object {
        private const val serialVersionUID = 0x01L
    }
}
