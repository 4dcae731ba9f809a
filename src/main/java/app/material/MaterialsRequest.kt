/*
 * Requests a material list: loadMaterials puts type, categories and kinds into a string map under
 * the keys type, category and kinds. It gets a call from the service built once per instance and
 * passes it with the callback to executeRequest.
 */
package app.material

import app.res2.AppApi
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import org.json.JSONObject
import retrofit2.Call

class MaterialsRequest : BaseModel() {

    private val commonService: AppApi = HttpManager.createAppHostService(AppApi::class.java)

    fun loadMaterials(type: Int, categories: String, kinds: String, callback: ResponseCallback) {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        map["category"] = categories
        map["kinds"] = kinds
        val call: Call<JSONObject> = commonService.getMaterialList(map)
        executeRequest(call, callback)
    }

}
