package cn.talbenia.cytevia.lib.common.pay

import org.json.JSONObject

/**
 * Told by a pay page (PayFragment, PayCashFragment) how the payment ended.
 */
interface PayCallback {
    fun onSuccess(result: JSONObject?)

    fun onCancel()
}
