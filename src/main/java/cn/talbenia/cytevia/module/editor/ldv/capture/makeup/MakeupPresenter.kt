/*
 * Loads the makeup templates for the capture screen and hands them to the view as Makeup objects.
 * getMakeupTemplates first checks TrackDimens.cachedMakeupList and asks the ResourceRepository
 * model only when that cache is null. A successful response is parsed, stored in the cache and
 * converted. Both paths end in toMakeupList followed by mView.showMakeups.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.makeup

import track.TrackDimens
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.BaseDataBean
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.InfoJson
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import contract.MakeupView
import app.res2.ResourceRepository
import org.json.JSONObject
import retrofit2.Response
import app.common.JsonUtils

class MakeupPresenter : BasePresenter<MakeupView, ResourceRepository>() {
    override fun createModel(): ResourceRepository {
        return ResourceRepository()
    }

    fun getMakeupTemplates() {
        // A non-null cache skips the request, so after one successful load later calls show the
        // list at once; the cache holds raw elements, so conversion runs again on every call.
        val jsonData = TrackDimens.cachedMakeupList
        if (jsonData != null) {
            val list = toMakeupList(jsonData)
            mView.showMakeups(list)
            return
        }
        mModel.requestTypeTwentyOneList(object : ResponseCallback(this) {
            // On failure only the base callback handling runs: the view gets no list and the cache
            // stays unset, so the next call tries the request again.
            override fun onFail(resp: Response<*>?) {
                super.onFail(resp)
            }

            override fun onSuccess(jsonObject: JSONObject) {
                val data = jsonObject.optJSONObject("data")
                // The elements array is read as a string under data and parsed with a TypeToken,
                // because a generic list type cannot be passed as a plain class.
                val makeupsJson = data?.optString("elements")
                val type: Type = object : TypeToken<ArrayList<BaseDataBean<InfoJson>>>() {}.type
                val elements = JsonUtils.parse<ArrayList<BaseDataBean<InfoJson>>>(makeupsJson, type)
                TrackDimens.cachedMakeupList = elements
                val list = toMakeupList(elements)
                mView.showMakeups(list)
            }
        })
    }

    /**
     * Builds one Makeup per element that has infoJson and skips the rest, keeping input order; a
     * null list yields an empty list. For example, three elements of which one lacks infoJson give
     * two Makeups.
     */
    private fun toMakeupList(elements: ArrayList<BaseDataBean<InfoJson>>?): ArrayList<Makeup> {
        val makeups = ArrayList<Makeup>()
        if (elements != null) {
            for (element in elements) {
                if (null != element.infoJson) {
                    val infoJson = element.infoJson
                    val make = Makeup()
                    make.uuid = element.id
                    make.version = element.version.toString()
                    make.minSdkVersion = element.minAppVersion
                    make.supportedAspectRatio = element.supportedAspectRatio.toString()
                    make.cover = element.coverUrl
                    make.name = element.displayNamezhCN
                    make.nameEnglish = element.displayName
                    make.isMemberFreeFlag = element.isMemberFreeFlag
                    // The assets folder is the shared asset path plus the element id, so each
                    // template gets its own subfolder; uuid must already be set here.
                    make.assetsDirectory = AssetPathUtils.getAssetPath(31) + "/" + make.uuid
                    make.uuid = element.id
                    make.effectContent = infoJson!!.effectContent
                    make.defaultIntensity = infoJson!!.defaultIntensity
                    make.defaultFilterIntensity = infoJson!!.defaultFilterIntensity
                    make.packageUrl = element.packageUrl
                    make.updateDownloadStatus()
                    makeups.add(make)
                }
            }
        }
        return makeups
    }
}
