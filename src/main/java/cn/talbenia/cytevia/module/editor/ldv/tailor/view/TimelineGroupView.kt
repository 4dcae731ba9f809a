/*
 * Holds a horizontally scrolling editing timeline inside a vertical scroll view: a time ruler plus
 * four selectable tracks (caption, video, text and audio), all inflated from one layout. The group
 * makes itself the TrackItemCallback of each of the four tracks. It forwards their events to the
 * outer trackItemCallback, and on a selection it first clears the other tracks. Trims and deletes
 * on the video track are passed on to the caption, text and audio tracks so their items move with
 * the video. Most public methods route a call to a single track, and caption work goes to the
 * caption track only when captionType is 0.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ScrollView
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.widget.ObservableHorizontalScrollView
import cn.talbenia.cytevia.lib.base.widget.ScrollViewListener
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionWrapper
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import track.TrackDimens
import kotlin.math.abs

class TimelineGroupView : FrameLayout, TrackItemCallback {

    private lateinit var  svVertical: ScrollView
    private lateinit var mScrollView: ObservableHorizontalScrollView
    private lateinit var mTimeTrackView: TimeTrackView
    private lateinit var mCaptionTrackView: CaptionTrackView
    private lateinit var mVideoTrackView: VideoTrackView
    private lateinit var mTextTrackView: TextTrackView
    private lateinit var mAudioTrackView: AudioTrackView
    private var videoDuration: Long = 0

    /**
     * Invoked from dispatchTouchEvent on each ACTION_DOWN that reaches this group, before any
     * child sees the event.
     */
    var onTouchListener: (() -> Unit)? = null
    //点击了track轨道空白处
    var onClickCallback: (() -> Unit)? = null
    /**
     * Receives every horizontal scroll change first; the caption track is updated after it.
     */
    var mScrollListener: ScrollViewListener? = null
    /**
     * Holds the four selectable tracks in the order caption, video, text, audio. The time ruler is
     * left out, so selection clearing never reaches it.
     */
    private val trackViews = ArrayList<CaptionTrackSelectable>()

    fun findTextCaptionIndex(caption: NvsTimelineCaption): Int {
        return mTextTrackView.getLineOf(caption)
    }

    /**
     * Coordinates of the last ACTION_DOWN in svVertical's space, compared against the ACTION_UP
     * position to detect a tap.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    /**
     * Outer listener that every TrackItemCallback override forwards to; while it is null, track
     * events are dropped here.
     */
    var trackItemCallback: TrackItemCallback? = null

    /**
     * With attachToRoot set to true, inflate returns this group, so each findViewById below
     * searches the inflated children and must find its id or the lateinit field is not usable.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val rootView =
            LayoutInflater.from(context).inflate(LayoutRes.view_cut_video_timeline_group, this, true)
        mScrollView = rootView.findViewById(ViewIds.scroll_view)
        mTimeTrackView = rootView.findViewById(ViewIds.time_track_view)
        mCaptionTrackView = rootView.findViewById(ViewIds.caption_track_view)
        mVideoTrackView = rootView.findViewById(ViewIds.video_track_view)
        mTextTrackView = rootView.findViewById(ViewIds.text_track_view)
        mAudioTrackView = rootView.findViewById(ViewIds.audio_track_view)
        svVertical = rootView.findViewById(ViewIds.sv_vertical)

        trackViews.add(mCaptionTrackView)
        trackViews.add(mVideoTrackView)
        trackViews.add(mTextTrackView)
        trackViews.add(mAudioTrackView)

        // Runs only after every lateinit field is assigned; calling it earlier would throw
        // UninitializedPropertyAccessException.
        setupListeners()
        onLayoutReady()
    }

    fun setupListeners() {
        mScrollView.scrollViewListener = ScrollViewListener { view, x, y, oldX, oldY ->
            mScrollListener?.onScrollChanged(view, x, y, oldX, oldY)
            // Passes the raw horizontal offset to the caption track so it can follow the scroll.
            mCaptionTrackView.setScrollPosition(x)
        }

        mCaptionTrackView.trackItemCallback = this
        mVideoTrackView.trackItemCallback = this
        mTextTrackView.trackItemCallback = this
        mAudioTrackView.trackItemCallback = this

        // A touch that ends close to where it started counts as a click
        svVertical.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.x
                    touchDownY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    // The threshold is 10 pixels on each axis, and moves in between are not
                    // checked. For example, down at (100, 50) and up at (108, 55) fires the
                    // callback, while up at (112, 50) does not.
                    if (abs(event.x - touchDownX) < 10f && abs(event.y - touchDownY) < 10f) {
                        onClickCallback?.invoke()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the ScrollView still scrolls and its
            // children still get the touch.
            false
        }

        // Each trim edge sends the same start and end times to the caption, text and audio tracks,
        // each through its own method.
        mVideoTrackView.videoTrimCallback = object : VideoTrackView.VideoTrimCallback {
            override fun onTrimInChanged(startTime: Long, endTime: Long) {
                mCaptionTrackView.onTimeRemoved(startTime, endTime)
                mTextTrackView.shiftCaptionsAfter(startTime, endTime)
                mAudioTrackView.rippleTrimAt(startTime, endTime)
            }

            override fun onTrimOutChanged(startTime: Long, endTime: Long) {
                mCaptionTrackView.onDurationChangedAt(startTime, endTime)
                mTextTrackView.trimCaptionsBefore(startTime, endTime)
                mAudioTrackView.rippleMoveAfter(startTime, endTime)
            }
        }

        // The length of the removed range goes to every dependent track. For example, deleting
        // 2_000_000 to 5_000_000 gives a delta of 3_000_000.
        mVideoTrackView.videoDeleteCallback = { startTime, endTime ->
            val delta = endTime - startTime
            mCaptionTrackView.removeCaptionsInRange(startTime, endTime, delta)
            mTextTrackView.rippleDeleteRange(startTime, endTime, delta)
            mAudioTrackView.removeClipsInRange(startTime, endTime, delta)
        }
    }

    fun refreshVideoTrack() {
        mVideoTrackView.deleteSelectedClip()
        trackItemCallback?.onTrackChanged()
    }

    /**
     * The cast is unchecked and erased, so it succeeds for any ArrayList; elements that are not
     * CaptionWrapper fail only when the video track reads them.
     */
    fun setVideoSpans(spans: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        mVideoTrackView.applyCaptionSpans(spans as ArrayList<CaptionWrapper>)
        trackItemCallback?.onTrackChanged()
    }

    fun onLayoutReady() {}

    fun resetTextAndAudioTracks() {
        mTextTrackView.invalidateItems()
        mAudioTrackView.invalidateAllItems()
    }

    fun refreshTextCaption(caption: NvsTimelineCaption) {
        mTextTrackView.invalidateCaption(caption)
    }

    fun addCaptionToCaptionTrack(srcCaption: NvsTimelineCaption) {
        mCaptionTrackView.updateCaptionLayout(srcCaption)
    }

    fun refreshCaptionTrack() {
        mCaptionTrackView.updateVisibility()
    }

    fun addTextCaption(srcCaption: NvsTimelineCaption) {
        mTextTrackView.refreshCaption(srcCaption)
    }

    fun seekVideoTrack(position: Long) {
        mVideoTrackView.refreshItemsFrom(position)
    }

    fun getAudioInfoByClip(audio: NvsAudioClip): AudioInfo? {
        return mAudioTrackView.removeAudioItem(audio)
    }

    /**
     * captionType 0 selects the caption track; null or any other value goes to the text track.
     */
    fun updateCaption(caption: NvsTimelineCaption, captionType: Int?) {
        if (captionType != null && captionType == 0) {
            mCaptionTrackView.removeCaption(caption)
        } else {
            mTextTrackView.removeCaption(caption)
        }
    }

    fun updateAudio(audioInfo: AudioInfo) {
        mAudioTrackView.replaceCurrentClip(audioInfo)
    }

    fun scrollToTime(time: Long) {
        // Time becomes pixels as time * pixelsPerSecond / 1_000_000. With 100 pixels per second,
        // 2_500_000 gives 250, and the fraction is truncated by toInt.
        val targetX =
            (time * TrackDimens.pixelsPerSecond / 1000f / 1000f).toInt()
        mScrollView.scrollTo(targetX, 0)
    }

    /**
     * getItemTop returns -1 when the caption is not found, and then nothing scrolls. Otherwise the
     * caption top is kept within three rows below scrollY. With 40-pixel rows and scrollY 200, a
     * top of 400 scrolls to 280, a top of 150 scrolls to 150, and a top of 250 stays put.
     */
    fun scrollToCaption(caption: NvsTimelineCaption) {
        val captionTop = mTextTrackView.getItemTop(caption)
        if (captionTop != -1) {
            val heightStart = svVertical.scrollY
            if (captionTop > heightStart + TrackDimens.trackRowHeight * 3) {
                svVertical.smoothScrollTo(0, captionTop - TrackDimens.trackRowHeight * 3)
            } else if (captionTop < heightStart) {
                svVertical.smoothScrollTo(0, captionTop)
            }
        }
    }

    /**
     * Selection is cleared even when caption is null, so a null call only deselects everything.
     */
    fun addCaption(caption: NvsTimelineCaption?, captionInfo: CaptionInfo?) {
        deselectAllItems()
        if (caption == null) {
            return
        }
        val captionType = captionInfo?.captionType
        if (captionType != null && captionType == 0) {
            mCaptionTrackView.selectCaption(caption)
        } else {
            mTextTrackView.selectCaption(caption)
        }
    }

    /**
     * Deselecting all tracks first leaves only this segment's item selected.
     */
    fun addVideoSegment(segment: VideoSegment) {
        deselectAllItems()
        mVideoTrackView.selectItemBySegment(segment)
    }

    fun smoothScrollToTime(time: Long) {
        val targetScroll =
            (time * TrackDimens.pixelsPerSecond / 1000f / 1000f).toInt()
        mScrollView.smoothScrollTo(targetScroll, 0)
    }

    /**
     * Returns whatever the audio track's splitCurrentClip produces, which may be null.
     */
    fun getAudioInfoAt(position: Long): AudioInfo? {
        return mAudioTrackView.splitCurrentClip(position)
    }

    fun setVideoTime(position: Long) {
        mVideoTrackView.splitAtTime(position)
    }

    fun removeCaption(caption: NvsTimelineCaption) {
        mCaptionTrackView.updateCaptionContent(caption)
        mTextTrackView.highlightCaption(caption)
    }

    /**
     * This single-argument scrollBy comes from TrackItemCallback and moves only the horizontal
     * scroll view.
     */
    override fun scrollBy(dx: Int) {
        mScrollView.scrollBy(dx, 0)
    }

    override fun onItemSelected(item: TimelineItem?, trackView: CaptionTrackSelectable) {
        // The comparison uses equals, so every track other than the one that reported is cleared
        // before the outer listener is told.
        for (otherTrack in trackViews) {
            if (otherTrack != trackView) {
                otherTrack.clearSelection()
            }
        }
        trackItemCallback?.onItemSelected(item, trackView)
    }

    override fun onTimeChanged(position: Long) {
        trackItemCallback?.onTimeChanged(position)
    }

    override fun onTimeChangeEnd(position: Long) {
        trackItemCallback?.onTimeChangeEnd(position)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Fires on the first event of each gesture, whether or not a child consumes it, and then
        // dispatches normally.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            onTouchListener?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCaptionChanged(caption: NvsTimelineCaption) {
        trackItemCallback?.onCaptionChanged(caption)
    }

    override fun onTrackChanged() {
        trackItemCallback?.onTrackChanged()
    }

    override fun onTrackUpdated() {
        trackItemCallback?.onTrackUpdated()
    }

    override fun onTrackItemRemoved(item: TimelineItem?) {
        trackItemCallback?.onTrackItemRemoved(item)
    }

    override fun onItemTouched(item: TimelineItem?) {
        trackItemCallback?.onItemTouched(item)
    }

    override fun onRangeChanged(startOffset: Long, endOffset: Long) {
        trackItemCallback?.onRangeChanged(startOffset, endOffset)
    }

    fun addAudio(audioInfo: AudioInfo, scrollToView: Boolean = true) {
        val audioView = mAudioTrackView.addAudioItem(audioInfo, scrollToView)
        if (scrollToView) {
            // The 100 ms delay gives the new audio item time to be laid out so its top is
            // meaningful. The bottom edge, taken as top plus the text track's height, is then kept
            // within the same three-row window that scrollToCaption uses.
            UiUtils.postDelayed(100L) {
                val top = audioView.top
                val bottom = top + mTextTrackView.height
                val heightStart = svVertical.scrollY
                if (bottom > heightStart + (TrackDimens.trackRowHeight * 3)) {
                    svVertical.smoothScrollTo(
                        0,
                        bottom - TrackDimens.trackRowHeight * 3
                    )
                } else if (bottom < heightStart) {
                    svVertical.smoothScrollTo(0, bottom)
                }
            }
        }
    }

    /**
     * captionIndex and showAnimation reach only the text track; the caption track ignores them.
     */
    fun updateCaptionItem(
        caption: NvsTimelineCaption,
        captionInfo: CaptionInfo?,
        captionIndex: Int = -1,
        showAnimation: Boolean = true
    ) {
        val captionType = captionInfo?.captionType
        if (captionType != null && captionType == 0) {
            mCaptionTrackView.addCaption(caption, captionInfo)
        } else {
            mTextTrackView.addCaption(caption, captionInfo, captionIndex, showAnimation)
        }
    }

    fun setChangeCoverCallback(callback: (() -> Unit)?) {
        mVideoTrackView.changeCoverCallback = callback
    }

    /**
     * The duration is pushed to all five track views, including the time ruler.
     */
    fun setVideoDuration(duration: Long) {
        videoDuration = duration
        mTimeTrackView.setVideoDuration(duration)
        mCaptionTrackView.setVideoDuration(duration)
        mVideoTrackView.setVideoDuration(duration)
        mTextTrackView.setVideoDuration(duration)
        mAudioTrackView.setVideoDuration(duration)
    }

    /**
     * Only the video and audio tracks receive the timeline.
     */
    fun setTimeLine(timeLine: NvsTimeline) {
        mVideoTrackView.setTimeLine(timeLine)
        mAudioTrackView.setTimeLine(timeLine)
    }

    fun setVideoCover(cover: String?) {
        mVideoTrackView.setVideoCover(cover)
    }

    fun setVideoSegments(segments: ArrayList<VideoSegment>) {
        mVideoTrackView.setVideoSegments(segments)
    }

    fun removeVideoSegment(segment: VideoSegment) {
        mVideoTrackView.addSegmentItem(segment)
    }

    /**
     * The video track is not touched here; only the three dependent tracks are shifted from
     * startTime by duration.
     */
    fun applyTrimRange(startTime: Long, duration: Long) {
        mCaptionTrackView.moveCaptionsFrom(startTime, duration)
        mTextTrackView.moveCaptionsFrom(startTime, duration)
        mAudioTrackView.shiftClipsFrom(startTime, duration)
    }

    /**
     * Calls a per-track reset on each track, with the video track only deselected; resetTracks
     * below instead clears the caption, text and audio items and leaves the video track alone.
     */
    fun clearTracks() {
        mCaptionTrackView.refreshAllItems()
        mVideoTrackView.deselectAll()
        mTextTrackView.resetItemStates()
        mAudioTrackView.releaseItems()
    }

    fun resetTracks() {
        mCaptionTrackView.clearCaptions()
        mTextTrackView.clearAll()
        mAudioTrackView.removeAllItems()
    }

    /**
     * Covers only the four tracks in trackViews.
     */
    fun deselectAllItems() {
        for (trackView in trackViews) {
            trackView.clearSelection()
        }
    }

    /**
     * If duplicateSelectedClip returns null, nothing happens. Otherwise the clip's span drives the
     * same shift as applyTrimRange; for example, in 1_000_000 and out 4_000_000 give a duration of
     * 3_000_000.
     */
    fun syncRangeToVideo() {
        val clip = mVideoTrackView.duplicateSelectedClip() ?: return
        val startTime = clip.inPoint
        val duration = clip.outPoint - startTime
        mCaptionTrackView.moveCaptionsFrom(startTime, duration)
        mTextTrackView.moveCaptionsFrom(startTime, duration)
        mAudioTrackView.shiftClipsFrom(startTime, duration)
    }
}
