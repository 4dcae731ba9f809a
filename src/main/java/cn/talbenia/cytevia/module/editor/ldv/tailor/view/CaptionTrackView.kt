/*
 * Shows captions as child item views on a horizontal track, lets the user select one by tapping
 * and trim its in or out point by dragging handles drawn at its edges, and keeps the captions in
 * step when the timeline is cut, stretched or shifted. Every touch is intercepted here. Tap
 * selection goes through the gesture listener, which sets selectedItem and recomputes the
 * neighbour limits that trimInPoint and trimOutPoint clamp against. Handle bounds are set during
 * onDrawForeground and read for hit testing on the next ACTION_DOWN, so a selection must be drawn
 * before its handles can be grabbed. Results leave through trackItemCallback as seek times,
 * caption changes and removals.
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
import android.view.View
import android.widget.FrameLayout

import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo

import com.meicam.sdk.NvsTimelineCaption

import app.common.UiUtils
import track.TrackDimens
import app.res2.DrawableRes

import kotlin.math.abs

class CaptionTrackView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet),
    CaptionTrackSelectable {

    /**
     * Kept in the same order as the children added in addCaptionItem; removals take an item out of
     * both this list and the view hierarchy together.
     */
    private var captionItems = mutableListOf<CaptionTrackItemView>()

    var trackItemCallback: TrackItemCallback? = null

    private var selectedItem: CaptionTrackItemView? = null
    private var highlightedItem: CaptionTrackItemView? = null
    private var lastTouchedItem: CaptionTrackItemView? = null

    private val leftDragger: Drawable
    private val rightDragger: Drawable

    private val leftDraggerBounds = Rect()
    private val rightDraggerBounds = Rect()

    private val strokeWidth = TrackDimens.lineWidth.toFloat()
    private val linePaint: Paint

    /**
     * -1 means no handle gesture; ACTION_DOWN sets it from hitTestDragger and ACTION_UP resets it.
     */
    private var touchMode: Int = -1

    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    private var videoDuration: Long = 0

    /**
     * Limits that trimming may not cross: the out point of the nearest caption ending at or before
     * the selection, and the in point of the nearest one starting at or after it, both refreshed
     * by computeNeighborLimits.
     */
    private var previousOutPoint: Long = 0
    private var nextInPoint: Long = 0

    private var gestureDetector: GestureDetector

    init {
        leftDragger = UiUtils.getDrawableById(DrawableRes.ic_cut_video_dragger_left)
        rightDragger = UiUtils.getDrawableById(DrawableRes.ic_cut_video_dragger_right)
        linePaint = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = this@CaptionTrackView.strokeWidth
            color = Color.WHITE
        }
        gestureDetector = GestureDetector(context, CaptionTrackGestureListener(this))
        // FrameLayout skips its own drawing by default, and onDrawForeground must run to paint the
        // selection frame and handles.
        setWillNotDraw(false)
    }

    /**
     * Claims every event so child item views never receive touches; selection and trimming are
     * handled only in onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (selectedItem == null) return

        // The left handle sits outside the item's left edge, overlapping it by lineWidth, and the
        // right handle starts lineWidth inside the right edge; e.g. an item at left 100 and width
        // 200, with handles 24 wide and lineWidth 2, gives left bounds 78..102 and right bounds
        // 298..322.
        val cl = selectedItem!!.left
        val ct = selectedItem!!.top
        val cw = selectedItem!!.width
        val ch = selectedItem!!.height
        val cb = ct + ch

        // 绘制左拖动器 - 靠近边缘，向内偏移lineWidth
        leftDraggerBounds.left = cl - leftDragger.intrinsicWidth + TrackDimens.lineWidth
        leftDraggerBounds.top = ct
        leftDraggerBounds.right = leftDraggerBounds.left + leftDragger.intrinsicWidth
        leftDraggerBounds.bottom = leftDraggerBounds.top + ch
        leftDragger.bounds = leftDraggerBounds

        // 绘制右拖动器 - 靠近边缘，向内偏移lineWidth
        val cr = cl + cw
        rightDraggerBounds.left = cr - TrackDimens.lineWidth
        rightDraggerBounds.top = selectedItem!!.top
        rightDraggerBounds.right = rightDraggerBounds.left + rightDragger.intrinsicWidth
        rightDraggerBounds.bottom = rightDraggerBounds.top + ch
        rightDragger.bounds = rightDraggerBounds

        // The top and bottom lines drawn next are inset by half the stroke width, so each full
        // stroke stays inside the item's height.
        leftDragger.draw(canvas)
        rightDragger.draw(canvas)

        // 绘制上边框线
        canvas.drawLine(
            cl.toFloat(),
            ct.toFloat() + strokeWidth / 2,
            cr.toFloat(),
            ct.toFloat() + strokeWidth / 2,
            linePaint
        )

        // 绘制下边框线
        canvas.drawLine(
            cl.toFloat(),
            cb.toFloat() - strokeWidth / 2,
            cr.toFloat(),
            cb.toFloat() - strokeWidth / 2,
            linePaint
        )
    }

    /**
     * Uses the bounds stored by the last onDrawForeground; the left handle wins where the two
     * overlap, and -1 means neither was hit or nothing is selected.
     */
    private fun hitTestDragger(x: Int, y: Int): Int {
        if (selectedItem == null) return -1

        var result = -1
        if (leftDraggerBounds.contains(x, y)) {
            result = TOUCH_MODE_LEFT_DRAGGER
        } else if (rightDraggerBounds.contains(x, y)) {
            result = TOUCH_MODE_RIGHT_DRAGGER
        }
        return result
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event first so onSingleTapUp can select an item; the switch
        // below handles handle drags on its own.
        gestureDetector.onTouchEvent(event)
        
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                touchMode = hitTestDragger(touchDownX.toInt(), touchDownY.toInt())
                // 按在边框拖拽区域时，禁止上层拦截该事件
                if (touchMode == TOUCH_MODE_LEFT_DRAGGER || touchMode == TOUCH_MODE_RIGHT_DRAGGER) {
                    // Keeps scrolling parents from taking over the drag; released again on
                    // ACTION_UP.
                    requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y

                val offsetX = moveX - touchDownX

                // Moves of 8 pixels or less are ignored; once a step is applied the reference
                // point is reset, so each trim call gets only the movement since the previous
                // step, e.g. moves to 110 then 125 after a down at 100 give offsets 10 and 15.
                if (abs(offsetX) > 8f) {
                    when (touchMode) {
                        TOUCH_MODE_DRAGGING -> {
                            onMoveBody(offsetX)
                        }

                        TOUCH_MODE_LEFT_DRAGGER -> {
                            trimInPoint(offsetX)
                        }

                        TOUCH_MODE_RIGHT_DRAGGER -> {
                            trimOutPoint(offsetX)
                        }
                    }

                    touchDownX = moveX
                    touchDownY = moveY
                }
            }

            MotionEvent.ACTION_UP -> {
                // 拖拽边框后释放时，寻址并通知字幕已变更
                if (touchMode == TOUCH_MODE_LEFT_DRAGGER) {
                    // The reported time lies SEEK_OFFSET_US inside the new in point, which is
                    // still within the caption because trimming keeps it at least 200000 long.
                    val caption = selectedItem?.caption
                    if (caption != null) {
                        // 寻址到入点之后的位置
                        trackItemCallback?.onTimeChanged(caption.inPoint + SEEK_OFFSET_US)
                        trackItemCallback?.onCaptionChanged(caption)
                    }
                    trackItemCallback?.onTrackUpdated()
                } else if (touchMode == TOUCH_MODE_RIGHT_DRAGGER) {
                    val caption = selectedItem?.caption
                    if (caption != null) {
                        // 寻址到出点之前的位置
                        trackItemCallback?.onTimeChanged(caption.outPoint - SEEK_OFFSET_US)
                        trackItemCallback?.onCaptionChanged(caption)
                    }
                    trackItemCallback?.onTrackUpdated()
                }
                // Runs on every release, even when no handle was dragged, and clears the gesture
                // state for the next ACTION_DOWN.
                requestDisallowInterceptTouchEvent(false)
                touchMode = -1
                lastTouchedItem = null
            }

            else -> {}
        }
        return true
    }

    private fun onMoveBody(offsetX: Float) {

    }

    /**
     * Converts the pixel step to a time delta by multiplying by 1,000,000 and dividing by
     * pixelsPerUnit, the inverse of the width formula in setVideoDuration, then clamps the new in
     * point between previousOutPoint and outPoint minus 200000; the upper clamp is applied last,
     * so it wins if the two conflict. With pixelsPerUnit 100, a 20 pixel step moves the in point
     * by 200,000.
     */
    private fun trimInPoint(offsetX: Float) {
        if (selectedItem == null || selectedItem!!.caption == null) return

        val item = selectedItem!!
        val caption = item.caption!!
        val minIn = previousOutPoint
        val deltaTime =
            ((offsetX * 1000f * 1000f) / TrackDimens.pixelsPerUnit.toFloat()).toLong()
        var newInPoint = caption.inPoint + deltaTime
        if (newInPoint < minIn) newInPoint = minIn
        if (newInPoint > caption.outPoint - 200000L) {
            newInPoint = caption.outPoint - 200000L
        }
        caption.changeInPoint(newInPoint)
        selectedItem!!.updateLayout()
        // Repainting moves the frame and handles, and with them the bounds hit tested on the next
        // touch.
        post { invalidate() }
    }

    /**
     * Mirror of trimInPoint: the out point is held to at most nextInPoint and at least inPoint
     * plus 200000, the lower clamp applied last.
     */
    private fun trimOutPoint(offsetX: Float) {
        if (selectedItem == null || selectedItem!!.caption == null) return

        val item = selectedItem!!
        val caption = item.caption!!
        val maxOut = nextInPoint
        val deltaTime =
            ((offsetX * 1000f * 1000f) / TrackDimens.pixelsPerUnit.toFloat()).toLong()
        var newOutPoint = caption.outPoint + deltaTime
        if (newOutPoint > maxOut) newOutPoint = maxOut
        if (newOutPoint < caption.inPoint + 200000L) newOutPoint =
            caption.inPoint + 200000L
        caption.changeOutPoint(newOutPoint)
        selectedItem!!.updateLayout()
        post { invalidate() }
    }

    /**
     * Scans every other caption for the largest out point at or before the selection's in point,
     * starting from 0, and the smallest in point at or after its out point, starting from
     * videoDuration; captions overlapping the selection are ignored. With the selection at
     * 3,000,000..5,000,000, others at 0..2,000,000 and 6,000,000..7,000,000 and videoDuration
     * 10,000,000, the limits become 2,000,000 and 6,000,000.
     */
    private fun computeNeighborLimits() {
        previousOutPoint = 0L
        nextInPoint = videoDuration

        if (selectedItem == null || selectedItem!!.caption == null) return

        val sel = selectedItem!!
        val caption = sel.caption!!
        val selectedIn = caption.inPoint
        val selectedOut = caption.outPoint

        for (item in captionItems) {
            val cap = item.caption ?: continue
            if (cap == caption) continue

            if (previousOutPoint <= cap.outPoint && cap.outPoint <= selectedIn) {
                previousOutPoint = cap.outPoint
            }

            if (selectedOut <= cap.inPoint && cap.inPoint <= nextInPoint) {
                nextInPoint = cap.inPoint
            }
        }
    }

    /**
     * Only hides the frame and handles; the highlight stays and no callback is made.
     */
    override fun clearSelection() {
        if (selectedItem != null) {
            selectedItem = null
            invalidate()
        }
    }

    fun addCaption(caption: NvsTimelineCaption, captionInfo: CaptionInfo) {
        addCaptionItem(caption, captionInfo)
    }

    private fun addCaptionItem(caption: NvsTimelineCaption, captionInfo: CaptionInfo) {
        val captionView = CaptionTrackItemView(context, caption, captionInfo)
        addView(captionView)
        captionItems.add(captionView)
    }

    /**
     * Removes only the first item showing this caption, and drops the selection or highlight if
     * they pointed at it so the removed item is not drawn or trimmed later.
     */
    fun removeCaption(caption: NvsTimelineCaption) {
        val itemIterator = captionItems.iterator()
        while (itemIterator.hasNext()) {
            val item = itemIterator.next()
            if (item.caption == caption) {
                itemIterator.remove()
                removeView(item)
                if (item == selectedItem) clearSelection()
                if (item == highlightedItem) highlightedItem = null
                break
            }
        }
    }

    /**
     * Updates every item showing this caption, not just the first.
     */
    fun updateCaptionContent(caption: NvsTimelineCaption) {
        for (item in captionItems) {
            if (item.caption == caption) {
                item.updateText()
            }
        }
    }

    fun updateCaptionLayout(caption: NvsTimelineCaption) {
        for (item in captionItems) {
            if (item.caption == caption) {
                item.updateLayout()
            }
        }
    }

    /**
     * Selects without any callback, unlike a tap, and refreshes the trim limits; a caption with no
     * item leaves the selection unchanged.
     */
    fun selectCaption(caption: NvsTimelineCaption) {
        for (item in captionItems) {
            if (item.caption == caption) {
                selectedItem = item
                invalidate()
                computeNeighborLimits()
                break
            }
        }
    }

    /**
     * 从 position 起去掉 duration 时长后，前移其后的字幕，并裁短跨过 position 的字幕；
     * 过短的字幕被移除。
     */
    fun onTimeRemoved(position: Long, duration: Long) {
        // Captions starting at or after position are shifted back by duration, and their in point
        // is not allowed below position. For example, with position 5,000,000 and duration
        // 2,000,000, a caption at 6,000,000..10,000,000 becomes 5,000,000..8,000,000. Anything
        // shorter than 100000 is removed, and captions that straddle position lose up to duration
        // from their out point, which never goes below position.
        val iterator = captionItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val caption = item.caption ?: continue
            val inPoint = caption.inPoint
            if (inPoint >= position) {
                // Reached only when position is 0 or less; a caption starting at 0 keeps its start
                // and loses duration from its end instead of moving.
                if (duration > 0L && inPoint == 0L) {
                    caption.changeOutPoint(caption.outPoint - duration)
                } else {
                    caption.movePosition(-duration)
                    if (inPoint - duration < position) {
                        caption.changeInPoint(position)
                    }
                }
                item.updateLayout()
                if (caption.outPoint - caption.inPoint < 100000L) {
                    removeView(item)
                    iterator.remove()
                    trackItemCallback?.onTrackItemRemoved(item)
                }
                continue
            }
            if (duration > 0L && caption.outPoint > position) {
                caption.changeOutPoint(maxOf(position, caption.outPoint - duration))
                item.updateLayout()
            }
        }
    }

    /**
     * position 处时长变化 delta 后，平移其后的字幕；时长减少时裁短跨过 position 的字幕，
     * 过短或越界的字幕被移除。
     */
    fun onDurationChangedAt(position: Long, delta: Long) {
        // Captions starting strictly after position move by delta together with their stored
        // origin times, while one starting exactly at position is neither moved nor trimmed. For a
        // negative delta, a caption spanning position loses -delta from its out point and stays
        // only if it is still at least 100000 long and starts before position plus delta. With
        // position 5,000,000 and delta -1,000,000, a caption at 2,000,000..6,000,000 becomes
        // 2,000,000..5,000,000 and stays, while one at 4,500,000..6,000,000 is removed.
        val iterator = captionItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val caption = item.caption ?: continue
            if (caption.inPoint > position) {
                caption.movePosition(delta)
                item.mOriginInTime = item.mOriginInTime + delta
                item.mOriginOutTime = item.mOriginOutTime + delta
                item.updateLayout()
                continue
            }
            if (delta < 0L && caption.inPoint < position && caption.outPoint >= position) {
                caption.changeOutPoint(caption.outPoint + delta)
                item.updateLayout()
                if (caption.outPoint - caption.inPoint >= 100000L && caption.inPoint < position + delta) {
                    continue
                }
                removeView(item)
                iterator.remove()
                trackItemCallback?.onTrackItemRemoved(item)
            }
        }
    }

    /**
     * Unlike onDurationChangedAt, captions starting exactly at position move too, origin times are
     * left alone and nothing is clamped or removed.
     */
    fun moveCaptionsFrom(position: Long, offset: Long) {
        for (item in captionItems) {
            val caption = item.caption
            if (caption == null || caption.inPoint < position) continue
            caption.movePosition(offset)
            item.updateLayout()
        }
    }

    /**
     * 移除入点落在 [start, end) 内的字幕，将 end 之后的字幕前移 duration，
     * 并让之前的字幕不超过视频时长及前移字幕的最早入点。
     */
    fun removeCaptionsInRange(start: Long, end: Long, duration: Long) {
        val iterator = captionItems.iterator()
        // Starts at end, so when no caption is moved the earlier captions are cut back to end in
        // the second pass.
        var earliestMovedInPoint = end
        while (iterator.hasNext()) {
            val item = iterator.next()
            val caption = item.caption ?: continue
            val inPoint = caption.inPoint
            if (start <= inPoint && inPoint < end) {
                removeView(item)
                iterator.remove()
                trackItemCallback?.onTrackItemRemoved(item)
                continue
            }
            if (caption.inPoint >= end) {
                caption.movePosition(-duration)
                item.updateLayout()
                if (caption.inPoint < earliestMovedInPoint) {
                    earliestMovedInPoint = caption.inPoint
                }
                continue
            }
            // Only captions starting before start reach here; their out point is held to whatever
            // videoDuration setVideoDuration last stored.
            if (caption.outPoint > videoDuration) {
                caption.changeOutPoint(videoDuration)
                item.updateLayout()
            }
        }
        // Runs after all moves so earliestMovedInPoint is final, and cuts captions starting before
        // start so they end no later than the first moved caption. With start 3,000,000, end
        // 5,000,000 and duration 2,000,000, a caption at 6,000,000..8,000,000 moves to
        // 4,000,000..6,000,000, and one at 1,000,000..4,500,000 is cut to end at 4,000,000.
        for (item in captionItems) {
            val caption = item.caption
            if (caption == null || caption.inPoint >= start || caption.outPoint <= earliestMovedInPoint) continue
            caption.changeOutPoint(earliestMovedInPoint)
            item.updateLayout()
        }
    }

    fun refreshAllItems() {
        for (item in captionItems) {
            item.syncWithTimeline()
        }
    }

    /**
     * Drops every item without reporting removals through trackItemCallback.
     */
    fun clearCaptions() {
        for (item in captionItems) {
            removeView(item)
        }
        captionItems.clear()
        selectedItem = null
        highlightedItem = null
        invalidate()
    }

    /**
     * Returns the first item in insertion order whose edges, inclusive, contain x, so at an edge
     * shared by two items the earlier one wins.
     */
    private fun findItemAtX(x: Int): CaptionTrackItemView? {
        for (item in captionItems) {
            if (item.left <= x && item.right >= x) {
                return item
            }
        }
        return null
    }

    /**
     * Highlights the item under the scroll position, shifted by half of basePadding, by swapping
     * background drawables; nothing changes while the track is GONE or the same item is still
     * under it, and a position over no item leaves nothing highlighted.
     */
    fun setScrollPosition(x: Int) {
        if (visibility == View.GONE) return

        val adjustedX = x + TrackDimens.basePadding / 2
        if (highlightedItem != null) {
            val leftSideAdjust = highlightedItem!!.left
            val rightSideAdjust = highlightedItem!!.right
        }

        val item = findItemAtX(adjustedX)

        if (item != highlightedItem) {
            item?.apply {
                setBackgroundResource(DrawableRes.shape_bg_caption_track_item_selected)
            }
            highlightedItem?.apply {
                setBackgroundResource(DrawableRes.shape_bg_333333_r2)
            }
            highlightedItem = item
        }
    }

    fun setVideoDuration(duration: Long) {
        // Stored for the trim limits in computeNeighborLimits and the clamp in
        // removeCaptionsInRange.
        videoDuration = duration
        // Width is basePadding plus the duration in pixels; e.g. duration 10,000,000 with
        // pixelsPerUnit 100 adds 1,000 pixels.
        val w = (TrackDimens.basePadding.toFloat() + (duration * TrackDimens.pixelsPerUnit.toFloat() / 1000 / 1000).toFloat()).toInt()
        layoutParams = layoutParams.apply {
            width = w
        }
    }

    /**
     * Checks children in child order against the event's coordinates, skipping any child that is
     * not a caption item.
     */
    private fun findItemUnderEvent(ev: MotionEvent): CaptionTrackItemView? {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v is CaptionTrackItemView) {
                val rect = Rect(v.left, v.top, v.left + v.width, v.top + v.height)
                if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                    return v
                }
            }
        }
        return null
    }

    private class CaptionTrackGestureListener(private val ctv: CaptionTrackView) :
        GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true from onDown lets the detector go on to report onSingleTapUp.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val hittedItem = ctv.findItemUnderEvent(e) ?: return false
            // Tapping the already selected item does nothing, and a tap on empty space keeps the
            // current selection.
            if (ctv.selectedItem != hittedItem) {
                ctv.selectedItem = hittedItem
                ctv.invalidate()
                ctv.computeNeighborLimits()

                // 选中字幕时，寻址到其入点之后的位置
                val caption = hittedItem.caption
                if (caption != null) {
                    ctv.trackItemCallback?.onTimeChanged(caption.inPoint + SEEK_OFFSET_US)
                    ctv.trackItemCallback?.onCaptionChanged(caption)
                }
            }

            return true
        }
    }

    /**
     * 根据字幕数量更新轨道可见性：无字幕时隐藏。
     */
    fun updateVisibility() {
        // Nothing in this class calls it after adding or removing captions, so callers refresh it
        // themselves.
        visibility = if (captionItems.isEmpty()) View.GONE else View.VISIBLE
    }

    private companion object {
        const val TOUCH_MODE_DRAGGING = 0
        const val TOUCH_MODE_LEFT_DRAGGER = 1
        const val TOUCH_MODE_RIGHT_DRAGGER = 2
        /**
         * Added to an in point or subtracted from an out point when reporting a seek time.
         */
        const val SEEK_OFFSET_US = 100000L
    }

}
