package cn.talbenia.cytevia.lib.common.pay

import app.common.JsonUtils
import cn.talbenia.cytevia.lib.common.domain.MergePayGoodsBean

/**
 * Builds the "subGoods" field of a pay signature: the JSON list of the goods bought.
 */
object SubGoodsHelper {
    fun buildSubGoods(goodsId: String, goodsName: String?, type: String, count: String): String {
        val goods = MergePayGoodsBean(goodsId = goodsId, goodsName = goodsName, type = type, count = count)
        return JsonUtils.toJson(listOf(goods))
    }
}
