/*
 * Holds an id and three integer amounts, all required and non-null, so construction must supply
 * every value.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class BenefitBean(
    var benefitId: Int,
    var giveAmount: Int,
    var surplusAmount: Int,
    var amount: Int,
) : Serializable{
    companion object {
        private const val serialVersionUID = 1L
    }
}
