/*
 * Holds a fast pack's resources by category, each as a nullable list of ResDetail entries. It is
 * Serializable with a fixed serialVersionUID so stored instances stay readable.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack

import java.io.Serializable

data class FastPackPropertyBean(
    val flower_word: ArrayList<ResDetail>? = null,
    val animation: ArrayList<ResDetail>? = null,
    val font: ArrayList<ResDetail>? = null,
    val text_stickers: ArrayList<ResDetail>? = null,
    val music: ArrayList<ResDetail>? = null,
    val font_family: ArrayList<ResDetail>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
