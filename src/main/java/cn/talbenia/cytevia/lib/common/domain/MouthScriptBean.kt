/*
 * Pairs a script id with its text; id falls back to -1 when none is given.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * 主播口播稿id
 */
data class MouthScriptBean(var id: Int = -1, var content: String? = null) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
