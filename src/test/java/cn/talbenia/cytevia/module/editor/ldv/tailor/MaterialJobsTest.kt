/*
 * Robolectric tests of the editor's material menus, in which the speech service and the media
 * retriever are shadowed. Each test opens the editor on a 4-second ffmpeg clip, taps through the
 * menus, and waits on grid() until a server list has loaded. It then taps rows to download and
 * apply an item, and checks the result on the NvsTimeline, in the menu's state or in the app's
 * folders. Tailor.speech is shared by all tests: it is cleared before each one and filled by
 * speech() only where captions must come from recognition.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.capture.share.CaptureVideoShareActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoTailorActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.BaseCutMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.preview.FastPackPreviewDialogFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import com.cytevia.smartshot.Shell
import config.AppPaths
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The editor's jobs that take materials from the servers' lists: caption looks, sound effects. */
@RunWith(AppTestRunner::class)
@Config(shadows = [ShadowSpeechService::class, ShadowPhoneMedia::class])
class MaterialJobsTest {

    /**
     * Tailor.speech lives in an object and outlives each test, and ShadowSpeechService reads it,
     * so clearing it here keeps one test's sentences out of the next.
     */
    @Before
    fun noSpeech() = Tailor.speech.clear()

    /**
     * The two sentences span 0–1500 ms and 2000–3500 ms, both inside the 4-second clip.
     */
    private fun speech() {
        Tailor.speech.add(Triple("大家好", 0L, 1500L))
        Tailor.speech.add(Triple("今天聊剪辑", 2000L, 3500L))
    }

    /** The editor with one caption added and the caption menu on this tab. */
    private fun captionTab(tab: String): VideoTailorActivity {
        // The tabs only exist after 专业剪辑 and then 添加文字 are tapped, in that order.
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("添加文字")
        Tailor.tap(tab)
        return editor
    }

    /** The grid of this id inside the menu, once the list has loaded its [items] rows. */
    private fun grid(menu: View, id: Int, items: Int): RecyclerView {
        // The search is depth-first and returns the first shown RecyclerView with this id, so
        // hidden lists that reuse the id are skipped.
        fun find(v: View): RecyclerView? = if (v.id == id && v is RecyclerView && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The list is awaited until it holds exactly the expected number of rows; a list that
        // loads more or fewer rows times out here.
        assertTrue(Shell.until { find(menu)?.childCount == items })
        return find(menu)!!
    }

    @Test
    fun aFontIsDownloadedThenSetOnTheCaption() {
        val editor = captionTab("字体")
        val fonts = grid(editor.findViewById(R.id.caption_edit_menu)!!, R.id.rv_caption_font, 3)
        // The third font row shows its iv_vip_free badge.
        assertEquals(View.VISIBLE, fonts.getChildAt(2).findViewById<View>(R.id.iv_vip_free).visibility)
        // The first tap downloads the font, and only a second tap after the file has content sets
        // it on the caption.
        Shell.tap(fonts.getChildAt(1))
        val font = File(AppPaths.FONT_DIR + "font_sans_one.ttf")
        assertTrue(Shell.until { font.length() > 0 })
        Shell.tap(fonts.getChildAt(1))
        assertEquals(font.path, Tailor.timeline(editor).firstCaption.fontFilePath)
    }

    @Test
    fun aFloralWordStyleIsDownloadedAndApplied() {
        val editor = captionTab("花字")
        val menu = editor.findViewById<BaseCutMenu>(R.id.caption_edit_menu)!!
        Shell.tap(grid(menu, R.id.rv_video_title_style, 3).getChildAt(1))
        // Applying the style is asynchronous, so the menu's caption info is polled for the style's
        // uuid.
        assertTrue(Shell.until { menu.mCaptionInfo?.richWordUuid == "FLORAL-RED" })
    }

    @Test
    fun anInAnimationIsDownloadedAndApplied() {
        val editor = captionTab("动画")
        Shell.tap(grid(editor.findViewById(R.id.caption_edit_menu)!!, R.id.rv_caption_animation, 4).getChildAt(1))
        assertTrue(Shell.until { Tailor.timeline(editor).firstCaption.modularCaptionInAnimationPackageId == "ANIM-IN-FADE" })
        // The in-animation's duration is checked as 500 once the package id is set.
        assertEquals(500, Tailor.timeline(editor).firstCaption.modularCaptionInAnimationDuration)
    }

    @Test
    fun aTextStickerIsDownloadedWithItsFontAndApplied() {
        Tailor.open(Tailor.clip("a.mp4", 4)).let { editor ->
            Tailor.tap("专业剪辑")
            Tailor.tap("文字贴纸")
            val menu = editor.findViewById<BaseCutMenu>(R.id.caption_sticker_menu)!!
            // The text-sticker list loads two rows, and row 1 is tapped.
            Shell.tap(grid(menu, R.id.rv_video_title_style, 2).getChildAt(1))
            assertTrue(Shell.until { menu.mCaptionInfo?.bubbleUuid == "STICKER-BUBBLE" })
            // Applying the sticker also downloads its font into FONT_DIR, under a name starting
            // with font_sans_one.
            assertTrue(File(AppPaths.FONT_DIR).list()!!.any { it.startsWith("font_sans_one") })
        }
    }

    @Test
    fun aSoundEffectIsDownloadedThenAddedAtThePlayhead() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        // The playhead is moved to 1_000_000, the value the added clip's inPoint is checked
        // against at the end.
        editor.findViewById<TimelineGroupView>(R.id.time_line_group)!!.scrollToTime(1_000_000)
        Tailor.tap("音效")
        val menu = editor.findViewById<SoundEffectMenu>(R.id.caption_sound_effect_menu)!!
        val sounds = grid(menu, R.id.rv_sound_effect, 2)
        // A tap on the row previews the sound from the asset host.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        Shell.tap(sounds.getChildAt(0).findViewById<View>(R.id.tv_sound_title))
        // mediaPlayer is private to the menu, so it is read through reflection.
        val player = SoundEffectMenu::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        assertTrue(Shell.until { (player.get(menu) as MediaPlayer?)?.isPlaying == true })
        Shell.tap(sounds.getChildAt(0).findViewById<View>(R.id.tv_sound_use))
        // The sound is saved under ADUIO_PATH as the hash code of "Click" followed by .mp3; a
        // first 使用 tap downloads it, and a second one adds it.
        assertTrue(Shell.until { File(AppPaths.ADUIO_PATH + "Click".hashCode() + ".mp3").length() > 0 })
        Shell.tap(sounds.getChildAt(0).findViewById<View>(R.id.tv_sound_use))
        val timeline = Tailor.timeline(editor)
        // The clips of every audio track are gathered, and single() requires that exactly one was
        // added.
        val added = (0 until timeline.audioTrackCount()).map { timeline.getAudioTrackByIndex(it) }
            .flatMap { track -> (0 until track.clipCount).map { track.getClipByIndex(it) } }.single()
        assertEquals(1_000_000L, added.inPoint)
    }

