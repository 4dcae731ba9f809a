/*
 * Loads music categories through MusicModel and drives a MusicCategoryView. The response JSON is
 * parsed into MusicCatAttrBean, and the view receives the list only when code is 200 and the list
 * is non-empty; every other outcome shows the empty state.
 */
package music

import app.common.JsonUtils
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.MusicCatAttrBean
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.materials.music.MusicModel
import org.json.JSONObject
import retrofit2.Response

class MusicCatPresenter : BasePresenter<IBaseView, MusicModel>() {
    override fun createModel(): MusicModel {
        return MusicModel()
    }

    /**
     * 加载分类数据
     */
    fun loadCategories(fid: Long,type: Int) {//配乐分类
        mModel.loadMusicByType(773, object : ResponseCallback(this) {
            // On a failed request, the base callback's handling runs first, then the view switches
            // to its empty state.
            override fun onFail(response: Response<*>) {
                super.onFail(response)
                (mView as MusicCategoryView).showEmptyState()
            }

            override fun onSuccess(obj: JSONObject) {
                // A null parse result is handled like a non-200 code and shows the empty state.
                val musicCatAttrBean = JsonUtils.fromJson(obj.toString(), MusicCatAttrBean::class.java) as MusicCatAttrBean?
                if (musicCatAttrBean != null && musicCatAttrBean.code != null && musicCatAttrBean.code == 200) {
                    if (musicCatAttrBean.list != null && musicCatAttrBean.list!!.isNotEmpty()) {
                        (mView as MusicCategoryView).showCategories(musicCatAttrBean.list!!)
                    } else {
                        (mView as MusicCategoryView).showEmptyState()
                    }
                } else {
                    (mView as MusicCategoryView).showEmptyState()
                }
            }
        })
    }
}
