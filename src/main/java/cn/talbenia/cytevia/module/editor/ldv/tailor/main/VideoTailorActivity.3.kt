package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.text.TextUtils
import android.view.View
import app.common.ThreadPools
import app.common.UiUtils
import app.res2.StringIds
import util.PinyinConverter
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.util.RandomUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.PointFSeri
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ColorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.highlight.CaptionHighLightMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker.CaptionStickerMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract, CaptionCallback, View.OnClickListener {

    private lateinit var timelineGroup: TimelineGroupView
    private var isFastPack = false
    private var fastPackBean: FastPackBean? = null
    private var workId: String? = null
    private var videoFragment: VideoFragment? = null
    private var streamingContext: NvsStreamingContext? = null
    private var timeline: NvsTimeline? = null
    private var currentCaption: NvsTimelineCaption? = null
    private var currentCaptionInfo: CaptionInfo? = null
    private var videoWidth = 0
    private var videoHeight = 0
    private var rootView: View? = null
    private lateinit var captionTitleEditMenu: CaptionTitleEditMenu
    private lateinit var captionHighLightMenu: CaptionHighLightMenu
    private lateinit var captionStickerMenu: CaptionStickerMenu
    private var captionInfoList = ArrayList<CaptionInfo>()
    private var timelineCaptions = ArrayList<NvsTimelineCaption>()
    private var audioInfoList = ArrayList<CaptionInfo>()
    private val videoSegments = ArrayList<VideoSegment>()

    private var captionSizeBase = 0F

    private val captionHint: String

    /**
     * 添加文字字幕，并随机偏移其位置
     */
    private fun addCaptionAtCenter() {
        val pos = getCurrentPosition()
        // 3000000 is in the SDK's microsecond time base, so the caption lasts 3 s from the
        // playhead. A null result from addModularCaption aborts without touching the selection.
        val (caption, info) = addModularCaption(captionHint, pos, 3000000L, 11, captionSizeBase * 1.2f) ?: return
        val width = captionSizeBase * 6
        // The free width is split into tenths and the caption is shifted from the leftmost slot by
        // randomInt(1, 9) tenths. For example, videoWidth 1080 and captionSizeBase 60 give width
        // 360 and a 72 px step, so r = 1 places the caption 288 px left of the starting point.
        val left = (videoWidth - width) / 2 * -1 + RandomUtils.randomInt(1, 9) * ((videoWidth - width) / 10f)
        // The caption is lifted by 10–60 hundredths of the height from 0.4 of the height. With
        // videoHeight 1920, r = 10 gives 576 and r = 60 gives -384.
        val top = videoHeight / 10f * 4 - videoHeight / 100f * RandomUtils.randomInt(10, 60)
        val value = caption.captionTranslation.also { it.offset(left, top) }
        caption.translateCaption(value)
        // The translation is stored on the info so the shown position and the saved data agree.
        info.translation = PointFSeri(caption.captionTranslation)
        info.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        currentCaption = caption
        currentCaptionInfo = info
        videoFragment!!.selectCaption(caption, info)
        onCurrentCaptionChanged()
        captionStickerMenu.setCurrentTab(1)
        timelineGroup.addCaption(currentCaption!!, currentCaptionInfo)
        postTimelineRefresh()
    }

    /**
     * Set outline transparency for the current caption.
     */
    private fun setOutlineAlpha(a: Int, syncVideoCaptions: Boolean = false) {
        val color = currentCaption?.outlineColor ?: return
        // a is a percentage, so 50 becomes an alpha of 0.5.
        color.a = a / 100f
        // The colour is written back through the setter so the change reaches the caption.
        currentCaption!!.outlineColor = color
        val colorStr: String = ColorUtils.nvsColorToHexString(color)
        currentCaptionInfo?.apply {
            outlineColor = colorStr
            outlineColorAlpha = a
            if (isVideoCaption && syncVideoCaptions) syncOutlineToCaptions()
        }
        syncTimelinePosition()
    }

    private fun buildCaptionWrappers(result: TitleRecognizeResult): ArrayList<CaptionWrapper> {
        // 获取单句识别结果
        val captionList = arrayListOf<CaptionWrapper>()
        // Only the first flash_result entry is read. Word times are relative to the sentence
        // start_time, which is added back on each flush.
        val sentenceList = result.flash_result?.get(0)?.sentence_list
        sentenceList?.forEach { sentence ->
            val startTime = sentence.start_time
            val wordList = sentence.word_list ?: return@forEach
            var labelWord = StringBuffer()
            var labelStart = 0L
            wordList.forEachIndexed { index, word ->
                if (labelWord.isEmpty()) labelStart = word.start_time
                if (word.voice_type != 1) {
                    // 超出20 且前面没有换行则 手动换行
                    if (labelWord.length > 20) {
                        if (!labelWord.contains("\n")) {
                            labelWord.append("\n")
                        }
                    }
                    // English words need a separating space, while other words are joined
                    // directly.
                    if (labelWord.isNotEmpty() && PinyinConverter.isEnglishWord(word.word ?: "")) {
                        // 如果 已输入的labelWord中有值，且当前word 是英文字
                        labelWord.append(" ")
                    }
                    labelWord.append(word.word)
                }
                // A line is emitted on a voice_type 1 word, past 32 characters, at the last word
                // of the sentence, or at a lone ".". The buffer is then cleared for the next line.
                if (word.voice_type == 1 || labelWord.length > 32
                    || index == wordList.size - 1 || word.word?.trim() == "."
                ) {
                    val captionWrapper = CaptionWrapper()
                    captionWrapper.word = labelWord.toString()
                    captionWrapper.start_time = startTime + labelStart
                    captionWrapper.end_time = startTime + word.end_time
                    labelWord.setLength(0)
                    // 断句
                    captionList.add(captionWrapper)
                }
            }
        }
        return captionList
    }

    /**
     * 添加文本字幕（标题）。未传入 text 时使用占位标题，时长覆盖整条时间线。
     */
    private fun addTextCaption(text: String = UiUtils.getStringById(StringIds.please_enter_title), requestFocus: Boolean = true) {
        // A title covers the whole timeline, from 0 to its duration.
        val duration = timeline!!.duration
        val (caption, info) = addModularCaption(text, 0L, duration, 12, (captionSizeBase * 1.6).toFloat(), requestFocus) ?: return
        // The title is lifted by 1–20 hundredths of the height from 0.4 of the height. With
        // videoHeight 1920 this lands between 748.8 and 384.
        val top = (videoHeight / 10f * 4 - (videoHeight / 100f) * RandomUtils.randomInt(1, 20))
        val value = caption.captionTranslation.also { it.offset(0f, top) }
        caption.translateCaption(value)
        info.translation = PointFSeri(caption.captionTranslation)
        info.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        timelineGroup.addCaption(caption, info, requestFocus = requestFocus)

        // Without focus the title is only added. The selection is left unchanged and no refresh is
        // posted.
        if (requestFocus) {
            //默认选中新加的字幕
            currentCaption = caption
            currentCaptionInfo = info
            videoFragment!!.selectCaption(caption, info)
            onCurrentCaptionChanged()
            captionTitleEditMenu.setCurrentTab()
            postTimelineRefresh()
        }
    }

    /**
     * Only captionInfoList is searched, and the first match wins. The result is -1 when no entry
     * matches.
     */
    private fun indexOfCaptionZVal(zVal: Int): Int {
        val list = captionInfoList
        var i = 0
        val n = list.size
        while (i < n) {
            if (zVal == list[i].captionZVal) return i
            i++
        }
        return -1
    }

    /**
     * Set outline color from hex (or empty to disable). Optionally sync to other video text captions.
     */
    private fun setOutlineColor(hexColor: String, syncVideoCaptions: Boolean = false) {
        val colorStr: String
        // An empty hex turns the outline off and clears the stored colour.
        if (TextUtils.isEmpty(hexColor)) {
            currentCaption?.setDrawOutline(false)
            currentCaptionInfo?.apply {
                usedOutlineFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
                hasOutline = false
                outlineColor = ""
            }
        } else {
            val outlineNvsColor = ColorUtils.hexStringToNvsColor(hexColor)
            colorStr = hexColor
            currentCaption?.apply {
                setDrawOutline(true)
                outlineColor = outlineNvsColor
                // A new colour always resets the width to 8 and the alpha to 100, discarding
                // earlier width and alpha choices.
                outlineWidth = 8.0f
            }
            currentCaptionInfo?.apply {
                usedOutlineFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
                hasOutline = true
                outlineColor = colorStr
                outlineWidth = 8.0f
                outlineColorAlpha = 100
            }
        }
        if (currentCaptionInfo?.isVideoCaption == true && syncVideoCaptions) {
            syncOutlineToCaptions()
        }
        syncTimelinePosition()
    }

    /**
     * 在 captionInfoList / audioInfoList 中按 zVal 查找对应的 CaptionInfo，未找到返回 null。
     */
    private fun findCaptionInfoByZVal(zVal: Int): CaptionInfo? =
        captionInfoList.find { it.captionZVal == zVal } ?: audioInfoList.find { it.captionZVal == zVal }

    private fun recognizeSegments(segments: java.util.ArrayList<VideoSegment>) {
        prepareForRecognition()
        showUnCancelableLoading("字幕识别中....")
        // This local list is distinct from the videoSegments field.
        val videoSegments = buildSegmentsFromPhotos(segments)
        videoSegments.forEach { segment ->
            ThreadPools.getExecutor().execute {
                loadThumbnails(segment)
            }
        }

        val local = this
        InsertSegmentsTask(videoSegments, local).execute()
    }

    /**
     * Returns the CaptionInfo matching the caption's z value, or null.
     */
    private fun findCaptionInfo(timelineCaption: NvsTimelineCaption?): CaptionInfo? {
        if (timelineCaption == null) return null
        // The float z value is truncated. getNextZValue only produces whole numbers when all
        // existing values are whole.
        val zValue = timelineCaption.zValue.toInt()
        return findCaptionInfoByZVal(zValue)
    }

    /**
     * Set outline width for the current caption.
     */
    private fun setOutlineWidth(width: Int, syncVideoCaptions: Boolean = false) {
        currentCaption?.apply {
            setDrawOutline(true)
            outlineWidth = width.toFloat()
        }
        currentCaptionInfo?.apply {
            usedOutlineFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
            hasOutline = true
            outlineWidth = width.toFloat()
            if (isVideoCaption && syncVideoCaptions) syncOutlineToCaptions()
        }
        syncTimelinePosition()
    }

    private fun createClipInfo(seg: VideoSegment): ClipInfo {
        val clipInfo = ClipInfo()
        clipInfo.filePath = seg.path
        clipInfo.changeTrimIn(seg.trimIn)
        clipInfo.changeTrimOut(seg.trimOut)
        return clipInfo
    }

    private fun duplicateCaption() {
        val caption = currentCaption ?: return
        val captionInfo = currentCaptionInfo ?: return
        val text = caption.text
        val inPoint = caption.inPoint
        val duration = caption.outPoint - caption.inPoint
        val captionType = captionInfo.captionType
        val fontSize = caption.fontSize
        // The copy is added without focus and then selected explicitly below.
        val (caption2, captionInfo2) = addModularCaption(text, inPoint, duration, captionType, fontSize, false) ?: return

        // 偏移位置、缩放、旋转
        val offsetX = if (RandomUtils.randomInt(1, 99) % 2 == 0) 1 else -1
        val value = caption.captionTranslation.also { it.offset(offsetX * fontSize, -fontSize * 1.3f * caption.scaleX) }
        caption2.translateCaption(value)
        captionInfo2.translation = PointFSeri(caption2.captionTranslation)
        caption2.scaleX = caption.scaleX
        caption2.scaleY = caption.scaleY
        captionInfo2.scaleFactorX = captionInfo.scaleFactorX
        captionInfo2.scaleFactorY = captionInfo.scaleFactorY
        caption2.rotationZ = caption.rotationZ
        captionInfo2.rotation = captionInfo.rotation

        currentCaption = caption2
        currentCaptionInfo = captionInfo2
        // Copy style from source to new caption
        copyCaptionStyle(caption, captionInfo, caption2, captionInfo2)

        videoFragment!!.selectCaption(currentCaption, currentCaptionInfo)
        syncTimelinePosition()

        onCurrentCaptionChanged()
        timelineGroup.addCaption(currentCaption!!, currentCaptionInfo)
        postTimelineRefresh()
    }

    private fun buildClipInfos(): ArrayList<ClipInfo> {
        val arrayList = ArrayList<ClipInfo>()
        for (seg in videoSegments) {
            val clipInfo = ClipInfo()
            clipInfo.filePath = seg.path
            clipInfo.changeTrimIn(seg.trimIn)
            clipInfo.changeTrimOut(seg.trimOut)
            // Each segment keeps a link to its ClipInfo, which createClipInfo does not set.
            seg.clipInfo = clipInfo
            arrayList.add(clipInfo)
        }
        return arrayList
    }

    /**
     * 打开高光菜单，选中当前播放位置的视频字幕
     */
    private fun showHighLightMenu() {
        val timelinePosition = streamingContext!!.getTimelineCurrentPosition(timeline)
        val captionsByTimelinePosition = timeline!!.getCaptionsByTimelinePosition(timelinePosition)
        var sourceInfo: CaptionInfo? = null
        var sourceCaption: NvsTimelineCaption? = null
        // When several video captions overlap the playhead, the last one found is used.
        captionsByTimelinePosition?.forEach { caption ->
            val captionInfo = findCaptionInfo(caption)
            if (captionInfo?.isVideoCaption == true) {
                sourceInfo = captionInfo
                sourceCaption = caption
            }
        }
        // This also triggers when no video caption was found, because sourceInfo is then null.
        if (TextUtils.isEmpty(sourceInfo?.text)) {
            UiUtils.showStringResToast(StringIds.no_subtitle_at_current_location)
            return
        }
        currentCaption = sourceCaption
        currentCaptionInfo = sourceInfo
        captionHighLightMenu.setCaptionData(timelineCaptions, captionInfoList)
        captionHighLightMenu.bindCaption(currentCaption, currentCaptionInfo)
        captionHighLightMenu.reload()
    }

    /**
     * Copy the current caption's style to all other captions in timelineCaptions.
     */
    private fun syncOutlineToCaptions() {
        val caption = currentCaption ?: return
        val info = currentCaptionInfo ?: return
        // The full style is copied, not just the outline. The current caption and captions without
        // a matching info are skipped.
        for (tc in timelineCaptions) {
            if (tc == caption) continue
            val otherInfo = findCaptionInfo(tc) ?: continue
            copyCaptionStyle(caption, info, tc, otherInfo)
        }
    }

    /**
     * 获取新字幕的 Z 值（当前最大值加一）
     */
    private fun getNextZValue(): Float {
        // Starting from 0 ignores negative z values. An empty timeline therefore yields 1.
        var z = 0f
        var tlCaption = timeline?.firstCaption
        while (tlCaption != null) {
            if (tlCaption.zValue > z) z = tlCaption.zValue
            tlCaption = timeline?.getNextCaption(tlCaption)
        }
        return z + 1f
    }

    companion object {

    }
}
