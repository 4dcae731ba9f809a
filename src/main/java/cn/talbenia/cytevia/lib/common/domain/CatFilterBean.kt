/*
 * Serializable shape for category filters: an optional code and a list of parent attributes, each
 * with an id, a name and its child attribute values, which carry an id and name.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class CatFilterBean(var code: Int?, var list: List<CatAttParentBean>) : Serializable {

    data class CatAttParentBean(var attr_pid: Long, var attr_pname: String, var attr_values: List<CatAttChildrenBean>) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    data class CatAttChildrenBean(var attr_id: Long, var attr_name: String) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
