/*
 * Turns an audio file into 16-bit mono samples at SAMPLE_RATE. FFmpeg runs on a worker thread and
 * writes a temporary raw file, which is read back as little-endian shorts and deleted. The result
 * is handed to the callback on the main thread.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.os.Handler
import android.os.Looper
import config.AppPaths
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** An audio file's samples (16-bit mono at SAMPLE_RATE) and its length in milliseconds. */
class WaveFormData(val samples: ShortArray) {
    /**
     * For example, 16,000 samples at 8000 per second give 2000 ms.
     */
    val duration: Long = samples.size * 1000L / SAMPLE_RATE

    /** Decodes a file with FFmpeg off the main thread; the callback hears back on the main thread. */
    class Loader(private val path: String) {
        interface Callback {
            fun onProgress(progress: Float)

            fun onLoaded(waveFormData: WaveFormData)
        }

        fun load(callback: Callback) {
            val main = Handler(Looper.getMainLooper())
            Thread {
                val out = File(AppPaths.cacheDir, "wave_${System.nanoTime()}.pcm")
                val command = RxFFmpegCommandList()
                for (arg in listOf("-i", path, "-f", "s16le", "-ac", "1", "-ar", SAMPLE_RATE.toString(), out.path)) {
                    command.append(arg)
                }
                RxFFmpegInvoke.getInstance().runCommand(command.build(), null)
                // If FFmpeg wrote no file, the result is empty and the callback receives
                // onProgress(1f) but never onLoaded.
                val bytes = if (out.isFile) out.readBytes() else ByteArray(0)
                out.delete()
                val shorts = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                // Each sample is two bytes, so an odd trailing byte is left out.
                val samples = ShortArray(shorts.remaining()).also { shorts.get(it) }
                main.post {
                    callback.onProgress(1f)
                    if (samples.isNotEmpty()) callback.onLoaded(WaveFormData(samples))
                }
            }.start()
        }
    }

    companion object {
        const val SAMPLE_RATE = 8000
    }
}
