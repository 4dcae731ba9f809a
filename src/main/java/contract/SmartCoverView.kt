package contract

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.common.domain.ld.LdWork

/** View of the smart-cover screen: the template works loaded, or the message of a failed load. */
interface SmartCoverView : IBaseView {
    fun loadCoverSuccess(ldWorks: List<LdWork>)

    fun loadCoverFailed(msg: String)
}
