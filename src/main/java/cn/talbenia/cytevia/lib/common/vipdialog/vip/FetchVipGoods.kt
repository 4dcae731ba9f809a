package cn.talbenia.cytevia.lib.common.vipdialog.vip

import org.json.JSONObject

internal suspend fun fetchVipGoods(fragment: OpenUpVipFragment): JSONObject? {
    // Returns null for a missing result or body. The cast throws if the type differs.
    return fragment.presenter(fragment).getProducts("181,182")?.body() as JSONObject?
}
