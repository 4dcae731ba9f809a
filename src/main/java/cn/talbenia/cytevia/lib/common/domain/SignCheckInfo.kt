/*
 * Holds a nullable signed-in flag and its content as a serializable value, and maps the flag to a
 * hint in which null counts as not signed.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * 签到信息
 *
 */
data class SignCheckInfo(
	/**
	 * 是否已经签到
	 */
	val sign: Boolean? = false,
	/**
	 * 签到类容
	 */
	val content: String? = null

) : Serializable {
	companion object {
		private const val serialVersionUID = 1L
	}

	/**
	 * 获取签到的提示信息
	 *
	 * @return 根据[sign]来，已签到为“已签到”，否则为“签到”
	 */
	fun getSignHint() = if (sign == true) "已签到" else "签到"
}
