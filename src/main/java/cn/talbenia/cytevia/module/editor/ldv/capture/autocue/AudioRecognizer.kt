/*
 * Wraps Tencent Cloud real-time speech recognition for the teleprompter. toggleRecognition either
 * starts a recognition fed by a PcmAudioSource or stops the running one, choosing by isRecording,
 * which only stateListener's start and stop callbacks change. Each slice or segment result is
 * stored under its sequence number. resultCallback then receives the whole transcript, joined with
 * CRLF, and the last recognized word. reset stops and clears the transcript, and release must be
 * the final call.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.content.Context
import android.util.Log

import cn.talbenia.cytevia.module.editor.ldv.tailor.TailorUtils

import com.tencent.aai.AAIClient
import com.tencent.aai.auth.LocalCredentialProvider
import com.tencent.aai.config.ClientConfiguration
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.listener.AudioRecognizeStateListener
import com.tencent.aai.model.AudioRecognizeConfiguration
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.AudioRecognizeResult

import app.common.Logger

import org.json.JSONObject

/**
 * 语音识别器 - 封装腾讯云实时语音识别
 */
class AudioRecognizer(private val context: Context) {

    companion object {
        private const val TAG = "AudioRecognizer"
    }

    /**
     * Flips only when the SDK reports onStartRecord or onStopRecord, not when toggleRecognition is
     * called. A toggle made before onStartRecord arrives therefore takes the start branch again.
     */
    private var isRecording = false
    var resultCallback: ((String, String) -> Unit)? = null
    /**
     * Keyed by seq in first-insert order, so a later result for the same seq replaces its text in
     * place. For example, slice 0 "hel", then segment 0 "hello", then slice 1 "wor" yields
     * "hello\r\nwor\r\n".
     */
    private val segmentResults = linkedMapOf<String, String>()

    /**
     * Created together with the recognizer and only freed by release().
     */
    private val client = AAIClient(
        context, 0, 0,
        "YOUR_SECRET_ID",
        LocalCredentialProvider("YOUR_SECRET_KEY")
    )

    /**
     * Both the slice and segment callbacks rebuild the full transcript from segmentResults on
     * every call, rather than sending only the new text.
     */
    private val resultListener = object : AudioRecognizeResultListener {
        override fun onSliceSuccess(
            request: AudioRecognizeRequest,
            result: AudioRecognizeResult,
            seq: Int
        ) {
            segmentResults[seq.toString()] = result.text
            val sb = StringBuffer()
            segmentResults.values.forEach { sb.append(it + "\r\n") }
            val msg = sb.toString()
            Logger.debugTagged(TAG, "分片slice msg=$msg")
            result.sliceType
            // Takes the "word" of the last entry in result.word_list, which exists because the
            // request sets setWordInfo(1). A missing object, an empty array (get(-1) throws) or
            // malformed JSON all give "".
            val word = runCatching {
                JSONObject(result.resultJson)
                    .optJSONObject("result")
                    ?.optJSONArray("word_list")?.let { arr ->
                        arr.get(arr.length() - 1) as JSONObject
                    }?.optString("word") ?: ""
            }.getOrDefault("")
            resultCallback?.invoke(msg, word)
        }

        // Same handling as onSliceSuccess, but for a completed segment.
        override fun onSegmentSuccess(
            request: AudioRecognizeRequest,
            result: AudioRecognizeResult,
            seq: Int
        ) {
            segmentResults[seq.toString()] = result.text
            val sb = StringBuffer()
            segmentResults.values.forEach { sb.append(it + "\r\n") }
            val msg = sb.toString()
            Logger.debugTagged(TAG, "语音流segment msg=$msg")
            val word = runCatching {
                JSONObject(result.resultJson)
                    .optJSONObject("result")
                    ?.optJSONArray("word_list")?.let { arr ->
                        arr.get(arr.length() - 1) as JSONObject
                    }?.optString("word") ?: ""
            }.getOrDefault("")
            resultCallback?.invoke(msg, word)
        }

        // Only logs; the final result string is not passed to resultCallback.
        override fun onSuccess(request: AudioRecognizeRequest, result: String) {
            Logger.debugTagged(TAG, "识别结束, onSuccess..")
            Logger.debugTagged(TAG, "识别结束, result = $result")
        }

        // Errors are only logged; isRecording still depends on onStopRecord being called.
        override fun onFailure(
            request: AudioRecognizeRequest?,
            clientException: ClientException?,
            serverException: ServerException?,
            response: String?
        ) {
            if (response != null) {
                Logger.debugTagged(TAG, "onFailure response.. :$response")
            }
            if (clientException != null) {
                Logger.debugTagged(TAG, "onFailure..:$clientException")
            }
            if (serverException != null) {
                Logger.debugTagged(TAG, "onFailure..:$serverException")
            }
        }
    }

