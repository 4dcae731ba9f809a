/*
 * Builds a preview dialog that plays the video segments of a VideoRecord on a Meishe timeline,
 * together with its captions and audio, and then layers the styles of a FastPackBean on top.
 * initData runs a fixed chain. It builds clips from the segments, binds the timeline to a
 * VideoFragment and adds the record's captions and audio. It then parses keywords and a title from
 * mKeywords, and finally applies each attribute group (caption style, title style, music,
 * highlights). Every timeline caption is kept in one of two lists, with a matching list of
 * CaptionInfo records; a caption is paired with its record by comparing their integer z-values.
 * Font sizes pass through baseFontSize as a percentage scale. The finished caption and audio
 * records are written to FastPackStore.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.preview

import android.content.DialogInterface
import android.graphics.PointF
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.common.StringUtils
import app.common.UiUtils
import res.AnimIds
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.util.RandomUtils
import cn.talbenia.cytevia.module.editor.ldv.databinding.FragmentDialogFastPackPreviewBinding
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.PointFSeri
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.TimelineData
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.CaptionDataUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ColorUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheLicenseLoader
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.TailorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CaptionKeywordBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.WordBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackPropertyBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackStore
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.ResDetail
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.AudioTrackItemView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.meicam.sdk.NvsCaptionSpan
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsFontSizeRatioSpan
import com.meicam.sdk.NvsRendererIdSpan
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption

/**
 * Dialog fragment that has no presenter; the host must assign mFastPackBean, mVideoRecord and
 * mKeywords before initData runs, because they are lateinit and are read there.
 */
class FastPackPreviewDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    /**
     * View binding resolved through the FragmentViewBinding delegate; getBindingRootView hands its
     * root to the base class, and the cancel button and video container come from it.
     */
    private val binding: FragmentDialogFastPackPreviewBinding by FragmentViewBinding(
        FragmentDialogFastPackPreviewBinding::class.java,
        this
    )

    /**
     * Assigned in setupVideoFragment; applyAttributes later uses it to start playback.
     */
    private lateinit var videoFragment: VideoFragment
    /**
     * Created in initTimeline, which runs first in initData; every later step adds clips or
     * captions to this timeline.
     */
    private lateinit var timeline: NvsTimeline
    /**
     * Shared SDK context, used here only to register font files before a caption points at them.
     */
    private val streamingContext = NvsStreamingContext.getInstance()

    /**
     * Supplies the attribute groups read by applyAttributes.
     */
    lateinit var mFastPackBean: FastPackBean
    /**
     * Source of the video segments, captions, texts and audio added in initData.
     */
    lateinit var mVideoRecord: VideoRecord
    /**
     * Raw keyword text; TailorUtils turns it into keyword beans, a title and a subtitle.
     */
    lateinit var mKeywords: String

    /**
     * Filled from TimelineData's video resolution, and left at 0 if none is set; it drives font
     * scaling and caption offsets.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Copy of the record's segments; each one gets its ClipInfo and its timeline clip written back
     * to it.
     */
    private val videoSegments = ArrayList<VideoSegment>()
    /**
     * Records for captions of type 0; entries match traditionCaptions by z-value, not by list
     * position.
     */
    private val traditionCaptionInfos = ArrayList<CaptionInfo>()
    /**
     * Timeline captions of type 0; keyword parsing and the caption-style attribute work on this
     * list.
     */
    private val traditionCaptions = ArrayList<NvsTimelineCaption>()

    /**
     * Records for captions of any type other than 0 (title 12, bubble 11 and others), matched by
     * z-value.
     */
    private val modularCaptionInfos = ArrayList<CaptionInfo>()
    /**
     * Timeline captions whose info type is not 0; hasModularCaption and applyTitleStyle search
     * this list.
     */
    private val modularCaptions = ArrayList<NvsTimelineCaption>()

    /**
     * Every audio item placed on the timeline; it is handed to FastPackStore at the end.
     */
    private val audioInfos = ArrayList<AudioInfo>()

    /**
     * Keywords found in the traditional captions; highlight and music attributes iterate over
     * them.
     */
    private val keywordBeans = ArrayList<CaptionKeywordBean>()

    /**
     * Font size for a captionSize that maps to ratio 1.0, scaled to the video height in
     * initTimeline.
     */
    private var baseFontSize = 65f
    /**
     * Last font size set by the caption font attribute; bubble highlights use it for their new
     * captions.
     */
    private var currentFontSize = 65f
    /**
     * True when the width is greater than the height; it picks the reference height and the offset
     * of type 0 captions.
     */
    private var landscape = false

    /**
     * Title text from TailorUtils.extractTitle; when it is not empty and no title caption exists
     * yet, it becomes a full-length caption.
     */
    private var primaryPath: String? = null
    /**
     * Subtitle text extracted from the keywords; the code shown never reads it.
     */
    private var secondaryPath: String? = null

    // 允许外部设置回调
    var onDismissCallback: (() -> Unit)? = null

    companion object {
        val TAG: String = FastPackPreviewDialogFragment::class.java.simpleName
    }

    /**
     * No presenter is needed because all work happens locally on the timeline.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun setListener() {
        binding.cancel.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The order matters: addRecordItems must fill traditionCaptions before applyTailorData parses
     * keywords against them, and applyAttributes needs those keywordBeans.
     */
    override fun initData() {
        // 解析传入的视频段信息
        mVideoRecord.videos?.let { videoSegments.addAll(it) }
        // 初始化时间线与预览
        initTimeline()
        setupVideoFragment()
        addRecordItems()
        applyTailorData()
        applyAttributes()
    }

    private fun onCloseClick(view: View) {
        // State-loss-tolerant dismiss, so closing still works if the host has already saved its
        // state; onDismiss then fires the callback.
        this.dismissAllowingStateLoss()
    }

    /**
     * The window is configured in onStart, when dialog and window exist.
     */
    override fun onStart() {
        super.onStart()
        // 设置对话框样式：弹出动画、自定义宽高、遮罩
        dialog?.window?.apply {
            setWindowAnimations(AnimIds.dialog_anim_pop_in_out)
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Fixed height of 520dp converted to pixels, while the width wraps the content.
                height = UiUtils.dpToPxWithContext(context, 520)
                dimAmount = 0.8f
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 调用回调
        onDismissCallback?.invoke()
    }

    /**
     * 初始化当前预览时间轴及其基础视频片段轨道。
     * 根据传入的视频片段列表生成剪辑信息，创建时间轴并为每个片段构造视频剪辑对象。
     * 同时根据原始视频分辨率调整基础字号以适配横向/纵向显示效果。
     */
    private fun initTimeline() {
        // Also writes a ClipInfo into every segment; the loop below overwrites it with a fresh one
        // from createClipInfo.
        val clipInfoList = buildClipInfoList()

        // When no resolution is set, width and height stay 0, landscape becomes false and
        // baseFontSize becomes 0.
        TimelineData.instance().videoResolution?.apply {
            videoWidth = imageWidth
            videoHeight = imageHeight
        }
        landscape = videoWidth > videoHeight
        // Scales 65 to the video height against 1080 (landscape) or 1920 (portrait): 1920x1080
        // gives 1080*65/1080=65, and a 720x1280 portrait gives 1280*65/1920≈43.3.
        baseFontSize = (videoHeight * 65f) / (if (landscape) 1080 else 1920)
        currentFontSize = baseFontSize

        // Publishes the clip list in the shared TimelineData singleton before the timeline is
        // created.
        TimelineData.instance().clipInfoData = clipInfoList
        timeline = MeisheLicenseLoader.createPureTimeline()
        val trackTimeline = timeline.appendVideoTrack()
        // Appends one clip per segment in list order on a single video track, so the timeline
        // duration is the sum of the trimmed segment lengths.
        for (segment in videoSegments) {
            val clipInfo = createClipInfo(segment)
            // The segment keeps both its ClipInfo and the resulting clip, so later code can reach
            // the timeline clip from the segment.
            segment.clipInfo = clipInfo
            val meisheVideoClip = MeisheLicenseLoader.appendClip(
                trackTimeline,
                clipInfo,
                true,
                timeline.videoRes
            )
            // Same gain on both channels; the safe call skips the gain when appendClip returns
            // null, and segment.video then becomes null.
            meisheVideoClip?.setVolumeGain(segment.volumeGain, segment.volumeGain)
            segment.video = meisheVideoClip
        }
    }

    /**
     * 为每个视频片段生成剪辑信息并写回片段，返回全部剪辑信息列表。
     */
    private fun buildClipInfoList(): ArrayList<ClipInfo> {
        // Copies only path and trim range from each segment; other segment fields are not carried
        // over.
        val clipInfoList = ArrayList<ClipInfo>()
        for (segment in videoSegments) {
            val clipInfo = ClipInfo()
            clipInfo.filePath = segment.path
            clipInfo.changeTrimIn(segment.trimIn)
            clipInfo.changeTrimOut(segment.trimOut)
            segment.clipInfo = clipInfo
            clipInfoList.add(clipInfo)
        }
        return clipInfoList
    }

    /**
     * Counts the audio tracks on the timeline; addAudioTrackClip relies on it to find the index of
     * the newest track.
     */
    private fun getAudioTrackCount(): Int {
        return timeline.audioTrackCount()
    }

    /**
     * 初始化预览视频窗口，加载预览Fragment并绑定时间轴。
     */
    private fun setupVideoFragment() {
        // Binds the timeline before the fragment is added, so the preview can render as soon as it
        // attaches to the container.
        videoFragment = VideoFragment()
        videoFragment.bindTimeline(timeline)
        childFragmentManager.beginTransaction()
            .add(ViewIds.cv_video_root, videoFragment)
            .commit()
        childFragmentManager.beginTransaction()
            .show(videoFragment)
    }

    /**
     * Resets all derived keyword state first, so a repeated call does not pile up beans from a
     * previous run.
     */
    private fun applyTailorData() {
        keywordBeans.clear()
        primaryPath = null
        secondaryPath = null
        // Keywords are matched only against traditionCaptions, which must already hold the
        // record's type 0 captions.
        keywordBeans.addAll(TailorUtils.parseKeywords(mKeywords, traditionCaptions))
        // Flags the beans that applyMusic later turns into sound-effect clips.
        TailorUtils.markMostImportantKeywords(mKeywords, keywordBeans)
        primaryPath = TailorUtils.extractTitle(mKeywords)
        secondaryPath = TailorUtils.extractSubTitle(mKeywords)
        // A title caption from the record (type 12) takes precedence, so a second title is not
        // stacked on top.
        if (!hasModularCaption() && !StringUtils.isEmpty(primaryPath)) {
            addTitleCaption(primaryPath!!)
        }
    }

    /**
     * 将传入的音频信息条目加入时间轴音频轨。
     * 计算其实际时长、入出点（必要时根据总时长裁剪）、填充音频剪辑参数后
     * 调用现有可用音频轨道合并方法添加到时间轴，并记录到音频列表中。
     * @param info AudioInfo 待添加音频元素描述
     * @param startPoint Long 建议的入点时间
     */
    private fun addAudioInfo(info: AudioInfo, startPoint: Long) {
        // The music clip is placed at startPoint unless that would run past the timeline end.
        var inPoint = startPoint
        // Marks the item with type 6, unlike record audio, which is added only when its type is
        // 61.
        info.type = 6
        // The media duration is multiplied by 1000 to convert it into timeline time units.
        val duration = MeisheUtils.getMediaDuration(info.localPath).toLong() * 1000
        var outPoint = inPoint + duration
        // Shifts the clip back so it ends at the timeline end: with a 10,000,000 timeline, a
        // 3,000,000 clip and a start of 8,000,000, the out point becomes 10,000,000 and the in
        // point 7,000,000.
        if (outPoint > timeline.duration) {
            outPoint = timeline.duration
            inPoint = outPoint - duration
        }
        info.inPoint = inPoint
        info.outPoint = outPoint
        // Always uses the whole file from its start, since the trim covers the full length.
        info.trimIn = 0
        info.trimOut = duration
        info.maxLength = duration
        addAudioToTrack(info)
        audioInfos.add(info)
    }

    /**
     * 依据音频片段类型将音频加入对应轨道。
     * 当前仅处理类型为 61 的音频，调用统一方法加入可用音频轨。
     * @param info AudioInfo 待匹配的音频片段数据
     */
    private fun addAudioIfMatched(info: AudioInfo) {
        // Record audio is filtered by type; items of any other type are dropped and are not listed
        // in audioInfos.
        when (info.type) {
            61 -> {
                addAudioToTrack(info)
                audioInfos.add(info)
            }

            else -> Unit
        }
    }

    /**
     * 将单条字幕对象加入时间轴并复刻样式属性。
     * 在创建模块化字幕实体后，同步写入字号、花字、气泡、动画及描边等属性，
     * 同时更新对应的字幕集合。
     * @param info CaptionInfo 字幕描述信息
     */
    private fun addCaption(info: CaptionInfo) {
        // Rebuilds a record caption on this timeline and copies each style into a fresh
        // CaptionInfo, which becomes the stored record.
        val text = info.text
        val inPoint = info.inPoint
        val duration = info.outPoint - inPoint
        // When the SDK returns no caption, the whole block is skipped and nothing is recorded.
        timeline.addModularCaption(text, inPoint, duration)?.apply {
            // A z-value above all existing captions makes it unique, which lets getCaptionInfo
            // find this record by z-value.
            zValue = getNextZValue()
            setClipAffinityEnabled(false)
            // The record is built from the live caption, so its z-value and geometry match;
            // captionType is copied from the source.
            val dstCaptionInfo = CaptionDataUtils.saveCaptionData(this).also { it.captionType = info.captionType }
            // These let blocks run even when the uuid is empty, so an empty uuid is also applied
            // to the caption.
            info.richWordUuid.let {
                applyModularCaptionRenderer(it)
                dstCaptionInfo.richWordUuid = it
            }
            info.bubbleUuid.let {
                applyModularCaptionContext(it)
                dstCaptionInfo.bubbleUuid = it
            }
            // 字体大小
            fontSize = (info.captionSize / 100f * 7.5f + 0.25f) * baseFontSize
            dstCaptionInfo.captionSize = info.captionSize

            // 缩放与旋转
            scaleX = info.scaleFactorX
            scaleY = info.scaleFactorY
            rotationZ = info.rotation
            dstCaptionInfo.usedScaleRotationFlag = info.usedScaleRotationFlag
            dstCaptionInfo.scaleFactorX = info.scaleFactorX
            dstCaptionInfo.scaleFactorY = info.scaleFactorY
            dstCaptionInfo.rotation = info.rotation

            // 动画
            applyModularCaptionInAnimation(info.marchInAnimationUuid)
            modularCaptionInAnimationDuration = info.marchInAnimationDuration
            dstCaptionInfo.marchInAnimationUuid = info.marchInAnimationUuid
            dstCaptionInfo.marchInAnimationDuration = info.marchInAnimationDuration

            applyModularCaptionAnimation(info.combinationAnimationUuid)
            modularCaptionAnimationPeroid = info.combinationAnimationDuration
            dstCaptionInfo.combinationAnimationUuid = info.combinationAnimationUuid
            dstCaptionInfo.combinationAnimationDuration = info.combinationAnimationDuration

            applyModularCaptionOutAnimation(info.marchOutAnimationUuid)
            modularCaptionOutAnimationDuration = info.marchOutAnimationDuration
            dstCaptionInfo.marchOutAnimationUuid = info.marchOutAnimationUuid
            dstCaptionInfo.marchOutAnimationDuration = info.marchOutAnimationDuration

            // 字体
            setFontByFilePath(info.captionFont)
            dstCaptionInfo.captionFont = info.captionFont

            // Colour, outline, shadow and background are copied only when no bubble is set, so a
            // bubble caption keeps the styling of its bubble package.
            if (TextUtils.isEmpty(info.bubbleUuid)) {
                info.let {
                    // Text colour is set only when a colour string is present; alpha is read as a
                    // percentage.
                    if (!StringUtils.isEmpty(it.captionColor)) {
                        textColor = createColorWithAlpha(it.captionColor, it.captionColorAlpha)
                        dstCaptionInfo.usedColorFlag = it.usedColorFlag
                        dstCaptionInfo.captionColor = it.captionColor
                        dstCaptionInfo.captionColorAlpha = it.captionColorAlpha
                    }

                    // 描边
                    setDrawOutline(it.usedOutlineFlag == 1)
                    outlineColor = createColorWithAlpha(it.outlineColor, it.outlineColorAlpha)
                    outlineWidth = it.outlineWidth
                    dstCaptionInfo.usedOutlineFlag = it.usedOutlineFlag
                    dstCaptionInfo.isHasOutline = it.isHasOutline
                    dstCaptionInfo.outlineColor = it.outlineColor
                    dstCaptionInfo.outlineWidth = it.outlineWidth
                    dstCaptionInfo.outlineColorAlpha = it.outlineColorAlpha

                    // 阴影
                    setDrawShadow(it.usedShadowFlag == 1)
                    shadowColor = createColorWithOpacity(it.shadowColor, it.shadowOpacity)
                    dstCaptionInfo.usedShadowFlag = it.usedShadowFlag
                    dstCaptionInfo.isShadow = it.isShadow
                    dstCaptionInfo.shadowColor = it.shadowColor
                    dstCaptionInfo.shadowOpacity = it.shadowOpacity

                    // 背景
                    backgroundColor = createColorWithAlpha(it.captionBackground, it.captionBackgroundAlpha)
                    setBoundaryPaddingRatio(it.captionBackgroundPadding)
                    setBackgroundRadius(it.captionBackgroundRadius)
                    dstCaptionInfo.usedBackgroundFlag = it.usedBackgroundFlag
                    dstCaptionInfo.captionBackground = it.captionBackground
                    dstCaptionInfo.captionBackgroundAlpha = it.captionBackgroundAlpha
                    dstCaptionInfo.usedBackgroundPaddingFlag = it.usedBackgroundPaddingFlag
                    dstCaptionInfo.captionBackgroundPadding = it.captionBackgroundPadding
                    dstCaptionInfo.usedBackgroundRadiusFlag = it.usedBackgroundRadiusFlag
                    dstCaptionInfo.captionBackgroundRadius = it.captionBackgroundRadius
                }
            }
            // Position is restored only when the source record has a translation.
            info.translation?.let {
                captionTranslation = PointF(it.x, it.y)
                dstCaptionInfo.translation = it
                dstCaptionInfo.usedTranslationFlag = info.usedTranslationFlag
            }
            // Sorts by the source caption type: type 0 goes to the traditional lists, and every
            // other type goes to the modular lists.
            if (dstCaptionInfo.captionType == 0) {
                traditionCaptions.add(this)
                dstCaptionInfo.isTraditionCaption = false
                traditionCaptionInfos.add(dstCaptionInfo)
            } else {
                modularCaptions.add(this)
                dstCaptionInfo.isTraditionCaption = false
                modularCaptionInfos.add(dstCaptionInfo)
            }
            // Alignment value 1 is set last, after all other properties.
            textAlignment = 1
        }
    }

    /**
     * 将视频片段详情转换为音视频剪辑模型。
     * 仅取入点、出点和源路径构造 ClipInfo，为后续 createVideoClip 提供依据。
     * @param segment VideoSegment 单个视频段落
     * @return ClipInfo 构造的剪辑信息
     */
    private fun createClipInfo(segment: VideoSegment): ClipInfo {
        // Builds a clip description from path and trim values only, for one segment.
        val clipInfo = ClipInfo()
        clipInfo.filePath = segment.path
        clipInfo.changeTrimIn(segment.trimIn)
        clipInfo.changeTrimOut(segment.trimOut)
        return clipInfo
    }

    /**
     * 将导入记录包含的数据项依次加入时间轴，支持字幕与音频两类。
     * 遍历字幕集合调用 addCaption，再依据音频类型分支交给 addAudioIfMatched 处理。
     */
    private fun addRecordItems() {
        // Captions come first, then texts; texts of type 11 are skipped.
        mVideoRecord.captions?.forEach { addCaption(it) }
        mVideoRecord.texts?.forEach {
            if (it.captionType != 11) {
                addCaption(it)
            }
        }
        // Audio is added after all captions, and only items of type 61 pass addAudioIfMatched.
        mVideoRecord.audios?.forEach(::addAudioIfMatched)
    }

    /**
     * 在时间轴上新增一条音频行并构建对应 UI 剪辑项。
     * 首先追加音频轨，随后在该轨中插入音频片段，设置音量增益并封装为 AudioTrackItemView。
     * @param info AudioInfo 待添加的音频配置
     * @return AudioTrackItemView 对应的音轨条目视图
     */
    private fun addAudioTrackClip(info: AudioInfo): AudioTrackItemView {
        // Always appends a new track, so the new track is the last one.
        timeline.appendAudioTrack()
        // The new track's index is the track count minus one.
        val position = getAudioTrackCount() - 1
        val audioTrack = timeline.getAudioTrackByIndex(position)
        val clip = audioTrack.addClip(info.localPath, info.inPoint, info.trimIn, info.trimOut)
        clip.setVolumeGain(info.volumeGain, info.volumeGain)
        // Builds a track item view for the clip, but the callers here discard it.
        return AudioTrackItemView(requireContext(), clip, info, position)
    }

    /**
     * 将音频剪辑插入到可用的时间轴音频轨道。
     * 首先获取当前轨道数，若无轨道则直接新增一条音频轨并写入；
     * 否则遍历所有轨道，找到不与新片段时间范围重叠的轨道添加剪辑，
     * 若全部重叠则追加新轨道以避免遮挡现有音频。
     * @param info AudioInfo 待添加的音频配置
     */
    private fun addAudioToTrack(info: AudioInfo) {
        // Places each clip on the first track where it fits, so audio that overlaps in time is
        // spread across separate tracks.
        val count = getAudioTrackCount()
        if (count == 0) {
            // 从未创建音频轨时，直接新建一条并添加剪辑
            addAudioTrackClip(info)
        } else {
            val inPoint = info.inPoint
            val outPoint = info.outPoint
            for (i in 0 until count) {
                val audioTrack = timeline.getAudioTrackByIndex(i)
                var itemInvalid = true
                for (j in 0 until audioTrack.clipCount) {
                    val audioClip = audioTrack.getClipByIndex(j)
                    // Two ranges touch but do not overlap when one ends exactly where the other
                    // starts: an existing clip on [2s,5s] and a new clip on [5s,7s] share a track.
                    if (audioClip.outPoint <= inPoint || audioClip.inPoint >= outPoint) {
                        continue
                    }
                    itemInvalid = false
                    break
                }
                // 找到无重叠的轨道后直接追加音频剪辑并调整音量
                if (itemInvalid) {
                    val clip = audioTrack.addClip(info.localPath, info.inPoint, info.trimIn, info.trimOut)
                    clip.setVolumeGain(info.volumeGain, info.volumeGain)
                    return
                }
            }
            // 所有轨道均有重叠时新增一条音频轨写入
            addAudioTrackClip(info)
        }
    }

    /**
     * Reports whether any modular caption has a record of type 12, the title type created by
     * addTitleCaption.
     */
    private fun hasModularCaption(): Boolean {
        modularCaptions.forEach { modularCaption ->
            val captionInfo = getCaptionInfo(modularCaption)
            // A caption with no record found by z-value is ignored here.
            if (captionInfo != null && captionInfo.captionType == 12) return true
        }
        return false
    }

    /**
     * 在时间轴全程添加标题字幕，并随机调整其纵向位置。
     * @param text String 字幕文本
     */
    private fun addTitleCaption(text: String) {
        // Spans the whole timeline at 1.6×baseFontSize; addModularCaption stores this as
        // captionSize (1.6-0.25)/7.5*100 = 18.
        val captionPairs = addModularCaption(
            text,
            0L,
            timeline.duration,
            12,
            (baseFontSize * 1.6).toFloat()
        )
        captionPairs?.let {
            val caption = it.first
            val captionInfo = it.second
            // Offset is 40% of the height minus a random number of 1% steps: at height 1920 that
            // is 768 - 19.2·r, so r=1 gives 748.8 and r=10 gives 576.
            val y = videoHeight / 10f * 4 - videoHeight / 100f * RandomUtils.randomInt(1, 20)
            var translation = caption.captionTranslation
            translation.offset(0f, y)
            caption.translateCaption(translation)
            // The stored translation is read back from the caption after moving it, so record and
            // caption agree.
            captionInfo.translation = PointFSeri(caption.captionTranslation)
            captionInfo.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        }
    }

    /**
     * 在时间轴上新增模块化字幕并记录其字幕信息。
     * 起点不超过时间轴时长减去字幕时长；类型为 0 的字幕按横竖屏上移。
     */
    private fun addModularCaption(
        text: String,
        inPoint: Long,
        duration: Long,
        captionType: Int,
        fontSize: Float
    ): Pair<NvsTimelineCaption, CaptionInfo>? {
        // Keeps the caption inside the timeline: with a 10s timeline, a 3s caption and an in point
        // of 8s, the start becomes 7s.
        val start = Math.min(timeline.duration - duration, inPoint)
        // Returns null when the SDK cannot create the caption, and callers then skip styling.
        val caption = timeline.addModularCaption(text, start, duration) ?: return null
        caption.setClipAffinityEnabled(false)
        caption.fontSize = fontSize
        // Applies a fixed default renderer; the same id is saved in richWordUuid below.
        caption.applyModularCaptionRenderer("4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB")
        caption.textAlignment = 1
        caption.zValue = getNextZValue()
        val captionInfo = CaptionDataUtils.saveCaptionData(caption)
        captionInfo.captionType = captionType
        // Inverse of the captionSize formula in addCaption, so the stored size matches the font
        // just set.
        captionInfo.captionSize = (fontSize / baseFontSize - 0.25f) / 7.5f * 100
        captionInfo.richWordUuid = "4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB"
        captionInfo.scaleFactorX = caption.scaleX
        captionInfo.scaleFactorY = caption.scaleY
        // Type 0 captions are moved up from their default position; other types keep it until
        // callers move them.
        if (captionType == 0) {
            traditionCaptions.add(caption)
            captionInfo.isTraditionCaption = false
            traditionCaptionInfos.add(captionInfo)
            // Landscape moves by 40% of the height, portrait by 25%: 1080 tall gives 432, and 1920
            // tall gives 480.
            val offsetY = if (landscape) videoHeight / 10f * 4 else videoHeight / 4f
            val translation = caption.captionTranslation
            translation.offset(0f, -offsetY)
            caption.translateCaption(translation)
        } else {
            modularCaptions.add(caption)
            captionInfo.isTraditionCaption = false
            modularCaptionInfos.add(captionInfo)
        }
        captionInfo.translation = PointFSeri(caption.captionTranslation)
        captionInfo.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        return Pair(caption, captionInfo)
    }

    /**
     * Highlights single characters: each index gets a renderer span and a font-ratio span that
     * cover only that character.
     */
    private fun applyHighlightSpans(
        indices: ArrayList<Int>,
        bubbleId: String?,
        captionSize: Float,
        caption: NvsTimelineCaption
    ) {
        val rendererSpans = ArrayList<NvsRendererIdSpan>()
        indices.forEach { pos ->
            NvsRendererIdSpan(pos, pos + 1).apply {
                rendererId = bubbleId
                rendererSpans.add(this)
            }
        }
        val fontSpans = ArrayList<NvsFontSizeRatioSpan>()
        // Uses the captionSize-to-ratio formula from addCaption; a size of 10 gives 1.0, and a
        // size of 0 or less falls back to 1.
        val ratio = if (captionSize > 0) (((captionSize / 100) * 7.5f) + 0.25f) else 1f
        indices.forEach { pos ->
            NvsFontSizeRatioSpan(pos, pos + 1).apply {
                fontSizeRatio = ratio
                fontSpans.add(this)
            }
        }
        // Resets the text colour state before the span list replaces whatever spans the caption
        // had.
        caption.resetTextColorState()
        val spans = ArrayList<NvsCaptionSpan>()
        spans.addAll(rendererSpans)
        spans.addAll(fontSpans)
        caption.textSpanList = spans
        val captionText = caption.text ?: ""
        // With no record matching the z-value, the spans apply to the caption but nothing is
        // stored.
        getCaptionInfo(caption)?.apply {
            highLightUuId = bubbleId
            highLightScale = captionSize.toInt()
            renderSpanList = rendererSpans
            fontSpanList = fontSpans
            list = spans
            wordBeanList = ArrayList()
            // Rebuilds the per-character word list so that the characters at the highlighted
            // indices are marked selected.
            var i = 0
            val length = captionText.length
            while (i < length) {
                val word = captionText[i]
                wordBeanList.add(WordBean().apply {
                    this.word = word.toString()
                    if (indices.contains(i)) {
                        isSelect = true
                    }
                })
                i++
            }
        }
    }

    /**
     * 按动画类型为字幕应用动画：3 入场，4 出场，5 组合。
     */
    private fun applyAnimation(caption: NvsTimelineCaption, bubbleId: String, type: Int) {
        // Only one animation slot stays active: a type clears the other two slots when they hold a
        // package and resets their durations to 500, or 600 for the combination.
        val captionInfo = getCaptionInfo(caption)
        when (type) {
            3 -> {
                // Clearing uses an empty package id, and the record's uuids for those slots are
                // blanked to match.
                if (!TextUtils.isEmpty(caption.modularCaptionOutAnimationPackageId)) {
                    caption.applyModularCaptionOutAnimation("")
                    caption.modularCaptionOutAnimationDuration = 500
                }
                if (!TextUtils.isEmpty(caption.modularCaptionAnimationPackageId)) {
                    caption.applyModularCaptionAnimation("")
                    caption.modularCaptionAnimationPeroid = 600
                }
                // Keeps a duration that is already set, and falls back to 500 only when it is 0.
                if (caption.modularCaptionInAnimationDuration == 0) {
                    caption.modularCaptionInAnimationDuration = 500
                }
                caption.applyModularCaptionInAnimation(bubbleId)
                captionInfo?.apply {
                    marchInAnimationUuid = bubbleId
                    marchInAnimationDuration = caption.modularCaptionInAnimationDuration
                    combinationAnimationUuid = ""
                    marchOutAnimationUuid = ""
                }
            }

            4 -> {
                if (!TextUtils.isEmpty(caption.modularCaptionInAnimationPackageId)) {
                    caption.applyModularCaptionInAnimation("")
                    caption.modularCaptionInAnimationDuration = 500
                }
                if (!TextUtils.isEmpty(caption.modularCaptionAnimationPackageId)) {
                    caption.applyModularCaptionAnimation("")
                    caption.modularCaptionAnimationPeroid = 600
                }
                if (caption.modularCaptionOutAnimationDuration == 0) {
                    caption.modularCaptionOutAnimationDuration = 500
                }
                caption.applyModularCaptionOutAnimation(bubbleId)
                captionInfo?.apply {
                    marchOutAnimationUuid = bubbleId
                    marchOutAnimationDuration = caption.modularCaptionOutAnimationDuration
                    combinationAnimationUuid = ""
                    marchInAnimationUuid = ""
                }
            }

            5 -> {
                if (!TextUtils.isEmpty(caption.modularCaptionOutAnimationPackageId)) {
                    caption.applyModularCaptionOutAnimation("")
                    caption.modularCaptionOutAnimationDuration = 500
                }
                if (!TextUtils.isEmpty(caption.modularCaptionInAnimationPackageId)) {
                    caption.applyModularCaptionInAnimation("")
                    caption.modularCaptionInAnimationDuration = 500
                }
                if (caption.modularCaptionAnimationPeroid == 0) {
                    caption.modularCaptionAnimationPeroid = 600
                }
                caption.applyModularCaptionAnimation(bubbleId)
                captionInfo?.apply {
                    combinationAnimationUuid = bubbleId
                    combinationAnimationDuration = caption.modularCaptionAnimationPeroid
                    marchOutAnimationUuid = ""
                    marchInAnimationUuid = ""
                }
            }
        }
    }

    /**
     * Walks every caption on the timeline and returns the highest z-value plus one: values 1 and 3
     * give 4, and an empty timeline gives 1.
     */
    private fun getNextZValue(): Float {
        var zValue = 0f
        var caption = timeline.firstCaption
        while (caption != null) {
            if (caption.zValue > zValue) {
                zValue = caption.zValue
            }
            caption = timeline.getNextCaption(caption)
        }
        return ++zValue
    }

    /**
     * Alpha is a percentage, so 80 becomes 0.8; returns null for a null hex string or an unparsed
     * colour.
     */
    private fun createColorWithAlpha(hex: String?, alpha: Int): NvsColor? {
        return hex?.let { ColorUtils.colorStringtoNvsColor(it)?.apply { a = alpha / 100f } }
    }

    /**
     * Opacity is used as the alpha value as it is, with no scaling.
     */
    private fun createColorWithOpacity(hex: String?, opacity: Float): NvsColor? {
        return hex?.let { ColorUtils.colorStringtoNvsColor(it)?.apply { a = opacity } }
    }

    /**
     * Traditional records are searched before modular ones; the first record whose z-value equals
     * the given value is returned.
     */
    private fun findCaptionInfo(zValue: Int): CaptionInfo? {
        for (info in traditionCaptionInfos) {
            if (info.captionZVal == zValue) {
                return info
            }
        }
        for (info in modularCaptionInfos) {
            if (info.captionZVal == zValue) {
                return info
            }
        }
        return null
    }

    private fun getCaptionInfo(caption: NvsTimelineCaption?): CaptionInfo? {
        // The float z-value is truncated to an Int before the search, so only the whole part is
        // compared.
        return if (caption != null) findCaptionInfo(caption.zValue.toInt()) else null
    }

    /**
     * 查找关键字在文本中的字符下标；整体找不到时逐步缩短关键字尾部，
     * 命中前缀后再对剩余部分递归查找。
     */
    private fun findKeywordIndices(text: String, keyword: String): ArrayList<Int> {
        // Returns character indices of the keyword in the text, possibly in several pieces.
        val indices = ArrayList<Int>()
        var index = text.indexOf(keyword)
        if (index == -1) {
            var prefix = keyword
            // Shortens the keyword one character at a time until some prefix occurs, stopping at
            // length 1.
            while (index == -1) {
                val length = prefix.length
                if (length <= 1) {
                    break
                }
                prefix = prefix.substring(0, length - 1)
                index = text.indexOf(prefix)
            }
            if (index != -1) {
                val end = prefix.length + index
                while (index < end) {
                    indices.add(index)
                    index++
                }
                // The unmatched tail is searched again separately: for text "abcXde" and keyword
                // "abde", "ab" gives 0,1, and then "de" gives 4,5.
                val rest = keyword.substring(prefix.length)
                indices.addAll(findKeywordIndices(text, rest))
            }
            return indices
        }
        // A full match lists every index it covers; an empty keyword matches at 0 with length 0
        // and yields no indices.
        val end = keyword.length + index
        while (index < end) {
            indices.add(index)
            index++
        }
        return indices
    }

    override fun getBindingRootView(): View {
        return binding.root
    }

    /**
     * Styles every traditional caption using only the first entry of each property list.
     */
    private fun applyCaptionProperties(property: FastPackPropertyBean) {
        traditionCaptions.forEach { caption ->
            val info = getCaptionInfo(caption)
            // 花字
            property.flower_word?.takeIf { it.isNotEmpty() }?.let { list ->
                list[0].id?.takeIf { !StringUtils.isEmpty(it) }?.let { id ->
                    caption.applyModularCaptionRenderer(id)
                    info?.richWordUuid = id
                }
            }
            // 动画
            property.animation?.takeIf { it.isNotEmpty() }?.let { list ->
                val id = list[0].id
                // A missing or non-numeric type falls back to 3, the entry animation.
                val animationType = list[0].type?.toIntOrNull() ?: 3
                if (!StringUtils.isEmpty(id)) {
                    applyAnimation(caption, id!!, animationType)
                }
            }
            // 字号
            property.font?.takeIf { it.isNotEmpty() }?.let { list ->
                val fontSize = list[0].id?.toFloatOrNull() ?: 0f
                // The font id is a number in tenths; a value that is missing, not a number, or not
                // positive leaves the size unchanged.
                if (fontSize > 0) {
                    // Scales from the current size: an id of 12 makes the font 1.2 times larger,
                    // and the record's captionSize is recomputed from the result.
                    val newFontSize = caption.fontSize * fontSize / 10
                    currentFontSize = newFontSize
                    caption.fontSize = newFontSize
                    val captionSize = ((newFontSize / baseFontSize - 0.25f) / 7.5f * 100)
                    info?.captionSize = captionSize
                }
            }
        }
    }

    /**
     * Styles only modular captions whose record has type 12, the title.
     */
    private fun applyTitleStyle(property: FastPackPropertyBean) {
        modularCaptions.forEach { caption ->
            val info = getCaptionInfo(caption)
            // Comparing with 12 also rules out captions that have no record.
            if (info?.captionType == 12) {
                // 花字
                property.flower_word?.takeIf { it.isNotEmpty() }?.let { list ->
                    val id = list[0].id
                    if (!StringUtils.isEmpty(id)) {
                        caption.applyModularCaptionRenderer(id)
                        info.richWordUuid = id
                    }
                }
                // 字体
                property.font_family?.takeIf { it.isNotEmpty() }?.let { list ->
                    val fontDetail = list[0]
                    val fontId = fontDetail.id
                    val localFontPath = fontDetail.localPath
                    if (!TextUtils.isEmpty(localFontPath)) {
                        // The font file is registered with the streaming context before the
                        // caption uses it.
                        streamingContext.registerFontByFilePath(localFontPath)
                        caption.setFontByFilePath(localFontPath)
                        info.fontFamily = fontId
                        info.captionFont = localFontPath
                    }
                }
            }
        }
    }

    /**
     * Turns the characters of the keyword inside its caption into highlight spans.
     */
    private fun applyKeywordHighlight(
        keywordBean: CaptionKeywordBean,
        resDetail: ResDetail,
        captionSize: Float
    ) {
        val caption = keywordBean.caption!!
        val captionText = caption.text ?: return
        val keyword = keywordBean.keyword
        val bubbleId = resDetail.id
        // Matching is done on the caption's current text; when no characters match, the caption is
        // left unchanged.
        val indices = findKeywordIndices(captionText, keyword)
        if (indices.isEmpty()) return
        applyHighlightSpans(indices, bubbleId, captionSize, caption)
    }

    /**
     * Adds a separate caption of type 11 holding just the keyword, shown during its source
     * caption, and wraps it in a bubble.
     */
    private fun applyBubbleHighlight(keywordBean: CaptionKeywordBean, resDetail: ResDetail) {
        val caption = keywordBean.caption!!
        val start = caption.inPoint
        // The new caption takes the source caption's time range, and addModularCaption keeps it
        // inside the timeline.
        val duration = keywordBean.caption!!.outPoint - start
        addModularCaption(
            keywordBean.keyword,
            start,
            duration,
            11,
            currentFontSize
        )?.let { pair ->
            val newCaption = pair.first
            val newCaptionInfo = pair.second
            // Random horizontal offset: at width 1080 and font 65, (1080-390)/20 = 34.5, so r=16
            // gives 552-345=207 and r=19 gives 310.5.
            val xOffset =
                (RandomUtils.randomInt(16, 19) * ((videoWidth - (currentFontSize * 6)) / 20f)) + (-1 * ((videoWidth - (currentFontSize * 6)) / 2f))
            // Random vertical offset: at height 1920, r=0 gives -384 and r=10 gives -192.
            val yOffset =
                (-videoHeight / 10f * 2) + (videoHeight / 100f * RandomUtils.randomInt(0, 10))
            newCaption.captionTranslation.also { translation ->
                translation.offset(xOffset, yOffset)
                newCaption.translateCaption(translation)
            }
            newCaptionInfo.apply {
                translation = PointFSeri(newCaption.captionTranslation)
                usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
            }
            val bubbleId = resDetail.id
            val fontSize = newCaption.fontSize
            val scaleX = newCaption.scaleX
            val originalFontSize = fontSize
            val originalScaleX = scaleX
            // The renderer is cleared before the bubble context is applied.
            newCaption.applyModularCaptionRenderer("")
            newCaptionInfo.richWordUuid = ""
            newCaption.applyModularCaptionContext(bubbleId)
            newCaptionInfo.bubbleUuid = bubbleId
            val fontSize1 = newCaption.fontSize
            // Rescales so the text looks 1.3 times its former size even if the bubble changed the
            // font: scale 1, font 65, then 50 after the bubble gives 65/50*1.3 = 1.69.
            val newScale = originalScaleX * originalFontSize / fontSize1 * 1.3f
            newCaption.scaleX = newScale
            newCaption.scaleY = newScale
            newCaptionInfo.apply {
                // Here captionSize is computed against currentFontSize, not baseFontSize.
                captionSize = ((fontSize1 / currentFontSize) - 0.25f) / 7.5f * 100
                scaleFactorX = newScale
                scaleFactorY = newScale
                this.bubbleUuid = bubbleId
            }
            val fontId = resDetail.font_family
            val localFontPath = resDetail.localFontPath
            if (!TextUtils.isEmpty(localFontPath)) {
                streamingContext.registerFontByFilePath(localFontPath)
                newCaption.setFontByFilePath(localFontPath)
                newCaptionInfo.fontFamily = fontId
                newCaptionInfo.captionFont = localFontPath
            }
        }
    }

    /**
     * Builds the pool that each keyword draws its highlight style from.
     */
    private fun applyHighlights(property: FastPackPropertyBean) {
        val flowers = ArrayList<ResDetail>()
        // Each flower-word entry is added four times, so a random draw picks one four times as
        // often as a single text sticker.
        property.flower_word?.let { list ->
            repeat(4) {
                flowers.addAll(list)
            }
        }
        // Only text stickers with a path join the pool, tagged as bubble type 1.
        property.text_stickers?.forEach { detail ->
            if (!StringUtils.isEmpty(detail.path)) {
                detail.highlightType = 1
                flowers.add(detail)
            }
        }
        // When the pool is empty, no keyword is highlighted.
        if (flowers.isEmpty()) return
        keywordBeans.forEach { bean ->
            val resDetail = flowers[if (flowers.size == 1) 0 else RandomUtils.randomInt(0, flowers.size)]
            // Type 1 adds a bubble caption; any other type highlights characters inside the
            // existing caption, using the font id as captionSize.
            when (resDetail.highlightType) {
                1 -> applyBubbleHighlight(bean, resDetail)
                else -> {
                    val captionSize = property.font?.takeIf { it.isNotEmpty() }?.let { list ->
                        list[0].id?.toFloatOrNull()
                    } ?: 0f
                    applyKeywordHighlight(bean, resDetail, captionSize)
                }
            }
        }
    }

    /**
     * Adds one random music clip for each keyword marked most important.
     */
    private fun applyMusic(property: FastPackPropertyBean) {
        val size = property.music?.size ?: 0
        if (size > 0) {
            keywordBeans.forEach { bean ->
                if (bean.mostImportant) {
                    // Each important keyword draws its own track from the music list.
                    val music =
                        property.music!![if (size == 1) 0 else RandomUtils.randomInt(0, size)]
                    val caption = bean.caption!!
                    var inPoint = caption.inPoint
                    val duration = bean.caption!!.outPoint - inPoint
                    val captionText = bean.caption!!.text
                    val captionLength = captionText.length
                    // The clip start is moved to where the keyword sits in the text, in proportion
                    // to the caption's time.
                    val captionIndex = captionText.indexOf(bean.keyword)
                    if (captionLength > 0 && captionIndex != -1) {
                        // For a caption on 2s–6s whose text has 10 characters with the keyword at
                        // index 5, the start is 2s + 5/10·4s = 4s.
                        inPoint += (captionIndex * 1f / captionLength * duration).toLong()
                    }
                    val audioInfo = AudioInfo()
                    audioInfo.title = music.title
                    audioInfo.localPath = music.localPath ?: ""
                    addAudioInfo(audioInfo, inPoint)
                }
            }
        }
    }

    /**
     * Applies the attribute groups in list order, then starts playback and saves the records.
     */
    private fun applyAttributes() {
        mFastPackBean.attributes?.forEach { attr ->
            val property = attr.propertyBean ?: return@forEach
            // Attribute types not listed here are ignored.
            when (attr.type) {
                "oral_broadcast_captions" -> applyCaptionProperties(property)
                "oral_broadcast_title" -> applyTitleStyle(property)
                "oral_broadcast_music" -> applyMusic(property)
                "oral_broadcast_high_captions" -> applyHighlights(property)
            }
        }
        // 延迟后从头播放整个时间轴
        UiUtils.postDelayed(500L) { videoFragment.playVideo(0L, timeline.duration) }
        // Highlight positions are updated on every traditional record before the records are
        // stored.
        traditionCaptionInfos.forEach { it.updateHighlightPositions() }
        // Caption records, title/modular records and audio records are stored as three separate
        // sets.
        FastPackStore.setFastPacks(traditionCaptionInfos)
        FastPackStore.setPackCovers(modularCaptionInfos)
        FastPackStore.setPackItems(audioInfos)
    }
}
