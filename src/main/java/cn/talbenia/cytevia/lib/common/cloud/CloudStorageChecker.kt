/*
 * Caches the user's cloud storage quota, which it fetches from the product API, and uses it to
 * decide whether an action may go ahead. The constructor starts a fetch at once. checkRemainSpace
 * and getInfo use the cached info when it is present and otherwise go through refreshStatus, which
 * stores only results that parse to non-null. When remains is zero or less, a VIP purchase dialog
 * is shown, and its result callback clears the cache and starts a new fetch.
 */
package cn.talbenia.cytevia.lib.common.cloud

import android.text.Html
import api.ProductApi
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.JsonUtils
import app.common.Logger
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class CloudStorageChecker(val activity: BaseActivity<*>?, private val productType: Int) {
    var info: CloudStorageInfo? = null

    init {
        refreshStatus {

        }
        Logger.debugTagged("CloudStorageProductType=", productType.toString())
    }

    /**
     * Integer division truncates, so 1610612736 bytes is 1536 MB and then 1 GB, giving "1G", while
     * 500000 bytes gives "0M".
     */
    private fun formatSize(size: Long): String {
        val mb = size / 1024L / 1024L
        val gb = mb / 1024L;
        return when {
            gb >= 1 -> {
                "${gb}G"
            }
            else -> "${mb}M"
        }
    }

    private fun goUpdateVip() {
        val activity = this.activity ?: return
        if (activity.isFinishing) return
        // With no cached info the total falls back to 0, so the tip shows "0M".
        val sizeTip = Html.fromHtml("你的存储素材空间<font color='#D68542'>${formatSize(info?.total ?: 0L)}</font>已占满")
        val comboId = Global.getAppConfig()?.memberBenefitLimit?.storage

        BuyVipDialogs.showVipDialog(activity,
                271,
                productType, false, false, object : JsonCallback {
            override fun onResult(json: JSONObject) {
                // Drop the cached quota so the next check reloads it after the purchase
                info = null
                refreshStatus {

                }
            }
        })
    }

    private fun goUpdateVipIfAlive() {
        val activity = this.activity ?: return
        if (activity.isFinishing) return
        goUpdateVip()
    }

    fun checkRemainSpace(callback: (() -> Unit)?) {
        // The cached quota is used as it is, with no new fetch, until a later refresh replaces it
        // or the purchase callback clears it.
        if (info != null) {
            if (info!!.remains > 0L) {
                callback?.invoke()
            } else {
                goUpdateVipIfAlive()
            }
        } else {
            activity?.showLoading()
            refreshStatus {
                if (it != null) {
                    if ((it.remains) > 0L) {
                        callback?.invoke()
                    } else {
                        goUpdateVipIfAlive()
                    }
                } else {
                    // A failed or unparsable fetch still runs the callback, so the action goes
                    // ahead without a space check.
                    callback?.invoke()
                }
                activity?.dismissLoading()
            }
        }
    }

    fun getInfo(callback: (CloudStorageInfo?) -> Unit) {
        if (info != null) {
            callback.invoke(info)
        } else {
            refreshStatus(callback)
        }
    }

    /**
     * Both outcomes reach the callback, and exceptions it throws are logged rather than passed on.
     * A null parse keeps the earlier cached info.
     */
    fun refreshStatus(callback: (CloudStorageInfo?) -> Unit) {
        HttpManager.getService(ProductApi::class.java).storageInfo.enqueue(object : ResponseCallback(null) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                try {
                    callback.invoke(null)
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                }
            }

            override fun onSuccess(body: JSONObject) {
                val infoObj = JsonUtils.parse<CloudStorageInfo>(body.optString("obj")
                        , object : TypeToken<CloudStorageInfo>() {}.type)
                if (infoObj != null) {
                    info = infoObj
                }
                try {
                    callback.invoke(infoObj)
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                }
            }
        })
    }

}
