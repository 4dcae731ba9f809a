/*
 * Extracts the audio track of one video segment to an mp3 in the cache directory, off the main
 * thread. It then hands the file to speech recognition and fills the segment's captions from the
 * result. The CountDownLatch is shared with the task waiting on all segments and is counted down
 * once when recognition returns. On a null result, a single placeholder caption covering the whole
 * segment is used.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import app.common.AsyncLoader
import app.common.JsonUtils
import config.AppPaths
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import com.google.gson.reflect.TypeToken
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.text.DecimalFormat
import java.util.concurrent.CountDownLatch

class ExtractAudioLoader(
    private val index: Int,
    private val segment: VideoSegment,
    private val activity: VideoTailorActivity,
    private val latch: CountDownLatch
) : AsyncLoader() {
    override fun doInBackground(): String {
        val path = AppPaths.cacheDir
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The timestamp plus the segment index keeps file names apart when several segments are
        // extracted at once.
        val audioPath = "$path/${System.currentTimeMillis()}_${index}_audio.mp3"
        val rxFFmpegCommandList = RxFFmpegCommandList()
        rxFFmpegCommandList.append("-i")
        rxFFmpegCommandList.append(segment.path)
        // "-vn" drops the video stream, and "-f mp3" forces mp3 output whatever the extension.
        rxFFmpegCommandList.append("-vn")
        rxFFmpegCommandList.append("-f")
        rxFFmpegCommandList.append("mp3")
        rxFFmpegCommandList.append(audioPath)
        RxFFmpegInvoke.getInstance().runCommand(rxFFmpegCommandList.build(), null)
        return audioPath
    }

    /**
     * The path comes from doInBackground, so the cast to String always matches.
     */
    override fun onResult(data: Any?) {
        val path = data as String
        handlePath(path)
    }

    protected fun handlePath(audioPath: String) {
        VideoTailorActivity.startSpeechRecognition(activity, audioPath) { _, result, _ ->
            val recognizeResult = JsonUtils.fromJsonType(result, object : TypeToken<TitleRecognizeResult?>() {}.type) as TitleRecognizeResult?
            if (recognizeResult != null) {
                segment.hasCaption = true
                segment.captions = VideoTailorActivity.convertRecognizeResult(activity, recognizeResult)
            } else {
                // Fallback when the result does not parse: one silent-tone caption covering the
                // full segment.
                segment.hasCaption = false
                val captions = arrayListOf<CaptionWrapper>()
                val captionWrapper = CaptionWrapper()
                captionWrapper.toneType = 1
                captionWrapper.start_time = 0L
                // Caption times are in milliseconds while segment.duration is in microseconds. A
                // duration of 3,500,000 gives end_time 3500, a trim-out of 3,500,000 and the text
                // "[…3.50s]".
                captionWrapper.end_time = segment.duration / 1000
                captionWrapper.repeatToneStop = true
                val clip = ClipInfo()
                clip.changeTrimIn(0L)
                clip.changeTrimOut(captionWrapper.end_time * 1000)
                clip.filePath = segment.path
                captionWrapper.clipInfo = clip
                val timeDuration = captionWrapper.end_time - captionWrapper.start_time
                val formatSeconds = DecimalFormat("0.00").format(timeDuration / 1000.0)
                captionWrapper.toneText = "[…${formatSeconds}s]"
                captions.add(captionWrapper)
                segment.captions = captions
            }
            // Both branches reach this countdown, which lets InsertSegmentsTask stop waiting.
            latch.countDown()
        }
    }
}
