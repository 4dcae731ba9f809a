/*
 * Immutable, serializable result of synthesis or audio upload: a media URL plus duration, progress
 * and creation time. Each field falls back to null or zero when absent.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain

import java.io.Serializable

/**
 * 数字人合成/音频上传模服务器返回的数据
 */
data class GenerateContent(
        /**
         * 文件路径
         */
        val mediaUrl: String? = null,
        /**
         * 媒体时长
         */
        val duration: Int = 0,
        /**
         * 进度
         */
        val progress: Int = 0,
        /**
         * 创建时间
         */
        val createDate: Long = 0) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
