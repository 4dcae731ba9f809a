/*
 * Holds a category's identifying and bookkeeping fields, as AiTextCategoryContent does, but
 * without its description, fields, examples or categoryId.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting

import java.io.Serializable

data class AiTextCategoryInfo(
    var id: Int? = null,
    var icon: String? = null,
    var bizType: Int? = null,
    var name: String? = null,
    var sort: Int? = null,
    var status: Int? = null,
    var createTime: Long? = null,
    var createUser: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
