/*
 * Holds one optional BenefitLimitDetail for each of sixteen named benefits. Every property
 * defaults to null, so any benefit left unset stays null, and data-class equality compares all
 * sixteen.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class BenefitLimit(
    val pageCnt: BenefitLimitDetail? = null,
    val reward: BenefitLimitDetail? = null,
    val recycleNew: BenefitLimitDetail? = null,
    val storage: BenefitLimitDetail? = null,
    val redPack: BenefitLimitDetail? = null,
    val message: BenefitLimitDetail? = null,
    val rewardGoods: BenefitLimitDetail? = null,
    val teamMember: BenefitLimitDetail? = null,
    val hdNumber: BenefitLimitDetail? = null,
    val imageMatting: BenefitLimitDetail? = null,
    val aiPoints: BenefitLimitDetail? = null,
    val attachSpace: BenefitLimitDetail? = null,
    val loadingLogo: BenefitLimitDetail? = null,
    val publish: BenefitLimitDetail? = null,
    val benefitAccount: BenefitLimitDetail? = null,
    val digitalPeople: BenefitLimitDetail? = null
) : Serializable {

    companion object {
        /**
         * Pinned to 1 so Java serialization accepts streams written by other builds; changing it
         * makes older serialized instances fail with InvalidClassException.
         */
        private const val serialVersionUID = 1L
    }

}
