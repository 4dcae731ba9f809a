/*
 * Serializable, mutable holder for one coupon product's fields; each is nullable, with buyType
 * defaulting to an empty string and license and synMallCreate to 0.
 */
package cn.talbenia.cytevia.lib.common.pay.domain

import java.io.Serializable

/**
 * 优惠券商品对象
 */
data class CouponGoodsBean(
    var productId: String? = null,
    var productName: String? = null,
    var productType: String? = null,
    var productCreator: String? = null,
    var count: String? = null,
    var price: String? = null,
    var buyType: String? = "",
    var templateId: String? = null,
    var license: Int? = 0,
    var synMallCreate: Int? = 0
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
