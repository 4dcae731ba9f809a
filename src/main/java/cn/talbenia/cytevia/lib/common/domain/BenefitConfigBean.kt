/*
 * Serializable holder of seven mutable String fields, each defaulting to empty, so the class can
 * be built without arguments.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class BenefitConfigBean(
        var title: String = "",
        var icon: String = "",
        var unit: String = "",
        var description: String = "",
        var properties: String = "",
        var surplusAmount: String = "", //剩余额度
        var background: String = ""
) : Serializable {
    companion object {
        private val serialVersionUID = 1L
    }
}
