/*
 * Describes one goods item in a combined payment, with the count kept as a String.
 */
package cn.talbenia.cytevia.lib.common.domain

import java.io.Serializable

/**
 * （合并支付）支付类商品Bean
 */
data class MergePayGoodsBean(
        var goodsId: String? = null,//商品id
        var goodsName: String? = null, //商品名称
        var type: String? = null, //商品type
        var count: String? = null,
        var enterpriseId: String? = null, //企业id
        var createEnterprise: String = "0"//商品企业创建方式：0表示个人创建；1表示企业管理员创建
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
