/*
 * Shows one video clip on the timeline. Its width and left margin come from the clip's in and out
 * points, and its content is thumbnails drawn inside a rounded rectangle. Layout and drawing read
 * the NvsVideoClip in video, while thumbnails and saved state live in the VideoSegment.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment
import com.meicam.sdk.NvsVideoClip
import track.TrackDimens
import app.common.UiUtils

class VideoTrackItemView : LinearLayout, TimelineItem {
    private val padding = UiUtils.dpToPx(2)
    private var segment: VideoSegment? = null

    var video: NvsVideoClip? = null
        private set
    var maxDuration: Long = 0L

    constructor(context: Context, segment: VideoSegment?) : super(context) {
        setWillNotDraw(false)
        this.segment = segment
        video = segment?.video
        maxDuration = segment?.maxLength ?: 0L
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun initView() {
        updateLayout()
        // Redraws once the segment finishes extracting thumbnails; postInvalidate can be called
        // from any thread.
        segment?.extractFinishListener = {
            postInvalidate()
        }
    }

    // 将 clip 的位置、裁剪和音量同步回 Segment
    fun syncClipToSegment() {
        val c = video ?: return
        val seg = segment ?: return
        seg.inPoint   = c.inPoint
        seg.outPoint  = c.outPoint
        seg.trimIn    = c.trimIn
        seg.trimOut   = c.trimOut
        // Only the left channel gain is kept, and 1f is used when the clip has no volume gain.
        seg.volumeGain = c.volumeGain?.leftVolume ?: 1f
    }

    fun updateLayout() {
        val inPoint = video?.inPoint ?: 0L
        val outPoint = video?.outPoint ?: 0L
        val duration = outPoint - inPoint
        // Also reached when video is null, so the current layout is kept.
        if (duration == 0L) return
        val width = TrackDimens.pixelsPerSecond * duration / 1000 / 1000
        // Times are in microseconds. For example, pixelsPerSecond 100 with inPoint 2,000,000 and
        // outPoint 5,000,000 gives width 300 less itemGap and a margin of 200 plus half the
        // padding.
        val startX = TrackDimens.pixelsPerSecond * inPoint / 1000 / 1000 + TrackDimens.horizontalPadding / 2
        val lp = layoutParams as ViewGroup.MarginLayoutParams?
        if (lp == null) {
            layoutParams = ViewGroup.MarginLayoutParams(
                width.toInt() - TrackDimens.itemGap,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(startX.toInt(), 0, 0, 0)
            }
        } else {
            lp.width = width.toInt() - TrackDimens.itemGap
            lp.setMargins(startX.toInt(), 0, 0, 0)
            layoutParams = lp
        }
    }

    override fun getItemType(): Int {
        return TimelineItem.ItemType.video()
    }

    val videoInfo get() = segment

    override fun onDraw(canvas: Canvas) {
        // Clips drawing to a rectangle with corners of radius padding; this is skipped when the
        // view is too small.
        if (width >= padding && height > padding) {
            val path = Path()
            path.moveTo(padding.toFloat(), 0F)
            path.lineTo((width - padding).toFloat(), 0F)
            path.quadTo(width.toFloat(), 0F, width.toFloat(), padding.toFloat())
            path.lineTo(width.toFloat(), (height - padding).toFloat())
            path.quadTo(
                width.toFloat(),
                height.toFloat(),
                (width - padding).toFloat(),
                height.toFloat()
            )
            path.lineTo(padding.toFloat(), height.toFloat())
            path.quadTo(0F, height.toFloat(), 0F, (height - padding).toFloat())
            path.lineTo(0F, padding.toFloat())
            path.quadTo(0F, 0F, padding.toFloat(), 0F)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
        val c = video ?: return
        // Each thumbnail spans 800 ms of clip time, and w is that span in pixels.
        val w = 800L * TrackDimens.pixelsPerSecond / 1000f
        segment?.picThumb?.let { thumb ->
            var left = (c.trimIn / 1000 % 800L * TrackDimens.pixelsPerSecond / 1000f) * -1
            while (left < width) {
                canvas.drawBitmap(thumb, left, 0f, null)
                left += w
            }
        } ?: run {
            val videoThumbs = segment?.videoThumbs
            if (videoThumbs != null && videoThumbs.isNotEmpty()) {
                // Each extracted thumbnail goes at its index times w, moved left by the trimmed
                // length in pixels; thumbnails wholly outside the view are skipped.
                val start = c.trimIn * TrackDimens.pixelsPerSecond / 1000f / 1000
                videoThumbs.forEachIndexed { index, bitmap ->
                    var left = index * w - start
                    if (left + w <= 0 || left >= width) {
                        // 不在可见区域内，跳过
                    } else {
                        canvas.drawBitmap(bitmap, left, 0f, null)
                    }
                }
            }
        }
    }
}
