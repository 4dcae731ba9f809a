/*
 * Lays out caption blocks on a horizontal timeline track, stacking overlapping captions onto
 * separate lines, and lets the user select, move and trim them by touch. Two structures are kept
 * in step: `lines` holds the captions of each line by index, and `textItems` holds one item view
 * per caption that records that line index. Times are in microseconds, and pixels map to time
 * through `TrackDimens.pixelsPerSecond`. A touch-down picks a `touchMode`, moves edit the selected
 * or dragged caption within the neighbour bounds cached by `updateNeighbourBounds`, and release
 * reports the result through `trackItemCallback`. The bulk edit methods rewrite caption points,
 * drop captions that become too short and then trim trailing empty lines.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import com.meicam.sdk.NvsTimelineCaption
import track.TrackDimens
import kotlin.math.abs
import app.res2.DrawableRes
import app.common.UiUtils

/**
 * 文字轨道容器：管理多行排布、文字块创建/删除/移动、波纹修复等
 */
class TextTrackView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    CaptionTrackSelectable {

    /**
     * Total video length in microseconds; it sets the track width and is the default right limit
     * for editing.
     */
    private var videoDuration: Long = 0L

    /**
     * Outer index is the line number stored in each item view; placeCaption keeps captions in a
     * line from overlapping, but placeCaptionInLine and the moves do not check this.
     */
    private val lines = ArrayList<ArrayList<NvsTimelineCaption>>()
    internal var selectedItem: TextTrackItemView? = null
    internal var draggingItem: TextTrackItemView? = null

    /**
     * Bounds from updateNeighbourBounds: the edited caption may not start before minInPoint or end
     * after maxOutPoint.
     */
    private var minInPoint: Long = 0L
    private var maxOutPoint: Long = 0L

    var trackItemCallback: TrackItemCallback? = null

    // 拖拽边界
    private val leftDragger: Drawable = UiUtils.getDrawableById(DrawableRes.ic_cut_video_dragger_left)
    private val rightDragger: Drawable = UiUtils.getDrawableById(DrawableRes.ic_cut_video_dragger_right)
    private val leftDraggerBounds = Rect()
    private val rightDraggerBounds = Rect()
    /**
     * Border width as a float; it is the stroke width of the top and bottom lines and, halved,
     * their inset.
     */
    private val handleInsetValue = TrackDimens.borderWidth.toFloat()
    private val linePaint = Paint().apply { style = Paint.Style.FILL; strokeWidth = handleInsetValue; color = 0xFFFFFFFF.toInt() }

    private var textItems = ArrayList<TextTrackItemView>()

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * -1 means no edit, 0 moves draggingItem, 1 drags the left handle (in point), 2 drags the
     * right handle (out point).
     */
    internal var touchMode = -1

    private var gestureDetector: GestureDetector = GestureDetector(context, TrackGestureListener(this))

    init { setWillNotDraw(false) }

    private fun findItem(caption: NvsTimelineCaption): TextTrackItemView? =
        textItems.firstOrNull { it.caption == caption }

