/*
 * Shows one caption as a labelled bar on the editor track, placed and sized from the caption's in-
 * and out-points. The main constructor stores the caption, its info and its row, then initView
 * styles the bar and runs updateLayoutParams and updateText. Callers can repeat those two calls
 * after the caption changes. syncCaptionPoints copies the caption's points back into captionInfo.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.account.AccountManager
import app.common.UiUtils
import app.res2.DrawableRes
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import com.meicam.sdk.NvsTimelineCaption
import track.TrackDimens

class TextTrackItemView : AppCompatTextView, TimelineItem {

    /**
     * Its bounds are set in the main constructor, so draw places it at the view's top-left corner
     * at intrinsic size.
     */
    private val vipBadge: Drawable = UiUtils.getDrawableById(DrawableRes.ic_vip_at_track_item)

    var caption: NvsTimelineCaption? = null
        private set
    var captionInfo: CaptionInfo? = null
        private set
    var line = 0
        private set

    var type: Int? = null
        private set

    constructor(context: Context, caption: NvsTimelineCaption?, line: Int, captionInfo: CaptionInfo?) : super(context) {
        this.caption = caption
        this.captionInfo = captionInfo
        this.line = line
        this.type = captionInfo?.captionType
        vipBadge.setBounds(0, 0, vipBadge.intrinsicWidth, vipBadge.intrinsicHeight)
        initView()
    }

    /**
     * This constructor sets no caption and skips initView, so styling, layout and badge bounds
     * stay at their defaults.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun initView() {
        // A type of 11 picks the second background; every other type, null included, gets the
        // first.
        if (type != 11) {
            setBackgroundResource(DrawableRes.shape_bg_b990ff_r2)
        } else {
            setBackgroundResource(DrawableRes.shape_bg_6dcdcf_r2)
        }
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Color.WHITE)
        textSize = 12f
        setSingleLine(true)
        updateLayoutParams()
        updateText()
    }

    fun syncCaptionPoints() {
        // Does nothing without a caption, and writes nothing when captionInfo is null.
        val caption = this.caption ?: return
        captionInfo?.apply {
            inPoint = caption.inPoint
            outPoint = caption.outPoint
        }
    }

    // Width and horizontal offset scale with the caption's duration and in-point; the line picks the row
    fun updateLayoutParams() {
        val inPoint = caption?.inPoint ?: 0L
        val outPoint = caption?.outPoint ?: 0L
        val duration = outPoint - inPoint
        // A zero duration, which also occurs when caption is null, leaves the layout unchanged.
        if (duration == 0L) {
            return
        }
        // The product is divided by a million; for example, a duration of 2,000,000 at 100
        // pixelsPerSecond gives 200 px before itemSpacing is subtracted.
        val itemWidth = (duration * TrackDimens.pixelsPerSecond / 1000f / 1000f)
        val itemHeight = (TrackDimens.lineHeight - TrackDimens.lineMargin * 2)

        // Adding half of trackViewWidth means an in-point of zero starts that far from the left
        // edge.
        val startX = (inPoint * TrackDimens.pixelsPerSecond / 1000f / 1000f) + TrackDimens.trackViewWidth / 2
        val startY = (TrackDimens.lineHeight * line + TrackDimens.lineMargin)

        val padding = UiUtils.dpToPx(8)
        var params = layoutParams as ViewGroup.MarginLayoutParams?
        if (params == null) {
            params = ViewGroup.MarginLayoutParams(itemWidth.toInt() - TrackDimens.itemSpacing, itemHeight).apply {
                setMargins(startX.toInt(), startY, 0, 0)
            }
            setPadding(padding, 0, padding, 0)
        } else {
            params.width = itemWidth.toInt() - TrackDimens.itemSpacing
            params.setMargins(startX.toInt(), startY, 0, 0)
        }
        layoutParams = params
    }

    fun updateText() {
        text = caption?.text
    }

    override fun getItemType(): Int {
        return TimelineItem.ItemType.text()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (captionInfo?.isVipRes == true && !AccountManager.getInstance().isSpecialUser) {
            // The badge is drawn only for VIP resources when the account is not a special user.
            vipBadge.draw(canvas)
        }
    }

}
