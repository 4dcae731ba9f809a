/*
 * Holds one material brand record as mutable fields that all default to null, so an instance can
 * be built empty and filled in later.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * @ClassName: MaterialBrand
 * @Description: 物料品牌
 */
data class MaterialBrand(
        var id: String? = null,
        var name: String? = null,
        var description: String? = null,
        var url: String? = null,
        var logo: String? = null,
        var createTime: Long? = null,
        var createUser: String? = null) : Serializable {

    companion object {
        /**
         * A fixed version id keeps the Java serialized form of this class stable.
         */
        private const val serialVersionUID = 1L
    }
}
