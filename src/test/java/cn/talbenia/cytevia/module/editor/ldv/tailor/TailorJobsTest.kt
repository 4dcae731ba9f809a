package cn.talbenia.cytevia.module.editor.ldv.tailor

import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoTailorActivity
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The editor's jobs, from the clips the picker hands to its route. */
@RunWith(AppTestRunner::class)
@Config(shadows = [ShadowSpeechService::class])
class TailorJobsTest {

    @Before
    fun speech() {
        Tailor.speech.clear()
        Tailor.speech.add(Triple("大家好", 0L, 1500L))
        Tailor.speech.add(Triple("今天聊剪辑", 2000L, 3500L))
    }

    @Test
    fun openedClipsGetSubtitlesFromTheirSpeech() {
        val editor = Tailor.open(Tailor.clip("a.mp4", 4), Tailor.clip("b.mp4", 4))
        assertEquals(8_000_000L, Tailor.timeline(editor).duration)
        // The second clip's sentences follow the first clip's 4 s.
        assertEquals(listOf("大家好", "今天聊剪辑", "大家好", "今天聊剪辑"), Tailor.captions(editor))
        assertEquals(listOf(0L, 2_000_000L, 4_000_000L, 6_000_000L), VideoTailorActivity.getCaptionList(editor).map { it.inPoint })
        assertTrue(Tailor.shows("今天聊剪辑"))
    }
}
