package cn.talbenia.cytevia.lib.common.vipdialog.vip

import org.json.JSONObject

internal suspend fun fetchPosterGoods(fragment: OpenUpVipFragment): JSONObject? {
    // Returns null for a null result or body. A presenter or body of another type throws
    // ClassCastException.
    return (fragment.presenter(fragment) as VipCenterPresenter).getProducts("317,336")?.body() as JSONObject?
}
