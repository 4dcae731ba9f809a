/*
 * One callback hands the makeup panel its list of makeups to display.
 */
package contract

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup

/**
 * 拍摄美妆面板：MakeupPresenter 把美妆列表交给它显示
 */
interface MakeupView : IBaseView {
    fun showMakeups(makeups: ArrayList<Makeup>)
}
