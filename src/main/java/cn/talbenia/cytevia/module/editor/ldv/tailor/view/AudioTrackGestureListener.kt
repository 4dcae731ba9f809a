/*
 * Turns gestures on the audio track view into track state. A long press picks up the item under
 * the finger for dragging, and a confirmed single tap selects the touched child item and reports
 * its range to the track callback.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.view.GestureDetector
import android.view.MotionEvent
import cn.talbenia.cytevia.lib.common.util.VibratorUtils

class AudioTrackGestureListener(private val trackView: AudioTrackView) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        trackView.draggingItem = trackView.findItemAtPoint(e)   // ← 命中检测
        trackView.draggingItem?.let {
            // Starting a drag clears the selection, so the callback below receives null as the
            // selected item.
            trackView.currentItem = null

            trackView.updateClipBounds(it)

            trackView.invalidate()
            trackView.trackItemCallback?.onItemSelected(trackView.currentItem, trackView)

            trackView.requestDisallowInterceptTouchEvent(true)  // 防止父容器拦截
            VibratorUtils.INSTANCE.vibrate(200L)  // 震动反馈
            // Dims the item while it is being dragged.
            it.alpha = 0.75f
            trackView.dragMode = 0
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        trackView.currentItem = trackView.findChildItemAtPoint(e)
        trackView.updateClipBounds(trackView.currentItem)
        trackView.invalidate()
        trackView.trackItemCallback?.onItemSelected(trackView.currentItem, trackView)
        // The range is reported only when the tapped item carries audio. A tap on empty space
        // still reports a null selection.
        trackView.currentItem?.audio?.let {
            trackView.trackItemCallback?.onRangeChanged(it.inPoint, it.outPoint)
        }
        return super.onSingleTapConfirmed(e)
    }
}
