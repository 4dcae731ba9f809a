package presenter

import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView

/**
 * Presenter of the purchase-complete dialog, which only shows what it is handed and sends no
 * request, so there is no model.
 */
class BuyVipCompletePresenter : BasePresenter<IBaseView, BaseModel>() {
    override fun createModel(): BaseModel? = null
}