    /**
     * getHitRect gives the item's bounds in this view's coordinates, including any transform, and
     * the first match in `textItems` wins.
     */
    internal fun hitTestItem(event: MotionEvent): TextTrackItemView? {
        val x = event.x.toInt(); val y = event.y.toInt()
        textItems.forEach { item ->
            val rect = Rect(); item.getHitRect(rect)
            if (rect.contains(x, y)) return item
        }
        return null
    }
    /**
     * Scans actual child views, not `textItems`, and builds the rectangle from untransformed
     * layout bounds.
     */
    internal fun hitTestChild(event: MotionEvent): TextTrackItemView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is TextTrackItemView) {
                val rect = Rect(child.left, child.top, child.left + child.width, child.top + child.height)
                if (rect.contains(event.x.toInt(), event.y.toInt())) return child
            }
        }
        return null
    }

    /**
     * The handle rectangles are those set in the last onDrawForeground, so hits follow where the
     * handles were last drawn.
     */
    private fun hitTestTouchMode(x: Int, y: Int): Int {
        if (selectedItem == null) return -1
        return when {
            leftDraggerBounds.contains(x, y) -> 1
            rightDraggerBounds.contains(x, y) -> 2
            else -> -1
        }
    }

    /**
     * With 100 px/s and a duration of 5_000_000 µs the width is 500 px plus trackExtraWidth; the
     * height is one lineHeight per line, so zero lines give zero height.
     */
    private fun updateLayoutSize() {
        val newWidth = (TrackDimens.pixelsPerSecond * videoDuration / 1000f / 1000f + TrackDimens.trackExtraWidth).toInt()
        val newHeight = lines.size * TrackDimens.lineHeight
        val lp = layoutParams; lp.width = newWidth; lp.height = newHeight
        layoutParams = lp
    }

    /**
     * Starts from the full range [0, videoDuration], then narrows it to the nearest same-line
     * neighbours: on a line with [0,2s], [3s,5s], [8s,9s] and [3s,5s] selected, min becomes 2s and
     * max 8s. A null item keeps the full range.
     */
    internal fun updateNeighbourBounds(captionItem: TextTrackItemView?) {
        minInPoint = 0L; maxOutPoint = videoDuration
        val caption = captionItem?.caption ?: return
        val captionIn = caption.inPoint; val captionOut = caption.outPoint
        val captions = lines[captionItem.line]
        captions.forEach { if (it == caption) return@forEach
            if (minInPoint <= it.outPoint && it.outPoint <= captionIn) minInPoint = it.outPoint
            if (captionOut <= it.inPoint && it.inPoint <= maxOutPoint) maxOutPoint = it.inPoint
        }
    }

    /**
     * A pixel delta becomes microseconds: 10 px at 100 px/s is 100_000 µs. The in point is kept at
     * or after minInPoint, then capped 200 ms before the out point, so the caption never gets
     * shorter than 200 ms.
     */
    private fun adjustInPoint(deltaX: Float) {
        val captionItem = selectedItem ?: return
        val caption = captionItem.caption ?: return
        var inPoint = minInPoint
        val newIn = caption.inPoint + (deltaX * 1000f * 1000f / TrackDimens.pixelsPerSecond).toLong()
        if (newIn >= inPoint) inPoint = newIn
        if (inPoint > caption.outPoint - 200L * 1000L) inPoint = caption.outPoint - 200L * 1000L
        caption.changeInPoint(inPoint)
        captionItem.updateLayoutParams()
        // Posted so the handles are redrawn after the item's new layout params take effect.
        post { invalidate() }
    }

    /**
     * Mirror of adjustInPoint: the out point is kept at or before maxOutPoint, then held at least
     * 200 ms after the in point.
     */
    private fun adjustOutPoint(deltaX: Float) {
        val captionItem = selectedItem ?: return
        val caption = captionItem.caption ?: return
        var outPoint = maxOutPoint
        val newOut = caption.outPoint + (deltaX * 1000f * 1000f / TrackDimens.pixelsPerSecond).toLong()
        if (newOut <= outPoint) outPoint = newOut
        if (outPoint < caption.inPoint + 200L * 1000L) outPoint = caption.inPoint + 200L * 1000L
        caption.changeOutPoint(outPoint)
        captionItem.updateLayoutParams()
        post { invalidate() }
    }

    /**
     * Moves the whole caption while keeping its length, pinning it to the bound it would cross.
     * With bounds 2s–8s, a 3s–5s caption dragged back 1.5s gives newIn 1.5s below 2s, so it lands
     * at 2s–4s.
     */
    private fun moveDraggingCaption(deltaX: Float) {
        val dragging = draggingItem ?: return
        val caption = dragging.caption ?: return
        var inPoint = minInPoint; var outPoint = maxOutPoint
        val duration = caption.outPoint - caption.inPoint
        val deltaPos = (deltaX * 1000f * 1000f / TrackDimens.pixelsPerSecond).toLong()
        val newIn = caption.inPoint + deltaPos
        var newOut = caption.outPoint + deltaPos
        if (newIn < inPoint) { newOut = inPoint + duration } else { inPoint = newIn }
        if (newOut > outPoint) { inPoint = outPoint - duration } else { outPoint = newOut }
        caption.changeInPoint(inPoint)
        caption.changeOutPoint(outPoint)
        draggingItem!!.updateLayoutParams()
        post { invalidate() }
    }

    /**
     * Opens a new bottom line holding only this caption and grows the view height to fit it.
     */
    private fun createLine(caption: NvsTimelineCaption, info: CaptionInfo?): TextTrackItemView {
        val line = ArrayList<NvsTimelineCaption>()
        line.add(caption)
        lines.add(line)
        val index = lines.size - 1
        val captionItem = TextTrackItemView(context, caption, index, info)
        addView(captionItem)
        textItems.add(captionItem)
        updateLayoutSize()
        return captionItem
    }

    /**
     * Appends to an existing line with no overlap check and no height update; `line` must be a
     * valid index or lines[line] throws.
     */
    private fun placeCaptionInLine(caption: NvsTimelineCaption, info: CaptionInfo?, line: Int): TextTrackItemView {
        val lineArray = lines[line]
        lineArray.add(caption)
        val captionItem = TextTrackItemView(context, caption, line, info)
        addView(captionItem)
        textItems.add(captionItem)
        return captionItem
    }

    /**
     * First fit: the caption goes on the first line where no caption overlaps it as a half-open
     * range, so [2s,5s] and [5s,7s] can share a line. Only when every line conflicts is a new line
     * created.
     */
    private fun placeCaption(caption: NvsTimelineCaption, info: CaptionInfo?): TextTrackItemView {
        if (lines.isEmpty()) return createLine(caption, info)
        val inPoint = caption.inPoint; val outPoint = caption.outPoint
        for (i in lines.indices) {
            var conflict = false
            for (c in lines[i]) { if (c.outPoint > inPoint && c.inPoint < outPoint) { conflict = true; break } }
            if (conflict) continue
            lines[i].add(caption)
            val captionItem = TextTrackItemView(context, caption, i, info)
            addView(captionItem)
            textItems.add(captionItem)
            return captionItem
        }
        return createLine(caption, info)
    }

    /**
     * Only trailing empty lines are dropped; an empty line in the middle stays, so the line
     * indices stored in item views still point at the right lists.
     */
    private fun removeEmptyLines() {
        val originSize = lines.size
        while (lines.isNotEmpty()) {
            if (!lines[lines.size - 1].isEmpty()) break
            lines.removeAt(lines.size - 1)
        }
        if (lines.size != originSize) updateLayoutSize()
    }

    /**
     * Selects without calling trackItemCallback, unlike addCaption with select set.
     */
    fun selectCaption(caption: NvsTimelineCaption) {
        for (item in textItems) {
            if (item.caption == caption) { selectedItem = item; updateNeighbourBounds(item); invalidate(); break }
        }
    }
    fun refreshCaption(caption: NvsTimelineCaption) {
        for (item in textItems) {
            if (item.caption == caption) item.updateLayoutParams()
        }
    }

    /**
     * Removes both the item view and the caption from its line, then trims trailing empty lines.
     */
    fun removeCaption(caption: NvsTimelineCaption) {
        val itemIterator = textItems.iterator()
        while (itemIterator.hasNext()) {
            val item = itemIterator.next()
            if (item.caption == caption) {
                itemIterator.remove()
                removeView(item)
                break
            }
        }
        for (line in lines) {
            if (line.contains(caption)) line.remove(caption)
        }
        removeEmptyLines()
    }

    override fun clearSelection() {
        if (selectedItem != null) { selectedItem = null; invalidate() }
    }

    /**
     * A `line` of -1 lets placeCaption choose the line; any other value forces that line.
     */
    fun addCaption(newCaption: NvsTimelineCaption, captionInfo: CaptionInfo?, line: Int, select: Boolean) {
        captionInfo?.captionType
        val captionItem = if (line != -1) placeCaptionInLine(newCaption, captionInfo, line) else placeCaption(newCaption, captionInfo)
        if (select) {
            selectedItem = captionItem
            updateNeighbourBounds(captionItem)
            invalidate()
            trackItemCallback?.onItemSelected(captionItem, this)
        }
    }

    /**
     * Shifts captions starting at or after [point] left by [duration], truncates the ones
     * crossing [point] and removes captions that become shorter than 0.1 s.
     */
    fun shiftCaptionsAfter(point: Long, duration: Long) {
        // Iterates item views, not lines, so captions can be removed during the loop through the
        // iterator.
        val children = textItems.iterator()
        while (children.hasNext()) {
            val child = children.next()
            val caption = child.caption ?: continue
            val inPoint = caption.inPoint
            if (inPoint >= point) {
                // A caption at time 0 with a positive duration keeps its start, and only its out
                // point is pulled back.
                if (duration > 0L && inPoint == 0L) {
                    caption.changeOutPoint(caption.outPoint - duration)
                } else {
                    caption.movePosition(-duration)
                    // A caption pushed before `point` has its in point set back to `point`: with
                    // point 4s and duration 3s, a 5s–9s caption moves to 2s–6s and is clipped to
                    // 4s–6s.
                    if (inPoint - duration < point) caption.changeInPoint(point)
                }
                child.updateLayoutParams()
                // Captions shorter than 100 ms are removed from the view, the item list and their
                // line, and the callback is told.
                if (caption.outPoint - caption.inPoint < 100L * 1000L) {
                    val line = child.line
                    removeView(child)
                    children.remove()
                    lines[line].remove(caption)
                    trackItemCallback?.onTrackItemRemoved(child)
                }
            } else if (duration > 0L && caption.outPoint > point) {
                caption.changeOutPoint(maxOf(caption.outPoint - duration, point))
                child.updateLayoutParams()
            }
        }
        removeEmptyLines()
    }

    /**
     * Captions starting after `point` move by the signed `duration`. With a negative duration, a
     * caption spanning `point` loses |duration| from its end: with point 5s and duration -2s,
     * 1s–6s becomes 1s–4s and stays, while 3.5s–5.5s shrinks to zero length and is removed. A
     * caption starting exactly at `point` is left alone.
     */
    fun trimCaptionsBefore(point: Long, duration: Long) {
        val children = textItems.iterator()
        while (children.hasNext()) {
            val child = children.next()
            val caption = child.caption ?: continue
            if (caption.inPoint > point) {
                caption.movePosition(duration)
                child.updateLayoutParams()
                continue
            }
            if (duration < 0L && caption.inPoint < point && caption.outPoint >= point) {
                caption.changeOutPoint(caption.outPoint + duration)
                child.updateLayoutParams()
                if (caption.outPoint - caption.inPoint < 100L * 1000L || caption.inPoint >= point + duration) {
                    val line = child.line
                    removeView(child)
                    children.remove()
                    lines[line].remove(caption)
                    trackItemCallback?.onTrackItemRemoved(child)
                }
            }
        }
        removeEmptyLines()
    }

    /**
     * Shifts every caption starting at or after `point` by the signed `duration`, with no bounds
     * or overlap checks.
     */
    fun moveCaptionsFrom(point: Long, duration: Long) {
        for (child in textItems) {
            val caption = child.caption ?: continue
            if (caption.inPoint < point) continue
            caption.movePosition(duration)
            child.updateLayoutParams()
        }
    }

    /**
     * 删除入点落在 [point, outPoint) 区间内的文字，入点在 outPoint 之后的文字左移 duration，
     * 左移后与本行跨越 point 的文字重叠的重新排布，出点超过视频时长的裁剪到视频时长。
     */
    fun rippleDeleteRange(point: Long, outPoint: Long, duration: Long) {
        // 左移后需要重新排布的文字（caption, captionInfo）
        val reAdded = ArrayList<Pair<NvsTimelineCaption, CaptionInfo?>>()
        // blockedUntil is the latest end among this line's captions that straddle `point`, or
        // `point` if none do. With a 1s–6s caption and point 4s it becomes 6s, so a caption
        // shifted to start at 5s would overlap it.
        for (line in lines) {
            var blockedUntil = point
            for (caption in line) {
                if (caption.inPoint < point && caption.outPoint > point && caption.outPoint > blockedUntil) {
                    blockedUntil = caption.outPoint
                }
            }
            val iter = line.iterator()
            while (iter.hasNext()) {
                val caption = iter.next()
                // Looked up before the branches because the view is needed both for removal and
                // for relayout.
                val view = findItem(caption)
                val cIn = caption.inPoint
                // Captions starting inside [point, outPoint) are deleted, and the callback reports
                // each removal.
                if (cIn >= point && cIn < outPoint) {
                    iter.remove()
                    if (view != null) {
                        removeView(view)
                        textItems.remove(view)
                        trackItemCallback?.onTrackItemRemoved(view)
                    }
                } else if (cIn >= outPoint) {
                    caption.movePosition(-duration)
                    view?.updateLayoutParams()
                    // A shifted caption that now overlaps a straddling caption is taken off this
                    // line and its view dropped; it is placed again after the loop.
                    if (caption.inPoint < blockedUntil) {
                        reAdded.add(Pair(caption, view?.captionInfo))
                        iter.remove()
                        if (view != null) { removeView(view); textItems.remove(view) }
                    }
                } else if (caption.outPoint > videoDuration) {
                    caption.changeOutPoint(videoDuration)
                    view?.updateLayoutParams()
                }
            }
        }
        // Placement waits until every line has been scanned, so the lists are not changed during
        // iteration; placeCaption may add new lines, and no removal callback is fired for these
        // captions.
        for ((caption, captionInfo) in reAdded) placeCaption(caption, captionInfo)
        removeEmptyLines()
    }

    /**
     * Each item resyncs its own state from its caption's points.
     */
    fun resetItemStates() {
        for (item in textItems) item.syncCaptionPoints()
    }

    fun setVideoDuration(duration: Long) {
        videoDuration = duration
        updateLayoutSize()
    }

    /**
     * After lines.clear(), removeEmptyLines does nothing, so updateLayoutSize is called directly
     * to shrink the height to zero.
     */
    fun clearAll() {
        for (child in textItems) removeView(child)
        textItems.clear(); lines.clear(); removeEmptyLines()
        updateLayoutSize(); clearSelection()
    }

    /**
     * Returns -1 when no item view holds the caption.
     */
    fun getLineOf(caption: NvsTimelineCaption): Int =
        textItems.firstOrNull { it.caption == caption }?.line ?: -1

    fun getItemTop(caption: NvsTimelineCaption): Int =
        textItems.firstOrNull { it.caption == caption }?.top ?: -1

    fun invalidateItems() { for (item in textItems) item.invalidate() }
    fun invalidateCaption(caption: NvsTimelineCaption) { for (item in textItems) if (item.caption == caption) item.invalidate() }
    fun highlightCaption(caption: NvsTimelineCaption) { for (item in textItems) if (item.caption == caption) item.updateText() }

    /**
     * The left handle is placed so that only borderWidth of it overlaps the item's left edge, and
     * the right handle likewise overlaps the right edge. The bounds are kept for hitTestTouchMode,
     * and the two lines are inset by half their stroke so they lie inside the item's top and
     * bottom.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        val captionItem = selectedItem?: return
        val left = captionItem.left; val top = captionItem.top
        val width = captionItem.width; val height = captionItem.height
        val right = left + width; val bottom = top + height
        leftDraggerBounds.left = left - leftDragger.intrinsicWidth + TrackDimens.borderWidth
        leftDraggerBounds.top = top
        leftDraggerBounds.right = leftDraggerBounds.left + leftDragger.intrinsicWidth
        leftDraggerBounds.bottom = leftDraggerBounds.top + height
        leftDragger.bounds = leftDraggerBounds
        rightDraggerBounds.left = right - TrackDimens.borderWidth
        rightDraggerBounds.top = captionItem.top
        rightDraggerBounds.right = rightDraggerBounds.left + rightDragger.intrinsicWidth
        rightDraggerBounds.bottom = rightDraggerBounds.top + height
        rightDragger.bounds = rightDraggerBounds
        leftDragger.draw(canvas); rightDragger.draw(canvas)
        canvas.drawLine(left.toFloat(), top + handleInsetValue / 2.0f, right.toFloat(), top + handleInsetValue / 2.0f, linePaint)
        canvas.drawLine(left.toFloat(), bottom - handleInsetValue / 2.0f, right.toFloat(), bottom - handleInsetValue / 2.0f, linePaint)
    }

    /**
     * Every touch is intercepted, so child item views never get touch events and this method
     * handles them all.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    /**
     * The gesture detector sees each event before touchMode is read, since its listener is built
     * with a reference to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x; lastTouchY = event.y
                touchMode = hitTestTouchMode(lastTouchX.toInt(), lastTouchY.toInt())
                // A handle drag asks ancestors not to intercept, so a scrolling parent cannot take
                // over the gesture.
                if (touchMode == 1 || touchMode == 2) requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val touchX = event.x; val touchY = event.y
                val deltaX = touchX - lastTouchX
                // Movements of 8 px or less are ignored, and the last position is not updated, so
                // small moves add up until they cross the threshold.
                if (abs(deltaX) > 8.0f) {
                    when (touchMode) { 0 -> moveDraggingCaption(deltaX); 1 -> adjustInPoint(deltaX); 2 -> adjustOutPoint(deltaX) }
                    lastTouchX = touchX; lastTouchY = touchY
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                when (touchMode) {
                    0 -> { draggingItem?.caption?.let { trackItemCallback?.onRangeChanged(it.inPoint, it.outPoint) } }
                    // On release, the reported time is 40 ms inside the edited edge (after the in
                    // point, or before the out point in mode 2), and the changed caption is passed
                    // on.
                    1 -> { selectedItem?.caption?.let { trackItemCallback?.onTimeChanged(it.inPoint + 40L * 1000L); trackItemCallback?.onCaptionChanged(it) } }
                    2 -> { selectedItem?.caption?.let { trackItemCallback?.onTimeChanged(it.outPoint - 40L * 1000L); trackItemCallback?.onCaptionChanged(it) } }
                }
                // Every release or cancel clears the mode, restores the dragged item's alpha and
                // forgets it, and lets ancestors intercept again.
                requestDisallowInterceptTouchEvent(false); touchMode = -1; draggingItem?.alpha = 1.0f; draggingItem = null
            }
        }
        return true
    }
}
