/*
 * Carries an operator's name and its login agreement title and URL, each defaulting to an empty
 * string.
 */
package cn.talbenia.cytevia.lib.common.login.shanyan

import java.io.Serializable

/**
 * 运营商信息。
 */
data class OperatorInfo(
    val telecom: String = "", // 运营名称
    val protocolName: String = "", // 运营商的登录协议名称
    val protocolUrl: String = "" // 运营商的登录协议的url
) : Serializable {

    companion object {
        /**
         * A fixed ID lets stored instances still deserialize after compatible changes to the
         * class.
         */
        private const val serialVersionUID = 1L
    }
}
