package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * 升级vip后能享有的权益
 * @property icon String
 * @property cornerMark String
 * @property name String
 * @property description String
 */
data class VipBenefitBean(
        var icon: String = "",
        var cornerMark: String = "",
        var name: String = "",
        var description: String = ""
) : Serializable {
    companion object {
        /**
         * A fixed version id lets serialized copies still deserialize after compatible field
         * changes.
         */
        private const val serialVersionUID = 1L
    }
}
