/*
 * Checks the timeline rules of the editor's track views directly on an NvsTimeline, without
 * opening the editor: cutting sentence spans out of the video, splitting and deleting the selected
 * clip, and moving or dropping captions when time is cut. Each test builds a 720x1280 timeline
 * with one 10 s clip. VideoTrackView keeps a caller's VideoSegment list in step with the
 * timeline's clips. CaptionTrackView reports the captions it drops through trackItemCallback.
 * AppContext.init runs before each test, ahead of any view.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor

import android.app.Application
import app.common.AppContext
import org.robolectric.RuntimeEnvironment
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionWrapper
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CaptionTrackView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoTrackView
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The timeline rules the editor's cut, split and caption jobs rest on (times in microseconds). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimelineRulesTest {
    /**
     * The application context is shared by the streaming context and the views the tests build.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AppContext.init(context, false, "smartshot_release")

    private fun timeline(): NvsTimeline {
        val res = NvsVideoResolution().apply { imageWidth = 720; imageHeight = 1280 }
        // Each call makes a fresh timeline, so tests share no clips.
        return NvsStreamingContext.init(context, null, 0).createTimeline(res)
    }

    /** A track view over one 10 s clip. */
    private fun videoTrack(tl: NvsTimeline, segments: ArrayList<VideoSegment>): VideoTrackView {
        val clip = tl.appendVideoTrack().appendClip("/clip.mp4", 0, 10_000_000)
        // The segment is tied to the timeline clip through video, and the view edits both
        // together.
        segments.add(VideoSegment(0, "/clip.mp4", 0, 10_000_000, 10_000_000, 0, 10_000_000).apply { video = clip })
        return VideoTrackView(context, Robolectric.buildAttributeSet().build()).apply {
            setTimeLine(tl)
            setVideoSegments(segments)
        }
    }

    @Test
    fun deletingSentencesCutsTheirTimeOutOfTheVideo() {
        val tl = timeline()
        val segments = ArrayList<VideoSegment>()
        val track = videoTrack(tl, segments)
        val cuts = ArrayList<Pair<Long, Long>>()
        // Records every (start, end) the track cuts, in microseconds.
        track.videoDeleteCallback = { start, end -> cuts.add(start to end) }

        // Sentences are in milliseconds: 2.0-4.0 s and 7.0-8.0 s go.
        track.applyCaptionSpans(arrayListOf(CaptionWrapper(start_time = 2000, end_time = 4000), CaptionWrapper(start_time = 7000, end_time = 8000)))

        val video = tl.getVideoTrackByIndex(0)
        // Taking 2 s and 1 s out of 10 s leaves 7 s.
        assertEquals(7_000_000L, tl.duration)
        // The source parts kept are 0–2, 4–7 and 8–10 s, as three clips.
        assertEquals(listOf(0L to 2_000_000L, 4_000_000L to 7_000_000L, 8_000_000L to 10_000_000L),
            (0 until video.clipCount).map { video.getClipByIndex(it).trimIn to video.getClipByIndex(it).trimOut })
        // The segment list follows the timeline into three pieces.
        assertEquals(3, segments.size)
        // The later span is cut first; removing 7–8 s leaves 2–4 s at its own times.
        assertEquals(listOf(7_000_000L to 8_000_000L, 2_000_000L to 4_000_000L), cuts)
    }

    @Test
    fun splitAndDeleteOfTheSelectedClip() {
        val tl = timeline()
        val segments = ArrayList<VideoSegment>()
        val track = videoTrack(tl, segments)
        // Split and delete act on the selected segment.
        track.selectItemBySegment(segments[0])

        track.splitAtTime(50_000)
        // A split 50 ms into the clip is refused, and the clip count stays 1.
        assertEquals(1, tl.getVideoTrackByIndex(0).clipCount)

        track.splitAtTime(3_000_000)
        val video = tl.getVideoTrackByIndex(0)
        assertEquals(2, video.clipCount)
        assertEquals(3_000_000L, video.getClipByIndex(1).inPoint)
        assertEquals(3_000_000L, video.getClipByIndex(1).trimIn)
        assertEquals(10_000_000L, tl.duration)
        // The segment list gains the right half at 3 s too.
        assertEquals(listOf(0L, 3_000_000L), segments.map { it.inPoint })
        // the right half's own clip info keeps its part of the source, which a rebuilt timeline trims by
        assertEquals(3_000_000L to 10_000_000L, segments[1].clipInfo!!.trimIn to segments[1].clipInfo!!.trimOut)

        // Deleting the first half closes the gap; the last clip left can't be deleted.
        track.selectItemBySegment(segments[0])
        // deleteSelectedClip returns the removed range on the timeline.
        assertEquals(0L to 3_000_000L, track.deleteSelectedClip())
        assertEquals(7_000_000L, tl.duration)
        // The remaining clip moves to 0, closing the gap.
        assertEquals(0L, video.getClipByIndex(0).inPoint)
        track.selectItemBySegment(segments[0])
        // With one clip left, the delete returns null and removes nothing.
        assertEquals(null, track.deleteSelectedClip())
        assertEquals(1, video.clipCount)
    }

    @Test
    fun captionsFollowACutAndThoseInsideItGo() {
        val tl = timeline()
        tl.appendVideoTrack().appendClip("/clip.mp4", 0, 10_000_000)
        // addModularCaption takes start and length: inside spans 2.5–3.0 s and after spans 5–6 s.
        val inside = tl.addModularCaption("inside", 2_500_000, 500_000)
        val after = tl.addModularCaption("after", 5_000_000, 1_000_000)
        val captions = CaptionTrackView(context, Robolectric.buildAttributeSet().build())
        captions.addCaption(inside, CaptionInfo())
        captions.addCaption(after, CaptionInfo())
        val removed = ArrayList<Any?>()
        captions.trackItemCallback = object : cn.talbenia.cytevia.module.editor.ldv.tailor.view.TrackItemCallback {
            override fun onTrackItemRemoved(item: cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineItem?) {
                removed.add(item)
            }
        }

        // Cuts 2 s from 2 s to 4 s; the last argument is the length of the cut.
        captions.removeCaptionsInRange(2_000_000, 4_000_000, 2_000_000)

        // Only the caption inside the cut is removed and reported.
        assertEquals(1, removed.size)
        assertEquals(3_000_000L, after.inPoint)
        // The later caption moves back by 2 s: 5→3 and 6→4 s.
        assertEquals(4_000_000L, after.outPoint)
    }

    @Test
    fun aCaptionEndingInsideTimeTrimmedOffTheVideoEndsWhereTheCutBegins() {
        val tl = timeline()
        tl.appendVideoTrack().appendClip("/clip.mp4", 0, 10_000_000)
        // The caption runs from 3 to 5 s.
        val across = tl.addModularCaption("across", 3_000_000, 2_000_000)
        val captions = CaptionTrackView(context, Robolectric.buildAttributeSet().build())
        captions.addCaption(across, CaptionInfo())

        // 3 s go from 4 s on, where the caption still runs for 1 s.
        captions.onTimeRemoved(4_000_000, 3_000_000)

        assertEquals(3_000_000L, across.inPoint)
        // Its end at 5 s falls inside the cut 4–7 s, so it is set to 4 s, while the start at 3 s
        // stays.
        assertEquals(4_000_000L, across.outPoint)
    }
}
