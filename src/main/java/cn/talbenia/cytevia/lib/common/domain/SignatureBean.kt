/*
 * Carries twenty-four mutable order fields as one Java-serializable value and has no logic of its
 * own.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * The twenty nullable String parameters have no defaults, so every construction must pass each
 * one, even if only as null; only the four Int fields may be omitted, and they then start at zero.
 */
data class SignatureBean(
    var orderAppId: String?,
    var goodsId: String?,
    var sign: String?,
    var notifyUrl: String?,
    var payway: String?,
    var deductXd: String?,
    var remark: String?,
    var orderTradeId: String?,
    var coupons: String?,
    var wxAppId: String?,
    var price: Int = 0,
    var count: Int = 0,
    var upDiscountPrice: String?,
    var productCode: String?,
    var subGoods: String?,
    var mainPrice: String?,
    var channel: String?,
    var mainCount: String?,
    var templateId: String?,
    var benefitId: String?,
    var xkUserId: String?,
    var enterpriseId: String?,
    var createEnterprise: Int = 0,
    var category: Int = 0
) :
    Serializable {

    companion object {

        /**
         * A fixed version keeps Java deserialization from rejecting stored instances because of a
         * recomputed class hash.
         */
        private const val serialVersionUID = 1L
    }
}
