/*
 * Handles taps on the video track. A tap inside the cover view's hit rectangle runs the
 * change-cover callback and is consumed. Any other tap selects the clip under the finger, stores
 * its index, and reports the selection and the clip's range.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent

class VideoTrackGestureListener(private val trackView: VideoTrackView) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val rect = Rect()
        // Checked first, so a tap on the cover never changes the clip selection.
        trackView.cvCover.getHitRect(rect)
        if (rect.contains(e.x.toInt(), e.y.toInt())) {
            trackView.changeCoverCallback?.invoke()
            return true
        }
        trackView.selectedItem = trackView.findItemAtEvent(e)
        trackView.selectedIndex = trackView.indexOfItem(trackView.selectedItem)
        trackView.invalidate()
        trackView.trackItemCallback?.onItemSelected(trackView.selectedItem, trackView)
        trackView.selectedItem?.video?.let {
            trackView.trackItemCallback?.onRangeChanged(it.inPoint, it.outPoint)
        }
        return super.onSingleTapConfirmed(e)
    }
}
