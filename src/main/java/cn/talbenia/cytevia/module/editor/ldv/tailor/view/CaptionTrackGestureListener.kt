/*
 * Handles taps on the caption track. A confirmed tap selects the caption under the finger,
 * recomputes neighbor limits, notifies the callback and reports the caption's trim range; long
 * presses do nothing.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.view.GestureDetector
import android.view.MotionEvent

class CaptionTrackGestureListener(private val trackView: CaptionTrackView) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        // 长按不做处理
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        trackView.selectedItem = trackView.findItemUnderEvent(e)
        trackView.invalidate()
        trackView.callComputeNeighborLimits()
        trackView.trackItemCallback?.onItemSelected(trackView.selectedItem, trackView)
        // A tap on empty space leaves selectedItem null, so no trim range is sent.
        trackView.selectedItem?.caption?.let {
            trackView.trackItemCallback?.onTrimChanged(it.inPoint, it.outPoint)
        }

        return super.onSingleTapConfirmed(e)
    }

}
