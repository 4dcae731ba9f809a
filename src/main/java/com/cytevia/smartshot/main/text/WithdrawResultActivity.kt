/*
 * Runs one flash speech-recognition request on the audio file named in the intent and shows the
 * text it returns. initData puts up the loading view and starts the request. The SDK callback hops
 * to the main thread, where showResult turns the loading view into failure, empty or finished. The
 * copy action puts the shown text on the clipboard. The script action opens the script editor with
 * the trimmed text and closes this screen.
 */
package com.cytevia.smartshot.main.text

import android.os.Bundle
import app.common.JsonUtils
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.util.bindIntentArg
import cn.talbenia.cytevia.module.editor.ldv.tailor.TailorUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytevia.smartshot.R
import com.cytevia.smartshot.databinding.ActivityWithdrawResultBinding
import com.google.gson.reflect.TypeToken
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import router.Router

/**
 * 文案提取结果：识别 TextWithdrawActivity 抽出的音频（"mp3_video_path"），显示识别出的文案，可复制或新建脚本
 */
@Route(path = "/main/quick/withdraw/result")
class WithdrawResultActivity : BaseActivity<BasePresenter<*, *>>() {

    private val binding by ActivityViewBinding(ActivityWithdrawResultBinding::class.java, this)
    /**
     * This is null when the intent has no "mp3_video_path", and it is still handed to the
     * recognizer unchanged.
     */
    private val audioPath: String? by bindIntentArg<String?>("mp3_video_path", null)

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun initData(bundle: Bundle?) {
        binding.loadingView.setLoading()
        val recognizer = QCloudFlashRecognizer("YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY")
        // The result is posted to the main thread before any view is touched.
        recognizer.setCallback { _, result, exception ->
            UiUtils.postToMain { showResult(result, exception) }
        }
        val params = QCloudFlashRecognitionParams.defaultRequestParams()
        params.setPath(audioPath)
        params.setVoiceFormat("mp3")
        params.setEngineModelType(TailorUtils.getAsrModel())
        params.setConvertNumMode(1)
        params.setFirstChannelOnly(1)
        recognizer.recognize(params)
    }

    /**
     * The text of every flash_result entry, joined in order. No text leaves the empty view, an
     * error the failure view.
     */
    private fun showResult(result: String?, exception: Exception?) {
        // The screen may have been closed while recognition ran; in that case no view is updated.
        if (isFinishing) return
        if (exception != null) {
            binding.loadingView.setLoadFail()
            return
        }
        val recognizeResult = JsonUtils.parse<RecognizeResult?>(result, object : TypeToken<RecognizeResult?>() {}.type)
        // A null result, a parse that yields null, a missing flash_result or a null text all
        // collapse to empty strings. For example, texts "ab" and null join to "ab".
        val text = recognizeResult?.flash_result?.joinToString("") { it.text ?: "" } ?: ""
        // setLoadFinish always runs first, and an empty text then switches to the empty view.
        binding.loadingView.setLoadFinish()
        if (text.isEmpty()) {
            binding.loadingView.setLoadEmpty()
        } else {
            binding.textContent.setText(text)
        }
    }

    override fun setListener() {
        binding.backIcon.setOnClickListener { finish() }
        binding.copyText.setOnClickListener {
            UiUtils.copyToClipboard(binding.textContent.text.toString())
            UiUtils.showStringResToast(R.string.copy_succeed)
        }
        binding.createScriptText.setOnClickListener {
            // The editor gets a new MouthScriptBean holding the trimmed text, and this screen
            // finishes so it does not stay beneath the editor.
            Router.build("/main/quick/script/edit")
                .withSerializable("script_data", MouthScriptBean().apply { content = binding.textContent.text.toString().trim() })
                .navigation()
            finish()
        }
    }
}
