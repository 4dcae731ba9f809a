/*
 * Shows the timeline's audio tracks as rows of AudioTrackItemView children and keeps those rows in
 * step with the NvsTimeline's audio tracks and clips, with all times in microseconds. A new clip
 * goes onto the first track where it overlaps nothing, or onto a newly appended track, and empty
 * tracks at the end are dropped. The view is resized to the duration and the track count. Drags on
 * the selected item's handles trim its in or out point, and a move drag shifts the dragged clip,
 * within limits from updateClipBounds; results go out through trackItemCallback. setTimeLine must
 * come first, because timeLine is lateinit and most methods read it.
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
import android.view.MotionEvent
import android.widget.FrameLayout
import cn.talbenia.cytevia.lib.base.util.SerializationUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsTimeline
import track.TrackDimens
import res.R
import app.common.UiUtils

class AudioTrackView : FrameLayout, CaptionTrackSelectable {
    private var videoDuration: Long = 0L
    private lateinit var timeLine: NvsTimeline
    internal var currentItem: AudioTrackItemView? = null
    internal var draggingItem: AudioTrackItemView? = null
    /**
     * Nearest free positions on each side of the selected clip on its track, set by
     * updateClipBounds and used to clamp moves and replacements.
     */
    private var leftLimit = 0L
    private var rightLimit = 0L
    /**
     * Track holding the selected clip, set by updateClipBounds; every edit on the selection goes
     * through it.
     */
    private var audioTrack: NvsAudioTrack? = null
    var trackItemCallback: TrackItemCallback? = null
    private var lastX = 0f
    private var lastY = 0f
    private val audioItems = mutableListOf<AudioTrackItemView>()
    private val TOUCH_SLOP = 8f
    private val leftDragHandle: Drawable = UiUtils.getDrawableById(R.drawable.ic_cut_video_dragger_left)
    private val rightDragHandle: Drawable = UiUtils.getDrawableById(R.drawable.ic_cut_video_dragger_right)
    private val leftHandleRect = Rect()
    private val rightHandleRect = Rect()
    private val handleStrokeWidth = TrackDimens.borderWidth.toFloat()
    private val handlePaint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = handleStrokeWidth
        color = Color.WHITE
    }
    /**
     * -1 means no drag, 1 the left handle, 2 the right handle and 0 a move of draggingItem; the
     * same values are used in onTouchEvent.
     */
    internal var dragMode = -1
    /**
     * Position of the selected clip within audioTrack. updateClipBounds recomputes it; edits made
     * elsewhere leave it as it was until the next call.
     */
    private var clipIndex = -1
    private val gestureDetector = GestureDetector(context, AudioTrackGestureListener(this))

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
    }

    fun setTimeLine(timeLine: NvsTimeline) {
        this.timeLine = timeLine
    }

    fun setVideoDuration(duration: Long) {
        videoDuration = duration
        updateViewSize()
    }

    /**
     * Claims every touch, so child items never receive events; items are found by position through
     * findItemAtPoint and findChildItemAtPoint.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Draws the trim handles and the top and bottom border lines over the selected item. Each
     * handle overlaps the item by borderWidth. For example, with item.left 100, handle width 30
     * and border 2, the left rect spans 72 to 102. These rects are also what hitTestDragHandle
     * tests against.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        currentItem?.let { item ->
            val left = item.left
            val top = item.top
            val right = item.left + item.width
            val bottom = item.top + item.height
            leftHandleRect.left = left - leftDragHandle.intrinsicWidth + TrackDimens.borderWidth
            leftHandleRect.top = top
            leftHandleRect.right = leftHandleRect.left + leftDragHandle.intrinsicWidth
            leftHandleRect.bottom = leftHandleRect.top + item.height
            leftDragHandle.bounds = leftHandleRect
            rightHandleRect.left = right - TrackDimens.borderWidth
            rightHandleRect.top = item.top
            rightHandleRect.right = rightHandleRect.left + rightDragHandle.intrinsicWidth
            rightHandleRect.bottom = rightHandleRect.top + item.height
            rightDragHandle.bounds = rightHandleRect
            leftDragHandle.draw(canvas)
            rightDragHandle.draw(canvas)
            canvas.drawLine(
                left.toFloat(),
                top + handleStrokeWidth / 2,
                right.toFloat(),
                top + handleStrokeWidth / 2,
                handlePaint
            )
            canvas.drawLine(
                left.toFloat(),
                bottom - handleStrokeWidth / 2,
                right.toFloat(),
                bottom - handleStrokeWidth / 2,
                handlePaint
            )
        }
    }

    /**
     * The gesture detector sees each event before the drag logic below runs.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                // Only the left and right handles are found here, and only those stop the parent
                // from taking over the gesture.
                val hitTestDragHandle = hitTestDragHandle(lastX.toInt(), lastY.toInt())
                dragMode = hitTestDragHandle
                if (hitTestDragHandle == 1 || hitTestDragHandle == 2) {
                    requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                val dx = x - lastX
                // A move is applied only once it passes 8 px from the last applied position. lastX
                // is updated only then, so smaller moves add up until they cross the threshold.
                if (kotlin.math.abs(dx) > TOUCH_SLOP) {
                    when (dragMode) {
                        0 -> moveClip(dx)
                        1 -> adjustInPoint(dx)
                        2 -> adjustOutPoint(dx)
                    }
                    lastX = x
                    lastY = y
                }
            }
            MotionEvent.ACTION_UP -> {
                when (dragMode) {
                    0 -> draggingItem?.audio?.let {
                        trackItemCallback?.onRangeChanged(
                            it.inPoint,
                            it.outPoint
                        )
                    }
                    // The reported time sits 40000 µs inside the edited edge.
                    1 -> currentItem?.audio?.let { trackItemCallback?.onTimeChanged(it.inPoint + 40000) }
                    2 -> currentItem?.audio?.let { trackItemCallback?.onTimeChanged(it.outPoint - 40000) }
                }
                requestDisallowInterceptTouchEvent(false)
                dragMode = -1
                draggingItem?.alpha = 1.0f
                draggingItem = null
            }
        }
        return true
    }

    /**
     * Keeps the clip's length and clamps its new start between leftLimit and rightLimit. Example:
     * a clip at 1s–3s with limits 0–4s and a drag worth +1.5s gives 2.5s–4.5s; the end is cut to
     * 4s, so the start goes back to 2s.
     */
    private fun moveClip(delta: Float) {
        val item = draggingItem ?: return
        val clip = item.audio ?: return
        val min = leftLimit
        val max = rightLimit
        val origDur = clip.outPoint - clip.inPoint
        // Pixels to microseconds: at 100 pixels per second, a 50 px drag gives 500000 µs.
        val dur = (delta * 1000 * 1000 / TrackDimens.pixelsPerSecond).toLong()
        var start = clip.inPoint + dur
        var end = start + origDur
        if (start < min) {
            start = min
            end = start + origDur
        }
        if (end > max) {
            end = max
            start = end - origDur
        }
        audioTrack?.let {
            it.moveClip(clipIndex, start, false, true)
            draggingItem!!.updateLayout()
            post { invalidate() }
        }
    }

    /**
     * inPoint minus trimIn is where the source's first frame would sit, so the head can't be
     * extended past the start of the source. The start is also capped so at least 200000 µs of the
     * clip remains.
     */
    private fun adjustInPoint(delta: Float) {
        val item = currentItem ?: return
        val c = item.audio ?: return
        val track = audioTrack ?: return
        var minPoint = c.inPoint - c.trimIn
        val dur = (delta * 1000 * 1000 / TrackDimens.pixelsPerSecond).toLong()
        var start = c.inPoint + dur
        if (start < minPoint) {
            start = minPoint
        }
        minPoint = c.outPoint - 200000
        if (start > minPoint) {
            start = minPoint
        }
        track.changeInPoint(clipIndex, start)
        currentItem!!.updateLayout()
        post { invalidate() }
    }

    /**
     * maxPoint adds the source left after trimOut to outPoint, then caps it at videoDuration.
     * Example: maxDuration 10s, trimOut 6s and outPoint 8s give 12s, which is cut to a 10s video.
     * The end is also kept at least 200000 µs after inPoint.
     */
    private fun adjustOutPoint(delta: Float) {
        val item = currentItem ?: return
        val c = item.audio ?: return
        val track = audioTrack ?: return
        var maxPoint = item.maxDuration - c.trimOut + c.outPoint
        maxPoint = kotlin.math.min(maxPoint, videoDuration)
        val dur = (delta * 1000 * 1000 / TrackDimens.pixelsPerSecond).toLong()
        var end = c.outPoint + dur
        if (end > maxPoint) {
            end = maxPoint
        }
        val minPoint = c.inPoint + 200000
        if (end < minPoint) {
            end = minPoint
        }
        track.changeOutPoint(clipIndex, end)
        currentItem!!.updateLayout()
        post { invalidate() }
    }

    /**
     * Returns -1 when nothing is selected or neither handle is hit. The rects are those set in the
     * last onDrawForeground, so they match the last drawn frame.
     */
    private fun hitTestDragHandle(x: Int, y: Int): Int {
        var mode = -1
        if (currentItem == null) {
            return -1
        }
        if (leftHandleRect.contains(x, y)) {
            mode = 1
        } else if (rightHandleRect.contains(x, y)) {
            mode = 2
        }
        return mode
    }

    private fun updateViewSize() {
        val left = TrackDimens.startPadding
        // Multiplying before dividing keeps Long precision. 5,000,000 µs at 100 pixels per second
        // with a startPadding of 20 gives 520.
        val width = left + videoDuration * TrackDimens.pixelsPerSecond / 1000 / 1000
        val height = audioTrackCount * TrackDimens.trackHeight
        val params = layoutParams
        params.width = width.toInt()
        params.height = height
        layoutParams = params
    }

    /**
     * Read live from the timeline on each access, so it reflects tracks added or removed since the
     * last call.
     */
    private val audioTrackCount: Int
        get() = timeLine.audioTrackCount()

    // 插入片段
    private fun insertAudioItem(audioInfo: AudioInfo): AudioTrackItemView {
        val count = audioTrackCount
        if (count == 0) {
            return appendAudioTrackWithItem(audioInfo)
        }
        val start = audioInfo.inPoint
        val end = audioInfo.outPoint
        for (i in 0 until count) {
            val track: NvsAudioTrack = timeLine.getAudioTrackByIndex(i)
            var overlap = false
            val itemCount = track.clipCount
            for (j in 0 until itemCount) {
                val clip = track.getClipByIndex(j)
                if (clip.outPoint > start && clip.inPoint < end) {
                    overlap = true
                    break
                }
            }
            if (!overlap) {
                val clip: NvsAudioClip =
                    track.addClip(
                        audioInfo.localPath,
                        audioInfo.inPoint,
                        audioInfo.trimIn,
                        audioInfo.trimOut
                    )
                clip.setVolumeGain(audioInfo.volumeGain, audioInfo.volumeGain)
                val item = AudioTrackItemView(getContext(), clip, audioInfo, i)
                addView(item)
                audioItems.add(item)
                return item
            }
        }
        return appendAudioTrackWithItem(audioInfo)
    }

    /**
     * Removes empty tracks only from the end and stops at the first track that still has clips.
     * Empty tracks in the middle stay, so items' line indexes keep pointing at the same tracks.
     */
    private fun removeEmptyAudioTracks() {
        var trackCount = audioTrackCount
        val origin = trackCount
        while (trackCount > 0) {
            val track = timeLine.getAudioTrackByIndex(trackCount - 1)
            if (track.clipCount != 0) {
                break
            }
            timeLine.removeAudioTrack(trackCount - 1)
            trackCount--
        }
        if (trackCount != origin) {
            updateViewSize()
        }
    }

    /**
     * Searches every track and removes the first matching clip on each one.
     */
    private fun removeClipFromTracks(audioClip: NvsAudioClip) {
        val trackCount = audioTrackCount
        for (i in 0 until trackCount) {
            val track = timeLine.getAudioTrackByIndex(i)
            var index = -1
            val itemCount = track.clipCount
            for (j in 0 until itemCount) {
                if (audioClip == track.getClipByIndex(j)) {
                    index = j
                    break
                }
            }
            if (index != -1) {
                track.removeClip(index, true)
            }
        }
    }

    /**
     * Returns the AudioInfo of the matching item, or null if there is none; the SDK clip is
     * removed in either case, followed by trailing empty tracks.
     */
    fun removeAudioItem(audioClip: NvsAudioClip): AudioInfo? {
        var audioInfo: AudioInfo? = null
        val iterator = audioItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.audio == audioClip) {
                audioInfo = item.audioInfo
                iterator.remove()
                removeView(item)
                break
            }
        }
        removeClipFromTracks(audioClip)
        removeEmptyAudioTracks()
        return audioInfo
    }

    /**
     * Resets the limits to 0..videoDuration and scans the other clips on the same track. leftLimit
     * only grows, to an end at or before this clip's start, and rightLimit only shrinks, to a
     * start at or after its end, so both end up at the nearest neighbours. Example: neighbours at
     * 0–1s, 1.5–2s and 5–6s around a clip at 3–4s give 2s and 5s. With a null item only the limits
     * are reset.
     */
    internal fun updateClipBounds(item: AudioTrackItemView?) {
        leftLimit = 0
        rightLimit = videoDuration
        item?.let { current ->
            val c = current.audio ?: return
            val start = c.inPoint
            val end = c.outPoint
            val line = current.line
            audioTrack = timeLine.getAudioTrackByIndex(line) ?: return
            val clipCount = audioTrack!!.clipCount
            for (i in 0 until clipCount) {
                val clip = audioTrack!!.getClipByIndex(i)
                if (clip == c) {
                    clipIndex = i
                } else {
                    val e = clip.outPoint
                    if (leftLimit <= e && e <= start) {
                        leftLimit = clip.outPoint
                    }
                    val s = clip.inPoint
                    if (end <= s && s <= rightLimit) {
                        rightLimit = clip.inPoint
                    }
                }
            }
        }
    }

    /**
     * Moves every clip that starts at or after fromTimeUs by deltaUs on all tracks, walking each
     * track from its last clip to its first, and then relayouts the matching items.
     */
    fun shiftClipsFrom(fromTimeUs: Long, deltaUs: Long) {
        val trackCount = audioTrackCount
        for (ti in 0 until trackCount) {
            val track = timeLine.getAudioTrackByIndex(ti)
            val clipCount = track.clipCount
            for (i in clipCount - 1 downTo 0) {
                val clip = track.getClipByIndex(i)
                if (clip.inPoint >= fromTimeUs) {
                    track.moveClip(i, clip.inPoint + deltaUs, false, true)
                    val item = findItemByClip(clip)
                    item?.updateLayout()
                }
            }
        }
    }

    /**
     * Clips starting at or after timeUs are pulled left by deltaUs; a start that lands before
     * timeUs is raised back to timeUs. Example: timeUs 2s, delta 1.5s, clip 3s–5s: it moves to
     * 1.5s–3.5s and its in point is raised to 2s. A clip at 0 with a positive delta instead loses
     * its first deltaUs and stays at 0. Any clip left shorter than 100000 µs is removed.
     */
    fun rippleTrimAt(timeUs: Long, deltaUs: Long) {
        val iterator = audioItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val clip = item.audio ?: continue
            val track = timeLine.getAudioTrackByIndex(item.line)
            val index = indexOfClip(track, clip)
            if (clip.inPoint >= timeUs) {
                // changeInPoint runs before moveClip so the shortened clip is put back at 0.
                if (deltaUs > 0 && clip.inPoint == 0L) {
                    track.changeInPoint(index, deltaUs)
                    track.moveClip(index, 0L, false, true)
                } else {
                    val newStart = clip.inPoint - deltaUs
                    track.moveClip(index, newStart, false, true)
                    if (newStart < timeUs) {
                        track.changeInPoint(index, timeUs)
                    }
                }
                item.updateLayout()
                if (clip.outPoint - clip.inPoint < 100000) {
                    removeView(item)
                    iterator.remove()
                    track.removeClip(index, true)
                }
            } else {
                // 跨过该时间点：截断当前片段的输出点
                if (deltaUs > 0 && clip.outPoint > timeUs) {
                    val newEnd = clip.outPoint - deltaUs
                    if (newEnd - clip.inPoint < 100000) {
                        removeView(item)
                        iterator.remove()
                        track.removeClip(index, true)
                    } else {
                        track.changeOutPoint(index, newEnd)
                        item.updateLayout()
                    }
                }
            }
        }
        // Deletions above can leave tracks at the end empty.
        removeEmptyAudioTracks()
    }

    /**
     * Clips starting strictly after timeUs shift by deltaUs. With a negative delta, a clip
     * spanning timeUs loses |deltaUs| from its end. Example: clip 1s–4s, timeUs 3s, delta -1s
     * leaves 1s–3s, which stays because 1s is before 2s. Such a clip is removed if it becomes
     * shorter than 100000 µs or starts at or after timeUs + deltaUs.
     */
    fun rippleMoveAfter(timeUs: Long, deltaUs: Long) {
        val iterator = audioItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val clip = item.audio ?: continue
            val track = timeLine.getAudioTrackByIndex(item.line)
            val index = indexOfClip(track, clip)
            if (clip.inPoint > timeUs) {
                track.moveClip(index, clip.inPoint + deltaUs, false, true)
                item.updateLayout()
            } else {
                // 跨过该时间点：缩短（裁剪）
                if (deltaUs < 0 && clip.inPoint < timeUs && clip.outPoint >= timeUs) {
                    track.changeOutPoint(index, clip.outPoint + deltaUs)
                    item.updateLayout()
                    if (clip.outPoint - clip.inPoint < 100000 || clip.inPoint >= timeUs + deltaUs) {
                        removeView(item)
                        iterator.remove()
                        track.removeClip(index, true)
                    }
                }
            }
        }
        removeEmptyAudioTracks()
    }

    /**
     * When selected, the new item becomes currentItem and its limits and clipIndex are computed
     * before listeners are told.
     */
    fun addAudioItem(audioInfo: AudioInfo, selected: Boolean): AudioTrackItemView {
        val item = insertAudioItem(audioInfo)
        if (selected) {
            currentItem = item
            updateClipBounds(currentItem)
            invalidate()
            trackItemCallback?.onItemSelected(item, this)
        }
        return item
    }

    /**
     * Redraws only when something was selected; audioTrack and clipIndex are left as they were.
     */
    override fun clearSelection() {
        currentItem?.let {
            currentItem = null
            invalidate()
            return
        }
    }

    /**
     * Swaps the selected clip's media while keeping its start and left-channel gain. The new
     * length is audioInfo.maxLength, cut at rightLimit. audioInfo is rewritten in place to start
     * at trimIn 0. The new clip goes onto audioTrack, and limits are recomputed last because the
     * clip's index may have changed.
     */
    fun replaceCurrentClip(audioInfo: AudioInfo) {
        val item = currentItem ?: return
        val c = item.audio ?: return
        val track = audioTrack ?: return
        val vg = c.volumeGain.leftVolume
        val start = c.inPoint
        val dur = audioInfo.maxLength
        var end = start + dur
        if (end > rightLimit) {
            end = rightLimit
        }
        audioInfo.apply {
            inPoint = start
            outPoint = end
            trimIn = 0
            trimOut = end - start
        }
        removeClipFromTracks(c)
        val clip = track.addClip(
            audioInfo.localPath, audioInfo.inPoint,
            audioInfo.trimIn, audioInfo.trimOut
        )
        clip.setVolumeGain(vg, vg)
        item.bindClip(clip, audioInfo)
        trackItemCallback?.onItemSelected(currentItem, this)
        item.updateLayout()
        invalidate()
        updateClipBounds(item)
    }

    // 分割
    fun splitCurrentClip(splitTime: Long): AudioInfo? {
        val item = currentItem ?: return null
        val c = item.audio ?: return null
        val inPoint = c.inPoint
        val delta = 100000L
        // Refuses a split within 100000 µs of either end and shows a toast.
        if (splitTime < inPoint + delta || splitTime > c.outPoint - delta) {
            UiUtils.showStringResToast(R.string.can_not_split_at_current_location)
            return null
        }
        val vg = c.volumeGain.leftVolume
        val line = item.line
        val track = audioTrack ?: return null
        // After the split, the left half stays bound to the original item and the right half is at
        // clipIndex + 1.
        track.splitClip(clipIndex, splitTime)
        val right = track.getClipByIndex(clipIndex + 1)
        right.setVolumeGain(vg, vg)
        // The new right-hand item gets a copy of the selected item's AudioInfo, not the same
        // object; this copy is also what the method returns.
        val splitInfo = SerializationUtils.clone(currentItem?.audioInfo) as AudioInfo
        val split = AudioTrackItemView(context, right, splitInfo, line)
        addView(split)
        audioItems.add(split)
        // The selection moves to the right half, so updateClipBounds recomputes clipIndex for it.
        currentItem = split
        updateClipBounds(currentItem)
        invalidate()
        trackItemCallback?.onItemSelected(currentItem, this)
        item.updateLayout()
        return splitInfo
    }

    fun invalidateAllItems() {
        audioItems.forEach {
            it.invalidate()
        }
    }

    fun releaseItems() {
        audioItems.forEach {
            it.syncWithClip()
        }
    }

    /**
     * Removes only the item views and not the SDK clips, so only tracks that are already empty at
     * the end get dropped.
     */
    fun removeAllItems() {
        audioItems.forEach {
            removeView(it)
        }
        audioItems.clear()
        removeEmptyAudioTracks()
    }

    /**
     * Per track, clips starting in [startUs, endUs) are deleted and later clips shift left by
     * rippleGapUs. leftSafeEnd is the furthest end of any clip that spans startUs, or startUs
     * itself. A shifted clip that would start before it is taken off and queued for
     * insertAudioItem, which may place it on another track or a new one. Clips that start before
     * startUs are cut to videoDuration.
     */
    fun removeClipsInRange(startUs: Long, endUs: Long, rippleGapUs: Long) {
        val pendingRightClips = mutableListOf<AudioInfo>()
        val trackCnt = audioTrackCount
        for (ti in 0 until trackCnt) {
            val track = timeLine.getAudioTrackByIndex(ti)
            val clipCnt = track.clipCount
            var leftSafeEnd = startUs
            for (i in 0 until clipCnt) {
                val clip = track.getClipByIndex(i)
                if (clip.inPoint < startUs && clip.outPoint > startUs) {
                    if (clip.outPoint > leftSafeEnd) {
                        leftSafeEnd = clip.outPoint
                    }
                }
            }
            // Walks back to front so removing clip i doesn't change the indexes of the clips still
            // to be visited.
            for (i in clipCnt - 1 downTo 0) {
                val clip = track.getClipByIndex(i)
                val item = findItemByClip(clip)
                val isInside = clip.inPoint >= startUs && clip.inPoint < endUs
                if (isInside) {
                    track.removeClip(i, true)
                    if (item != null) {
                        removeView(item)
                        audioItems.remove(item)
                    }
                    continue
                }
                if (clip.inPoint >= endUs) {
                    val newIn = clip.inPoint - rippleGapUs
                    // Example: a clip spanning 1s–4s with startUs 3s sets leftSafeEnd to 4s. With
                    // a 2s gap, a clip at 6s moves to 4s, but one at 5.5s would land on 3.5s and
                    // is queued instead.
                    if (newIn < leftSafeEnd) {
                        val info = item?.audioInfo
                        info?.let {
                            it.trimIn = clip.trimIn
                            it.trimOut = clip.trimOut
                            it.inPoint = newIn
                            // The queued info keeps the clip's current trim, so its length is
                            // trimOut minus trimIn.
                            it.outPoint = it.inPoint + (it.trimOut - it.trimIn)
                            pendingRightClips.add(it)
                        }
                        track.removeClip(i, true)
                        if (item != null) {
                            removeView(item)
                            audioItems.remove(item)
                        }
                        continue
                    }
                    track.moveClip(i, newIn, false, true)
                    item?.updateLayout()
                } else {
                    if (clip.outPoint > videoDuration) {
                        track.changeOutPoint(i, videoDuration)
                        item?.updateLayout()
                    }
                }
            }
        }
        // Reinsertion waits until every track has been edited, so the first-fit search sees the
        // final layout.
        pendingRightClips.forEach { insertAudioItem(it) }
        removeEmptyAudioTracks()
    }

    /**
     * The new track is always last, so its index is the count minus one; the view is resized for
     * the extra row.
     */
    private fun appendAudioTrackWithItem(audioInfo: AudioInfo): AudioTrackItemView {
        timeLine.appendAudioTrack()
        val index = audioTrackCount - 1
        val track = timeLine.getAudioTrackByIndex(index)
        val clip = track.addClip(
            audioInfo.localPath, audioInfo.inPoint,
            audioInfo.trimIn, audioInfo.trimOut
        )
        clip.setVolumeGain(audioInfo.volumeGain, audioInfo.volumeGain)
        val item = AudioTrackItemView(getContext(), clip, audioInfo, index)
        addView(item)
        audioItems.add(item)
        updateViewSize()
        return item
    }

    private fun findItemByClip(clip: NvsAudioClip): AudioTrackItemView? {
        return audioItems.find { it.audio == clip }
    }
    /**
     * Returns -1 when the clip is not on the track.
     */
    private fun indexOfClip(track: NvsAudioTrack, clip: NvsAudioClip): Int {
        val itemCount = track.clipCount
        for (i in 0 until itemCount) {
            if (clip == track.getClipByIndex(i)) return i
        }
        return -1
    }
    /**
     * Returns the first item in insertion order whose hit rect contains the touch.
     */
    internal fun findItemAtPoint(event: MotionEvent): AudioTrackItemView? {
        val x = event.x.toInt()
        val y = event.y.toInt()
        for (item in audioItems) {
            val rect = Rect()
            item.getHitRect(rect)
            if (rect.contains(x, y)) {
                return item
            }
        }
        return null
    }
    /**
     * Same test as findItemAtPoint, but over the view's children in child order, using their
     * current left, top, width and height.
     */
    internal fun findChildItemAtPoint(event: MotionEvent): AudioTrackItemView? {
        val x = event.x.toInt()
        val y = event.y.toInt()
        for (ci in 0 until childCount) {
            val child = getChildAt(ci)
            if (child is AudioTrackItemView) {
                val rect = Rect(child.left, child.top, child.left + child.width, child.top + child.height)
                if (rect.contains(x, y)) return child
            }
        }
        return null
    }
}
