package cn.talbenia.cytevia.module.editor.ldv.tailor

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoTailorActivity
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
        val photos = ArrayList(clips.map {
            Photo().apply { localVideoPath = it.path; localVideoUri = Uri.fromFile(it).toString(); localVideoDuration = 4000L }
        })
        Router.build("/ldv/video/tailor").withSerializable("photo_list", photos).navigation()
        val editor = Shell.show(VideoTailorActivity::class.java, Shell.started(VideoTailorActivity::class.java)).get()
        assertTrue(Shell.until { editor.findViewById<View>(cn.talbenia.cytevia.module.editor.ldv.R.id.loading_view)!!.visibility != View.VISIBLE })
        return editor
    }

    /** Past the start on a phone (the app leaves the media SDK out on emulators). */
    fun start() {
        ShadowBuild.setFingerprint("phone/release-keys")
        Shell.agreed()
    }

    fun timeline(editor: VideoTailorActivity): NvsTimeline = VideoTailorActivity.getTimeline(editor)!!

    /** Texts of the captions on the timeline, in order. */
    fun captions(editor: VideoTailorActivity) = VideoTailorActivity.getCaptionList(editor).map { it.text }

    fun tap(text: String) = Shell.tap(text)

    fun shows(text: String) = Screen.withText(text) != null
}

/** The cloud speech service: answers each file with [Tailor.speech] as the flash recogniser's JSON. */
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
