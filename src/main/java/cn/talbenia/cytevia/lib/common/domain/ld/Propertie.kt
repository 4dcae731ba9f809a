/*
 * Serializable settings holder carrying one optional appToolType value, null by default.
 */
package cn.talbenia.cytevia.lib.common.domain.ld

import java.io.Serializable

/**
 * 配置参数
 */
data class Propertie (
    var appToolType: Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
