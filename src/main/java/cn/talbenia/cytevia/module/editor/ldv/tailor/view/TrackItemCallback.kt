package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import com.meicam.sdk.NvsTimelineCaption

/**
 * What the timeline's tracks report: selections, playhead moves (times in microseconds), edits of
 * items and the range the playhead must stay in. Each listener takes the events it needs.
 */
interface TrackItemCallback {
    fun onTrackModeChanged(mode: Int) {}

    fun onItemSelected(item: TimelineItem?, trackView: CaptionTrackSelectable) {}

    fun onItemTouched(item: TimelineItem?) {}

    /** The tracks are to scroll by this many pixels. */
    fun scrollBy(dx: Int) {}

    /** The playhead is to move to this position. */
    fun onTimeChanged(offsetInTimeline: Long) {}

    /** The playhead is to move by this offset. */
    fun onTimeChangeEnd(offsetInTimeline: Long) {}

    fun onCaptionChanged(caption: NvsTimelineCaption) {}

    /** Items were added, cut or removed. */
    fun onTrackChanged() {}

    /** An edit of an item's length ended. */
    fun onTrackUpdated() {}

    fun onTrackItemRemoved(item: TimelineItem?) {}

    /** The selected item spans [minOffset, maxOffset]. */
    fun onRangeChanged(minOffset: Long, maxOffset: Long) {}
}
