/*
 * Serializable, immutable result that pairs a status code with an optional DigitalHumanInstance.
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain

import java.io.Serializable

/**
 * 查询数字人状态
 */
data class DigitalHumanStatus(
        val code: Int = 0,
        val virtualManInstance: DigitalHumanInstance? = null) : Serializable {
    companion object {
        /**
         * Keep this fixed so that previously serialized copies stay readable.
         */
        private const val serialVersionUID = 1L
    }
}
