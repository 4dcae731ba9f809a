/*
 * Immutable, serializable code-and-name pair for one emotion category; Timbre holds a list of
 * these.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain

import java.io.Serializable

/**
 * 音色情感品类
 */
data class EmotionCategory(
    /**
     * 品类编码
     */
    val code: String? = null,
    /**
     * 品类名称
     */
    val name: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
