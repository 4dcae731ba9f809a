/*
 * Shows the first video track of an NvsTimeline as a horizontal strip with one VideoTrackItemView
 * per VideoSegment, and lets the user select, trim, split, duplicate and delete clips. setTimeLine
 * must run before any editing call, because each editing method returns early when videoTrack is
 * null, and indexOfItem dereferences it. Three structures have to stay in step. They are the SDK
 * track's clips, the videoSegments list, which is kept in track order, and items, which is only
 * appended to and so is matched by clip identity. Trimming starts in onTouchEvent when a press
 * lands on a dragger rectangle laid out in onDrawForeground. trimLeft and trimRight then edit the
 * track and shift later clips, and results go out through trackItemCallback, videoTrimCallback and
 * videoDeleteCallback.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import app.common.UiUtils
import app.image.ImageLoader
import res.R

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionWrapper
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment

import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoTrack

import track.TrackDimens

import java.util.ArrayList

import kotlin.Pair

/**
 * Frame layout that holds the cover card plus one child item view per clip, draws selection
 * handles over the selected item, and intercepts all touches while touchable.
 */
class VideoTrackView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    CaptionTrackSelectable {

    private lateinit var ivCover: ImageView
    internal lateinit var cvCover: CardView

    private var timeLine: NvsTimeline? = null
    private var videoTrack: NvsVideoTrack? = null
    /**
     * Same list object passed to setVideoSegments, so inserts and removals here also change the
     * caller's list.
     */
    private var videoSegments: ArrayList<VideoSegment>? = null
    /**
     * Stored by setVideoDuration and used only there to size the view.
     */
    private var duration: Long = 0

    /**
     * Item views in creation order, not track order, so lookups match on the clip (findItemByClip)
     * or on time, never on position.
     */
    private val items = ArrayList<VideoTrackItemView>()
    internal var selectedItem: VideoTrackItemView? = null
    /**
     * Track index of the selected clip, or -1 when nothing is selected. It must be kept in step
     * with selectedItem because trimLeft, trimRight, splitAtTime and duplicateSelectedClip pass it
     * straight to the track.
     */
    internal var selectedIndex = -1

