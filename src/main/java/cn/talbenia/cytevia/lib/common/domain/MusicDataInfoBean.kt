/*
 * Serializable pair of a music item's nullable name and duration strings.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class MusicDataInfoBean(
        var name: String?,
        var duration: String?
    ) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
