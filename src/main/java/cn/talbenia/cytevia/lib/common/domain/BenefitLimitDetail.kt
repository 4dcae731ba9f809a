/*
 * Holds seven nullable string values, all defaulting to null, and is Serializable so it can be
 * nested inside the serializable BenefitLimit.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

data class BenefitLimitDetail(
    val common: String? = null,
    val poster: String? = null,
    val app: String? = null,
    val base: String? = null,
    val svip: String? = null,
    val professional: String? = null,
    val ultimate: String? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
