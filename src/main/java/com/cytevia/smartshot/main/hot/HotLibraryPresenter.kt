/*
 * Fetches hot topic data through MouthVideoModel and hands the outcome to whichever HotLibraryView
 * created it, either the library activity or a hot spot fragment. Both requests treat a JSON code
 * of 200 as success and parse a payload field with Gson type tokens. Any other code sends the
 * server's msg to showToast, and a transport failure sends an empty string.
 */
package com.cytevia.smartshot.main.hot

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.domain.SlidingTabBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback

import com.cytevia.smartshot.main.MouthVideoModel

import app.common.JsonUtils

import com.google.gson.reflect.TypeToken

import org.json.JSONObject

import retrofit2.Response

import hot.HotLibraryView

class HotLibraryPresenter : BasePresenter<IBaseView, BaseModel>() {

    /**
     * The base class types mModel as BaseModel, so each request casts it back to MouthVideoModel.
     */
    override fun createModel(): MouthVideoModel {
        return MouthVideoModel()
    }

    fun getHotSearchByIdList(id: Int) {
        (mModel as MouthVideoModel).getHotSearchDetail(id, object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                // optInt yields 0 when code is absent, so a body without it takes the error
                // branch.
                if (body.optInt("code") == 200) {
                    val bean = JsonUtils.parse<HotLibraryBean>(body.optString("obj"), object : TypeToken<HotLibraryBean>() {}.type)
                    (mView as HotLibraryView).showLibrary(bean)
                } else {
                    val msg = body.optString("msg")
                    (mView as HotLibraryView).showToast(msg)
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as HotLibraryView).showToast("")
            }
        })
    }

    fun getHotSearchList() {
        (mModel as MouthVideoModel).getHotSearchList(object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                if (body.optInt("code") == 200) {
                    // The list payload becomes the tabs that the activity turns into pages.
                    val list = JsonUtils.parse<ArrayList<SlidingTabBean>>(body.optString("list"),
                            object : TypeToken<ArrayList<SlidingTabBean>>() {}.type)
                    (mView as HotLibraryView).showLibraryList(list)
                } else {
                    val msg = body.optString("msg")
                    (mView as HotLibraryView).showToast(msg)
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as HotLibraryView).showToast("")
            }
        })
    }


}
