package cn.talbenia.cytevia.module.editor.ldv.digitalhuman

import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain.DigitalHumanInstance

/** What the digital-human editor hears from its presenter. */
interface DigitalHumanEditView : IBaseView {
    /** The remaining generation time (seconds). */
    fun getRemainingTimeSucceed(progress: Int)

    /** The instance was saved and read back. */
    fun saveInstanceSucceed(digitalHumanInstance: DigitalHumanInstance, operate: Int, jumpEditPage: Boolean)

    fun requestFailed(msg: String?)

    /** Generation finished; the instance carries the video. */
    fun queryGenerateResultSucceed(instance: DigitalHumanInstance, operate: Int, jumpEditPage: Boolean)
}
