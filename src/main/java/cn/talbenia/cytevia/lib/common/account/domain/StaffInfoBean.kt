/*
 * Mutable serializable staff card record; every property is a nullable var without a default, so
 * all eleven must be passed on construction and null-checked on read.
 */
package cn.talbenia.cytevia.lib.common.account.domain

import java.io.Serializable

data class StaffInfoBean(
        var cardPhone: String?,
        var corpName: String?,
        var email: String?,
        var openBoss: Int?,
        var openRadar: Int?,
        var position: String?,
        var qrCode: String?,
        var staffIcon: String?,
        var staffId: String?,
        var staffName: String?,
        var wechatNumber: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
