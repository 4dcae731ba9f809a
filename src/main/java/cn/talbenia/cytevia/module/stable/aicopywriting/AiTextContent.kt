/*
 * Serializable record of an id, a title and content, where only the title is read-only.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import java.io.Serializable

data class AiTextContent(
    var id: Int, val title: String?, var content: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
