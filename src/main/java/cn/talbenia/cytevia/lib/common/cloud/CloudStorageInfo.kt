/*
 * Holds a storage quota parsed from the server response, with defaults for every field so parsing
 * can leave any of them unset.
 */
package cn.talbenia.cytevia.lib.common.cloud

import java.io.Serializable

data class CloudStorageInfo(
        var hasBenefit: Boolean? = null,
        var total: Long = 0L,
        var occupied: Long = 0L,
        var remains: Long = 0L,
        var unit: String? = null,
        var limit: Long = 0L,
        var used: Long = 0L,
        var usable: Long = 0L
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
