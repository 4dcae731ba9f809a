/*
 * Shows a timeline in the live window and drives its playback with its own loop. A main-thread
 * runnable advances the position by PLAY_STEP_US, seeks, and posts itself again until it reaches
 * the end of the play range. Every seek goes through seekTo, which clamps the time, updates the
 * seek bar and time labels, reports the position and redraws the frame of the selected caption. A
 * timeline set before the view exists is kept and bound in onViewCreated. The caption frame is
 * estimated from the caption's text, font size, scale and translation. Drags on the window move
 * the selected caption by the finger's offset, converted to timeline pixels.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import cn.talbenia.cytevia.module.editor.ldv.databinding.FragmentVideoBinding
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.view.MSLiveWindow
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption

/**
 * The editor's preview: the timeline in the live window, a play button and seek bar, and the frame
 * of the selected caption. Playback moves the timeline position in steps of PLAY_STEP_US; touches
 * on the window pick, move, scale and rotate captions. Times are in microseconds.
 */
class VideoFragment : Fragment() {
    /**
     * Every method has an empty default, so a host overrides only the events it needs; positions
     * are in microseconds.
     */
    interface VideoFragmentCallback {
        fun onTimelineUpdated(timeline: NvsTimeline) {}
        fun onClipSelected(clipIndex: Int) {}
        fun onClipDeselected(clipIndex: Int) {}
        fun onSeekStart() {}
        fun onSeekPosition(timeline: NvsTimeline, timeUs: Long) {}
        fun onSeekEnd(timeline: NvsTimeline) {}
        fun onPlaybackPositionChanged(timeline: NvsTimeline?, position: Long) {}
        fun onPlaybackPrepared(timeline: NvsTimeline) {}
        fun onVideoWidthChanged(width: Int) {}
        fun onVideoHeightChanged(height: Int) {}
        fun onPlaybackStarted() {}
        fun onPlaybackStopped(timeline: NvsTimeline?) {}
    }

    interface ScaleListener {
        fun onScale(view: View?, scale: Float)
    }

    /**
     * onTouchDown receives window pixels, while onDrag receives the drag step in timeline pixels
     * with y pointing up.
     */
    interface CaptionTouchListener {
        fun onAlignChanged(alignVal: Int) {}
        fun onToolbarReset() {}
        fun onTextEmpty() {}
        fun onEmptyStateChanged(isEmpty: Boolean) {}
        fun onScaleAndRotate(scaleFactX: Float, transPointF: PointF?, rotation: Float) {}
        fun onTouchDown(curPoint: PointF) {}
        fun onDrag(timeLinePointF: PointF) {}
        fun onCaptionClicked() {}
        fun onOrientationChanged(vertical: Boolean) {}
    }

    private var binding: FragmentVideoBinding? = null
    private var timeline: NvsTimeline? = null
    private var callback: VideoFragmentCallback? = null
    private var scaleListener: ScaleListener? = null
    private var captionTouchListener: CaptionTouchListener? = null
    private var currentCaption: NvsTimelineCaption? = null
    private var autoPlay = true
    private var controlsVisible = true
    private var rangeStart = 0L
    /**
     * Zero or less means no end is set, and playback then runs to the timeline's end.
     */
    private var rangeEnd = -1L
    private var playing = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper, so each step can update the views; stopPlayback removes it.
     */
    private val playStep = object : Runnable {
        override fun run() {
            val tl = timeline ?: return
            val end = if (rangeEnd > 0) rangeEnd else tl.duration
            val next = position() + PLAY_STEP_US
            // With end 1,000,000 and position 980,000, next is 1,020,000, so the step lands
            // exactly on the end and stops.
            if (next >= end) {
                seekTo(end, 0)
                stopPlayback()
                return
            }
            seekTo(next, 0)
            // 40,000 µs divided by 1000 gives a 40 ms delay, so the position advances at about
            // real time.
            handler.postDelayed(this, PLAY_STEP_US / 1000)
        }
    }
    /**
     * The previous touch point, so each move adds only the distance since the last event.
     */
    private var lastTouch = PointF()

