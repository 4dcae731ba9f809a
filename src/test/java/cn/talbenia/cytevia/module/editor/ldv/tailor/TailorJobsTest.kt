/*
 * Drives the video editor through its screens under AppTestRunner, with ShadowSpeechService and
 * ShadowPhoneMedia in place. Each test opens the editor on fake clips with Tailor.open, taps
 * controls by their text and checks the timeline, captions, started activities or exported file.
 * The @Before step seeds the recognised speech that becomes each clip's subtitles. Screens the
 * editor starts for a result (text edit, music list, cover) are answered by hand: the helpers read
 * the started intent, hand a result back through receiveResult, then call Shell.run before
 * checking. Speech times are in milliseconds, and timeline times are in microseconds.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoTailorActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.capture.share.CaptureVideoShareActivity
import cn.talbenia.cytevia.module.materials.music.mall.MallMusicActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.cover.CutVideoCoverActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.cover.SmartCoverData
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.GenerationSmartCoverActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdDateFormatter
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.LdDateType
import org.robolectric.shadows.ShadowActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionColorSelectWidget
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoTrackView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.AudioTrackItemView
import config.AppPaths
import com.cytevia.smartshot.Shell
import com.cytevia.smartshot.webview.WebProductActivity
import host.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.media.MediaMetadataRetriever

/** The editor's jobs, from the clips the picker hands to its route. */
@RunWith(AppTestRunner::class)
@Config(shadows = [ShadowSpeechService::class, ShadowPhoneMedia::class])
class TailorJobsTest {

    /**
     * Runs before every test, so each opened clip gets two sentences unless the test clears
     * Tailor.speech itself.
     */
    @Before
    fun speech() {
        // Tailor.speech outlives a single test, so it is emptied before reseeding; otherwise an
        // earlier test's triples, or its clearing, would carry over.
        Tailor.speech.clear()
        // Each Triple is text, start in ms, end in ms; 0L..1500L becomes 0..1_500_000 µs on the
        // timeline.
        Tailor.speech.add(Triple("大家好", 0L, 1500L))
        Tailor.speech.add(Triple("今天聊剪辑", 2000L, 3500L))
    }

    @Test
    fun openedClipsGetSubtitlesFromTheirSpeech() {
        // Two clips of 4 s each, checked below as 8_000_000 µs.
        val editor = Tailor.open(Tailor.clip("a.mp4", 4), Tailor.clip("b.mp4", 4))
        assertEquals(8_000_000L, Tailor.timeline(editor).duration)
        // The second clip's sentences follow the first clip's 4 s.
        assertEquals(listOf("大家好", "今天聊剪辑", "大家好", "今天聊剪辑"), Tailor.captions(editor))
        // The sentence starts of 0 and 2000 ms become 0 and 2_000_000 µs for the first clip, then
        // 4_000_000 and 6_000_000 µs for the second, shifted by the first clip's length.
        assertEquals(listOf(0L, 2_000_000L, 4_000_000L, 6_000_000L), VideoTailorActivity.getCaptionList(editor).map { it.inPoint })
        assertTrue(Tailor.shows("今天聊剪辑"))
    }

