package cn.talbenia.cytevia.lib.common.vipdialog.vip

import org.json.JSONObject

internal suspend fun fetchVipGoods(fragment: OpenUpVipFragment): JSONObject? {
    // Returns null for a missing result or body. The casts throw if the types differ.
    return (fragment.presenter(fragment) as VipCenterPresenter).getProducts("181,182")?.body() as JSONObject?
}
