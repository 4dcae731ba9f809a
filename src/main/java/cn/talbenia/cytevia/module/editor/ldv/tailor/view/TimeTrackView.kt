/*
 * Draws the time ruler for the tracks, putting a label on every second second. It sizes itself to
 * the video length using the same pixels-per-second scale as the track items. Nothing is drawn
 * until setVideoDuration sets a positive duration, resizes the view and invalidates it.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheUtils
import utils.DisplayUtils
import track.TrackDimens
import app.common.UiUtils

class TimeTrackView : View {
    private val textBottomMargin = UiUtils.dpToPx(2)
    private val paint: Paint = Paint().apply {
        color = Color.parseColor("#CCCCCC")
        style = Paint.Style.FILL
        strokeWidth = 5f
        textAlign = Paint.Align.CENTER
    }

    private var videoDuration: Long = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.textSize = DisplayUtils.spToPx(context, 10f).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (videoDuration <= 0) return
        // Starts at half the horizontal padding, the same origin VideoTrackItemView uses for
        // inPoint 0, so labels line up with clips.
        var x = TrackDimens.horizontalPadding / 2f
        // Duration is in microseconds; for example 5,000,000 gives seconds = 5, and the loop
        // labels 0, 2 and 4.
        val seconds = videoDuration / 1000 / 1000
        for (i in 0..seconds) {
            if (i % 2 == 0L) {
                canvas.drawText(MeisheUtils.formatDuration(i), x, (height - textBottomMargin).toFloat(), paint)
            }
            x += TrackDimens.pixelsPerSecond
        }

    }

    fun setPaintColor(color: Int) {
        paint.color = color
    }

    fun setVideoDuration(duration: Long) {
        videoDuration = duration
        // Full padding plus pixelsPerSecond per second leaves half the padding on each side of the
        // ruler.
        val width = TrackDimens.horizontalPadding + duration * TrackDimens.pixelsPerSecond / 1000 / 1000
        layoutParams = layoutParams.apply {
            this.width = width.toInt()
        }
        invalidate()
    }
}