    @Test
    fun aSoundEffectClosedWhileItLoadsIsNeitherPlayedNorLoadedOffTheMainThread() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        Tailor.tap("专业剪辑")
        Tailor.tap("音效")
        val menu = editor.findViewById<SoundEffectMenu>(R.id.caption_sound_effect_menu)!!
        val sounds = grid(menu, R.id.rv_sound_effect, 2)
        // The preview takes a second to load; each thread that hands the player its source is noted.
        val threads = java.util.concurrent.CopyOnWriteArraySet<Thread>()
        // A 1000 ms preparation delay keeps the preview loading while the menu is closed.
        ShadowMediaPlayer.setMediaInfoProvider { threads.add(Thread.currentThread()); ShadowMediaPlayer.MediaInfo(60_000, 1000) }
        Shell.tap(sounds.getChildAt(0).findViewById<View>(R.id.tv_sound_title))
        // Going back closes the menu while the preview is still preparing.
        editor.onBackPressed()
        assertTrue(Shell.until { threads.isNotEmpty() })
        Shell.run(2000)
        // Only the test's own thread ever handed the player its source.
        assertEquals(setOf(Thread.currentThread()), threads.toSet())
        // Once closed, the menu no longer holds a player.
        assertNull(SoundEffectMenu::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(menu))
    }

    /** 一键包装 with the day's free uses [left] shown: the first template previewed, then applied. */
    private fun fastPack(editor: VideoTailorActivity, left: Int) {
        // The free-use text is checked before the template tap, so a wrong count fails before
        // anything is applied.
        Tailor.tap("专业剪辑")
        Tailor.tap("一键包装")
        assertTrue(Shell.until { Tailor.shows("$left free use(s) left today. Upgrade to VIP for Unlimited Use") })
        val menu = editor.findViewById<View>(R.id.menu_fast_pack)!!
        Shell.tap(grid(menu, R.id.rv_template, 2).getChildAt(0))
        // The template is applied with iv_ensure only after its preview dialog has been added.
        assertTrue(Shell.until { editor.supportFragmentManager.findFragmentByTag(FastPackPreviewDialogFragment.TAG) != null })
        Shell.tap(menu.findViewById<View>(R.id.iv_ensure))
    }

    @Test
    fun aFastPackTemplateIsPreviewedThenAppliedWithItsMusic() {
        // The sentences are set before the editor opens, so the recogniser answers with them for
        // the fast pack's captions.
        speech()
        val editor = Tailor.open(Tailor.clip("a.mp4", 4))
        fastPack(editor, 2)
        val audio = Tailor.timeline(editor).getAudioTrackByIndex(0)
        assertTrue((0 until audio.clipCount).any { audio.getClipByIndex(it).filePath.endsWith(".mp3") })
        // Only the two spoken sentences are kept, in timeline order, and the template's other
        // captions are ignored.
        assertEquals(listOf("大家好", "今天聊剪辑"), Tailor.captions(editor).filter { it in listOf("大家好", "今天聊剪辑") })
    }

    /** Without VIP a fast pack is exported on one of the day's 2 free uses; with none left it is refused. */
    @Test
    fun aFastPackExportSpendsADaysFreeUseThenIsRefused() {
        // The clip is made once and reused, so each round edits the same file.
        speech()
        val clip = Tailor.clip("a.mp4", 4)
        // In the round with 2 left, open() goes through the start; in the round with 1 left,
        // edit() skips it. Each export reaches the share screen.
        for (left in 2 downTo 1) {
            fastPack(if (left == 2) Tailor.open(clip) else Tailor.edit(clip), left)
            Tailor.tap("导出")
            assertNotNull(Shell.await(CaptureVideoShareActivity::class.java))
        }
        val editor = Tailor.edit(clip)
        // With 0 left, the export is refused with a toast and the VIP offer, and no share screen
        // is started.
        fastPack(editor, 0)
        Tailor.tap("导出")
        assertEquals("一键包装为会员功能", Shell.toast())
        assertTrue(editor.supportFragmentManager.fragments.any { it.javaClass.simpleName == "BuyVipDialogFragment" })
        assertNull(Shell.started(CaptureVideoShareActivity::class.java))
    }
}
