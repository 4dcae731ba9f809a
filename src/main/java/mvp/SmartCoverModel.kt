package mvp

import api.PrintApi
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

/** Model of the smart-cover screen: the AI print (LD) template works, under "list". */
class SmartCoverModel : BaseModel() {
    private val printApi = HttpManager.createP1Service(PrintApi::class.java)

    fun requestLdWorkList(callback: ResponseCallback) {
        executeRequest(printApi.printAiList, callback)
    }
}
