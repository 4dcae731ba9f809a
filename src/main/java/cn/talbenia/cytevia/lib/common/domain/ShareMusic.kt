/*
 * Serializable wrapper holding one optional Music under fileDTO.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

class ShareMusic : Serializable {
    var fileDTO: Music? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
