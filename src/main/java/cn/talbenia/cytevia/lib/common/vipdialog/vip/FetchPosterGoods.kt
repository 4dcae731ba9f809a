package cn.talbenia.cytevia.lib.common.vipdialog.vip

import org.json.JSONObject

internal suspend fun fetchPosterGoods(fragment: OpenUpVipFragment): JSONObject? {
    // Returns null for a null result or body. A body of another type throws
    // ClassCastException.
    return fragment.presenter(fragment).getProducts("317,336")?.body() as JSONObject?
}
