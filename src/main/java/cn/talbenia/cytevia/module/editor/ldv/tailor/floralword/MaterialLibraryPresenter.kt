/*
 * Loads a material list over the network and passes the result to the attached view.
 * loadMaterialList calls the MaterialsRequest model that createModel supplies. ResponseCallback
 * then routes the reply. With a code of 1, data.elements is parsed into MaterialEffect items and
 * sent to showMaterials. Any other code, or a failed response, calls showLoadError.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.floralword

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

import com.google.gson.reflect.TypeToken

import material.MaterialLibraryView
import app.material.MaterialsRequest

import org.json.JSONObject

import retrofit2.Response

import app.common.JsonUtils

class MaterialLibraryPresenter : BasePresenter<IBaseView, BaseModel>() {
    /**
     * This is the type that loadMaterialList casts mModel back to.
     */
    override fun createModel(): MaterialsRequest {
        return MaterialsRequest()
    }

    /**
     * Results go to the view cast as MaterialLibraryView, so the attached view must implement
     * it.
     */
    fun loadMaterialList(kindId: Int, categories: String, kinds: String) {
        (mModel as MaterialsRequest).loadMaterials(
            kindId,
            categories,
            kinds,
            object : ResponseCallback(this) {
                override fun onSuccess(body: JSONObject) {
                    val code = body.optInt("code")
                    if (code == 1) {
                        val dataObject = body.optJSONObject("data")
                        // A JSON array stored under elements is read back as its text, which
                        // JsonUtils then parses using the Gson TypeToken type below.
                        val dataArray = dataObject.optString("elements")
                        val list =
                            (JsonUtils.fromJsonType(
                                dataArray,
                                object :
                                    TypeToken<ArrayList<MaterialEffect>>() {}.type
                            ) as ArrayList<MaterialEffect>?)
                        (mView as MaterialLibraryView).showMaterials(
                            list ?: arrayListOf()
                        )
                    } else {
                        (mView as MaterialLibraryView).showLoadError()
                    }
                }

                // The superclass handling runs first. The view then gets the same error call that
                // a non-1 code produces.
                override fun onFail(response: Response<*>) {
                    super.onFail(response)
                    (mView as MaterialLibraryView).showLoadError()
                }
            })
    }
}