    /**
     * Only onStartRecord and onStopRecord affect this class, through isRecording.
     */
    private val stateListener = object : AudioRecognizeStateListener {
        private var minVolume = Float.MAX_VALUE
        private var maxVolume = Float.MIN_VALUE

        override fun onVoiceVolume(request: AudioRecognizeRequest, volume: Int) {}
        override fun onNextAudioData(audioDatas: ShortArray, readBytes: Int) {}

        override fun onStartRecord(request: AudioRecognizeRequest) {
            isRecording = true
            minVolume = Float.MAX_VALUE
            maxVolume = Float.MIN_VALUE
            Logger.debugTagged(TAG, "onStartRecord..")
        }

        override fun onStopRecord(request: AudioRecognizeRequest) {
            Logger.debugTagged(TAG, "onStopRecord..")
            isRecording = false
        }

        override fun onVoiceDb(db: Float) {}

        override fun onSilentDetectTimeOut() {
            Log.d(TAG, "onSilentDetectTimeOut: ")
        }
    }

    /**
     * These are static setters on ClientConfiguration, so the timeouts apply process-wide rather
     * than to this client alone.
     */
    init {
        ClientConfiguration.setAudioRecognizeConnectTimeout(3000)
        ClientConfiguration.setAudioRecognizeWriteTimeout(5000)
    }

    /**
     * The transcript is cleared at once, while the stop itself runs on a background thread.
     */
    fun reset() {
        stopIfRecording()
        segmentResults.clear()
    }

    fun toggleRecognition() {
        Logger.debugTagged(TAG, "the start button has clicked..")
        if (isRecording) {
            Logger.debugTagged(TAG, "stop button is clicked..")
            Thread { client.stopAudioRecognize() }.start()
        } else {
            // Starting always begins a fresh transcript and cancels any task the client still
            // holds before building a new request.
            segmentResults.clear()
            val taskExist = client.cancelAudioRecognize()
            Logger.debugTagged(TAG, "taskExist=$taskExist")
            val dataSource = PcmAudioSource(false, context)
            dataSource.setSaveAudio(false)

            val request = AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(dataSource)
                .setEngineModelType(TailorUtils.getAsrModel())
                .setFilterDirty(0)
                .setFilterModal(1)
                .setFilterPunc(1)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .setWordInfo(1)
                .setMaxSpeakTime(6000)
                .build()

            // Silence detection neither times out nor auto-stops, so recognition runs until it is
            // toggled off or stopped.
            val config = AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false)
                .setSilentDetectTimeOutAutoStop(false)
                .audioFlowSilenceTimeOut(5000)
                .minVolumeCallbackTime(80)
                .isCompress(false)
                .build()

            // Starting and stopping both run on new threads, so the calling thread is not blocked
            // by the client.
            Thread {
                client.startAudioRecognize(request, resultListener, stateListener, config)
            }.start()
        }
    }

    /**
     * Does nothing if onStartRecord has not yet been reported.
     */
    fun stopIfRecording() {
        if (isRecording) {
            Logger.debugTagged(TAG, "stop button is clicked..")
            Thread { client.stopAudioRecognize() }.start()
        }
    }

    /**
     * Releases the client when the owning screen is destroyed. The recognizer must not be used
     * afterwards.
     */
    fun release() {
        client.release()
    }
}
