/*
 * Serializable, mutable holder for one coupon's id, name, type and reduction amount; couponType
 * defaults to -1, other fields to zero or empty.
 */
package cn.talbenia.cytevia.lib.common.pay.domain

import java.io.Serializable

/**
 * 优惠券信息对象
 */
data class CouponInfoBean(
    var couponId: Long = 0,
    var couponName: String = "",
    var couponType: Int = -1,
    var reduceAmount: Int = 0
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
