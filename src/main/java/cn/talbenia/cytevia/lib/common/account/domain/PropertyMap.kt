/*
 * Serializable set of account counters and identity info, where each field defaults to null so
 * that an absent value stays distinct from a zero count.
 */
package cn.talbenia.cytevia.lib.common.account.domain

import java.io.Serializable

data class PropertyMap(
    var subCount: Int? = null,
    /**
     * 身份信息
     */
    var identityInfo: String? = null,
    /**
     * 订单数量
     */
    var orderCount: Int? = null,
    /**
     * 卡券数量
     */
    var couponCount: Int? = null,
    var myTplId: Int? = null,
    /**
     * 收藏夹数量
     */
    var favoriteCount: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
