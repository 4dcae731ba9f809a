/*
 * Holds one word with its start time and a selection flag, serializable with a fixed
 * serialVersionUID.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean

import java.io.Serializable

data class WordBean(
    var word: String = "",
    var startTime: Long = 0,
    var isSelect: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
