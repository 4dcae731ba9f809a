package cn.talbenia.cytevia.module.editor.ldv.tailor

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoTailorActivity
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CaptionWordView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineItem
import com.warkiz.widget.IndicatorSeekBar
import com.cytevia.smartshot.Shell
import com.meicam.sdk.NvsTimeline
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import host.Screen
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import router.Router
import java.io.File

/** Steps of the editor's tests: clips made with ffmpeg, what the phone's media framework says of them, the editor opened as the picker opens it. */
object Tailor {

    /** Sentences the cloud recogniser hears in every clip: text, start and end (ms). */
    val speech = ArrayList<Triple<String, Long, Long>>()

    /** A 360x640 clip with a tone, [seconds] long. */
    fun clip(name: String, seconds: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=360x640:rate=25:duration=$seconds",
            "-f", "lavfi", "-i", "sine=duration=$seconds", "-shortest", "-pix_fmt", "yuv420p", file.path).inheritIO().start()
        assertTrue(ffmpeg.waitFor() == 0)
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "640")
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        ShadowMediaMetadataRetriever.addFrame(file.path, -1, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888))
        return file
    }

    /** Past the start, the picked clips handed to the editor's route as the picker hands them; the editor once its subtitles are in. */
    fun open(vararg clips: File): VideoTailorActivity {
        start()
        return edit(*clips)
    }

    /** As [open], for the user already past the start. */
    fun edit(vararg clips: File): VideoTailorActivity {
        val photos = ArrayList(clips.map {
            Photo().apply { localVideoPath = it.path; localVideoUri = Uri.fromFile(it).toString(); localVideoDuration = 4000L }
        })
        Router.build("/ldv/video/tailor").withSerializable("photo_list", photos).navigation()
        val editor = Shell.show(VideoTailorActivity::class.java, Shell.started(VideoTailorActivity::class.java)).get()
        assertTrue(Shell.until { editor.findViewById<View>(R.id.loading_view)!!.visibility != View.VISIBLE })
        return editor
    }

    /** Past the start on a phone (the app leaves the media SDK out on emulators). */
    fun start() {
        ShadowBuild.setFingerprint("phone/release-keys")
        Shell.agreed()
    }

    /** The next screen of this type that the editor (or a screen it opened) opened for a result. */
    fun startedForResult(editor: android.app.Activity, type: Class<*>): ShadowActivity.IntentForResult {
        while (true) {
            val next = shadowOf(editor).nextStartedActivityForResult ?: throw AssertionError("not opened: ${type.simpleName}")
            if (next.intent.component?.className == type.name) return next
        }
    }

    fun timeline(editor: VideoTailorActivity): NvsTimeline = VideoTailorActivity.getTimeline(editor)!!

    /** Texts of the captions on the timeline. */
    fun captions(editor: VideoTailorActivity) = timeline(editor).let { tl -> generateSequence(tl.firstCaption) { tl.getNextCaption(it) }.map { it.text }.toList() }

    /** The shown row of the subtitle list with this sentence. */
    fun sentence(text: String): CaptionWordView = Screen.roots().flatMap { rows(it) }.first { it.wordInfo.word == text }

    private fun rows(view: View): List<CaptionWordView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is CaptionWordView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown text (see Screen.touch). */
    fun tap(text: String) = Shell.tap(Screen.withText(text) ?: throw AssertionError("not shown: $text"))

    /** A finger's tap on the video track's clip at this index. */
    fun touchClip(editor: VideoTailorActivity, index: Int, trackId: Int = R.id.video_track_view) {
        val track = editor.findViewById<ViewGroup>(trackId)!!
        val item = (0 until track.childCount).map { track.getChildAt(it) }.filter { it is TimelineItem }.sortedBy { it.left }[index]
        touch(track, item.left + item.width / 2f, item.top + item.height / 2f)
    }

    /** A song of [seconds] in the app's files. */
    fun song(name: String, seconds: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        assertTrue(ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=$seconds", file.path).inheritIO().start().waitFor() == 0)
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        return file
    }

    /** A finger's tap on the view at (x, y) of it; the app's tap detector then waits out a double tap. */
    fun touch(view: View, x: Float, y: Float, vararg moves: Float) {
        Thread.sleep(550)
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        moves.forEach { view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, it, y, 0)) }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, moves.lastOrNull() ?: x, y, 0))
        Shell.run(500)
    }

    /** Slides the seek bar inside this view to a fraction of its track. */
    fun slide(view: View, fraction: Float) {
        val bar = find(view) { it is IndicatorSeekBar }!!
        touch(bar, bar.width * fraction, bar.height / 2f)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    fun shows(text: String) = Screen.withText(text) != null

    /** What ffprobe reads of a file: its duration (s) and its picture's width, height and r_frame_rate. */
    fun probe(file: File): Map<String, String> {
        val ffprobe = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
            "stream=width,height,r_frame_rate:format=duration", "-of", "default=nw=1", file.path).start()
        return ffprobe.inputStream.bufferedReader().readLines().associate { it.substringBefore('=') to it.substringAfter('=') }
    }
}

/** Test stand-in for the cloud speech service (README): answers each file with [Tailor.speech] as the flash recogniser's JSON. */
@Implements(QCloudFlashRecognizer::class)
class ShadowSpeechService {
    private var listener: QCloudFlashRecognizerListener? = null

    @Implementation
    fun setCallback(callback: QCloudFlashRecognizerListener) {
        listener = callback
    }

    @Implementation
    fun recognize(params: QCloudFlashRecognitionParams) {
        val sentences = JSONArray()
        Tailor.speech.forEach { (text, start, end) ->
            sentences.put(JSONObject().put("text", text).put("start_time", start).put("end_time", end)
                .put("word_list", JSONArray().put(JSONObject().put("word", text).put("start_time", 0).put("end_time", end - start))))
        }
        val json = JSONObject().put("code", 0).put("flash_result", JSONArray().put(JSONObject().put("sentence_list", sentences)))
        Thread { listener!!.recognizeResult(null, json.toString(), null) }.start()
    }
}

/** Test stand-in for the phone's media framework (README): reads a file's length from the file itself (ffprobe) when no test set it. */
@Implements(MediaMetadataRetriever::class)
class ShadowPhoneMedia : ShadowMediaMetadataRetriever() {
    private var path: String? = null

    @Implementation
    override fun setDataSource(path: String) {
        this.path = path
        super.setDataSource(path)
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? {
        val known = super.extractMetadata(keyCode)
        val file = path?.let { File(it) }
        if (known != null || keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION || file == null || !file.isFile) return known
        val seconds = Tailor.probe(file)["duration"]?.toDoubleOrNull() ?: return null
        return (seconds * 1000).toLong().toString()
    }
}
