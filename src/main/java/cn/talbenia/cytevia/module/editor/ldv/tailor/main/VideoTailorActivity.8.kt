package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ColorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.VideoCaptionContentFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackStore
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.highlight.CaptionHighLightMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CompileVideoFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.meicam.sdk.NvsCaptionSpan
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import app.res2.StringIds
import app.res2.ViewIds
import app.common.UiUtils

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract, CaptionCallback,
    View.OnClickListener {

    private var videoFragment: VideoFragment? = null
    private lateinit var timelineGroup: TimelineGroupView
    private var compileFragment: CompileVideoFragment? = null
    private lateinit var videoCaptionContentFragment: VideoCaptionContentFragment

    private var videoRecord: VideoRecord? = null

    private var timeline: NvsTimeline? = null
    private var currentCaption: NvsTimelineCaption? = null
    private var currentCaptionInfo: CaptionInfo? = null
    private var captionInPoint: Long = 0
    private var streamingContext: NvsStreamingContext? = null

    private var videoClip: NvsVideoClip? = null
    private var currentSegment: VideoSegment? = null

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var coverPath: String? = null
    private var coverType: Int = 0
    private var extractFrameTime: Long = 0

    private var loadingView: LoadingView? = null
    private lateinit var mCaptionHighLightMenu: CaptionHighLightMenu
    private lateinit var fastPackMenu: FastPackMenu
    private var resolutionFpsView: ResolutionFpsView? = null
    private var resFpsContainer: View? = null

    private val captions = ArrayList<Any>()

    private var captionInfoList = ArrayList<CaptionInfo>()
    private var textInfoList = ArrayList<CaptionInfo>()

    private val audioInfos = ArrayList<AudioInfo>()

    private val videoSegments = ArrayList<VideoSegment>()

    private val menuController = CutMenuManager(this)

    private val handler = object : Handler(Looper.getMainLooper()) {}

    private fun addCompileFragment() {
        compileFragment = CompileVideoFragment()
        supportFragmentManager.beginTransaction().add(ViewIds.compilePage, compileFragment!!).commit()
        supportFragmentManager.beginTransaction().show(compileFragment!!)
    }

    private fun applySelectedSegment() {
        // Leaves the current clip and segment unchanged when no segment lies at the current
        // position.
        val nowSegment = getSegmentAtCurrentPosition() ?: return
        videoClip = nowSegment.video
        currentSegment = nowSegment
        resetCaption()
        menuController.showVideo(videoClip, currentSegment)
        timelineGroup.addVideoSegment(nowSegment)
    }

    private fun loadFastPackItems() {
        FastPackStore.getFastPacks()?.forEach { info ->
            addCaptionToTimeline(info)
        }

        // Wrappers and the word list are rebuilt after the fast-pack captions but before the
        // covers are added, so covers are not part of that refresh. A null result from any store
        // call skips that step.
        buildCaptionWrappers()
        videoCaptionContentFragment.refreshWords()
        FastPackStore.getPackCovers()?.forEach { info ->
            addCaptionToTimeline(info)
        }

        FastPackStore.getPackItems()?.forEach { info ->
            addAudioTrack(info)
        }
    }

    private fun applyTextSpans(caption: NvsTimelineCaption, highlightBean: CaptionInfo, list: List<NvsCaptionSpan>, fontSpanList: ArrayList<out NvsCaptionSpan>, vipHighlight: Boolean) {
        // Render spans go in first and font spans after. The same list object is set on the
        // caption and stored in the bean. If the caption has no span list, both receive null.
        caption.resetTextColorState()
        val textSpans = caption.getTextSpanList()
        textSpans?.clear()
        textSpans?.addAll(list)
        textSpans?.addAll(fontSpanList)
        caption.setTextSpanList(textSpans)
        highlightBean.list = textSpans
        highlightBean.setVipHighlight(vipHighlight)
    }

    private fun buildColorWithAlphaPercent(color: String?, alphaPercent: Int): NvsColor? {
        if (color != null) {
            val nvsColor = ColorUtils.hexToNvsColor(color)
            // Maps a 0-100 percentage to 0..1, so 80 gives 0.8. Values outside that range are not
            // clamped. A null color gives null.
            nvsColor?.a = alphaPercent / 100.0f
            return nvsColor
        }
        return null
    }

    private fun initFastPackMenu() {
        fastPackMenu.setFastPackItemSelectedCallback { packBean ->
            applyFastPackBean(packBean)
        }
        fastPackMenu.setApplyFastPackCallback { packBean ->
            setFastPackBean(packBean)
            syncAudioMenuState()
            refreshPreview()
            UiUtils.showStringResToast(StringIds.fast_pack_succeed)
            timelineGroup.scrollToTime(0L)
            // After a fast pack is applied, playback covers the whole timeline again, starting
            // from 0.
            videoFragment!!.setPlayRange(0L, timeline!!.duration)
            setQuickMatchFlag(true)
        }
    }

    private fun applyCaptionAnimation(animationUuid: String, animationType: Int, syncCaptions: Boolean, vipAnim: Boolean) {
        currentCaptionInfo?.setVipAnim(vipAnim)
        // 3: in animation, 4: out animation, 5: combination animation; applying one clears the others
        when (animationType) {
            3 -> {
                currentCaption?.let { caption ->
                    if (!TextUtils.isEmpty(caption.getModularCaptionOutAnimationPackageId())) {
                        caption.applyModularCaptionOutAnimation("")
                        caption.setModularCaptionOutAnimationDuration(500)
                    }
                    if (!TextUtils.isEmpty(caption.getModularCaptionAnimationPackageId())) {
                        caption.applyModularCaptionAnimation("")
                        caption.setModularCaptionAnimationPeroid(600)
                    }
                    // Keeps a duration already set on the caption and applies 500 only when it is
                    // zero. The info then stores whatever the caption reports, falling back to 500
                    // when there is no current caption.
                    if (caption.getModularCaptionInAnimationDuration() == 0) {
                        caption.setModularCaptionInAnimationDuration(500)
                    }
                    caption.applyModularCaptionInAnimation(animationUuid)
                }
                currentCaptionInfo?.let { info ->
                    info.setMarchInAnimationUuid(animationUuid)
                    info.setMarchInAnimationDuration(currentCaption?.getModularCaptionInAnimationDuration() ?: 500)
                    info.setCombinationAnimationUuid("")
                    info.setMarchOutAnimationUuid("")
                    if (info.isVideoCaption() && syncCaptions) {
                        syncOutlineToCaptions()
                    }
                }
            }
            4 -> {
                currentCaption?.let { caption ->
                    if (!TextUtils.isEmpty(caption.getModularCaptionInAnimationPackageId())) {
                        caption.applyModularCaptionInAnimation("")
                        caption.setModularCaptionInAnimationDuration(500)
                    }
                    if (!TextUtils.isEmpty(caption.getModularCaptionAnimationPackageId())) {
                        caption.applyModularCaptionAnimation("")
                        caption.setModularCaptionAnimationPeroid(600)
                    }
                    if (caption.getModularCaptionOutAnimationDuration() == 0) {
                        caption.setModularCaptionOutAnimationDuration(500)
                    }
                    caption.applyModularCaptionOutAnimation(animationUuid)
                }
                currentCaptionInfo?.let { info ->
                    info.setMarchOutAnimationUuid(animationUuid)
                    info.setMarchOutAnimationDuration(currentCaption?.getModularCaptionOutAnimationDuration() ?: 500)
                    info.setCombinationAnimationUuid("")
                    info.setMarchInAnimationUuid("")
                    if (info.isVideoCaption() && syncCaptions) {
                        syncOutlineToCaptions()
                    }
                }
            }
            5 -> {
                currentCaption?.let { caption ->
                    if (!TextUtils.isEmpty(caption.getModularCaptionOutAnimationPackageId())) {
                        caption.applyModularCaptionOutAnimation("")
                        caption.setModularCaptionOutAnimationDuration(500)
                    }
                    if (!TextUtils.isEmpty(caption.getModularCaptionInAnimationPackageId())) {
                        caption.applyModularCaptionInAnimation("")
                        caption.setModularCaptionInAnimationDuration(500)
                    }
                    // The combination animation uses a 600 period by default, matching the value
                    // restored when it is cleared in the other branches.
                    if (caption.getModularCaptionAnimationPeroid() == 0) {
                        caption.setModularCaptionAnimationPeroid(600)
                    }
                    caption.applyModularCaptionAnimation(animationUuid)
                }
                currentCaptionInfo?.let { info ->
                    info.setCombinationAnimationUuid(animationUuid)
                    info.setCombinationAnimationDuration(currentCaption?.getModularCaptionAnimationPeroid() ?: 600)
                    info.setMarchOutAnimationUuid("")
                    info.setMarchInAnimationUuid("")
                    if (info.isVideoCaption() && syncCaptions) {
                        syncOutlineToCaptions()
                    }
                }
            }
        }
        // With no current caption, the preview range collapses to 0..0, or 0..1,000,000 for an out
        // animation.
        val inPoint = currentCaption?.getInPoint() ?: 0L
        var outPoint = currentCaption?.getOutPoint() ?: 0L
        // Out animation: preview one extra second past the caption end
        if (animationType == 4) {
            outPoint += 1000000L
        }
        videoFragment!!.setPlayRange(inPoint, outPoint)
        captionInPoint = inPoint
        handler.removeMessages(0)
        // Timeline points are in microseconds, while Handler delays are in milliseconds. A caption
        // from 2,000,000 to 5,000,000 with an out animation ends at 6,000,000, giving a 4000 ms
        // delay. Removing message 0 first leaves only the latest preview's timer pending.
        handler.sendEmptyMessageDelayed(0, (outPoint - inPoint) / 1000)
        syncCaptionDisplay(currentCaption)
    }

    /**
     * Unlike the percent variant, alpha here is already in 0..1 and is applied as is.
     */
    private fun buildColorWithAlpha(color: String?, alpha: Float): NvsColor? {
        if (color != null) {
            val nvsColor = ColorUtils.hexToNvsColor(color)
            nvsColor?.a = alpha
            return nvsColor
        }
        return null
    }

    private fun initCaptionContentFragment() {
        videoCaptionContentFragment = VideoCaptionContentFragment()
        videoCaptionContentFragment.setCaptionCallback(this@VideoTailorActivity)
        // The fragment is held in a list of Any alongside other caption pages.
        captions.add(videoCaptionContentFragment)
    }

    private fun applyBackgroundAlpha(alpha: Int, syncCaptions: Boolean = false) {
        // Does nothing when there is no current caption or it has no background color.
        val curColor = currentCaption?.getBackgroundColor() ?: return
        // Changes the alpha on the color read from the caption and then writes it back. The hex
        // string is built afterwards, so it includes the new alpha.
        curColor.a = alpha / 100.0f
        val hexString = ColorUtils.nvsColorToHexString(curColor)
        currentCaption!!.setBackgroundColor(curColor)
        currentCaptionInfo?.let { info ->
            info.setUsedBackgroundFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            info.setCaptionBackground(hexString)
            info.setCaptionBackgroundAlpha(alpha)
            if (info.isVideoCaption() && syncCaptions) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    private fun buildVideoRecord(): VideoRecord {
        val record = VideoRecord()
        record.captions = captionInfoList
        record.texts = textInfoList
        record.audios = audioInfos
        record.videos = videoSegments
        record.cover = coverPath
        record.coverType = coverType
        record.extractFrameTime = extractFrameTime
        // Requires the timeline to be loaded, or this throws.
        record.videoDuration = timeline!!.duration
        record.timestamp = System.currentTimeMillis()
        record.videoWidth = videoWidth
        record.videoHeight = videoHeight
        // The id reuses the millisecond timestamp, so two records built in the same millisecond
        // share an id.
        record.id = record.timestamp
        return record
    }

    private fun initCaptionHighLightMenu() {
        mCaptionHighLightMenu.setCaptionHighLightListener(object : CaptionHighLightMenu.CaptionHighLightListener {
            override fun onCaptionSelected(caption: NvsTimelineCaption) {
                setSelectedCaption(caption)
                // Scrolls 10,000 µs (10 ms) past the in point so the position falls inside the
                // caption rather than on its start edge.
                timelineGroup.scrollToTime(caption.inPoint + 10000)
            }

            override fun onHighLightChanged(captionInfo: CaptionInfo, captionInfoList: ArrayList<CaptionInfo>, applyToAll: Boolean, vipHighlight: Boolean) {
                // Map the highlight scale percentage onto a font size ratio from 0.25 to 7.75
                val scale = captionInfo.highLightScale / 100.0f * 7.5f + 0.25f
                for (rationSpan in captionInfo.fontSpanList) {
                    rationSpan.setFontSizeRatio(scale)
                }
                for (renderSpan in captionInfo.renderSpanList) {
                    renderSpan.setRendererId(captionInfo.highLightUuId)
                }
                applyCaptionList(captionInfo.renderSpanList, captionInfo.fontSpanList, vipHighlight)
                if (applyToAll) {
                    for ((index, info) in captionInfoList.withIndex()) {
                        // Same mapping as for the selected caption. For example, 50 gives 0.5 *
                        // 7.5 + 0.25 = 4.0.
                        val otherScale = info.highLightScale / 100.0f * 7.5f + 0.25f
                        for (rationSpan in info.fontSpanList) {
                            rationSpan.setFontSizeRatio(otherScale)
                        }
                        for (renderSpan in info.renderSpanList) {
                            renderSpan.setRendererId(info.highLightUuId)
                        }
                        // Indexes both lists by position in captionInfoList, so each must hold at
                        // least as many entries, in the same order, or this throws
                        // IndexOutOfBoundsException.
                        val otherCaption = mTimeLineCaptionList[index]
                        val otherCaptionInfo = mCaptionInfoList[index]
                        applyTextSpans(otherCaption, otherCaptionInfo,
                            info.renderSpanList,
                            info.fontSpanList,
                            vipHighlight)
                    }
                }
            }
        })
        menuController.addMenu(mCaptionHighLightMenu)
    }

    private fun buildSegmentsFromPhotos(selectedPhotos: ArrayList<Photo>): ArrayList<VideoSegment> {
        val segments = ArrayList<VideoSegment>()
        for ((index, _) in selectedPhotos.withIndex()) {
            val photoItem = selectedPhotos[index]
            if (photoItem.localVideoPath != null) {
                // A null duration yields a zero-length segment. Otherwise the value is scaled by
                // 1000, so 4000 becomes 4,000,000 and serves as both out point and duration.
                val duration = (photoItem.localVideoDuration ?: 0L) * 1000
                val vop = duration
                segments.add(VideoSegment(0, photoItem.localVideoPath, 0L, vop, duration))
            } else if (photoItem.picPath != null) {
                // Pictures become type 1 segments with an out point of 3,000,000 (three seconds).
                // A photo with both paths is treated as a video, and one with neither path is
                // dropped.
                segments.add(VideoSegment(1, photoItem.picPath, 0L, 3 * 1000 * 1000L, 3 * 1000 * 1000L * 1000))
            }
        }
        return segments
    }

    private fun initMenus() {
        // The lateinit menus and views must be assigned before this runs, or the first access
        // throws UninitializedPropertyAccessException.
        initVideoMenu()
        initCaptionMenu()
        initTextMenu()
        initAudioMenu()
        initCoverMenu()
        initCropMenu()
        initCaptionHighLightMenu()
        initCaptionStyleMenu()
        initCaptionAnimationMenu()
        initResolutionFpsView()
        initFastPackMenu()
    }

    companion object
}
