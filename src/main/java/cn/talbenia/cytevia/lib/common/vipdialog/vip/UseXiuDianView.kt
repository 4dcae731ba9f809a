package cn.talbenia.cytevia.lib.common.vipdialog.vip

import cn.talbenia.cytevia.lib.base.base.IBaseView

interface UseXiuDianView : IBaseView {
    /** Whether an order that used 秀点 still waits for payment (its points are held). */
    fun showWaitPayOrder(isShow: Boolean)
}
