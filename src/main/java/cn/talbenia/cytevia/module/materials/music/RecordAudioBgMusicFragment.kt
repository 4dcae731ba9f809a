/*
 * Bottom dialog that records one audio clip into the cache directory, capped at timeLimit seconds,
 * and reports the file path and whole seconds to a listener. initData prepares a recorder without
 * starting it. Button clicks then move recordState through idle, recording, paused and finished,
 * and updateUi redraws the controls from that state alone. Recorder callbacks update the elapsed
 * time and volume line only while recording, and a timeout forces the finished state. Cancelling
 * or re-recording first asks for confirmation through a common dialog; re-recording replaces the
 * recorder and output path, and the recorder is released on finish, cancel and view destruction.
 */
package cn.talbenia.cytevia.module.materials.music

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import audio.AudioRecorder
import audio.AudioSessionManager
import cn.talbenia.cytevia.lib.base.base.BaseBottomPopDialog
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.util.TimeUtils
import app.common.Logger
import common.PathUtils
import app.common.UiUtils
import materials.R
import java.io.File

class RecordAudioBgMusicFragment : BaseBottomPopDialog<BasePresenter<*, *>>(), View.OnClickListener {
    private lateinit var recorder: AudioRecorder
    private lateinit var ivCancel: View
    private lateinit var btnRecord: TextView
    private lateinit var tvReRecord: TextView
    private lateinit var tvFinish: TextView
    private lateinit var tvRecordTime: TextView
    private lateinit var tvTimeLimitHint: TextView
    private lateinit var vlvVoice: RecordVoiceLineViewBgMusic
    /**
     * The value 60 is kept only when the dialog has no arguments; with arguments but no
     * "record_time_limit" key it becomes 30.
     */
    private var timeLimit = 60

    // 0: idle, 1: recording, 2: paused, 3: finished or time limit reached
    private var recordState = 0
    /**
     * Whole seconds truncated from the recorder's progress, so 1999 ms counts as 1;
     * finishRecording refuses 0.
     */
    private var recordedSeconds = 0
    /**
     * Set in startRecording, so every recorder instance writes to the path stored here.
     */
    private lateinit var mp3FilePath: String
    /**
     * Receives the output path and recordedSeconds, and only from finishRecording.
     */
    private var onRecordFinish: ((String, Int) -> Unit)? = null

    companion object {
        val TAG: String = RecordAudioBgMusicFragment::class.java.simpleName
    }

    fun setOnRecordFinishListener(listener: ((String, Int) -> Unit)?) {
        this.onRecordFinish = listener
    }

    override fun isDialogCancelable() = false

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        btnRecord = rootView.findViewById(R.id.btn_record)
        ivCancel = rootView.findViewById(R.id.iv_cancel)
        tvReRecord = rootView.findViewById(R.id.tv_re_record)
        tvFinish = rootView.findViewById(R.id.tv_finish)
        tvRecordTime = rootView.findViewById(R.id.tv_record_time)
        tvTimeLimitHint = rootView.findViewById(R.id.tv_time_limit_hint)
        vlvVoice = rootView.findViewById(R.id.vlv_voice)
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getRootView(): Int {
        return R.layout.dialog_lyrics_record_bg_music
    }

    override fun initData() {
        arguments?.let {
            timeLimit = it.getInt("record_time_limit", 30)
        }
        tvTimeLimitHint.text = "最长录制不超过${timeLimit}秒"
        // Creates the recorder but leaves recordState at 0, so recording begins on the first press
        // of btn_record; toggleRecord depends on this having run because recorder is lateinit.
        startRecording()
    }

