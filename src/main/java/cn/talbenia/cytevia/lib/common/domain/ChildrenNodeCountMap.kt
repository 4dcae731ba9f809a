/*
 * Serializable wrapper holding an optional FolderMaterialCnt of per-type material counts, null by
 * default.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class ChildrenNodeCountMap(
        val MATERIAL: FolderMaterialCnt? = null
) : Serializable {
    companion object {
        private val serialVersionUID = 1L
    }
}
