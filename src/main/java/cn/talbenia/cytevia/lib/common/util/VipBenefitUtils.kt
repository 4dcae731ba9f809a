/*
 * Queries VIP benefits through ProductApi and stores a per-day remaining automatic time in
 * preferences. checkAvailable reports true only when the response body's code is 200.
 * getBenefitById reports the first benefit's surplusAmount. Both report a negative value on
 * request failure (false or 0), so a failed call looks the same as an unavailable or used-up
 * benefit.
 */
package cn.talbenia.cytevia.lib.common.util

import api.ProductApi
import utils.DateUtils
import app.common.JsonUtils
import app.common.PrefsUtils
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.domain.BenefitBean
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

object VipBenefitUtils {

    fun checkAvailable(benefitType: Int, callback: (Boolean) -> Unit) {
        HttpManager.getService(ProductApi::class.java)
            .reduceBenefit(benefitType)
            .enqueue(UseCheckCallback(callback))
    }

    fun getBenefitById(benefitId: Int, callback: (Int) -> Unit) {
        HttpManager.getService(ProductApi::class.java)
            .getBenefitList(benefitId)
            .enqueue(object : ResponseCallback(null) {
                override fun onSuccess(body: JSONObject) {
                    // optString gives an empty string when "list" is missing. A null or empty
                    // parsed list then reports 0.
                    val listObj = body.optString("list")
                    val list = JsonUtils.parse<ArrayList<BenefitBean>>(
                        listObj,
                        object : TypeToken<ArrayList<BenefitBean>>() {
                        }.type
                    )
                    if (!list.isNullOrEmpty()) {
                        // Only the first benefit in the list is used; any others are ignored.
                        callback(list[0].surplusAmount)
                    } else {
                        callback(0)
                    }
                }

                override fun onFail(response: Response<*>?) {
                    // The base failure handling runs before the caller is told 0.
                    super.onFail(response)
                    callback(0)
                }
            })
    }

    /**
     * Adapts ResponseCallback to the Boolean callback used by checkAvailable, calling it once on
     * success or failure.
     */
    private class UseCheckCallback(private val callback: (Boolean) -> Unit) : ResponseCallback(null) {
        override fun onSuccess(body: JSONObject) {
            val code = body.optInt("code")
            callback(code == 200)
        }

        override fun onFail(response: Response<*>?) {
            super.onFail(response)
            callback(false)
        }
    }

    fun saveRemainAutoTime(remainTime: Int) {
        // The key carries the current formatted date, so each day has its own entry, and values
        // saved on earlier days are not read back.
        PrefsUtils.putInt("remain_auto_time-${DateUtils.formatDate(System.currentTimeMillis())}", remainTime)
    }

    fun getRemainAutoTime(): Int {
        // With nothing saved for today, the default is the session timeout times 1000, for example
        // 30 gives 30000.
        return PrefsUtils.getInt("remain_auto_time-${DateUtils.formatDate(System.currentTimeMillis())}",
            Global.getSessionTimeout() * 1000
        )
    }

}
