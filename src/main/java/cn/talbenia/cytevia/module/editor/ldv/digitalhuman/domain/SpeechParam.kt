/*
 * Mutable, serializable speech-synthesis options that callers may fill in after construction; only
 * speed has a non-null default.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain

import java.io.Serializable

/**
 * 合成音频参数
 */
data class SpeechParam(
        /**
         * 语速，默认 1.0
         */
        var speed: Float = 1f,
        /**
         * 短句停顿级别
         */
        var timeBreKey: String? = null,
        /**
         * 情感品类参数
         */
        var emotionCategory: String? = null,
        var timbreId: String? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
