/*
 * Handles gestures on a TextTrackView. A long press on an item starts dragging it and clears the
 * selection. A confirmed single tap selects whatever child was hit, or clears the selection when
 * nothing was hit, and reports the tapped caption's range.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.view.GestureDetector
import android.view.MotionEvent
import cn.talbenia.cytevia.lib.common.util.VibratorUtils

class TrackGestureListener internal constructor(private val view: TextTrackView) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        // When no item is hit, nothing else happens and the current selection stays as it is.
        view.draggingItem = view.hitTestItem(e)
        if (view.draggingItem != null) {
            view.selectedItem = null
            view.updateNeighbourBounds(view.draggingItem)
            view.invalidate()
            view.trackItemCallback?.onItemSelected(view.selectedItem, view)
            // Keeps parent views from taking over the following move events while the item is
            // dragged.
            view.requestDisallowInterceptTouchEvent(true)
            VibratorUtils.INSTANCE.vibrate(200)
            view.draggingItem!!.alpha = 0.75f
            view.touchMode = 0
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // A miss sets the selection to null, and the callback receives that null.
        view.selectedItem = view.hitTestChild(e)
        view.updateNeighbourBounds(view.selectedItem)
        view.invalidate()
        view.trackItemCallback?.onItemSelected(view.selectedItem, view)

        val caption = view.selectedItem?.caption
        // The range is reported only when a caption is selected.
        if (caption != null) {
            view.trackItemCallback?.onRangeChanged(caption.inPoint, caption.outPoint)
        }

        return super.onSingleTapConfirmed(e)
    }
}