    @Test
    fun tickedSentencesAreCutOutOfTheVideo() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        // Ticks the sentence's select mark rather than its text, which would open the edit screen
        // instead.
        Shell.tap(Tailor.sentence("今天聊剪辑").findViewById<View>(R.id.iv_title_select))
        Tailor.tap("删除1段")
        Tailor.tap("确定")
        // The last sentence keeps the clip's short silent tail: 2.0 s to the end go.
        assertEquals(2_000_000L, Tailor.timeline(editor).duration)
        assertEquals(listOf("大家好"), Tailor.captions(editor))
        assertFalse(Tailor.shows("今天聊剪辑"))
    }

    @Test
    fun aCorrectedSentenceChangesItsCaption() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        editSentence(editor, "今天聊剪辑", "今天聊拍摄")
        assertEquals(listOf("大家好", "今天聊拍摄"), Tailor.captions(editor))
        assertTrue(Tailor.shows("今天聊拍摄"))
    }

    @Test
    fun aSentenceAlreadyEmptiedCanBeEmptiedAgain() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        // Empties the second sentence; the second call taps the row that now shows "", which must
        // still open and confirm.
        editSentence(editor, "今天聊剪辑", "")
        editSentence(editor, "", "")
        // Only the first sentence is left as a caption, so an emptied sentence yields no caption,
        // even after a second empty edit.
        assertEquals(listOf("大家好"), Tailor.captions(editor))
    }

    /** Taps the sentence that shows [shown], writes [text] on the edit screen it opens and confirms. */
    private fun editSentence(editor: VideoTailorActivity, shown: String, text: String) {
        // Tapping the text, unlike the select mark, starts CommonTextEditActivity for a result.
        Shell.tap(Tailor.sentence(shown).findViewById<View>(R.id.tv_title_content))
        val request = Tailor.startedForResult(editor, CommonTextEditActivity::class.java)
        // The edit screen is built from the editor's own request intent, so it starts as the
        // editor asked.
        val edit = Shell.show(CommonTextEditActivity::class.java, request.intent).get()
        // et_content comes from the common library's R, not this module's R.
        edit.findViewById<EditText>(cn.talbenia.cytevia.lib.common.R.id.et_content)!!.setText(text)
        Shell.tap("确定")
        // The result is handed back by hand; receiveResult matches the original request intent to
        // its request code, so the editor's result handler runs.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        Shell.run(500)
    }

    @Test
    fun theSelectedClipIsSplitCopiedDeletedAndItsVolumeSet() {
        // Plain speech flow; the taps from 专业剪辑 on reach the track controls used below.
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        val video = Tailor.timeline(editor).getVideoTrackByIndex(0)
        // Each pair is (inPoint, trimIn): where the clip sits on the timeline and where it starts
        // in the source.
        fun clips() = (0 until video.clipCount).map { video.getClipByIndex(it).let { c -> c.inPoint to c.trimIn } }

        // The split below happens at this 1 s position of the playhead.
        editor.findViewById<TimelineGroupView>(R.id.time_line_group)!!.scrollToTime(1_000_000)
        Tailor.touchClip(editor, 0)
        Tailor.tap("分割")
        // Split at 1 s: the left piece is 0..1 s of the source, and the right piece sits at 1 s
        // and starts 1 s into the source.
        assertEquals(listOf(0L to 0L, 1_000_000L to 1_000_000L), clips())

        Tailor.touchClip(editor, 1)
        Tailor.tap("复制")
        // The copy of the right piece (3 s, source from 1 s) goes after it at 4 s with the same
        // trimIn; 1 + 3 + 3 = 7 s in all.
        assertEquals(listOf(0L to 0L, 1_000_000L to 1_000_000L, 4_000_000L to 1_000_000L), clips())
        assertEquals(7_000_000L, Tailor.timeline(editor).duration)

        Tailor.touchClip(editor, 0)
        Tailor.tap("删除")
        // Deleting the 1 s left piece moves the rest 1 s earlier (1→0 and 4→3 s), while trimIns
        // stay, so video leaves no gap.
        assertEquals(listOf(0L to 1_000_000L, 3_000_000L to 1_000_000L), clips())

        Tailor.touchClip(editor, 0)
        Tailor.tap("音量")
        Tailor.slide(editor.findViewById(R.id.bis_volume_set)!!, 1f)
        // Sliding to the end (1f) gives a gain of 2 on a video clip; the same slide on an audio
        // clip expects 3.
        assertEquals(2f, video.getClipByIndex(0).volumeGain.leftVolume, 0.01f)
    }

    @Test
    fun anAddedCaptionIsTypedCopiedAndDeleted() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("添加文字")
        editor.findViewById<EditText>(R.id.et_caption_edit_caption)!!.setText("新字幕")
        Shell.tap(editor.findViewById<View>(R.id.iv_caption_ensure)!!)
        // The caption is looked up at 1 s, and single fails unless exactly one caption there has
        // the typed text.
        val added = Tailor.timeline(editor).getCaptionsByTimelinePosition(1_000_000).single { it.text == "新字幕" }
        // With the typed text and no changes, the new caption runs from 0 to 3 s of the 4 s video.
        assertEquals(0L to 3_000_000L, added.inPoint to added.outPoint)

        Tailor.tap("复制")
        // The copy adds a second caption with the same text, and the delete takes one of the two
        // away again.
        assertEquals(2, Tailor.captions(editor).count { it == "新字幕" })
        Tailor.tap("删除")
        assertEquals(1, Tailor.captions(editor).count { it == "新字幕" })
    }

    @Test
    fun pickedMusicGoesOnTheAudioTrackAndCanBeReplaced() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("音乐")
        // Adding music is expected under request code 127; the 3 s song becomes one audio clip
        // from 0 to 3 s.
        pickMusic(editor, Tailor.song("morning.mp3", 3), 127)
        val audio = Tailor.timeline(editor).getAudioTrackByIndex(0)
        assertEquals(listOf(0L to 3_000_000L), (0 until audio.clipCount).map { audio.getClipByIndex(it).let { c -> c.inPoint to c.outPoint } })

        Tailor.touchClip(editor, 0, R.id.audio_track_view)
        Tailor.tap("替换")
        val longer = Tailor.song("evening.mp3", 6)
        // Replacing goes through the same music list but under request code 128.
        pickMusic(editor, longer, 128)
        // Only the file path is checked, not whether the longer song changes the clip's length.
        assertEquals(longer.path, audio.getClipByIndex(0).filePath)
    }

    @Test
    fun anAudioClipIsSplitItsVolumeSetAndDeleted() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("音乐")
        pickMusic(editor, Tailor.song("morning.mp3", 4), 127)
        val audio = Tailor.timeline(editor).getAudioTrackByIndex(0)

        Tailor.tap("关闭")
        editor.findViewById<TimelineGroupView>(R.id.time_line_group)!!.scrollToTime(1_000_000)
        Tailor.touchClip(editor, 0, R.id.audio_track_view)
        Tailor.tap("分割")
        // The audio split at the 1 s playhead gives clips at 0 and 1 s.
        assertEquals(listOf(0L, 1_000_000L), (0 until audio.clipCount).map { audio.getClipByIndex(it).inPoint })

        Tailor.tap("音量")
        Tailor.slide(editor.findViewById(R.id.bis_volume_set)!!, 1f)
        // No clip is touched after the split, so the volume goes to the right half at index 1.
        assertEquals(3f, audio.getClipByIndex(1).volumeGain.leftVolume, 0.01f)

        Tailor.touchClip(editor, 0, R.id.audio_track_view)
        Tailor.tap("删除")
        // Deleting the first audio clip leaves the second at 1 s; unlike video, the audio track
        // keeps the gap.
        assertEquals(listOf(1_000_000L), (0 until audio.clipCount).map { audio.getClipByIndex(it).inPoint })
    }

    @Test
    fun theMusicWaveformLeavesNoRawAudioBehind() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("音乐")
        pickMusic(editor, Tailor.song("morning.mp3", 3), 127)
        // Polls until the waveform is filled and AppPaths.dir holds no .pcm file.
        assertTrue(Shell.until { waveform(editor).isNotEmpty() && java.io.File(AppPaths.dir).list()!!.none { it.endsWith(".pcm") } })
    }

    @Test
    fun aSongReplacedByOneWithNoSamplesLosesTheOldWaveform() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("音乐")
        pickMusic(editor, Tailor.song("morning.mp3", 3), 127)
        assertTrue(Shell.until { waveform(editor).isNotEmpty() })

        // A 3 s song as the phone lists it, of which the conversion gets no samples.
        val empty = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "empty.wav")
        // Writes a WAV of zero length from ffmpeg's silent anullsrc source (-t 0); needs ffmpeg on
        // the PATH and checks its exit code is 0.
        assertTrue(ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "anullsrc", "-t", "0", empty.path).inheritIO().start().waitFor() == 0)
        // The retriever still reports 3000 ms, so the file passes as a 3 s song even though it
        // holds no samples.
        ShadowMediaMetadataRetriever.addMetadata(empty.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        Tailor.touchClip(editor, 0, R.id.audio_track_view)
        Tailor.tap("替换")
        pickMusic(editor, empty, 128)
        // The waveform must become empty rather than keep the replaced song's samples.
        assertTrue(Shell.until { waveform(editor).isEmpty() })
    }

    /** The waveform of the one clip on the editor's audio track. */
    private fun waveform(editor: VideoTailorActivity): FloatArray {
        val track = editor.findViewById<android.view.ViewGroup>(R.id.audio_track_view)!!
        // single fails if the track holds no AudioTrackItemView or more than one.
        val item = (0 until track.childCount).map { track.getChildAt(it) }.single { it is AudioTrackItemView }
        // The waveform is a private field, read by reflection.
        return AudioTrackItemView::class.java.getDeclaredField("waveform").apply { isAccessible = true }.get(item) as FloatArray
    }

    /** The music list the editor opened (request [code]) answers with a song from the phone. */
    private fun pickMusic(editor: VideoTailorActivity, song: java.io.File, code: Int, vip: Boolean = false) {
        val request = Tailor.startedForResult(editor, MallMusicActivity::class.java)
        // Checks the editor started the music list under the expected code (127 to add, 128 to
        // replace).
        assertEquals(code, request.requestCode)
        // The keys the editor reads from the music list's answer; vip sets is_vip_free and is
        // false by default.
        val result = Intent().putExtra("musicPath", song.path).putExtra("musicName", song.name).putExtra("is_from_tailor", true).putExtra("is_vip_free", vip)
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result)
        Shell.run(500)
    }

    @Test
    fun theChosenResolutionAndFrameRateAreUsedForTheExport() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        // A cover is chosen first, which adds 10 ms in front of the clip in the export checked
        // below.
        chooseCover(editor)
        // Tapping the shown 1080P opens the choice, then 720P and 25 frames a second are picked.
        Tailor.tap("1080P")
        Tailor.tap("720P")
        Tailor.tap("25")
        assertEquals("720P", editor.findViewById<TextView>(R.id.tv_resolution)!!.text.toString())
        Tailor.tap("导出")
        val share = Shell.await(CaptureVideoShareActivity::class.java)!!
        // The 360x640 clip after the 10 ms cover, at 720 lines on its shorter side and 25 frames a second.
        val video = Tailor.probe(java.io.File(share.getStringExtra("video_path")!!))
        // The values are compared as strings: a 360x640 clip scaled to 720 on its shorter side
        // gives 720x1280, and 25 fps gives "25/1".
        assertEquals(listOf("720", "1280", "25/1"), listOf(video["width"], video["height"], video["r_frame_rate"]))
        // 4 s of clip plus the 10 ms cover is 4.01 s, within 0.05 s.
        assertEquals(4.01, video["duration"]!!.toDouble(), 0.05)
    }

    @Test
    fun theExportedVideoIsSavedRecordedAndShared() {
        Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("导出")
        val share = Shell.await(CaptureVideoShareActivity::class.java)!!
        val video = java.io.File(share.getStringExtra("video_path")!!)
        assertTrue(video.name.startsWith("tailor_video_compiled_") && video.length() > 0)
        // The export adds exactly one entry to the work records.
        assertEquals(1, TailorUtils.getVideoWorkRecords().size)
    }

    /** The cover screen, opened from the cover at the start of the video track (request 106). */
    private fun openCover(editor: VideoTailorActivity): Pair<ShadowActivity.IntentForResult, CutVideoCoverActivity> {
        Tailor.tap("专业剪辑")
        val track = editor.findViewById<VideoTrackView>(R.id.video_track_view)!!
        val cv = track.findViewById<View>(R.id.cv_cover)!!
        // Touches 5 px in from the top left of the cover view, inside its bounds, so the touch
        // lands on it.
        Tailor.touch(track, cv.left + 5f, cv.top + 5f)
        val request = Tailor.startedForResult(editor, CutVideoCoverActivity::class.java)
        // The editor starts the cover screen under request code 106.
        assertEquals(106, request.requestCode)
        return request to Shell.show(CutVideoCoverActivity::class.java, request.intent).get()
    }

    /** The frame the cover screen opens on, chosen and handed back to the editor; the screen's answer. */
    private fun chooseCover(editor: VideoTailorActivity): Intent {
        val (request, cover) = openCover(editor)
        // Confirms without moving, so the chosen frame is the one the screen opened on.
        Shell.tap(cover.findViewById<View>(R.id.iv_ensure)!!)
        val chosen = shadowOf(cover).resultIntent
        // Hands the cover screen's answer to the editor.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, chosen)
        Shell.run(500)
        return chosen
    }

    @Test
    fun aFrameChosenAsCoverIsExportedWithTheVideo() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        val chosen = chooseCover(editor)

        Tailor.tap("导出")
        val share = Shell.await(CaptureVideoShareActivity::class.java)!!
        // The path the cover screen returned reaches the share screen unchanged.
        assertEquals(chosen.getStringExtra("cover"), share.getStringExtra("cover"))
        assertTrue(java.io.File(share.getStringExtra("cover")!!).isFile)
    }

    @Test
    fun aSmartCoverFromACutOutFrameAndTheSubtitlesKeywordsIsSavedAsTheCover() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        val (_, cover) = openCover(editor)
        Tailor.tap("AI生成")
        val smartCover = cover.findViewById<View>(R.id.ll_smart_cover)!!
        // The smart cover entry must be both shown and laid out with height before it is tapped.
        assertTrue(smartCover.isShown && smartCover.height > 0)
        Shell.tap(smartCover)
        var generator: ShadowActivity.IntentForResult? = null
        // startedForResult throws until the generator is started, so runCatching turns each try
        // into false and Shell.until retries.
        assertTrue(Shell.until { runCatching { Tailor.startedForResult(cover, GenerationSmartCoverActivity::class.java) }.onSuccess { generator = it }.isSuccess })
        assertEquals(219, generator!!.requestCode)
        val data = generator!!.intent.getSerializableExtra("smart_cover_data") as SmartCoverData
        // The cut-out frame is handed to the generator as a path starting with "http", not a local
        // file.
        assertTrue(data.frameImagePath!!.startsWith("http"))
        assertFalse(data.keywords.isNullOrEmpty())

        // The templates (request 219): each page filled with the keywords; the second one is saved as the cover.
        val screen = Shell.show(GenerationSmartCoverActivity::class.java, generator!!.intent).get()
        val pages = screen.findViewById<ViewPager>(R.id.vp_smart_cover)!!
        // Waits for both template pages and for the last keyword to show on screen.
        assertTrue(Shell.until { pages.adapter?.count == 2 && Tailor.shows(data.keywords!!.last().keyword) })
        pages.currentItem = 1
        Shell.tap(screen.findViewById<View>(R.id.tv_save_smart_cover)!!)
        assertTrue(Shell.until { screen.isFinishing })
        // The saved cover must be a file with content.
        val saved = shadowOf(screen).resultIntent.getStringExtra("path")!!
        assertTrue(java.io.File(saved).length() > 0)
        // The generator's result is fed to the cover screen by hand, just as the editor gets the
        // cover screen's result.
        shadowOf(cover).receiveResult(generator!!.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals(saved, shadowOf(cover).resultIntent.getStringExtra("cover"))
        // Type 2 marks a smart cover; the default 0 means a missing extra fails the check.
        assertEquals(2, shadowOf(cover).resultIntent.getIntExtra("type", 0))
    }

    @Test
    fun vipMusicKeepsAUserWithoutVipFromExporting() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("音乐")
        pickMusic(editor, Tailor.song("morning.mp3", 3), 127, vip = true)
        Tailor.tap("导出")
        // The dialog is found by simple class name, without referring to its class.
        assertTrue(editor.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BuyVipDialogFragment" })
        Shell.run(1500)
        // After 1.5 s the export page is hidden and no share screen has started, so no export ran.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.compilePage)!!.visibility)
        assertNull(Shell.started(CaptureVideoShareActivity::class.java))
    }

    @Test
    fun theTutorialOpensFromTheHelpOverlay() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Shell.tap(editor.findViewById<View>(R.id.iv_instruction)!!)
        Tailor.tap("使用教程")
        // The tutorial is opened as a web screen with this title.
        assertEquals("视频编辑教程", Shell.started(WebProductActivity::class.java).getStringExtra("title"))
    }

    @Test
    fun aCaptionTakesTheTextColourPicked() {
        // Without speech, the editor has no subtitle captions, so firstCaption below is the added
        // one.
        Tailor.speech.clear()
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("添加文字")
        Tailor.tap("样式")
        Tailor.tap("填充")
        val palette = editor.findViewById<CaptionColorSelectWidget>(R.id.csw_fill_in)!!
        val swatches = palette.findViewById<RecyclerView>(R.id.rv_colors)!!
        Shell.tap(swatches.getChildAt(2))
        // The third swatch's colour is the palette's third colour string.
        val picked = Color.parseColor(palette.colors[2])
        val colour = Tailor.timeline(editor).firstCaption.textColor
        // The caption holds channels as floats from 0 to 1; times 255 and rounded, they must equal
        // the picked colour's 0–255 channels, e.g. 0.5 × 255 = 127.5 → 128.
        assertEquals(listOf(Color.red(picked), Color.green(picked), Color.blue(picked)),
            listOf(colour.r, colour.g, colour.b).map { Math.round(it * 255) })
    }

    @Test
    fun aTitleCoversTheWholeVideoWithTheTypedText() {
        // Cleared for the same reason: firstCaption must be the title.
        Tailor.speech.clear()
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("标题")
        // Typing alone, with no confirm, already sets the title's text.
        editor.findViewById<EditText>(R.id.et_edit_caption)!!.setText("剪辑入门")
        val title = Tailor.timeline(editor).firstCaption
        // The title spans the whole 4 s video, 0 to 4_000_000 µs.
        assertEquals(listOf<Any>("剪辑入门", 0L, 4_000_000L), listOf<Any>(title.text, title.inPoint, title.outPoint))
    }

    @Test
    fun keywordsPickedInTheSubtitleAtThePlayheadAreHighlighted() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("重点")
        val words = editor.findViewById<RecyclerView>(R.id.rv_select_word)!!
        // Picks the first word of the subtitle at the playhead, which starts at 0.
        Shell.tap(words.getChildAt(0))
        Shell.tap(editor.findViewById<View>(R.id.iv_high_light_ensure)!!)
        val first = Tailor.timeline(editor).firstCaption
        assertEquals("大家好", first.text)
        // The caption text stays the same, and the highlight is added as text spans.
        assertTrue(first.textSpanList.isNotEmpty())
    }

    @Test
    fun aCoverTemplatesLunarDayFollowsTheDateItIsDrawnOn() {
        // The default zone is saved so the finally block can restore it.
        val zone = java.util.TimeZone.getDefault()
        fun lunarDayIn(id: String): String {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(id))
            // Both the java.util and the android.icu default zones are set, so the date follows
            // the zone whichever one the formatter reads.
            android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone(id))
            return LdDateFormatter.formatDate(LdDateType.TYPE_DATE_CDAY.value)
        }
        // the same moment is a day or two later at UTC+14 than at UTC-12
        try { assertNotEquals(lunarDayIn("Etc/GMT+12"), lunarDayIn("Etc/GMT-14")) } finally { lunarDayIn(zone.id) }
    }
}
