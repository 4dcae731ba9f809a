/*
 * Immutable, serializable voice timbre record; titleStr derives a short display title from the
 * description and falls back to the name.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain

import app.common.StringUtils
import java.io.Serializable

/**
 * 数字人音色实体
 */
data class Timbre(
    /**
     * 主键id
     */
    val timbreId: Long? = null,
    /**
     * 音色key
     */
    val timbreKey: String? = null,
    /**
     * 音色名称
     */
    val timbreName: String? = null,
    /**
     * 语言
     */
    val language: String? = null,
    /**
     * 音色试录地址
     */
    val timbreSample: String? = null,
    /**
     * 音色描述
     */
    val timbreDesc: String? = null,
    /**
     * 音色情感品类列表
     */
    val emotionalCategoryList: ArrayList<EmotionCategory>? = null) : Serializable {

    /**
     * Removes both comma forms and the enumeration comma from timbreDesc, then keeps at most four
     * characters; for example, "温柔、知性" gives "温柔知性".
     */
    val titleStr: String?
        get() {
            if (!StringUtils.isEmpty(timbreDesc)) {
                val string = timbreDesc!!
                        .replace("、", "")
                        .replace(",", "")
                        .replace("，", "")
                // coerceAtMost keeps the end index in range for shorter text, so "甜美" is returned
                // whole.
                return string.substring(0, string.length.coerceAtMost(4))
            }
            // Used when StringUtils.isEmpty reports the description empty; this may itself be
            // null.
            return timbreName
        }

    companion object {
        private const val serialVersionUID = 1L
    }
}
