/*
 * Inserts a batch of video segments into the timeline just after the clip under the playhead. It
 * first blocks in the background until each segment's worker has counted down a shared latch.
 * Then, on the result callback, it places the segments back to back, shifts their captions to the
 * new position, and adds clips and captions to the timeline. Last, it refreshes the segment list,
 * the panels and the caption views.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.text.TextUtils
import app.common.AsyncLoader
import app.common.UiUtils
import app.res2.StringIds
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheLicenseLoader
import com.meicam.sdk.NvsTimelineCaption
import java.util.concurrent.CountDownLatch

class InsertSegmentsTask(
    private val segments: ArrayList<VideoSegment>,
    private val activity: VideoTailorActivity
) : AsyncLoader() {
    /**
     * Waits for the workers and returns no data, so onResult receives Unit.
     */
    override fun doInBackground() {
        awaitExtraction()
    }

    override fun onResult(data: Any?) {
        onInsertFinished(data as Unit)
    }

    protected fun onInsertFinished(data: Unit) {
        // Stops if the activity is closing, so nothing is added to a timeline being torn down.
        if (activity.isFinishing) {
            return
        }
        val timeline = VideoTailorActivity.getTimeline(activity)!!
        var insertIndex = 0
        var insertTime = 0L

        val videoTrack = timeline.getVideoTrackByIndex(0)
        val insertPoint = VideoTailorActivity.currentTimelinePosition(activity)
        for (i in 0 until videoTrack.clipCount) {
            val videoClip = videoTrack.getClipByIndex(i)
            // Both ends are inclusive, so a playhead exactly on a boundary picks the earlier clip.
            // If no clip matches, insertion happens at index 0 and time 0.
            if (videoClip.inPoint <= insertPoint && videoClip.outPoint >= insertPoint) {
                insertIndex = i + 1
                insertTime = videoClip.outPoint
                break
            }
        }

        val captions = arrayListOf<CaptionWrapper>()
        var currentPosition = insertTime
        var totalDuration = 0L
        // Segments follow one another from insertTime. For example, insertTime 5,000,000 µs and a
        // 2,000,000 µs segment give in/out 5,000,000 and 7,000,000. Its caption times in ms move
        // by 5000.
        for (segment in segments) {
            segment.inPoint = currentPosition
            segment.outPoint = currentPosition + segment.duration
            if (segment.captions != null) {
                for (caption in segment.captions!!) {
                    caption.start_time += currentPosition / 1000
                    caption.end_time += currentPosition / 1000
                }
                captions.addAll(segment.captions!!)
            }
            currentPosition += segment.duration
            totalDuration += segment.duration
        }
        for (item in segments) {
            val clipInfo = VideoTailorActivity.clipInfoOf(activity, item)
            item.clipInfo = clipInfo
            // insertIndex is incremented for each segment. After the loop it equals the start
            // index plus segments.size, which is why the addAll below subtracts the size.
            item.video = MeisheLicenseLoader.buildVideoClip(videoTrack, clipInfo, insertIndex++)
            VideoTailorActivity.getTimelineGroup(activity).removeVideoSegment(item)
        }
        // Seeks 100 ms (100,000 µs) before the end of the inserted block.
        val position = currentPosition - 100 * 1000L
        VideoTailorActivity.getTimelineGroup(activity).seekVideoTrack(position)
        VideoTailorActivity.getSegmentList(activity).addAll(insertIndex - segments.size, segments)
        VideoTailorActivity.refreshSoundEffectPanel(activity)
        VideoTailorActivity.refreshSegmentLayout(activity)
        VideoTailorActivity.getVideoFragment(activity)!!.refreshVideo()
        // The range starts at insertTime and spans every inserted segment.
        VideoTailorActivity.getTimelineGroup(activity).applyTrimRange(currentPosition - totalDuration, totalDuration)

        var firstCaption: NvsTimelineCaption? = null
        val ncaption = VideoTailorActivity.getCaptionAt(activity, insertTime)
        for (caption in captions) {
            if (!TextUtils.isEmpty(caption.word)) {
                // Caption times are converted back from ms to µs for the timeline.
                val start = caption.start_time * 1000
                val end = caption.end_time * 1000
                val duration = end - start
                val word = caption.word!!
                val nvsTimelineCaption =
                    VideoTailorActivity.createCaptionPair(activity, word, start, duration, false) ?: continue
                val first = nvsTimelineCaption.first ?: continue
                caption.caption = first
                VideoTailorActivity.getTimelineGroup(activity).updateCaptionItem(
                    first, nvsTimelineCaption.second
                )
                if (firstCaption == null) {
                    firstCaption = first
                }
            }
        }
        // An existing caption at the insertion time is cut back to end where the first new caption
        // begins, so the two do not overlap.
        if (ncaption != null && firstCaption != null && ncaption.outPoint > firstCaption.inPoint) {
            ncaption.changeOutPoint(firstCaption.inPoint)
            VideoTailorActivity.getTimelineGroup(activity).addCaptionToCaptionTrack(ncaption)
        }

        // New captions were appended, so the list is sorted by inPoint to restore time order.
        if (VideoTailorActivity.getCaptionList(activity).size > 1) {
            VideoTailorActivity.getCaptionList(activity).sortWith { o1, o2 ->
                compareValues(o1.inPoint, o2.inPoint)
            }
        }
        VideoTailorActivity.refreshCaptionInfos(activity)
        VideoTailorActivity.getCaptionContentFragment(activity).refreshWords()
        VideoTailorActivity.refreshCaptionFromMenu(activity)
        // Delayed by 100 ms, presumably so the refreshed layout is in place first. It scrolls to
        // 40,000 µs past the insertion time.
        UiUtils.postDelayed(100L) { VideoTailorActivity.getTimelineGroup(activity).scrollToTime(insertTime + 40000) }
        activity.dismissLoading()
        UiUtils.showStringResToast(StringIds.add_succeed)
    }

    protected fun awaitExtraction() {
        // The count equals the number of segments. await returns only once each worker has counted
        // down one time.
        val latch = CountDownLatch(segments.size)
        segments.forEachIndexed { index, segment ->
            VideoTailorActivity.runSegmentWorker(activity, segment, index, latch)
        }
        latch.await()
    }
}
