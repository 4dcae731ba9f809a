package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.graphics.PointF
import android.os.Handler
import android.text.TextUtils
import android.view.View
import app.common.AsyncLoader
import app.common.StringUtils as StringUtil
import app.common.ThreadPools
import app.common.UiUtils
import app.res2.StringIds
import config.AppPaths
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.util.RandomUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.PointFSeri
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ColorUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.TailorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import java.util.concurrent.CountDownLatch

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<TrackItemCallback>(), CopywritingView,
    CaptionCallback, View.OnClickListener {

    private lateinit var timelineGroup: TimelineGroupView
    private var captionInPoint: Long = 0

    private var fastPackBean: FastPackBean? = null

    private var keywordsSource: String? = null
    private var currentFilePath: String? = null
    private val extraCaptionList = ArrayList<String>()
    private var fileTitle: String? = null
    private var extractFrameTime: Long = 0
    private var fileSubtitle: String? = null

    private var videoFragment: VideoFragment? = null
    private var streamingContext: NvsStreamingContext? = null

    private var timeline: NvsTimeline? = null
    private var currentCaption: NvsTimelineCaption? = null
    private var currentCaptionInfo: CaptionInfo? = null
    private var videoClip: NvsVideoClip? = null
    private var currentSegment: VideoSegment? = null

    private lateinit var tabLayout: CommonTabLayout
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private lateinit var contentView: View
    private lateinit var mCaptionEditMenu: CaptionEditMenu
    private lateinit var resolutionFpsView: ResolutionFpsView

    private var timelineCaptions = ArrayList<String>()
    private val audioInfos = ArrayList<AudioInfo>()
    private val videoSegments = ArrayList<VideoSegment>()
    var captionSizeBase = 0f
    private lateinit var handler: Handler
    private lateinit var enterTxtHint: String

    companion object

    private fun loadCaptionsFromSegments() {
        object : AsyncLoader<Unit>() {
            override fun doInBackground() {
                runSegmentWorkers()
            }

            private fun runSegmentWorkers() {
                // await returns only after the latch is counted down once per segment. An empty
                // list returns at once.
                val latch = CountDownLatch(segmentList.size)
                for ((i, segment) in segmentList.withIndex()) {
                    runSegmentWorker(segment, i, latch)
                }
                latch.await()
            }

            override fun onResult(result: Unit) {
                // The background work can finish after the activity is closing, so views are not
                // touched then.
                if (isFinishing) {
                    return
                }
                val allCaptions = ArrayList<CaptionWrapper>()
                var inPoint = 0L
                // Segments are laid end to end. Durations 2000000 and 3000000 give ranges 0 to
                // 2000000 and 2000000 to 5000000. Caption times are shifted in place by inPoint /
                // 1000, so a caption at 500 in the second segment becomes 2500. Each segment's
                // captions must be offset only once.
                segmentList.forEach { segment ->
                    segment.inPoint = inPoint
                    segment.outPoint = inPoint + segment.duration
                    val captions = segment.captions
                    if (captions != null) {
                        captions.forEach {
                            it.start_time = it.start_time + inPoint / 1000
                            it.end_time = it.end_time + inPoint / 1000
                        }
                        allCaptions.addAll(captions)
                    }
                    inPoint += segment.duration
                }
                allCaptions.forEach {
                    if (!TextUtils.isEmpty(it.word)) {
                        // Caption times are scaled back up by 1000 for the timeline. Start 2500
                        // and end 3000 become inPoint 2500000 and duration 500000.
                        val duration = it.end_time * 1000 - it.start_time * 1000
                        val captionPair = createCaption(it.word!!, 1000 * it.start_time, duration, autoSelect = false)
                        if (captionPair != null) {
                            // This skips only the current caption. The loop goes on with the rest.
                            val caption = captionPair.first ?: return@forEach
                            val captionInfo = captionPair.second
                            captionInfo.toneType = it.toneType
                            captionInfo.repeatToneStop = it.repeatToneStop
                            it.caption = caption
                            it.captionInfo = captionInfo
                            timelineGroup.addCaption(caption, captionPair.second)
                        }
                    }
                }
                refreshCaptionInfos()
                videoCaptionContentFragment.setWordList(captionList)
                // Tab 1 opens when no caption was produced, and tab 0 opens otherwise.
                switchTabFor(if (captionList.isEmpty()) 1 else 0)
                forwardTimelineUpdate()
                loadingView.setLoadFinish()
            }
        }.execute2()
    }

    private fun loadTailorFile(filePath: String) {
        // Per-file state is reset before parsing so values from an earlier file do not survive.
        // Keywords must be parsed before the most important ones are marked.
        currentFilePath = filePath
        extraCaptionList.clear()
        fileTitle = null
        fileSubtitle = null
        extraCaptionList.addAll(TailorUtils.parseKeywords(filePath, timelineCaptions))
        TailorUtils.markMostImportantKeywords(filePath, extraCaptionList)
        fileTitle = TailorUtils.extractTitle(filePath)
        fileSubtitle = TailorUtils.extractSubTitle(filePath)
    }

    private fun applyShadowOpacity(progress: Int, apply: Boolean = false) {
        val curColor = currentCaption?.shadowColor ?: return
        // Progress 0..100 maps to alpha 0..1, so 40 gives 0.4. Nothing happens when no caption is
        // selected.
        curColor.a = progress / 100.0f
        val opacity = curColor.a
        currentCaption!!.setShadowColor(curColor)
        val shadowColor = ColorUtils.nvsColorToHexString(curColor)
        currentCaptionInfo?.let { info ->
            info.setShadowColor(shadowColor)
            info.setShadowOpacity(opacity)
            if (info.isVideoCaption && apply) {
                syncVideoCaptionStyle()
            }
        }
        refreshVideoFrame()
    }

    private fun processSegmentsAsync() {
        // Segments are handed to the shared executor one by one. Nothing waits for them or orders
        // their completion.
        for (segment in videoSegments) {
            ThreadPools.getExecutor().execute { processSegment(segment) }
        }
    }

    private fun addAudioClip(info: AudioInfo, startPosition: Long, isReplace: Boolean = true) {
        info.type = 6
        var duration = MeisheUtils.getAudioDuration(info.localPath) * 1000
        var inPoint = startPosition
        var outPoint = startPosition + duration

        if (outPoint > timeline!!.duration) {
            outPoint = timeline!!.duration
            // A clip that would run past the timeline end is moved earlier so it keeps its full
            // length. On a 10000000 timeline, start 8000000 with length 4000000 becomes 6000000 to
            // 10000000.
            inPoint = outPoint - duration
        }
        info.inPoint = inPoint
        info.outPoint = outPoint

        info.trimIn = 0
        info.trimOut = duration
        info.maxLength = duration

        timelineGroup.addAudio(info, isReplace)
        audioInfos.add(info)
    }

    private fun applyShadow(colorString: String, apply: Boolean = false) {
        // An empty color removes the shadow and resets the stored attributes. Any other color uses
        // a fixed offset of (7, -7) and full opacity.
        val detached = TextUtils.isEmpty(colorString)
        if (detached) {
            currentCaption?.setDrawShadow(false)
            currentCaptionInfo?.let {
                it.usedShadowFlag = CaptionInfo.ATTRIBUTE_UNUSED_FLAG
                it.setShadowColor("")
                it.setShadowOpacity(0f)
                it.setShadow(false)
            }
        } else {
            val shadowColor = ColorUtils.hexStringToNvsColor(colorString)
            val offset = PointF(7f, -7f)
            currentCaption?.let {
                it.setDrawShadow(true)
                it.setShadowOffset(offset)
                it.setShadowColor(shadowColor)
            }
            currentCaptionInfo?.let {
                it.usedShadowFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
                it.setShadow(true)
                it.setShadowColor(colorString)
                it.setShadowOpacity(1.0f)
            }
        }
        val info = currentCaptionInfo
        if (info != null && info.isVideoCaption && apply) {
            syncVideoCaptionStyle()
        }
        refreshVideoFrame()
    }

    private fun startFastPack(bean: FastPackBean) {
        showUnCancelableLoading(UiUtils.getStringById(StringIds.please_wait_while_packing))
        fastPackBean = bean
        val path = buildPackKey()
        // Recognition is requested only when the pack key differs from keywordsSource. Otherwise
        // the existing keywords are reused. The non-cancelable loading is shown before either
        // path.
        if (path != keywordsSource) {
            requestRecognition(path)
        } else {
            applyFastPack(bean)
        }
    }

    private fun addLocalAudio(info: AudioInfo) {
        info.type = 61

        val length = MeisheUtils.getAudioDuration(info.localPath) * 1000
        var duration = length
        if (duration > timeline!!.duration) {
            duration = timeline!!.duration
        }
        info.inPoint = 0
        // Local music always starts at 0 and is clipped to the timeline length, while maxLength
        // keeps the full audio length. Audio of 15000000 on a 10000000 timeline gives outPoint
        // 10000000 and maxLength 15000000.
        info.outPoint = duration

        info.trimIn = 0
        info.trimOut = duration
        info.maxLength = length

        timelineGroup.addMusicTrack(info)
        audioInfos.add(info)
    }

    private fun requestRecognition(path: String) {
        presenter(this).requestCaptions(path)
    }

    private fun addTextCaption() {
        val inPoint = getCurrentTimelinePosition()
        // The new caption lasts 3000000 timeline units, starting at the current position.
        val captionPair = createCaption(enterTxtHint, inPoint, 3000000L, 10) ?: return
        val caption = captionPair.first
        val captionInfo = captionPair.second
        // The caption width is taken as six times captionSizeBase.
        val captionWidth = captionSizeBase * 6
        val width = videoWidth
        // Random horizontal slot and vertical offset so new captions don't stack on each other
        val offsetX = (width - captionWidth) / 2 * -1 + RandomUtils.randomBetween(1, 9) * ((width - captionWidth) / 10.0f)
        val height = videoHeight
        // With height 1920 this is 768 - 19.2 * r for r in 10..60, so from 576 down to -384.
        val offsetY = height / 10.0f * 4 - height / 100.0f * RandomUtils.randomBetween(10, 60)
        val translation = caption.captionTranslation
        translation.offset(offsetX, offsetY)
        caption.translateCaption(translation)
        captionInfo.translation = PointFSeri(caption.captionTranslation)
        captionInfo.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        currentCaption = caption
        currentCaptionInfo = captionInfo
        videoFragment!!.selectCaption(caption, captionInfo)
        refreshCaptionState()
        mCaptionEditMenu.showMenu()
        timelineGroup.addCaption(currentCaption!!, currentCaptionInfo)
        afterCaptionChanged()
    }

    private fun applyCaptionTemplate(templateUuid: String, fontUuid: String, isVip: Boolean) {
        currentCaption?.let {
            val oldSize = it.fontSize
            val oldScale = it.scaleX
            it.applyModularCaptionContext(templateUuid)
            val newSize = it.fontSize
            // This keeps the on-screen size when the template changes the font size. Old scale 1.0
            // at size 60 and new size 40 give a scale of 1.5.
            val scaleFactor = oldScale * oldSize / newSize
            it.scaleX = scaleFactor
            it.scaleY = scaleFactor
            currentCaptionInfo?.let { info ->
                info.captionSize = ((newSize / captionSizeBase - 0.25f) / 7.5f) * 100
                info.scaleFactorX = scaleFactor
                info.scaleFactorY = scaleFactor
                info.bubbleUuid = templateUuid
                info.vipSticker = isVip
            }
        }
        // The fixed renderer is applied only when no template is given. Otherwise the renderer is
        // cleared.
        if (StringUtil.isEmpty(templateUuid)) {
            val uuid = "4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB"
            currentCaption?.applyModularCaptionRenderer(uuid)
            currentCaptionInfo?.setRichWordUuid(uuid)
        } else {
            currentCaption?.applyModularCaptionRenderer("")
            currentCaptionInfo?.setRichWordUuid("")
        }
        if (!StringUtil.isEmpty(fontUuid)) {
            val path = AppPaths.fontDir + fontUuid + ".ttf"
            streamingContext!!.registerFontByFilePath(path)
            currentCaption?.setFontByFilePath(path)
            currentCaptionInfo?.setFontFamily(fontUuid)
            currentCaptionInfo?.setCaptionFont(path)
        } else {
            currentCaption?.setFontByFilePath("")
            currentCaptionInfo?.setFontFamily("")
            currentCaptionInfo?.setCaptionFont("")
        }
        refreshVideoFrame()

        val inPoint = currentCaption?.inPoint ?: 0L
        val outPoint = currentCaption?.outPoint ?: 0L
        videoFragment?.playRange(inPoint, outPoint)
        captionInPoint = inPoint
        // Only the latest message 0 stays pending. Its delay is the caption length divided by
        // 1000, matching the millisecond delay of sendEmptyMessageDelayed.
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, (outPoint - inPoint) / 1000)
        updateCaptionSelection(currentCaption)
    }

    private fun recognizeAudio(path: String, listener: QCloudFlashRecognizerListener) {
        val flashRecognizer = QCloudFlashRecognizer("YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        // Results reach the caller only through the listener.
        flashRecognizer.setCallback(listener);
        val params = QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams;
        params.setPath(path)
        params.setVoiceFormat("mp3")
        params.setEngineModelType(TailorUtils.getEngineModelType());
        params.setFilterDirty(0);
        params.setFilterModal(0);
        params.setFilterPunc(0);
        params.setConvertNumMode(1);
        params.setSpeakerDiarization(1);
        params.setFirstChannelOnly(1);
        params.setWordInfo(2);
        params.setCustomizationID("")
        params.setHotwordID("")
        params.setSentenceMaxLength(15)
        flashRecognizer.recognize(params);
    }
}
