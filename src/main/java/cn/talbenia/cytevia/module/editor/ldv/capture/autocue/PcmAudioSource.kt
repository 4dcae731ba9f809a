/*
 * Feeds 16 kHz mono 16-bit microphone samples through the speech SDK's PcmAudioDataSource
 * interface. start opens and starts an AudioRecord, read fills the caller's buffer from it, and
 * stop releases it. If saveAudio is true when start runs, read also appends each chunk, as
 * little-endian bytes, to a new timestamped .pcm file in the cache directory, and stop closes that
 * file.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.autocue

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.tencent.aai.audio.data.PcmAudioDataSource
import com.tencent.aai.exception.ClientException
import java.io.File
import java.io.FileOutputStream

/**
 * 麦克风 PCM 音源（16kHz、单声道、16 位），供实时语音识别读取；saveAudio 为 true 时同时把原始 PCM 写入缓存目录
 */
class PcmAudioSource(private var saveAudio: Boolean, private val context: Context) : PcmAudioDataSource {

    private var audioRecord: AudioRecord? = null
    private var output: FileOutputStream? = null

    /**
     * Checked only in start; an already open file keeps being written until stop.
     */
    fun setSaveAudio(saveAudio: Boolean) {
        this.saveAudio = saveAudio
    }

    @SuppressLint("MissingPermission")
    @Throws(ClientException::class)
    override fun start() {
        // The buffer is at least 100 ms of audio: 16000 / 10 samples × 2 bytes = 3200 bytes.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(SAMPLE_RATE / 10 * 2)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (e: RuntimeException) {
            throw ClientException("audio record unavailable: ${e.message}")
        }
        // A recorder that failed to initialise is released before throwing, so it does not keep
        // the microphone.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            throw ClientException("audio record not initialized")
        }
        record.startRecording()
        audioRecord = record
        if (saveAudio) {
            output = FileOutputStream(File(context.cacheDir, "autocue_${System.currentTimeMillis()}.pcm"))
        }
    }

    override fun read(audioPcmData: ShortArray, length: Int): Int {
        // Returns -1 before start and after stop.
        val record = audioRecord ?: return -1
        val n = record.read(audioPcmData, 0, length)
        if (n > 0) {
            output?.let { out ->
                val bytes = ByteArray(n * 2)
                for (i in 0 until n) {
                    // Writes the low byte first, then the high byte; for example, sample 0x1234 is
                    // written as 0x34, 0x12.
                    bytes[i * 2] = (audioPcmData[i].toInt() and 0xff).toByte()
                    bytes[i * 2 + 1] = (audioPcmData[i].toInt() shr 8).toByte()
                }
                out.write(bytes)
            }
        }
        // Any negative AudioRecord error code becomes -1, while 0 passes through as 0.
        return if (n < 0) -1 else n
    }

    override fun stop() {
        audioRecord?.let {
            // stop can throw if recording never started; it is caught so that release still runs.
            runCatching { it.stop() }
            it.release()
        }
        audioRecord = null
        output?.close()
        output = null
    }

    companion object {
        private const val SAMPLE_RATE = 16000
    }
}
