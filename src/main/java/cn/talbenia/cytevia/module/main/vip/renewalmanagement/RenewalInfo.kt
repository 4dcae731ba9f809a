/*
 * Carries one renewal record (goods id and name, next renewal time, price, product code) as a
 * Java-serializable value.
 */
package cn.talbenia.cytevia.module.main.vip.renewalmanagement

import java.io.Serializable

data class RenewalInfo(
    val goodsId: Int = 0,
    val goodsName: String?,
    val nextRenewTime: Long = 0L,
    val price: Int = 0,
    val productCode: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