    override fun setListener() {
        btnRecord.setOnClickListener(this)
        ivCancel.setOnClickListener(this)
        tvReRecord.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped so one tap cannot, for example, start and then pause.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.btn_record -> toggleRecord()
            R.id.iv_cancel -> showConfirmDialog(1)
            R.id.tv_re_record -> showConfirmDialog(2)
            R.id.tv_finish -> finishRecording()
        }
    }

    private fun releaseAndDismiss() {
        recorder.release()
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // The view can be destroyed before initData created the recorder, and touching an
        // uninitialised lateinit would throw.
        if (::recorder.isInitialized) {
            recorder.release()
        }
        super.onDestroyView()
    }

    private fun toggleRecord() {
        // State 3 has no branch, so a click there changes nothing; updateUi still runs.
        when (recordState) {
            0 -> {
                recordState = 1
                recorder.start()
            }
            1 -> {
                recordState = 2
                recorder.pause()
            }
            2 -> {
                recordState = 1
                recorder.resume()
            }
        }
        updateUi()
    }

    private fun startRecording() {
        val cacheDirPath = PathUtils.getCacheDirPath()
        mp3FilePath = cacheDirPath + File.separator + PathUtils.getRecordFileName()
        // Turns the speaker off before the recorder is built.
        AudioSessionManager.setSpeakerOn(UiUtils.getAppContext(), false)
        recorder = AudioRecorder()
        recorder.setOutputPath(mp3FilePath)
        // The limit passed here is what can lead to onRecordTimeout.
        recorder.setDuration(timeLimit)
        recorder.setListener(object : AudioRecorder.RecordListener {
            override fun onRecordStart() {

            }

            override fun onPause() {

            }

            override fun onResume() {

            }

            override fun onStart() {

            }

            override fun onRecordStatus(status: Int) {

            }

            override fun onRecordProgress(currentDuration: Double, volume: Double) {
                // Callbacks may arrive after the dialog has left its host, when its views should
                // not be updated.
                if (isDetached) {
                    return
                }

                // Progress arriving while paused or finished leaves the time and volume display
                // frozen.
                if (recordState != 1) {
                    return
                }

                // currentDuration is in milliseconds: 12500 gives recordedSeconds 12.
                recordedSeconds = (currentDuration / 1000).toInt()
                tvRecordTime.text = TimeUtils.formatMinutesSeconds(currentDuration.toInt())

                Logger.debugTagged("RecordVoice", volume.toString())
                // Volume is shifted down by 30 and floored at 0, so 45.7 draws 15 and 20 draws 0.
                val vol = (volume - 30).let { if (it < 0) 0.0 else it }
                vlvVoice.setVolume(vol.toInt())
            }

            override fun onRecordTimeout() {
                // The recorder is marked finished even if the dialog was paused when the limit
                // hit.
                recorder.setStatus(3)
                // Only an active recording moves to state 3; a paused one keeps its state and no
                // toast is shown.
                if (recordState == 1) {
                    recordState = 3
                    showMaxDurationToast()
                    updateUi()
                }
            }
        })
    }

    /**
     * Throws away the current take: the old recorder is released and a fresh one with a new path
     * is built, then state 0 redraws the idle controls and clears the volume bars.
     */
    private fun resetRecording() {
        recordedSeconds = 0
        recorder.release()
        startRecording()
        recordState = 0
        updateUi()
    }

    private fun finishRecording() {
        // A take shorter than one whole second (for example 800 ms) is rejected and the dialog
        // stays open.
        if (recordedSeconds == 0) {
            UiUtils.showToastText("录音不能少于1秒")
            return
        }
        // The recorder is released before the path is handed to the listener and the dialog
        // closes.
        recorder.release()
        recordState = 3
        updateUi()
        onRecordFinish?.invoke(mp3FilePath, recordedSeconds)
        dismissAllowingStateLoss()
    }

    /**
     * Only states 0 and 3 set the record button's alpha, so the dimming from state 3 is undone
     * only by a reset to 0.
     */
    private fun updateUi() {
        when (recordState) {
            0 -> {
                vlvVoice.visibility = View.GONE
                tvTimeLimitHint.text = "最长录制不超过${timeLimit}秒"
                tvRecordTime.text = "00:00"
                btnRecord.text = "录音"
                btnRecord.isEnabled = true
                btnRecord.alpha = 1.0f
                tvReRecord.visibility = View.GONE
                tvFinish.visibility = View.GONE
                vlvVoice.clearRectList()
            }
            1 -> {
                vlvVoice.visibility = View.VISIBLE
                tvTimeLimitHint.text = "录音中"
                btnRecord.text = "暂停"
                btnRecord.isEnabled = true
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.resume()
            }
            2 -> {
                vlvVoice.visibility = View.VISIBLE
                tvTimeLimitHint.text = "最长录制不超过${timeLimit}秒"
                btnRecord.text = "继续录音"
                btnRecord.isEnabled = true
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.pause()
            }
            3 -> {
                vlvVoice.visibility = View.VISIBLE
                tvTimeLimitHint.text = "最长录制不超过${timeLimit}秒"
                btnRecord.text = "录音"
                btnRecord.isEnabled = false
                btnRecord.alpha = 0.3f
                tvReRecord.visibility = View.VISIBLE
                tvFinish.visibility = View.VISIBLE
                vlvVoice.pause()
            }
        }
    }

    // action 1: cancel and close, otherwise: record again
    private fun showConfirmDialog(action: Int) {
        val dialog = CyteviaCommonDialog()
        // The listener keeps a reference to this fragment so the confirm button can call back into
        // it.
        dialog.setButtonListener(DialogActionListener(action, this))
        dialog.setContentBinder(DiscardDialogViewBinder())
        dialog.show(childFragmentManager, "CommonDialog")
    }

    private fun showMaxDurationToast() {
        UiUtils.showToastText("最多只能录${timeLimit}秒")
    }

    /**
     * Fills the discard prompt: empty title, left and right buttons shown, middle button hidden.
     */
    internal class DiscardDialogViewBinder : CyteviaCommonDialog.ContentBinder {
        override fun bind(title: TextView, message: TextView, leftBtn: TextView, betweenBtn: TextView, rightBtn: TextView) {
            title.text = ""
            leftBtn.text = "取消"
            leftBtn.visibility = View.VISIBLE
            message.text = "确定放弃录音？"
            rightBtn.text = "确定"
            betweenBtn.visibility = View.GONE
        }
    }

    internal class DialogActionListener(private val action: Int, private val fragment: RecordAudioBgMusicFragment) : CyteviaCommonDialog.ButtonListener {
        /**
         * Dismissing the prompt leaves the recording in whatever state it was in.
         */
        override fun onCancel() {
        }

        override fun onConfirm() {
            // Action 1 closes the whole dialog without reporting; any other action starts over via
            // resetRecording.
            if (action == 1) {
                fragment.releaseAndDismiss()
            } else {
                fragment.resetRecording()
            }
        }

        override fun onBetween() {
        }
    }
}
