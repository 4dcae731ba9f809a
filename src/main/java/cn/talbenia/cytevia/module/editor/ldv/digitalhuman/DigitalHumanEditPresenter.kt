/*
 * Drives the digital-human editor's server calls and reports each outcome to the view, which is
 * cast to DigitalHumanEditView. Saving and generating both submit the instance through the model's
 * submitInstance, but they read different fields of the reply. A save expects a databaseId and
 * then fetches the stored instance. A generate expects a taskId and polls the task state every
 * second until it succeeds or fails. Failed HTTP calls report requestFailed(null), while
 * server-side rejections pass along the reply's "msg".
 */
package cn.talbenia.cytevia.module.editor.ldv.digitalhuman

import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.IBaseView
import cn.talbenia.cytevia.lib.base.base.BaseModel
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.module.editor.ldv.digitalhuman.domain.DigitalHumanInstance
import common.ParseUtils
import app.common.StringUtils
import app.common.UiUtils
import org.json.JSONObject
import retrofit2.Response

class DigitalHumanEditPresenter : BasePresenter<IBaseView, BaseModel>() {
    override fun createModel(): DigitalHumanModel = DigitalHumanModel()

    /**
     * Second step of saveInstance: parses the "list" array and hands its first element back with
     * the caller's position and needReload unchanged; an empty or unparsable list counts as a
     * failure.
     */
    private fun loadDigitalHumanDetail(id: Long, position: Int, needReload: Boolean) {
        (mModel as DigitalHumanModel).fetchInstanceById(id, object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val instances = ParseUtils.parse<ArrayList<DigitalHumanInstance>>(json.optString("list"))
                if (instances.isNullOrEmpty()) {
                    val msg = json.optString("msg")
                    (mView as DigitalHumanEditView).requestFailed(msg)
                } else {
                    (mView as DigitalHumanEditView).saveInstanceSucceed(instances[0], position, needReload)
                }
            }

            // super.onFail runs the base callback's own failure handling before the view is told.
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as DigitalHumanEditView).requestFailed(null)
            }
        })
    }


    /**
     * Reply example: obj {databaseId: 42} leads to loadDigitalHumanDetail(42, …). A missing obj, a
     * missing id or a value of 0 or below reports msg instead.
     */
    fun saveInstance(dhi: DigitalHumanInstance, position: Int, needReload: Boolean) {
        (mModel as DigitalHumanModel).submitInstance(dhi, object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val obj = json.optJSONObject("obj")
                val id = obj?.optLong("databaseId") ?: 0L
                if (id <= 0L) {
                    val msg = json.optString("msg")
                    (mView as DigitalHumanEditView).requestFailed(msg)
                } else {
                    loadDigitalHumanDetail(id, position, needReload)
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as DigitalHumanEditView).requestFailed(null)
            }
        })
    }

    /**
     * Uses the same submit endpoint as saveInstance, but success here is signalled by a non-empty
     * obj.taskId. The md5 from the same reply is carried through polling so it can be attached to
     * the result.
     */
    fun submitGenerateTask(dhi: DigitalHumanInstance, position: Int, needReload: Boolean) {
        (mModel as DigitalHumanModel).submitInstance(dhi, object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val obj = json.optJSONObject("obj")
                val md5 = obj?.optString("md5")
                val taskId = obj?.optString("taskId")
                if (StringUtils.isEmpty(taskId)) {
                    val msg = json.optString("msg")
                    (mView as DigitalHumanEditView).requestFailed(msg)
                } else {
                    // The !! is covered by the isEmpty check just above, which rejects a null
                    // taskId.
                    queryGenerateResult(taskId!!, position, md5, needReload)
                }

            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as DigitalHumanEditView).requestFailed(null)
            }
        })
    }

    /**
     * Polls one task. The renderFeature parameter holds the md5 from submitGenerateTask and is
     * written onto the parsed instance on success.
     */
    private fun queryGenerateResult(taskId: String, position: Int, renderFeature: String?, needReload: Boolean) {
        (mModel as DigitalHumanModel).queryTaskState(taskId, object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val msg = json.optString("msg")
                val obj = json.optJSONObject("obj")
                // "COMMIT" and "MAKING" reschedule this same query 1000 ms later with identical
                // arguments, so polling continues for as long as the server reports either state.
                // A null obj, an unknown state or any other state ends polling as a failure with
                // msg.
                when (obj?.optString("taskState")) {
                    "COMMIT", "MAKING" -> {
                        // Task still running: poll again after a second
                        UiUtils.postDelayed(1000) { queryGenerateResult(taskId, position, renderFeature, needReload) }
                    }

                    "SUCCESS" -> {
                        // obj is non-null in this branch, because a null obj yields a null state
                        // and falls to else.
                        val dhi = ParseUtils.parse<DigitalHumanInstance>(obj.optString("virtualManInstance"))
                        if (dhi != null) {
                            dhi.renderFeature = renderFeature
                            (mView as DigitalHumanEditView).queryGenerateResultSucceed(dhi, position, needReload)
                        } else {
                            (mView as DigitalHumanEditView).requestFailed(msg)
                        }
                    }

                    else -> {
                        (mView as DigitalHumanEditView).requestFailed(msg)
                    }
                }
            }

            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                (mView as DigitalHumanEditView).requestFailed(null)
            }
        })
    }

    /**
     * This call has no onFail override, so a failed request gets only the base callback's handling
     * and the view is not notified. A missing "obj" yields optInt's 0.
     */
    fun loadCount() {
        (mModel as DigitalHumanModel).fetchCount(object : ResponseCallback(this) {
            override fun onSuccess(json: JSONObject) {
                val count = json.optInt("obj")
                (mView as DigitalHumanEditView).getRemainingTimeSucceed(count)
            }
        })
    }

    /**
     * Blocking call that returns the raw Retrofit response; it must run off the main thread.
     */
    fun loadPageSync(page: Int): Response<*> {
        return (mModel as DigitalHumanModel).fetchPageSync(page)
    }
}
