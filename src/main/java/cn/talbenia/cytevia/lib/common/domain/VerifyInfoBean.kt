/*
 * Carries appid, ticket and randstr as a serializable value in which every field defaults to null.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class VerifyInfoBean(
        val appid: String? = null,
        val ticket: String? = null,
        val randstr: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
