/*
 * Holds one VIP product's fields, with prices stored as integers in hundredths and converted to
 * display strings by the companion's divide-by-100 helpers. The JSON text in properties is parsed
 * on demand into PropertiesBean, and hasOriginalPrice and propertyOriginalPrice read its
 * originalPrice. The nested reward, activity and properties types are plain serializable records.
 */
package cn.talbenia.cytevia.lib.common.domain

import app.common.JsonUtils
import java.io.Serializable
import java.math.BigDecimal

/**
 * description 创作vip信息
 */
data class CreativityVipItem(var id: Int,
                             var name: String?,
                             var goodsName: String?,
                             var showName: String?,
                             var amount: Int = 0,
                             var price: Int = 0,
                             var firstPrice: Int?,
                             var discountPrice: Int?,
                             var type: String?,
                             var status: Int?,
                             var description: String?,
                             var isRecommend: Int?,
                             var isHot: Int?,
                             var sort: Int?,
                             var expiryDays: Int = 0,
                             var memberType: Int = 1,
                             var properties: String?,
                             var content: String?,
                             var upDiscountPrice: Int = 0,
                             val rewardDTOs: MutableList<RewardDTOs>?,
                             var promotionRemark: String?,
                             var goodsRemark: String?,
                             var activity: ActivityDTOs?,
                             var sourcePrice: Int = 0,
                             var popActivity: Int = 0,
                             var primitivePrice: Int = 0,
                             var autoRenew: Int = 0,
                             var appleProductId: String = "",
                             var autoRenewType: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
        fun fenToYuan(money: Int): String {
            // Divides by 100 and floors to two decimals, then drops trailing zeros without
            // scientific notation: 1999 gives "19.99", 1990 gives "19.9", 2000 gives "20".
            return BigDecimal(money).divide(BigDecimal(100), 2, BigDecimal.ROUND_FLOOR).stripTrailingZeros().toPlainString()
        }
        fun getYuanMoney(money:Int) : String {
            // Floors to a whole number, so 1999 gives "19" and -150 gives "-2".
            return BigDecimal(money).divide(BigDecimal(100), 0, BigDecimal.ROUND_FLOOR).toString()
        }
    }
    // Parses properties again on every read, so each access costs a JSON parse; a null parse
    // result becomes null through the nullable cast.
    val propertiesBean: PropertiesBean?
        get() = JsonUtils.fromJson(properties, PropertiesBean::class.java) as PropertiesBean?

    val hasOriginalPrice: Boolean
        get() {
            if (propertiesBean == null) {
                return false
            }
            // Only a positive originalPrice counts, so zero and negative values report false.
            return propertiesBean!!.originalPrice != null && propertiesBean!!.originalPrice!! > 0
        }

    // Falls back to 0 when properties is absent or has no positive originalPrice, so callers get a
    // plain Int.
    val propertyOriginalPrice: Int
        get() = if (hasOriginalPrice) {
            propertiesBean!!.originalPrice!!
        } else {
            0
        }

    // Each reward's price and originalPrice are strings, unlike the Int prices of the outer item.
    data class RewardDTOs(var id: Int?,
                          var rewardCode: String?,
                          var rewardName: String?,
                          var rewardType: Int?,
                          var description: String?,
                          var price: String?,
                          var icon: String?,
                          /**
                           * 用于客户端标记当前奖励是否被选中
                           */
                          var selected: Boolean = false,
                          var originalPrice: String?
    ) : Serializable {
        companion object {

            private const val serialVersionUID = 1L
        }
    }

    data class ActivityDTOs(var id: Int?,
                            var title: String?,
                            var cover: String?

    ) : Serializable {
        companion object {

            private const val serialVersionUID = 1L
        }
    }

    // Mirrors the JSON held in properties; only originalPrice is read by this class.
    data class PropertiesBean(
            var deadline: String?,
            var docPrice: String?,
            var docPriceUnit: String?,
            var originalPrice: Int?

    ) : Serializable {

        companion object {

            private const val serialVersionUID = 1L
        }
    }
}
