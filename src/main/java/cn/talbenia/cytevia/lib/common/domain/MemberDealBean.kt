/*
 * Carries the result of a membership or payment step: a page path, a paid flag, a callback id and
 * error text.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * 开通会员/支付成功后回调h5跳转的页面地址
 */
data class MemberDealBean(var authedPath: String?,
                          var paid: Int?,
                          var callBackId: Long?,
                          var errorMsg: String?) : Serializable {

    /**
     * The constructor has no defaults, so all four values must be passed, though each may be null.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
