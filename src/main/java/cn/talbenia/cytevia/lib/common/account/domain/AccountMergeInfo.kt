/*
 * Immutable serializable record of account merge availability plus an integer exchange value,
 * defaulting to false and zero when omitted.
 */
package cn.talbenia.cytevia.lib.common.account.domain

import java.io.Serializable

data class AccountMergeInfo(
        /**
         * 是否可以合并
         */
        val isMergeAvail: Boolean = false,
        val isExchangeAvail: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
