/*
 * Gives the view its filter list, reusing TrackDimens.cachedFilters when it is set and otherwise
 * requesting the list through the repository, then caching the result.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.filter

import app.common.JsonUtils
import app.res2.ResourceRepository
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.EffectInfo
import com.google.gson.reflect.TypeToken
import track.TrackDimens
import org.json.JSONObject
import retrofit2.Response
import contract.FilterView

class FilterPresenter : BasePresenter<FilterView, ResourceRepository>() {

    override fun createModel() = ResourceRepository()

    fun getFilters() {
        val filters = TrackDimens.cachedFilters
        // A cached list is returned as is, with no refresh of download status.
        if (filters != null) {
            mView.showFilters(filters)
            return
        }
        mModel.requestTypeTwoList(object : ResponseCallback(this) {
            override fun onSuccess(body: JSONObject) {
                val data = body.optJSONObject("data")
                val json = data?.optString("elements")
                // Parses data.elements into effects. A missing field or bad JSON leaves dataList
                // null.
                val dataList: ArrayList<EffectInfo>? = JsonUtils.parse(json, object : TypeToken<ArrayList<EffectInfo>>() {}.type)
                if (dataList != null) {
                    for (dataInfo in dataList) {
                        // Each effect refreshes its download status and gets a default strength of
                        // 0.8.
                        dataInfo.updateDownloadStatus()
                        dataInfo.defaultStrength = 0.8f
                    }
                    mView.showFilters(dataList)
                }
                // The cache is written even when null, so a failed parse means the next call
                // requests the list again.
                TrackDimens.cachedFilters = dataList
            }

            // On failure the view gets nothing beyond what the base callback does.
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
            }
        })
    }
}
