/*
 * One callback hands the filter panel its list of effects to display.
 */
package contract

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.EffectInfo

/**
 * 拍摄滤镜面板：FilterPresenter 拉到（或取缓存的）滤镜列表后交给它显示
 */
interface FilterView : IBaseView {
    fun showFilters(list: ArrayList<EffectInfo>)
}
