/*
 * Serializable account summary of fees, usage counts and membership flags, where every field has a
 * default so an empty instance can be built, and memberStatus defaults to -1 rather than 0.
 */
package cn.talbenia.cytevia.lib.common.account.domain

import java.io.Serializable

data class AccountMapBean(
    val totalFee: Int = 0,
    val posterFreeDownCount: Int = 0,
    val renewalStatus: Int = 0,
    val memberStatus: Int = -1, val matUseCount: Int = 0, val temUseCount: Int = 0, val matTotalFee: Long = 0L, val temTotalFee: Long = 0L,
    var hasTemplateBenefit: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
