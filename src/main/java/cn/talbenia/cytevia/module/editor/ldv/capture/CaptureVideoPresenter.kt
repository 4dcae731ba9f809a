/*
 * Fetches the beauty template, makeup and filter lists through ResourceRepository. Each parsed
 * list is stored in a TrackDimens cache, so the capture panels can read it without another
 * request. Each request parses the elements string inside the data object of the response, and
 * only onSuccess is handled. The activity starts all three fetches when it opens.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture

import app.common.JsonUtils
import app.res2.ResourceRepository
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.BaseDataBean
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.InfoJson
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.EffectInfo
import com.google.gson.reflect.TypeToken
import track.TrackDimens
import org.json.JSONObject

class CaptureVideoPresenter : BasePresenter<IBaseView, ResourceRepository>() {

    override fun createModel(): ResourceRepository? {
        return ResourceRepository()
    }

    // 加载美颜模板数据
    fun getBeautyTemplateFromNet() {
        mModel.requestMaterialCategory(object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val data = json.optJSONObject("data")?.optString("elements")
                TrackDimens.cachedTemplates = JsonUtils.parse(
                    data,
                    object : TypeToken<List<BeautyTemplateInfo>>() {}.type
                )
            }
        })
    }

    // 加载美妆模板数据
    fun getMakeupTemplates() {
        mModel.requestTypeTwentyOneList(object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val data = json.optJSONObject("data")?.optString("elements")
                TrackDimens.cachedMakeupList = JsonUtils
                    .parse(data, object : TypeToken<ArrayList<BaseDataBean<InfoJson>>>() {}.type)
            }
        })
    }

    // 加载滤镜数据
    fun getFilters() {
        mModel.requestTypeTwoList(object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val data = json.optJSONObject("data")?.optString("elements")
                val list = JsonUtils
                    .parse<ArrayList<EffectInfo>>(data, object : TypeToken<ArrayList<EffectInfo>>() {}.type)
                list?.forEach {
                    it.updateDownloadStatus()
                    // Every fetched filter has its download status refreshed and gets a default
                    // strength of 0.8. onFilterSelected uses that default when no strength is set.
                    it.defaultStrength = 0.8f
                }
                TrackDimens.cachedFilters = list
            }
        })
    }

}
