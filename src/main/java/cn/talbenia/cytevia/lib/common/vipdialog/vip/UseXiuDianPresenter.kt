package cn.talbenia.cytevia.lib.common.vipdialog.vip

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.pay.PayModel
import org.json.JSONObject
import retrofit2.Response

/**
 * Asks whether an order that used 秀点 still waits for payment; the dialog then tells the user
 * that those points come back once it is cancelled.
 */
class UseXiuDianPresenter : BasePresenter<UseXiuDianView, PayModel>() {

    override fun createModel() = PayModel()

    fun loadData() {
        mModel.requestWaitPayOrder(object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                mView?.showWaitPayOrder(body.optInt("code") == 200 && body.optBoolean("obj"))
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView?.showWaitPayOrder(false)
            }
        })
    }
}
