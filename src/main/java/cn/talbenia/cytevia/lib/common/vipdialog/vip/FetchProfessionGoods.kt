/*
 * Requests product set "352" through the fragment's presenter and returns the body as a
 * JSONObject, or null.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import org.json.JSONObject

internal suspend fun fetchProfessionGoods(fragment: OpenUpVipFragment): JSONObject? {
    return fragment.presenter(fragment).getProducts("352")?.body() as JSONObject?
}