    /** The live window, which can take a screenshot of what it shows. */
    val player: MSLiveWindow
        get() = binding!!.liveWindow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentVideoBinding.inflate(inflater, container, false)
        binding = b
        // Resumes from the current position; a rangeEnd of -1 becomes the timeline's end inside
        // playVideo.
        b.playImage.setOnClickListener { if (playing) stopPlayback() else playVideo(position(), rangeEnd) }
        b.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val tl = timeline ?: return
                // Only user drags seek here, because seekTo sets the progress itself and would
                // otherwise feed back into this listener.
                if (fromUser) {
                    // Progress is read as a percent: on a 10,000,000 µs timeline, progress 25
                    // seeks to 2,500,000.
                    seekTo(tl.duration * progress / 100, 0)
                    callback?.onSeekPosition(tl, position())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                callback?.onSeekStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                timeline?.let { callback?.onSeekEnd(it) }
            }
        })
        b.liveWindow.setOnTouchListener { _, event -> onWindowTouch(event) }
        updateControls()
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds any timeline that setTimeline stored before the view existed.
        bindTimeline(timeline)
    }

    override fun onDestroyView() {
        stopPlayback()
        binding = null
        super.onDestroyView()
    }

    fun setTimeline(timeline: NvsTimeline?) {
        this.timeline = timeline
        // With no view yet, the timeline is only stored and onViewCreated binds it.
        if (binding != null) bindTimeline(timeline)
    }

    fun bindTimeline(timeline: NvsTimeline?) {
        this.timeline = timeline
        timeline ?: return
        val b = binding ?: return
        MeisheUtils.getStreamingContext().connectTimelineWithLiveWindow(timeline, b.liveWindow)
        callback?.onPlaybackPrepared(timeline)
        callback?.onTimelineUpdated(timeline)
        callback?.onVideoWidthChanged(timeline.videoRes.imageWidth)
        callback?.onVideoHeightChanged(timeline.videoRes.imageHeight)
        // Shows the frame at the current position in the newly connected window; with autoPlay
        // set, playback then starts from 0 over the whole timeline.
        seekTo(position(), 0)
        if (autoPlay) playVideo(0L, timeline.duration)
    }

    fun refreshTimeline() {
        timeline?.let { callback?.onTimelineUpdated(it) }
        seekTo(position(), 0)
    }

    fun refreshVideo() = refreshTimeline()

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        updateControls()
    }

    private fun updateControls() {
        val b = binding ?: return
        val visibility = if (controlsVisible) View.VISIBLE else View.GONE
        b.playBarLayout.visibility = visibility
        b.playImage.visibility = visibility
        b.playSeekBar.visibility = visibility
    }

    fun setFragmentCallback(callback: VideoFragmentCallback?) {
        this.callback = callback
    }

    fun setVideoFragmentCallback(callback: VideoFragmentCallback?) = setFragmentCallback(callback)

    fun setScaleListener(listener: ScaleListener?) {
        scaleListener = listener
    }

    fun setCaptionTouchListener(listener: CaptionTouchListener?) {
        captionTouchListener = listener
    }

    /**
     * Zero while no timeline is set.
     */
    private fun position(): Long = timeline?.let { MeisheUtils.getStreamingContext().getTimelineCurrentPosition(it) } ?: 0L

    /** Shows the frame at the position; flags are the engine's seek flags. */
    fun seekTo(timeUs: Long, flags: Int) {
        val tl = timeline ?: return
        // Out-of-range times are pinned: -5 becomes 0, and anything past the end becomes the
        // duration.
        val pos = timeUs.coerceIn(0L, tl.duration)
        MeisheUtils.getStreamingContext().seekTimeline(tl, pos, 1, flags)
        binding?.let { b ->
            b.playSeekBar.progress = if (tl.duration > 0) (pos * 100 / tl.duration).toInt() else 0
            // Whole seconds by integer division, so 2,999,999 µs shows as 2 seconds.
            b.playtimeText.text = MeisheUtils.formatDuration(pos / 1_000_000)
            b.totalDurationText.text = MeisheUtils.formatDuration(tl.duration / 1_000_000)
        }
        callback?.onPlaybackPositionChanged(tl, pos)
        // Checks the selected caption against the new position, so its frame appears and
        // disappears as playback passes its in and out points.
        updateCaptionRect()
    }

    fun setPlayRange(start: Long, end: Long) {
        rangeStart = start
        rangeEnd = end
    }

    /** Plays from start to end (end 0 or less: the timeline's end). */
    fun playVideo(start: Long, end: Long) {
        val tl = timeline ?: return
        // Stopping first clears any posted step, so repeated calls never run two loops at once.
        stopPlayback()
        // Replaces the end kept by setPlayRange; 0 or less means the timeline's end.
        rangeEnd = if (end > 0) end else tl.duration
        seekTo(start, 0)
        playing = true
        callback?.onPlaybackStarted()
        handler.postDelayed(playStep, PLAY_STEP_US / 1000)
    }

    fun playRange(start: Long, end: Long) {
        setPlayRange(start, end)
        playVideo(start, end)
    }

    fun resumePlayback() {
        // Does nothing while playing; otherwise continues from the current position to the stored
        // end.
        if (!playing) playVideo(position(), rangeEnd)
    }

    /** Back to the whole timeline, stopped where it is. */
    fun restorePreview() {
        stopPlayback()
        timeline?.let { setPlayRange(0L, it.duration) }
        seekTo(position(), 0)
    }

    private fun stopPlayback() {
        // The runnable is always removed, but onPlaybackStopped fires only when playback was
        // actually running, so repeated stops report once.
        handler.removeCallbacks(playStep)
        if (playing) {
            playing = false
            callback?.onPlaybackStopped(timeline)
        }
    }

    fun selectCaption(caption: NvsTimelineCaption?, captionInfo: CaptionInfo? = null) {
        // All the caption setters lead here; the frame is drawn only while the position is inside
        // the caption's time range.
        currentCaption = caption
        updateCaptionRect()
    }

    fun setCurrentCaption(caption: NvsTimelineCaption?, captionInfo: CaptionInfo?) = selectCaption(caption, captionInfo)

    fun setSelectedCaption(caption: NvsTimelineCaption?, captionInfo: CaptionInfo?) = selectCaption(caption, captionInfo)

    fun updateSelectedCaption(caption: NvsTimelineCaption?) = selectCaption(caption)

    fun clearCurrentCaption() = selectCaption(null)

    fun hideCaptionRect() {
        // Clears the drawn frame but keeps the selection, so the next seek draws the frame again
        // if the caption is still showing.
        binding?.drawRect?.setDrawRect(null)
    }

    /** The caption showing at the touched point of the window, or null. */
    fun findCaptionAt(point: PointF): NvsTimelineCaption? {
        val tl = timeline ?: return null
        // Only captions showing at the current position count, and the last one whose frame holds
        // the point is returned.
        return tl.getCaptionsByTimelinePosition(position()).lastOrNull { captionRect(it)?.contains(point.x, point.y) == true }
    }

    fun isInCaptionRect(x: Int, y: Int): Boolean {
        val caption = currentCaption ?: return false
        return captionRect(caption)?.contains(x.toFloat(), y.toFloat()) == true
    }

    private fun updateCaptionRect() {
        val caption = currentCaption
        val pos = position()
        // The out point is exclusive, so no frame is drawn at exactly the caption's out point.
        binding?.drawRect?.setDrawRect(if (caption != null && pos >= caption.inPoint && pos < caption.outPoint) captionRect(caption) else null)
    }

    /**
     * Where a caption shows in the window: centred on its translation (timeline pixels, y up from
     * the middle), its text's extent at its font size and scale, all scaled to the window.
     */
    private fun captionRect(caption: NvsTimelineCaption): RectF? {
        val tl = timeline ?: return null
        val window = binding?.liveWindow ?: return null
        // Returns null before the window is laid out or when the timeline has no width, which
        // hides the frame.
        if (window.width == 0 || tl.videoRes.imageWidth == 0) return null
        val ratio = window.width.toFloat() / tl.videoRes.imageWidth
        val lines = (caption.text ?: "").split("\n")
        // Width counts 0.6 font size per character of the longest line, and height counts 1.2 font
        // size per line. With a 540 px window over a 1080-pixel timeline (ratio 0.5), "Hello" at
        // size 40 and scale 1 gives half sizes of 30 and 12 px.
        val halfW = (lines.maxOf { it.length }.coerceAtLeast(1) * caption.fontSize * caption.scaleX * 0.6f) / 2 * ratio
        val halfH = (lines.size * caption.fontSize * caption.scaleY * 1.2f) / 2 * ratio
        val cx = window.width / 2f + caption.captionTranslation.x * ratio
        // The timeline's y axis points up from the middle, so a translation of 50 lands 25 px
        // above the window centre at ratio 0.5.
        val cy = window.height / 2f - caption.captionTranslation.y * ratio
        return RectF(cx - halfW, cy - halfH, cx + halfW, cy + halfH)
    }

    private fun onWindowTouch(event: MotionEvent): Boolean {
        // With no listener the touch is not consumed, so the live window's own onTouchEvent
        // receives it.
        val listener = captionTouchListener ?: return false
        val point = PointF(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch = point
                listener.onTouchDown(point)
            }
            MotionEvent.ACTION_MOVE -> {
                val caption = currentCaption ?: return true
                val tl = timeline ?: return true
                val ratio = (binding?.liveWindow?.width ?: 1).toFloat() / tl.videoRes.imageWidth.coerceAtLeast(1)
                // Converts the finger's step to timeline pixels with y flipped: at ratio 0.5,
                // moving 10 px right and 4 px down gives (20, -8).
                val offset = PointF((point.x - lastTouch.x) / ratio, (lastTouch.y - point.y) / ratio)
                caption.translateCaption(offset)
                lastTouch = point
                listener.onDrag(offset)
                updateCaptionRect()
            }
            // A lift inside the selected caption's frame counts as a click, whether or not the
            // finger moved.
            MotionEvent.ACTION_UP -> if (currentCaption != null && isInCaptionRect(point.x.toInt(), point.y.toInt())) {
                listener.onCaptionClicked()
            }
        }
        // Consumes every event once a listener is set, so moves and the lift keep arriving after
        // ACTION_DOWN.
        return true
    }

    companion object {
        /** One playback step: 40 ms, a frame at 25 fps. */
        const val PLAY_STEP_US = 40_000L
    }
}
