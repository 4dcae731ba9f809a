/*
 * Runs two server tasks for the copywriting view and reports each result back to the view. One
 * uploads a frame image for matting and returns a full image URL plus a matting id. The other
 * submits keyword source text to create a keyword-generation task. It then polls the task by id,
 * once per second, until the task finishes or fails. The startTime field is shared between
 * submitKeywordTask and the polling, so only the most recent submission's elapsed time is logged.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import cn.talbenia.cytevia.lib.common.util.AvatarUrlUtils
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils
import app.res2.ResourceRepository
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Response

class CopywritingPresenter : BasePresenter<KeywordsContract, ResourceRepository>() {
    /**
     * Set when a keyword task is submitted and read when polling sees it finish, to log the total
     * generation time.
     */
    private var startTime = 0L

    private val prompt = """
            1. 会员专享折上折 - 关键词：折上折
            2. 新客首单机 - 关键词：首单
            3. 赠送价值188元 - 关键词：价值188元
            4. 大礼包 - 关键词：大礼包
            5. 【无关键词】
            6. 更有互动游戏 - 关键词：互动游戏
            7. 赢现金红包 - 关键词：现金红包
            8. 【无关键词】
            9. 美丽度打折优惠享不停 - 关键词：打折优惠
            10. 快点击下方链接抢购吧 - 关键词：抢购
            
            标注三个最重要的关键词的序号：1、3、7
            
            总结整篇文案的标题：会员专享优惠大礼包【会员专享、优惠、大礼包】
    """.trimIndent()

    /** 创建Model层 */
    override fun createModel(): ResourceRepository {
        return ResourceRepository()
    }

    /**
     * On success the view gets the full URL and the matting id. A request failure, a missing or
     * empty cloudUrl, or any exception while reading the response all end in
     * onFrameImageUploadFailed.
     */
    fun uploadImageForMatting(imagePath: String) {
        mModel.requestWordTask(imagePath, object : ResponseCallback(this@CopywritingPresenter) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.onFrameImageUploadFailed()
            }

            override fun onSuccess(response: JSONObject) {
                try {
                    val obj = response.optJSONObject("map")
                    val cloudUrl = obj?.optString("cloudUrl", "") ?: null
                    // If "mattingId" is absent, optLong returns 0.
                    val mattingId = obj.optLong("mattingId")

                    if (!StringUtils.isEmpty(cloudUrl)) {
                        // toFullUrl runs only after isEmpty has ruled out both null and empty, so
                        // the non-null assertion holds.
                        val imageUrl = AvatarUrlUtils.toFullUrl(cloudUrl!!)
                        mView.onFrameImageUploaded(imageUrl, mattingId)
                    } else {
                        mView.onFrameImageUploadFailed()
                    }
                } catch (e: Exception) {
                    mView.onFrameImageUploadFailed()
                }
            }
        })
    }

    /**
     * The string is posted unchanged as the JSON request body, so the caller must pass valid JSON.
     * The same string is carried through polling and given back to showGeneratedKeywords.
     */
    fun submitKeywordTask(keywordsSrcStr: String) {
        startTime = System.currentTimeMillis()
        val jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), keywordsSrcStr)
        mModel.requestKeywordGenerate(jsonBody,object : ResponseCallback(this@CopywritingPresenter) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.generateKeywordsFail()
            }

            override fun onSuccess(response: JSONObject) {
                val code = response.optInt("code")
                if (code == 200) {
                    // A code of 200 means "obj" holds the new task id, which starts the polling
                    // loop.
                    val obj = response.optLong("obj")
                    queryKeywordStatus(obj, keywordsSrcStr)
                } else {
                    val msg = response.optString("msg")
                    mView.showKeywordsError(msg)
                }
            }
        })
    }

    /**
     * Polls one keyword task. Status 2 with non-empty keywords shows the result. Status 2 with
     * empty keywords, status 3, or a non-200 code shows the server's msg. A request failure
     * reports generateKeywordsFail. Polling ends in each of these cases.
     */
    private fun queryKeywordStatus(taskId: Long, keywordsSrcStr: String) {
        mModel.requestKeywordResult(taskId, object : ResponseCallback(this@CopywritingPresenter) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                mView.generateKeywordsFail()
            }

            override fun onSuccess(response: JSONObject) {
                val msg = response.optString("msg")
                val code = response.optInt("code")
                if (code == 200) {
                    val detailObj = response.optJSONObject("obj")
                    // A missing "obj" maps to status 0, which goes to the retry branch.
                    when (detailObj?.optInt("status") ?: 0) {
                        2 -> {
                            val keywords = detailObj!!.optString("keywords")
                            if (!StringUtils.isEmpty(keywords)) {
                                val costTime = System.currentTimeMillis() - startTime
                                // The seconds are cut down by integer division, so 4,500 ms logs
                                // as "4s".
                                Logger.debug("KeywordGenerateTime: ${costTime / 1000}s")

                                mView.showGeneratedKeywords(keywords, keywordsSrcStr)
                            } else {
                                mView.showKeywordsError(msg)
                            }
                        }
                        3 -> {
                            mView.showKeywordsError(msg)
                        }
                        // Any other status: query again after a second
                        else -> {
                            UiUtils.postDelayed(1000L) {
                                queryKeywordStatus(taskId, keywordsSrcStr)
                            }
                        }
                    }
                } else {
                    mView.showKeywordsError(msg)
                }
            }
        })
    }

    companion object
}
