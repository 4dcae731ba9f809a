/*
 * Holds one update record as a serializable value whose text fields may be null while counters are
 * plain Ints; getVersionCode turns the version string into an Int.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class UpdateVersionInfo(
    val createTime: String?,
    val description: String?,
    val downloadCount: Int,
    val env: String?,
    val fileSize: String?,
    val grayCount: Int,
    val grayCountLimit: Int,
    val grayScale: Int,
    val id: Int,
    val installCount: Int,
    val name: String?,
    val platform: Int,
    val property: String?,
    val size: String?,
    val sort: Int,
    val status: Int,
    val title: String?,
    val upgrade: Int = 0,
    val url: String?,
    val version: String?
) : Serializable{
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * 获取版本的Int型
     */
    fun getVersionCode(): Int {
        // A null or non-integer version such as "1.2.3" gives 0 instead of throwing.
        return version?.toIntOrNull() ?: 0
    }
}
