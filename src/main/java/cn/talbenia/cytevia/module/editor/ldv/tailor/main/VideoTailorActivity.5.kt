package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import app.account.AccountManager
import android.content.Intent
import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.CaptionUtil
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.VideoCaptionContentFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.AudioTrackItemView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CaptionTrackItemView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TextTrackItemView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineItem
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoTrackItemView
import com.alibaba.android.arouter.facade.annotation.Route
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import app.common.StringUtils
import app.common.UiUtils
import java.text.DecimalFormat
import org.json.JSONObject
import app.res2.StringIds
import router.Router
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), CopywritingView, CaptionCallback,
    View.OnClickListener {
    companion object {
        private const val REQUEST_LOCAL_MUSIC = 127
    }

    private var videoFragment: VideoFragment? = null
    private lateinit var videoCaptionContentFragment: VideoCaptionContentFragment
    private lateinit var timelineGroup: TimelineGroupView

    private lateinit var loadingView: LoadingView

    private var streamingContext: NvsStreamingContext? = null
    private var timeline: NvsTimeline? = null

    private var videoRecord: VideoRecord? = null
    private val captionWrapperList = ArrayList<CaptionWrapper>()
    /**
     * Kept in step with timelineCaptions. Both hold type 0 captions only.
     */
    private var captionInfoList = ArrayList<CaptionInfo>()
    private var timelineCaptions = ArrayList<NvsTimelineCaption>()
    /**
     * Holds info for non-type-0 captions, kept in step with stickerCaptions.
     */
    private var audioInfoList = ArrayList<CaptionInfo>()
    private var stickerCaptions = ArrayList<NvsTimelineCaption>()
    private val audioInfos = ArrayList<AudioInfo>()
    private var currentCaptionIndex: Int = 0
    private var currentCaption: NvsTimelineCaption? = null
    private var currentCaptionInfo: CaptionInfo? = null
    private var selectedAudioClip: NvsAudioClip? = null
    private var selectedAudioInfo: AudioInfo? = null
    private var videoClip: NvsVideoClip? = null
    private var currentSegment: VideoSegment? = null
    private val menuController: CutMenuManager
    private var fastPackBean2: FastPackBean? = null
    /**
     * Compared with and subtracted from millisecond times in buildCaptionWrappers.
     */
    private val silenceThreshold: Long
    private val baseOffset: Long
    private var captionFlag: Boolean = false
    private var hasQuickMatch: Boolean = false
    /**
     * A multiplier for every caption font size. It stays 0 until it is set.
     */
    var captionSizeBase = 0f
    private var bottomBarView: View? = null
    private var bottomContainer: View? = null
    private fun navigateToMusicList(requestCode: Int) {
        val builder = Router.build("/materials/music/select/list")
        builder.withBoolean("is_from_tailor", true)
        // The result comes back with requestCode, which handleAudioSelection uses to tell local
        // music from other picks.
        builder.navigation(this, requestCode)
    }

    private fun buildCaptionWrappers() {
        // 处理断句提示逻辑
        captionWrapperList.clear()
        // Timeline positions are divided by 1000 here, and gap lengths are then divided by 1000.0
        // and shown with "s", so every wrapper time below is in milliseconds. This throws if the
        // timeline is still null.
        val totalDurationMs = timeline!!.duration / 1000
        var previousWord: String? = null
        var previousEndTime = 0L

        for ((index, captionItem) in timelineCaptions.withIndex()) {
            val captionObject = captionItem
            var startTime = captionObject.inPoint / 1000
            val endTime = captionObject.outPoint / 1000
            val text = captionObject.text

            // 检查时间间隔并添加间隙字幕
            if (startTime - previousEndTime > silenceThreshold) {
                // A gap longer than silenceThreshold is pulled back by baseOffset, and the caption
                // then starts at that earlier time. For example, with a previous end of 1000, a
                // start of 3000 and an offset of 200, the start becomes 2800, the gap spans 1000
                // to 2800 and shows "[…1.80s]".
                startTime -= baseOffset
                val formattedDuration = DecimalFormat("0.00").format((startTime - previousEndTime) / 1000.0)
                val gapWrapper = CaptionWrapper()
                gapWrapper.toneText = "[…${formattedDuration}s]"
                gapWrapper.start_time = previousEndTime
                gapWrapper.end_time = startTime
                gapWrapper.toneType = 1
                gapWrapper.repeatToneStop = true

                captionWrapperList.add(gapWrapper)
            } else if (index == 0) {
                // With no leading gap, the first caption is stretched back to 0, so the word list
                // always starts at the timeline's start.
                startTime = 0L
            }

            // 创建当前字幕的包装器
            val wrapper = CaptionWrapper()
            wrapper.start_time = startTime
            wrapper.end_time = endTime
            wrapper.word = text
            wrapper.caption = captionObject
            wrapper.captionInfo = findCaptionInfo(captionObject)

            // 检查是否为语气词
            if (text == "嗯" || text == "啊" || text == "额" || text == "呃") {
                wrapper.repeatToneStop = true
                wrapper.toneType = 3
            } else if (text == previousWord) {
                wrapper.repeatToneStop = true
                wrapper.toneType = 2
            }

            captionWrapperList.add(wrapper)
            previousWord = text
            previousEndTime = endTime

            // 检查是否是最后一个字幕
            if (index == timelineCaptions.size - 1) {
                val residualTime = totalDurationMs - endTime
                if (residualTime > silenceThreshold) {
                    // The trailing gap starts baseOffset after the last caption ends. For example,
                    // with a total of 10000, an end of 7000 and an offset of 200, it spans 7200 to
                    // 10000 and shows "[…2.80s]". With no captions, no gap is added at all.
                    val residualStartTime = baseOffset + endTime
                    val formattedDuration = DecimalFormat("0.00").format((totalDurationMs - residualStartTime) / 1000.0)

                    val residualWrapper = CaptionWrapper()
                    residualWrapper.toneText = "[…${formattedDuration}s]"
                    residualWrapper.start_time = residualStartTime
                    residualWrapper.end_time = totalDurationMs
                    residualWrapper.toneType = 1
                    residualWrapper.repeatToneStop = true

                    captionWrapperList.add(residualWrapper)
                } else {
                    // A short tail is not shown as a gap. The last caption is stretched to the end
                    // of the timeline instead.
                    wrapper.end_time = totalDurationMs
                }
            }
        }
    }

    private fun openUserGroupPage() {
        val intent = Intent(this, LinkWebViewActivity::class.java)
        intent.putExtra("name", "用户群")
        intent.putExtra("url", "https://landing.example/group")
        startActivity(intent)
    }

    private fun removeTrackItemInternal(item: TimelineItem?) {
        when (item?.itemType) {
            // The caption is removed from the timeline and from both of its lists, so each caption
            // list stays paired with its info list. An item without a caption is left as is.
            TimelineItem.types.captionType() -> {
                val itemObj = item as CaptionTrackItemView
                val caption = itemObj.caption ?: return
                val captionInfo = findCaptionInfo(caption)
                timeline!!.removeCaption(caption)
                timelineCaptions.remove(caption)
                captionInfoList.remove(captionInfo)
            }

            // Text items use the stickerCaptions/audioInfoList pair, matching how
            // addCaptionToTimeline files non-zero caption types.
            TimelineItem.types.textType() -> {
                val textItem = item as TextTrackItemView
                val caption = textItem.caption ?: return
                val textInfo = findCaptionInfo(caption)
                timeline!!.removeCaption(caption)
                stickerCaptions.remove(caption)
                audioInfoList.remove(textInfo)
            }
        }
    }

    private fun addAudioTrack(audioInfo: AudioInfo) {
        timelineGroup.addAudio(audioInfo, false)
        audioInfos.add(audioInfo)
    }

    private fun checkVipAndProceed() {
        val vipUser = AccountManager.getInstance().isSpecialUser
        if (!vipUser) {
            // Quick match only asks for VIP while currentCaptionIndex is 0 or below. VIP resources
            // ask for it at any index.
            val hasQuickMatchVal = hasQuickMatch && currentCaptionIndex <= 0
            val hasVipResource = hasVipResource()
            // A non-VIP user with either condition gets the matching toast and the VIP dialog, and
            // resetCaption is skipped. The dialog callback resets captions instead.
            if (hasQuickMatchVal || hasVipResource) {
                var resId = 0
                if (hasQuickMatchVal && hasVipResource) {
                    resId = StringIds.has_quick_match_and_vip_res
                } else if (hasQuickMatchVal) {
                    resId = StringIds.has_quick_match
                } else if (hasVipResource) {
                    resId = StringIds.has_vip_res
                }
                UiUtils.showStringResToast(resId)
                BuyVipDialogs
                    .showDefaultVipDialog(this, object : JsonCallback {
                        override fun onResult(`object`: JSONObject?) {
                            resetVideoCaptions(this@VideoTailorActivity)
                        }
                    })
                return
            }
        }
        resetCaption()
    }

    private fun selectTrackItemInternal(item: TimelineItem?) {
        when (item?.itemType) {
            TimelineItem.types.videoType() -> {
                val videoItem = item as VideoTrackItemView
                videoClip = videoItem.video
                currentSegment = videoItem.videoInfo
                resetToolbar()
                menuController.showVideo(videoClip, currentSegment)
            }

            TimelineItem.types.audioType() -> {
                val audioItem = item as AudioTrackItemView
                selectedAudioClip = audioItem.audio
                selectedAudioInfo = audioItem.audioInfo
                resetToolbar()
                menuController.showAudio(audioItem.audio, selectedAudioInfo)
            }

            TimelineItem.types.textType() -> {
                val textItem = item as TextTrackItemView
                // Selecting the caption that is already current returns early, so the menus and
                // preview are not reset.
                if (currentCaption == textItem.caption) return
                currentCaption = textItem.caption
                currentCaptionInfo = findCaptionInfo(currentCaption)
                resetMenuStates()
                videoFragment!!.selectCaption(currentCaption, currentCaptionInfo)
                onCaptionSelected()
            }

            TimelineItem.types.captionType() -> {
                val captionItem = item as CaptionTrackItemView
                if (currentCaption == captionItem.caption) return
                currentCaption = captionItem.caption
                currentCaptionInfo = findCaptionInfo(currentCaption)
                resetMenuStates()
                videoFragment!!.selectCaption(currentCaption, currentCaptionInfo)
                onCaptionSelected()
            }

            // A null item clears the selection. Any other item type is ignored.
            null -> onTrackUnselected()
        }
    }

    private fun addCaptionToTimeline(captionInfo: CaptionInfo) {
        // The duration is outPoint minus inPoint. Nothing happens when the timeline is null or no
        // caption is created.
        val vfxCaption =
            timeline?.addModularCaption(
                captionInfo.text,
                captionInfo.inPoint,
                captionInfo.outPoint - captionInfo.inPoint
            )
                ?: return
        // Each new caption takes the next z value, so the caption loaded last is drawn on top.
        vfxCaption.zValue = getNextZValue()
        vfxCaption.setClipAffinityEnabled(false)
        val videoInfo = CaptionUtil.saveCaptionData(vfxCaption)
        videoInfo.captionType = captionInfo.captionType
        val richWordUuid = captionInfo.richWordUuid
        vfxCaption.applyModularCaptionRenderer(richWordUuid)
        videoInfo.richWordUuid = richWordUuid
        val bubbleUuid = captionInfo.bubbleUuid
        vfxCaption.applyModularCaptionContext(bubbleUuid)
        videoInfo.bubbleUuid = bubbleUuid
        vfxCaption.fontSize =
            (captionInfo.captionSize / 100.0f * 7.5f + 0.25f) * captionSizeBase
        videoInfo.captionSize = captionInfo.captionSize

        // 设置状态
        vfxCaption.scaleX = captionInfo.scaleFactorX
        vfxCaption.scaleY = captionInfo.scaleFactorY
        vfxCaption.rotationZ = captionInfo.rotation
        videoInfo.usedScaleRotationFlag = captionInfo.usedScaleRotationFlag
        videoInfo.scaleFactorX = captionInfo.scaleFactorX
        videoInfo.scaleFactorY = captionInfo.scaleFactorY
        videoInfo.rotation = captionInfo.rotation


        // 设置动画
        vfxCaption.applyModularCaptionInAnimation(captionInfo.marchInAnimationUuid)
        vfxCaption.setModularCaptionInAnimationDuration(captionInfo.marchInAnimationDuration)
        videoInfo.marchInAnimationUuid = captionInfo.marchInAnimationUuid
        videoInfo.marchInAnimationDuration = captionInfo.marchInAnimationDuration
        vfxCaption.applyModularCaptionAnimation(captionInfo.combinationAnimationUuid)
        vfxCaption.setModularCaptionAnimationPeroid(captionInfo.combinationAnimationDuration)
        videoInfo.combinationAnimationUuid = captionInfo.combinationAnimationUuid
        videoInfo.combinationAnimationDuration = captionInfo.combinationAnimationDuration
        vfxCaption.applyModularCaptionOutAnimation(captionInfo.marchOutAnimationUuid)
        vfxCaption.setModularCaptionOutAnimationDuration(captionInfo.marchOutAnimationDuration)
        videoInfo.marchOutAnimationUuid = captionInfo.marchOutAnimationUuid
        videoInfo.marchOutAnimationDuration = captionInfo.marchOutAnimationDuration

        vfxCaption.setFontByFilePath(captionInfo.captionFont)
        videoInfo.captionFont = captionInfo.captionFont

        // 设置字样（如果有气泡 以气泡为准）
        if (TextUtils.isEmpty(bubbleUuid)) {
            // 设置颜色
            if (!StringUtils.isEmpty(captionInfo.captionColor)) {
                vfxCaption.textColor =
                    buildColorWithAlphaPercent(captionInfo.captionColor, captionInfo.captionColorAlpha)
                videoInfo.usedColorFlag = captionInfo.usedColorFlag
                videoInfo.captionColor = captionInfo.captionColor
                videoInfo.captionColorAlpha = captionInfo.captionColorAlpha
            }
            // 设置描边
            vfxCaption.setDrawOutline(captionInfo.usedOutlineFlag == 1)
            vfxCaption.outlineColor =
                buildColorWithAlphaPercent(captionInfo.outlineColor, captionInfo.outlineColorAlpha)
            vfxCaption.outlineWidth = captionInfo.outlineWidth
            videoInfo.usedOutlineFlag = captionInfo.usedOutlineFlag
            videoInfo.isHasOutline = captionInfo.isHasOutline
            videoInfo.outlineColor = captionInfo.outlineColor
            videoInfo.outlineWidth = captionInfo.outlineWidth
            videoInfo.outlineColorAlpha = captionInfo.outlineColorAlpha
            // 设置阴影
            vfxCaption.setDrawShadow(captionInfo.usedShadowFlag == 1)
            vfxCaption.shadowColor = buildColorWithAlpha(captionInfo.shadowColor, captionInfo.shadowOpacity)
            videoInfo.usedShadowFlag = captionInfo.usedShadowFlag
            videoInfo.isShadow = captionInfo.isShadow
            videoInfo.shadowColor = captionInfo.shadowColor
            videoInfo.shadowOpacity = captionInfo.shadowOpacity


            // 字幕背景颜色
            vfxCaption.backgroundColor =
                buildColorWithAlphaPercent(captionInfo.captionBackground, captionInfo.captionBackgroundAlpha)
            // 字幕背景padding
            vfxCaption.boundaryPaddingRatio =
                captionInfo.captionBackgroundPadding
            // 字幕背景圆弧
            vfxCaption.backgroundRadius = captionInfo.captionBackgroundRadius
            //数据同步
            videoInfo.usedBackgroundFlag = captionInfo.usedBackgroundFlag
            videoInfo.captionBackground = captionInfo.captionBackground
            videoInfo.captionBackgroundAlpha = captionInfo.captionBackgroundAlpha
            videoInfo.usedBackgroundPaddingFlag = captionInfo.usedBackgroundPaddingFlag
            videoInfo.captionBackgroundPadding =
                captionInfo.captionBackgroundPadding
            videoInfo.usedBackgroundRadiusFlag = captionInfo.usedBackgroundRadiusFlag
            videoInfo.captionBackgroundRadius = captionInfo.captionBackgroundRadius
        }

        // 设置位置相关
        val translation = captionInfo.translation
        // A caption with no stored translation keeps its default position, and usedTranslationFlag
        // is not copied.
        if (translation != null) {
            vfxCaption.setCaptionTranslation(PointF(translation.x, translation.y))
            videoInfo.translation = translation
            videoInfo.usedTranslationFlag = captionInfo.usedTranslationFlag
        }
        // 添加进详情
        if (videoInfo.captionType == 0) {
            timelineCaptions.add(vfxCaption)
            videoInfo.isTraditionCaption = false
            captionInfoList.add(videoInfo)
            val highlightPositions = captionInfo.highlightPositions
            if (!highlightPositions.isNullOrEmpty()) {
                applyHighlightSpans(highlightPositions, captionInfo.highLightUuId, captionInfo.highLightScale, vfxCaption)
            }
        } else {
            stickerCaptions.add(vfxCaption)
            videoInfo.isTraditionCaption = false
            audioInfoList.add(videoInfo)
        }

        // 设置字体对齐方式
        vfxCaption.textAlignment = 1

        timelineGroup.updateCaptionItem(vfxCaption, videoInfo, -1, false)
    }

    private fun updateCurrentPosition() {
        // This throws if streamingContext is null.
        seekFragment(streamingContext!!.getTimelineCurrentPosition(timeline))
    }

    private fun handleAudioSelection(audioInfo: AudioInfo, requestCode: Int) {
        // Only REQUEST_LOCAL_MUSIC adds a new local audio track. Every other request code updates
        // existing audio info.
        if (requestCode == REQUEST_LOCAL_MUSIC) {
            addLocalAudio(audioInfo)
        } else {
            updateAudioInfo(audioInfo, 61)
        }
    }


    private fun loadRecordData() {
        videoRecord?.let {
            it.captions?.let { captions ->
                for (captionInfo in captions) {
                    addCaptionToTimeline(captionInfo)
                }
            }
            // Wrappers are built after the records' captions are added but before the texts are,
            // so the word list covers only the captions loaded so far.
            buildCaptionWrappers()
            videoCaptionContentFragment.setWordList(captionWrapperList)

            it.texts?.let { texts ->
                for (textInfo in texts) {
                    addCaptionToTimeline(textInfo)
                }
            }
        }
        // With no word list, the editor opens on tab 1 instead of tab 0.
        val needText = captionWrapperList.isEmpty()
        switchTab(if (needText) 1 else 0)
        initTimeline()
        videoRecord?.let { record ->
            record.audios?.let { audios ->
                for (audioInfo in audios) {
                    addAudioTrack(audioInfo)
                }
            }
        }
        // The loading view finishes even when there is no videoRecord.
        loadingView.setLoadFinish()
    }
}
