/*
 * Serializable invitation record whose id defaults to -1, with an optional login name and titles.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class InvitationRecordBean(var id: Int = -1, var loginName: String? = null, var title: String? = null, var enTitle: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
