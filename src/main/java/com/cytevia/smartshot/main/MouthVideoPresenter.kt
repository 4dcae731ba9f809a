/*
 * Turns MouthVideoModel callbacks into MainView calls for copying, deleting, listing and saving
 * scripts, and for banner ad lookups. Each method casts mModel to MouthVideoModel and mView to
 * MainView, so it works only when createModel and the attached view provide those types. A reply
 * counts as success only when its "code" is 200. Other codes show the server's "msg" as a toast,
 * and request failures show a fixed string after ResponseCallback's own onFail has run.
 */
package com.cytevia.smartshot.main

import app.common.JsonUtils
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import com.cytevia.smartshot.R
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import retrofit2.Response

class MouthVideoPresenter : BasePresenter<IBaseView, BaseModel>() {

    /**
     * Supplies the model type that every mModel cast below depends on.
     */
    override fun createModel() = MouthVideoModel()

    /**
     * 复制脚本
     */
    fun copyScript(scriptId: Int) {
        (mModel as MouthVideoModel).copyScript(scriptId, object : ResponseCallback(this@MouthVideoPresenter) {
            override fun onFail(response: Response<*>?) {
                // The base handling runs first, then the view shows the copy-failed text.
                super.onFail(response)
                (mView as MainView).showToast(UiUtils.getStringById(R.string.copy_fail))
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                // Only code 200 is success; any other code shows the server's message instead of
                // notifying the view.
                if (body.optInt("code") == 200) {
                    (mView as MainView).onCopySuccess()
                } else {
                    (mView as MainView).showToast(msg)
                }
            }
        })
    }

    /**
     * 删除脚本
     */
    fun deleteScript(scriptId: Int, position: Int) {
        (mModel as MouthVideoModel).deleteScript(scriptId, object : ResponseCallback(this@MouthVideoPresenter) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as MainView).showToast(UiUtils.getStringById(R.string.delete_fail))
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                // The caller's position is passed through unchanged so the view can remove that
                // row once the server confirms.
                if (body.optInt("code") == 200) {
                    (mView as MainView).onDeleteSuccess(position)
                } else {
                    (mView as MainView).showToast(msg)
                }
            }
        })
    }

    fun findAdListByMediaIds(mediaIds: String) {
        (mModel as MouthVideoModel).findAdListByMediaIds(mediaIds, object : ResponseCallback(this@MouthVideoPresenter) {
            override fun onFail(response: Response<*>?) {
                // A failed ad lookup does nothing beyond the base handling.
                super.onFail(response)
            }

            override fun onSuccess(body: JSONObject) {
                // Replies with any other code are dropped without telling the view.
                if (body.optInt("code") == 200) {
                    (mView as MainView).onJsonResult(body)
                }
            }
        })
    }

    /**
     * 加载数据
     */
    fun getVideoScriptList(pageNo: Int, pageSize: Int) {
        (mModel as MouthVideoModel).loadScriptList(pageNo, pageSize, object : ResponseCallback(this@MouthVideoPresenter) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as MainView).showToast(UiUtils.getStringById(R.string.load_fail))
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    // optString returns the list's JSON text, which Gson then parses into beans
                    // through the TypeToken.
                    val dataListStr = body.optString("list")
                    val dataList =
                        JsonUtils.parse<ArrayList<MouthScriptBean>>(dataListStr, object : TypeToken<ArrayList<MouthScriptBean>>() {}.type)
                    val mapJson = body.optJSONObject("map")
                    // isLastPage is null when "map" is missing, and false when "map" exists
                    // without "end"; pageNo is echoed so the view can tell a first page from a
                    // later one.
                    val isLastPage: Boolean? = mapJson?.optBoolean("end")
                    (mView as MainView).showScriptList(dataList, isLastPage, pageNo)
                } else {
                    (mView as MainView).showToast(msg)
                }
            }
        })
    }

    /**
     * 添加脚本
     */
    fun addScript(scriptId: Int, content:String, isScriptFragment: Boolean = true) {
        (mModel as MouthVideoModel).addScript(scriptId, content, object : ResponseCallback(this@MouthVideoPresenter) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as MainView).showToast(UiUtils.getStringById(R.string.add_fail))
            }

            override fun onSuccess(body: JSONObject) {
                val msg = body.optString("msg")
                if (body.optInt("code") == 200) {
                    // The saved script's id is read from "obj", and optInt gives 0 if it is
                    // missing; isScriptFragment, true by default, is passed through unchanged.
                    val id =body.optInt("obj")
                    (mView as MainView).onAddSuccess(id, isScriptFragment)
                } else {
                    (mView as MainView).showToast(msg)
                }
            }
        })
    }
}
