package track

import android.content.res.Resources
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.BaseDataBean
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.InfoJson
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.EffectInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment

/**
 * Sizes of the editor's timeline (in pixels) and the editor state that screens hand to each other.
 * A second of video is pixelsPerSecond wide; the tracks are padded by a screen width so any point
 * can be scrolled to the middle.
 */
object TrackDimens {
    private val density = Resources.getSystem().displayMetrics.density

    private fun dp(value: Float) = (value * density + 0.5f).toInt()

    @JvmField val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    @JvmField val pixelsPerSecond = dp(54f)
    @JvmField val pixelsPerUnit = pixelsPerSecond
    @JvmField val pixelsPerSecondFloat = pixelsPerSecond.toFloat()
    @JvmField val dp67 = dp(67f)
    @JvmField val lineHeight = dp(40f)
    @JvmField val trackHeight = lineHeight
    @JvmField val trackRowHeight = lineHeight
    @JvmField val lineMargin = dp(2f)
    @JvmField val itemGap = dp(1f)
    @JvmField val itemSpacing = itemGap
    @JvmField val borderWidth = dp(2f)
    @JvmField val lineWidth = borderWidth
    @JvmField val horizontalPadding = screenWidth
    @JvmField val basePadding = screenWidth
    @JvmField val startPadding = screenWidth
    @JvmField val extraTrackWidth = screenWidth
    @JvmField val trackExtraWidth = screenWidth
    @JvmField val trackViewWidth = screenWidth

    /** The editor screen that is open, if any. */
    @JvmField var current: Any? = null

    /** The edit's clips, handed from the editor to the cover screen. */
    @JvmField var videoSegments: ArrayList<VideoSegment>? = null

    // The camera's material lists, kept after the first request.
    @JvmField var beautyTemplates: List<BeautyTemplateInfo>? = null
    @JvmField var cachedTemplates: List<BeautyTemplateInfo>? = null
    @JvmField var makeupTemplates: ArrayList<BaseDataBean<InfoJson>>? = null
    @JvmField var cachedMakeupList: ArrayList<BaseDataBean<InfoJson>>? = null
    @JvmField var filters: ArrayList<EffectInfo>? = null
    @JvmField var cachedFilters: ArrayList<EffectInfo>? = null
}
