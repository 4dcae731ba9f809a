/*
 * Shows one timeline caption as a single-line text block. Its left margin and width come from the
 * caption's in and out points, using the same microseconds-to-pixels scaling and half-screen
 * offset as the audio items. The main constructor stores the caption and its CaptionInfo, records
 * the starting in and out times, then lays out the view and sets its text. syncWithTimeline later
 * copies the caption's current points back into CaptionInfo.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.common.UiUtils
import app.res2.DrawableRes
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import com.meicam.sdk.NvsTimelineCaption
import track.TrackDimens

class CaptionTrackItemView : AppCompatTextView, TimelineItem {
    var caption: NvsTimelineCaption? = null
        private set
    private var captionInfo: CaptionInfo? = null
    /**
     * Set from the caption at construction; nothing in this class changes them later.
     */
    var mOriginInTime: Long = 0
    var mOriginOutTime: Long = 0

    constructor(context: Context, timelineCaption: NvsTimelineCaption?, captionInfo: CaptionInfo?) : super(context) {
        this.caption = timelineCaption
        this.captionInfo = captionInfo
        this.mOriginInTime = timelineCaption?.inPoint ?: 0
        this.mOriginOutTime = caption?.outPoint ?: 0
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun initView() {
        setBackgroundResource(DrawableRes.shape_bg_333333_r2)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Color.WHITE)
        textSize = 12f
        isSingleLine = true
        updateLayout()
        updateText()
    }

    fun syncWithTimeline() {
        // Works only when both the caption and its info exist. After copying the points, it
        // refreshes the info's highlight positions.
        val timeline = caption
        val captionInfo = captionInfo
        if (timeline != null && captionInfo != null) {
            captionInfo.inPoint = timeline.inPoint
            captionInfo.outPoint = timeline.outPoint
            captionInfo.updateHighlightPositions()
        }
    }

    override fun getItemType(): Int {
        return TimelineItem.ItemType.caption()
    }

    fun updateLayout() {
        val inPoint = caption?.inPoint ?: 0
        val width = (caption?.outPoint ?: 0) - inPoint
        if (width == 0L) {
            return
        }
        val leftMargin = inPoint * TrackDimens.pixelsPerSecond / 1000 / 1000 + TrackDimens.screenWidth / 2
        val padding = UiUtils.dpToPx(6)
        // Padding is applied only when new params are created, which is the first layout. The
        // height is MATCH_PARENT, and the width and margin use the same scaling as
        // AudioTrackItemView.
        val params = (layoutParams as ViewGroup.MarginLayoutParams?) ?: ViewGroup.MarginLayoutParams(
                (width * TrackDimens.pixelsPerSecond / 1000 / 1000).toInt() - TrackDimens.itemGap, ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.setMargins(leftMargin.toInt(), 0, 0, 0)
            setPadding(padding, 0, padding, 0)
        }
        params.width = (width * TrackDimens.pixelsPerSecond / 1000 / 1000).toInt() - TrackDimens.itemGap
        params.setMargins(leftMargin.toInt(), 0, 0, 0)
        layoutParams = params
    }

    fun updateText() {
        // A null caption leaves the text empty.
        text = caption?.text
    }
}