    // Drawing for selection
    private val leftDragger: Drawable = UiUtils.getDrawableById(R.drawable.ic_cut_video_dragger_left)
    private val rightDragger: Drawable = UiUtils.getDrawableById(R.drawable.ic_cut_video_dragger_right)
    /**
     * Filled in by onDrawForeground and read by hitTestHandle, so the handle hit areas are those
     * of the last drawn frame.
     */
    private val leftRect = Rect()
    private val rightRect = Rect()
    private val lineWidth = TrackDimens.borderWidth.toFloat()
    private val linePaint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = lineWidth
        color = Color.WHITE
    }

    // Touch state
    private var touchMode = -1
    private var downX = 0f
    private var downY = 0f
    /**
     * Raw screen position at which the last trim step was applied; it is moved only when a step is
     * applied, so small moves add up until they pass the threshold.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f

    // Gesture detector
    private val gestureDetector = GestureDetector(context, VideoTrackGestureListener(this))

    var trackItemCallback: TrackItemCallback? = null
    private var untouchable = false

    var videoTrimCallback: VideoTrimCallback? = null
    var videoDeleteCallback: ((Long, Long) -> Unit)? = null
    var changeCoverCallback: (() -> Unit)? = null

    /**
     * Returns 1 for the left dragger, 2 for the right one and -1 otherwise; with no selection the
     * rectangles may hold stale values, so the null check comes first.
     */
    private fun hitTestHandle(x: Int, y: Int): Int {
        if (selectedItem == null) return -1
        return when {
            leftRect.contains(x, y) -> 1
            rightRect.contains(x, y) -> 2
            else -> -1
        }
    }

    init {
        // Needed because a FrameLayout skips drawing by default, and onDrawForeground draws the
        // selection frame.
        setWillNotDraw(false)
        val view = LayoutInflater.from(context).inflate(R.layout.view_cut_video_video_track, this, true)
        ivCover = view.findViewById(R.id.iv_cover)
        cvCover = view.findViewById(R.id.cv_cover)
        init()
    }

    /**
     * True when [clip] lies entirely inside one of the caption spans; span times are
     * scaled by 1000 to the clip's time unit.
     */
    private fun isClipInSpans(clip: NvsVideoClip, list: ArrayList<CaptionWrapper>): Boolean {
        // Bounds are inclusive, so a clip whose edges fall exactly on a span's edges counts as
        // inside, which is what the split points made by applyCaptionSpans produce.
        for (span in list) {
            val spanIn = span.start_time * 1000L
            val spanOut = span.end_time * 1000L
            if (clip.inPoint >= spanIn && clip.outPoint <= spanOut) return true
        }
        return false
    }

    private fun init() {
    }

    // ============================================================
    // Video track operations
    // ============================================================

    private fun splitClipAt(clipIndex: Int, splitPoint: Long) {
        val track = videoTrack ?: return
        // Both lookups run before the split, while one clip still covers splitPoint, so they
        // return the left-hand part's segment and item.
        val segment = findSegmentAt(splitPoint) ?: return
        val item = findItemAtTime(splitPoint)
        track.splitClip(clipIndex, splitPoint)
        val rightClip = track.getClipByIndex(clipIndex + 1)
        rightClip.imageMotionAnimationEnabled = false
        val newSegment = VideoSegment(
            segment.type,
            segment.path,
            rightClip.trimIn,
            rightClip.trimOut,
            segment.maxLength,
            rightClip.inPoint,
            rightClip.outPoint
        )
        newSegment.videoThumbs = segment.videoThumbs
        newSegment.picThumb = segment.picThumb
        newSegment.hasCaption = segment.hasCaption
        newSegment.clipInfo = ClipInfo().apply {
            filePath = segment.path
            changeTrimIn(rightClip.trimIn)
            changeTrimOut(rightClip.trimOut)
        }
        newSegment.video = rightClip
        // Inserting at clipIndex + 1 keeps videoSegments in the same order as the track clips.
        videoSegments?.add(clipIndex + 1, newSegment)
        val view = VideoTrackItemView(context, newSegment)
        addView(view)
        items.add(view)
        // The left item is re-laid out because its out point is now splitPoint.
        item?.updateLayout()
    }

    private fun findSegmentAt(time: Long): VideoSegment? {
        // Strict bounds mean a time exactly on a clip edge matches no segment.
        return videoSegments?.firstOrNull { it.video != null && time > it.video!!.inPoint && time < it.video!!.outPoint }
    }

    private fun findSegmentByClip(clip: NvsVideoClip): VideoSegment? {
        return videoSegments?.firstOrNull { it.video == clip }
    }

    internal fun findItemAtEvent(ev: MotionEvent): VideoTrackItemView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is VideoTrackItemView) {
                val rect = Rect(child.left, child.top, child.left + child.width, child.top + child.height)
                if (rect.contains(ev.x.toInt(), ev.y.toInt())) return child
            }
        }
        return null
    }

    internal fun indexOfItem(item: VideoTrackItemView?): Int {
        // Returns 0 both for the first clip and when the item, its clip or a match is missing, so
        // callers cannot tell these cases apart.
        val clip = item?.video ?: return 0
        for (i in 0 until videoTrack!!.clipCount) {
            if (videoTrack!!.getClipByIndex(i) == clip) return i
        }
        return 0
    }

    private fun clipIndexAt(time: Long): Int {
        val track = videoTrack ?: return -1
        for (i in 0 until track.clipCount) {
            val c = track.getClipByIndex(i)
            // Strict bounds: a time exactly on a clip boundary gives -1, so applyCaptionSpans
            // skips splitting where a boundary already exists.
            if (time > c.inPoint && time < c.outPoint) return i
        }
        return -1
    }

    private fun findItemByClip(clip: NvsVideoClip): VideoTrackItemView? {
        return items.firstOrNull { it.video == clip }
    }

    private fun findItemAtTime(time: Long): VideoTrackItemView? {
        return items.firstOrNull { it.video != null && time > it.video!!.inPoint && time < it.video!!.outPoint }
    }

    /**
     * Moves the selected clip's start by dx pixels and converts it to track time as dx × 1,000,000
     * / pixelsPerSecond. For example, with 100 pixels per second, dx = 30 gives 300,000.
     */
    private fun trimLeft(dx: Float) {
        val item = selectedItem ?: return
        val clip = item.video ?: return
        val track = videoTrack ?: return
        val oldInPoint = clip.inPoint
        // Earliest allowed start: the point where trimIn would reach zero, so the clip cannot
        // start before the beginning of its source.
        val minInPoint = clip.inPoint - clip.trimIn
        val delta = (dx * 1000 * 1000 / TrackDimens.pixelsPerSecond).toLong()
        var newInPoint = clip.inPoint + delta
        if (newInPoint < minInPoint) newInPoint = minInPoint
        // Keeps at least 200,000 time units between the in and out points.
        if (newInPoint > clip.outPoint - 200 * 1000) newInPoint = clip.outPoint - 200 * 1000
        val duration = newInPoint - oldInPoint
        // The callback fires before the track is changed, with the old start and the signed
        // change; a positive value means the clip got shorter.
        videoTrimCallback?.onTrimInChanged(oldInPoint, duration)
        val count = track.clipCount
        // Shrinking: the start moves later, and this clip plus every later one slides left by
        // duration. The loop runs front to back so each clip moves into space that has already
        // been freed.
        if (duration > 0) {
            track.changeInPoint(selectedIndex, newInPoint)
            for (i in selectedIndex until count) {
                val c = track.getClipByIndex(i)
                track.moveClip(i, c.inPoint - duration, false, true)
                findItemByClip(c)?.updateLayout()
            }
        } else {
            // Growing (duration ≤ 0): the clips slide right, tail first so none overlaps the next.
            // The selected clip's start is then set back to oldInPoint, which extends it to the
            // left by |duration|.
            for (i in count - 1 downTo selectedIndex) {
                val c = track.getClipByIndex(i)
                track.moveClip(i, c.inPoint - duration, false, true)
                findItemByClip(c)?.updateLayout()
            }
            track.changeInPoint(selectedIndex, oldInPoint)
        }
        selectedItem!!.updateLayout()
        post { invalidate() }
        // Despite the name, this is the change in pixels. The view is scrolled back by that amount
        // so the dragged edge stays under the finger while the clips to its left stay put.
        val shrinkUs = duration * TrackDimens.pixelsPerSecond / 1000f / 1000f
        trackItemCallback?.scrollBy(-shrinkUs.toInt())
        trackItemCallback?.onTrackChanged()
        // Copies the clip's new times back into the segment so it matches the track.
        selectedItem?.videoInfo?.let {
            it.inPoint = clip.inPoint
            it.outPoint = clip.outPoint
            it.trimIn = clip.trimIn
            it.trimOut = clip.trimOut
        }
    }

    /**
     * Moves the selected clip's end by dx pixels, using the same pixel-to-time conversion as
     * trimLeft, and shifts later clips by the same signed amount.
     */
    private fun trimRight(dx: Float) {
        val item = selectedItem ?: return
        val clip = item.video ?: return
        val track = videoTrack ?: return
        val oldOutPoint = clip.outPoint
        val delta = (dx * 1000 * 1000 / TrackDimens.pixelsPerSecond).toLong()
        var newOutPoint = clip.outPoint + delta
        // Latest allowed end: current end plus the source time still unused after trimOut
        // (maxDuration − trimOut).
        val maxPoint = item.maxDuration - clip.trimOut + clip.outPoint
        if (newOutPoint > maxPoint) newOutPoint = maxPoint
        if (newOutPoint < clip.inPoint + 200 * 1000) newOutPoint = clip.inPoint + 200 * 1000
        val duration = newOutPoint - oldOutPoint
        val count = track.clipCount
        // Growing: later clips move right tail first to make room, and only then is the out point
        // extended. Shrinking does the reverse, cutting first and then pulling later clips left
        // front to back.
        if (duration > 0) {
            for (i in count - 1 downTo (selectedIndex + 1)) {
                val c = track.getClipByIndex(i)
                track.moveClip(i, c.inPoint + duration, false, true)
                findItemByClip(c)?.updateLayout()
            }
            track.changeOutPoint(selectedIndex, newOutPoint)
        } else {
            track.changeOutPoint(selectedIndex, newOutPoint)
            for (i in (selectedIndex + 1) until count) {
                val c = track.getClipByIndex(i)
                track.moveClip(i, c.inPoint + duration, false, true)
                findItemByClip(c)?.updateLayout()
            }
        }
        selectedItem!!.updateLayout()
        post { invalidate() }
        trackItemCallback?.onTrackChanged()
        selectedItem?.videoInfo?.let {
            it.inPoint = clip.inPoint
            it.outPoint = clip.outPoint
            it.trimIn = clip.trimIn
            it.trimOut = clip.trimOut
        }
        // Unlike onTrimInChanged, this callback fires after the track and the segment have been
        // updated.
        videoTrimCallback?.onTrimOutChanged(oldOutPoint, duration)
    }

    /** Refreshes the layout of every item starting at or after [inPoint]. */
    fun refreshItemsFrom(inPoint: Long) {
        // Items without a clip count as starting at 0, so they are re-laid out for any inPoint ≤
        // 0.
        items.forEach { item ->
            if ((item.video?.inPoint ?: 0L) >= inPoint) item.updateLayout()
        }
    }

    /** Selects the item showing [segment]. */
    fun selectItemBySegment(segment: VideoSegment) {
        // Matches by segment equality; if several items match, the last one checked stays
        // selected.
        items.forEach { item ->
            if (item.videoInfo == segment) {
                selectedItem = item
                selectedIndex = indexOfItem(item)
                invalidate()
            }
        }
    }

    /**
     * Split currently selected item at the given timeline point (absolute).
     */
    fun splitAtTime(longTime: Long) {
        // Splits the selected clip at an absolute timeline time and makes the right-hand part the
        // new selection.
        val item = selectedItem ?: return
        val clip = item.video ?: return
        val segment = item.videoInfo ?: return
        // Avoid splitting at the very edge
        if (longTime < clip.inPoint + 100 * 1000 || longTime > clip.outPoint - 100 * 1000) {
            UiUtils.showStringResToast(R.string.can_not_split_at_current_location)
            return
        }
        val track = videoTrack ?: return
        track.splitClip(selectedIndex, longTime)
        val newClip = track.getClipByIndex(selectedIndex + 1)
        // After the split the right-hand part sits at selectedIndex + 1, so the index moves
        // forward to it before the segment is inserted there.
        selectedIndex++
        newClip.imageMotionAnimationEnabled = false
        newClip.imageMotionMode = 0
        val newSegment = VideoSegment(
            segment.type, segment.path,
            newClip.trimIn, newClip.trimOut,
            segment.maxLength, newClip.inPoint, newClip.outPoint
        )
        newSegment.videoThumbs = segment.videoThumbs
        newSegment.picThumb = segment.picThumb
        newSegment.hasCaption = segment.hasCaption
        newSegment.clipInfo = ClipInfo().apply {
            filePath = segment.path
            changeTrimIn(newClip.trimIn)
            changeTrimOut(newClip.trimOut)
        }
        newSegment.video = newClip
        videoSegments?.add(selectedIndex, newSegment)

        val newView = VideoTrackItemView(context, newSegment)
        addView(newView)
        items.add(newView)
        selectedItem = newView
        invalidate()
        trackItemCallback?.onItemSelected(selectedItem, this)
        // The original item now shows only the left-hand part, so its layout shrinks.
        item.updateLayout()
    }

    /**
     * Clears only selectedItem; selectedIndex keeps its old value.
     */
    override fun clearSelection() {
        if (selectedItem != null) {
            selectedItem = null
            invalidate()
        }
    }

    /** Adds an item view for [segment]. */
    fun addSegmentItem(segment: VideoSegment) {
        // The item is appended to the children and to items only; adding the segment to
        // videoSegments is up to the caller.
        val item = VideoTrackItemView(context, segment)
        addView(item)
        items.add(item)
    }

    fun deselectAll() {
        // Asks every item to copy its clip state into its segment; the selection itself is left as
        // it is.
        items.forEach { it.syncClipToSegment() }
    }

    /**
     * Duplicate the currently selected clip right after it in the video track.
     */
    fun duplicateSelectedClip(): NvsVideoClip? {
        val item = selectedItem ?: return null
        val clip = item.video ?: return null
        val segment = item.videoInfo ?: return null
        val track = videoTrack ?: return null
        // The copy uses the same file and trim range and goes in at the position right after the
        // selected clip; the pre-increment makes selectedIndex point at the copy from here on.
        val newClip = track.insertClip(clip.filePath, clip.trimIn, clip.trimOut, ++selectedIndex)
        newClip.imageMotionAnimationEnabled = false
        newClip.imageMotionMode = 0
        trackItemCallback?.onTrackChanged()

        val newSegment = VideoSegment(
            segment.type, segment.path,
            newClip.trimIn, newClip.trimOut,
            segment.maxLength, newClip.inPoint, newClip.outPoint
        )
        newSegment.videoThumbs = segment.videoThumbs
        newSegment.picThumb = segment.picThumb
        newSegment.hasCaption = segment.hasCaption
        newSegment.clipInfo = ClipInfo().apply { filePath = segment.path; changeTrimIn(newClip.trimIn); changeTrimOut(newClip.trimOut) }
        newSegment.video = newClip
        videoSegments?.add(selectedIndex, newSegment)

        val newItem = VideoTrackItemView(context, newSegment)
        addView(newItem)
        items.add(newItem)

        selectedItem = newItem
        invalidate()
        trackItemCallback?.onItemSelected(selectedItem, this)

        // Only items starting after the copy are refreshed, since inserting the copy pushes them
        // later; the seek then lands on the copy's start.
        for (it in items) if ((it.video?.inPoint ?: 0L) > newClip.inPoint) it.updateLayout()
        trackItemCallback?.onTimeChanged(newClip.inPoint)
        return newClip
    }

    /**
     * Delete the currently selected video clip.
     * Returns Pair(clipIn, clipOut) of the deleted clip, or null if nothing was deleted.
     */
    fun deleteSelectedClip(): Pair<Long, Long>? {
        // Removes the selected clip from the track, the children, items and videoSegments, clears
        // the selection, and returns the removed in/out pair.
        val item = selectedItem ?: return null
        val clip = item.video ?: return null
        val segment = item.videoInfo ?: return null
        val track = videoTrack ?: return null
        // A track with a single clip is never emptied; a toast is shown and null is returned.
        if (track.clipCount <= 1) {
            UiUtils.showToastText("至少保留一段视频")
            return null
        }

        val deletedPair = Pair(clip.inPoint, clip.outPoint)
        track.removeClip(selectedIndex, false)
        removeView(item)
        items.remove(item)
        videoSegments?.remove(segment)

        trackItemCallback?.onTrackChanged()
        selectedIndex = -1
        selectedItem = null
        invalidate()
        trackItemCallback?.onItemSelected(selectedItem, this)

        // Shift subsequent items
        for (i in items) {
            // The threshold is 100,000 below the deleted start so that the item now starting
            // exactly at that start, which the strict comparison would otherwise skip, is also
            // refreshed.
            if ((i.video?.inPoint ?: 0L) > deletedPair.first - 100000) i.updateLayout()
        }
        trackItemCallback?.onTimeChangeEnd(10000)
        videoDeleteCallback?.invoke(deletedPair.first, deletedPair.second)
        return deletedPair
    }

    /**
     * Splits the track at every caption span boundary, then removes each clip that
     * lies entirely inside a span.
     */
    fun applyCaptionSpans(spans: ArrayList<CaptionWrapper>) {
        // Phase 1: insert split points at every caption boundary.
        for (span in spans) {
            // Caption times are multiplied by 1000 into track time before the boundary lookup;
            // each boundary inside a clip becomes a split, so every span ends up covered by whole
            // clips.
            val tIn = span.start_time * 1000L
            val clipIdxIn = clipIndexAt(tIn)
            if (clipIdxIn != -1) splitClipAt(clipIdxIn, tIn)
            val tOut = span.end_time * 1000L
            val clipIdxOut = clipIndexAt(tOut)
            if (clipIdxOut != -1) splitClipAt(clipIdxOut, tOut)
        }

        // Phase 2: walk the track from the tail and delete every clip that
        // falls inside any span, so the remaining indices stay valid.
        val track = videoTrack ?: return
        // Walking from the tail means a removal only shifts indices that have already been
        // visited.
        var clipIdx = track.clipCount - 1
        while (clipIdx >= 0) {
            val clip = track.getClipByIndex(clipIdx)
            val inSpan = isClipInSpans(clip, spans)
            if (inSpan) {
                // Item and segment are looked up by clip identity before removal, because items is
                // not in track order.
                val item = findItemByClip(clip)
                val segment = findSegmentByClip(clip)
                val deletedIn = clip.inPoint
                val deletedOut = clip.outPoint
                track.removeClip(clipIdx, false)
                removeView(item)
                if (item != null) items.remove(item)
                if (segment != null) videoSegments?.remove(segment)
                trackItemCallback?.onTrackChanged()
                // Refresh the items after the removed clip.
                for (it in items) {
                    // Same 100,000 margin as in deleteSelectedClip, so the item that now starts at
                    // the removed clip's start is re-laid out too.
                    if ((it.video?.inPoint ?: 0L) > deletedIn - 100000) {
                        it.updateLayout()
                    }
                }
                videoDeleteCallback?.invoke(deletedIn, deletedOut)
            }
            clipIdx--
        }

        // Clearing the selection afterwards covers the case where the selected clip was one of
        // those removed.
        if (selectedItem != null) {
            selectedItem = null
            invalidate()
            trackItemCallback?.onItemSelected(selectedItem, this)
        }
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (selectedItem == null) return
        val item = selectedItem!!
        val left = item.left
        val top = item.top
        val right = item.left + item.width
        val bottom = item.top + item.height

        // The left dragger sits outside the item's left edge and overlaps it by borderWidth; the
        // right one starts borderWidth inside the right edge.
        leftRect.left = left - leftDragger.intrinsicWidth + TrackDimens.borderWidth
        leftRect.top = top
        leftRect.right = leftRect.left + leftDragger.intrinsicWidth
        leftRect.bottom = leftRect.top + item.height
        leftDragger.bounds = leftRect

        rightRect.left = right - TrackDimens.borderWidth
        rightRect.top = selectedItem!!.top
        rightRect.right = rightRect.left + rightDragger.intrinsicWidth
        rightRect.bottom = rightRect.top + item.height
        rightDragger.bounds = rightRect

        leftDragger.draw(canvas)
        rightDragger.draw(canvas)
        // Top and bottom lines are inset by half the stroke width so the whole stroke falls inside
        // the item.
        canvas.drawLine(left.toFloat(), top.toFloat() + lineWidth / 2, right.toFloat(), top.toFloat() + lineWidth / 2, linePaint)
        canvas.drawLine(left.toFloat(), bottom.toFloat() - lineWidth / 2, right.toFloat(), bottom.toFloat() - lineWidth / 2, linePaint)
    }

    // Touches go to this view itself unless it is untouchable
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While touchable, every gesture is taken from the child items and handled in
        // onTouchEvent.
        return !untouchable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (untouchable) return false
        // The gesture detector sees every event before the trim handling below.
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastRawX = event.rawX
                lastRawY = event.rawY
                // Only a press on a dragger starts a trim; the parent is then told not to
                // intercept, so the drag is not taken over as a scroll.
                touchMode = hitTestHandle(downX.toInt(), downY.toInt())
                if (touchMode == 1 || touchMode == 2) {
                    requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates are used, so scrolling caused by the trim (trimLeft calls
                // scrollBy) does not feed back into dx.
                val rx = event.rawX
                val ry = event.rawY
                val dx = rx - lastRawX
                // Steps of 8 pixels or less are held back until the total since the last applied
                // position goes over 8.
                if (Math.abs(dx) > 8f) {
                    when (touchMode) {
                        1 -> trimLeft(dx)
                        2 -> trimRight(dx)
                    }
                    lastRawX = rx
                    lastRawY = ry
                }
            }
            MotionEvent.ACTION_UP -> {
                when (touchMode) {
                    1 -> {
                        selectedItem?.let { item ->
                            val clip = item.video
                            if (clip != null) {
                                // Seeks to 100,000 inside the new start, so the frame shown
                                // belongs to the trimmed clip; the right handle seeks the same
                                // distance before the new end.
                                trackItemCallback?.onTimeChanged(clip.inPoint + 100000)
                            }
                        }
                        trackItemCallback?.onTrackUpdated()
                    }
                    2 -> {
                        selectedItem?.let { item ->
                            val clip = item.video
                            if (clip != null) {
                                trackItemCallback?.onTimeChanged(clip.outPoint - 100000)
                            }
                        }
                        trackItemCallback?.onTrackUpdated()
                    }
                }
                // Allows parent interception again and ends the drag for any up event, whether or
                // not a trim took place.
                requestDisallowInterceptTouchEvent(false)
                touchMode = -1
            }
        }
        return true
    }

    // ============================================================
    // Layout & public setters
    // ============================================================

    fun setTimeLine(timeLine: NvsTimeline) {
        this.timeLine = timeLine
        // Only track 0 is used; every later edit goes through this track.
        this.videoTrack = timeLine.getVideoTrackByIndex(0)
    }

    fun setUntouchable(untouchable: Boolean) {
        this.untouchable = untouchable
    }

    fun setVideoCover(path: String?) {
        ImageLoader.loadIfNotEmpty(context, path, ivCover)
    }

    fun setVideoDuration(duration: Long) {
        this.duration = duration
        // Width is extraTrackWidth plus the duration in pixels (duration × pixelsPerSecond /
        // 1,000,000). For example, 5,000,000 at 100 pixels per second adds 500.
        val width = (TrackDimens.extraTrackWidth + (duration * TrackDimens.pixelsPerSecond / 1000f / 1000f)).toInt()
        layoutParams.width = width
        // Assigning the same layoutParams back is what makes the view request a new layout with
        // the changed width.
        layoutParams = layoutParams
    }

    fun setVideoSegments(clipInfoList: ArrayList<VideoSegment>) {
        this.videoSegments = clipInfoList
        // Each segment gets an item view; calling this twice would add a second set of items.
        for (info in clipInfoList) addSegmentItem(info)
    }

    fun hideCover() {
        cvCover.visibility = View.GONE
    }

    /**
     * Each method receives the edge's old position and the signed change in time; a positive
     * change means that edge moved later.
     */
    interface VideoTrimCallback {
        fun onTrimInChanged(oldInPoint: Long, duration: Long)
        fun onTrimOutChanged(oldOutPoint: Long, duration: Long)
    }
}
