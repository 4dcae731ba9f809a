package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import app.account.AccountManager
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.ParameterSettingValues
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.TimelineData
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ColorUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.TimelineUtil
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.VideoCaptionContentFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.VolumeMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.AudioMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.CutBottomMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.SecondLevelBottomMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.VideoMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackDownloader
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.highlight.CaptionHighLightMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker.CaptionStickerMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CompileVideoFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsCaptionSpan
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import app.common.UiUtils
import loader.ResourceLoader
import app.res2.ResourceRepository
import app.res2.StringIds
import track.TrackDimens

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract,
    CaptionCallback, View.OnClickListener {

    companion object

    private var tabLayout: CommonTabLayout? = null

    private var containerLayout: FrameLayout? = null

    private var viewPager: ViewPager? = null

    private var imageView: ImageView? = null

    private var titleView: TextView? = null

    private var bottomBarView: View? = null

    private var instructionLayout: View? = null

    private var llUserInstruction: View? = null

    private var bottomContainer: View? = null

    private var captionTabView: View? = null

    private var contentView: View? = null

    private var durationText: TextView? = null

    private var loadingView: LoadingView? = null

    private var cutBottomMenu: CutBottomMenu? = null

    private var secondLevelBottomMenu: SecondLevelBottomMenu? = null

    private var videoMenu: VideoMenu? = null

    private var audioMenu: AudioMenu? = null

    private var resolutionFpsView: ResolutionFpsView? = null

    private var resFpsContainer: View? = null

    private var addSegmentView: View? = null

    private lateinit var timelineGroup: TimelineGroupView

    private var captionContentFragment: VideoCaptionContentFragment? = null
    private var compileFragment: CompileVideoFragment? = null

    private var compilePage: RelativeLayout? = null

    private var topBarView: View? = null

    private var emptyView: View? = null

    private lateinit var mModel: ResourceRepository

    private val audioInfos = ArrayList<AudioInfo>()

    private var coverPath: String? = null

    private var coverType = 0

    private var extractFrameTime: Long = 0

    private var photoList: ArrayList<Any>? = null

    private var videoRecord: VideoRecord? = null

    private var videoFragment: VideoFragment? = null

    private var streamingContext: NvsStreamingContext? = null

    private var mTimeline: NvsTimeline? = null

    private var currentCaption: NvsTimelineCaption? = null

    private var currentCaptionInfo: CaptionInfo? = null

    private var selectedAudioClip: NvsAudioClip? = null

    private var selectedAudioInfo: AudioInfo? = null

    private var videoClip: NvsVideoClip? = null

    private var currentSegment: VideoSegment? = null

    private val captionWrapperList = ArrayList<Any>()

    private var captions = ArrayList<Any>()

    private var titleItems = ArrayList<Any>()

    private var stickerItems = ArrayList<Any>()

    private var highlightItems = ArrayList<Any>()

    private val pendingSegments = ArrayList<Any>()

    private val videoSegments = ArrayList<VideoSegment>()

    private val silenceThreshold = 500L
    private val baseOffset = 200L

    private var selectedTrackIndex = 1080

    private var selectedVolumeIndex = 30

    private var videoWidth = 0
    private var videoHeight = 0

    private var captionSizeBase = 65f

    private var isLandscape = false

    private var richWordUuid = ""

    private val tabTitles = arrayListOf<CustomTabEntity>(
        TabEntity(UiUtils.getStringById(StringIds.ai_edit), 0, 0),
        TabEntity(UiUtils.getStringById(StringIds.pro_edit), 0, 0)
    )

    private lateinit var mCaptionEditMenu: CaptionEditMenu

    private lateinit var mCaptionTitleEditMenu: CaptionTitleEditMenu

    private var captionHighLightMenu: CaptionHighLightMenu? = null

    private lateinit var mCaptionStickerMenu: CaptionStickerMenu

    private var soundEffectMenu: SoundEffectMenu? = null

    private lateinit var volumeMenu: VolumeMenu

    private lateinit var fastPackMenu: FastPackMenu

    private val menuController = CutMenuManager()

    private var richWordAiEffect = false

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (isFinishing) {
                return
            }
            seekFragment(getCurrentPosition() + 10 * 1000)
        }
    }

    private var captionInPoint = 0L

    private var currentFastPack: FastPackBean? = null

    private var lastFastPack: FastPackBean? = null

    private var fileTitle: String? = null

    private var fileSubtitle: String? = null

    private val extraCaptionList = ArrayList<Any>()

    private var currentFilePath: String? = null

    private var captionType: String? = null

    private val captionHint: String = UiUtils.getStringById(StringIds.please_enter_text)

    private var hasQuickMatch = false

    private var currentCaptionIndex = 0

    private var currentTab = 0

    private val cropWidth = ((TrackDimens.pixelsPerSecond * 800L / 1000).toDouble() + 0.5 + 1).toInt()
    private val cropHeight = UiUtils.dpToPx(40)

    private fun clearCaptionSelection() {
        currentCaption = null
        currentCaptionInfo = null
        videoFragment?.hideCaptionRect()
        resetMenuStates()
        refreshCaptionMenus()
        timelineGroup.deselectAllItems()
    }

    private fun registerVolumeMenu() {
        menuController.addMenu(volumeMenu)
    }

    private fun applyCaptionColorAlpha(alpha: Int, showOutline: Boolean = false) {
        val curColor = currentCaption?.textColor ?: return
        curColor.a = alpha / 100f
        val colorString = ColorUtils.nvsColorToHexString(curColor)
        currentCaption!!.setTextColor(curColor)
        currentCaptionInfo?.let { info ->
            info.usedColorFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
            info.captionColor = colorString
            info.captionColorAlpha = alpha
            if (info.isVideoCaption && showOutline) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    internal class AudioDownloadCallback(
        private val mAudioInfo: AudioInfo,
        private val mActivity: VideoTailorActivity,
        private val mCanCancel: Int
    ) : DownloadCallback {
        override fun onFailed() {
            if (mActivity.isFinishing) {
                return
            }
            if (mCanCancel == 1) {
                mAudioInfo.isCanCancel = true
            }
            mAudioInfo.status = AudioInfo.STATUS_FAILED
            mActivity.runOnUiThread { mActivity.updateAudioInfoAdapter(mAudioInfo) }
        }

        override fun onSuccess(downloadLink: String) {
            if (mActivity.isFinishing) {
                return
            }
            mActivity.runOnUiThread {
                mAudioInfo.status = AudioInfo.STATUS_SUCCESS
                mAudioInfo.isBuild = true
                mAudioInfo.isCanCancel = true
                mActivity.updateAudioInfoAdapter(mAudioInfo)
            }
        }

        override fun onProgress(progress: Int) {
            if (mActivity.isFinishing) {
                return
            }
            mActivity.runOnUiThread {
                mAudioInfo.status = AudioInfo.STATUS_LOADING
                mAudioInfo.progress = progress
                mActivity.updateAudioInfoAdapter(mAudioInfo)
            }
        }
    }

    private fun downloadAudio(info: AudioInfo, canCancel: Int) {
        mModel.download(info.path, info.hashCodeTitle, AudioDownloadCallback(info, this, canCancel))
    }

    private fun loadResource(path: String?, name: String?) {
        ResourceLoader.getInstance().load(path, name, 18, false)
    }

    private fun refreshTimelineGroup() {
        if (isFinishing) {
            return
        }
        timelineGroup.refreshTracks()
    }

    private fun applyRichWord(uuid: String?, edited: Boolean, isVip: Boolean) {
        richWordUuid = uuid ?: ""
        currentCaption?.applyModularCaptionRenderer(uuid)
        currentCaptionInfo?.let { info ->
            info.setRichWordUuid(uuid)
            info.setVipArt(isVip)
            if (info.isVideoCaption && edited) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
        updateCaptionTrack(currentCaption)
    }

    private fun initTimeline() {
        if (videoSegments.isEmpty()) {
            return
        }
        val resolution = buildResolution(videoSegments)
        // Reject anything above 3840 x 2160
        if (resolution.imageWidth * resolution.imageHeight > 8294400) {
            UiUtils.showToast(StringIds.video_too_large)
            finish()
            return
        }
        val clipInfos = buildClipInfos()
        TimelineData.instance().setVideoResolution(resolution)
        TimelineData.instance().setClipInfoData(clipInfos)
        TimelineData.instance().setMakeRatio(1)
        mTimeline = TimelineUtil.createTimeline()
        val track = mTimeline!!.appendVideoTrack()
        for (segment in videoSegments) {
            val info = createClipInfo(segment)
            segment.clipInfo = info
            val clip = TimelineUtil.addVideoClip(track, info, true, mTimeline!!.videoRes)
            clip.setVolumeGain(segment.volumeGain, segment.volumeGain)
            segment.video = clip
        }
        timelineGroup.setVideoCover(coverPath)
    }

    private fun updateCaptionTrack(caption: NvsTimelineCaption?) {
        if (caption != null) {
            timelineGroup.updateCaption(caption)
        }
    }

    private fun applyCaptionFont(fontPath: String?, edited: Boolean, isVip: Boolean) {
        if (!TextUtils.isEmpty(fontPath)) {
            streamingContext!!.registerFontByFilePath(fontPath)
        }
        currentCaption?.setFontByFilePath(fontPath)
        currentCaptionInfo?.let { info ->
            info.setCaptionFont(fontPath)
            info.setVipFont(isVip)
            if (info.isVideoCaption && edited) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
        updateCaptionTrack(currentCaption)
    }

    private fun selectCurrentCaption() {
        if (currentCaption != null) {
            timelineGroup.selectCaption(currentCaption!!, currentCaptionInfo?.captionType)
        }
    }

    private fun loadFastPackBenefit() {
        if (!AccountManager.getInstance().isVip()) {
            VipBenefitUtils.getBenefitCount(14) { count: Int ->
                if (isFinishing) {
                    return@getBenefitCount
                }
                setCurrentCaptionIndex(count)
                fastPackMenu.setFastPackBenefitCnt(count)
            }
        }
    }

    private fun applyHighlightSpans(spans: List<NvsCaptionSpan>, extraSpans: ArrayList<NvsCaptionSpan>, isVip: Boolean) {
        currentCaption?.resetTextColorState()
        val textSpanList = currentCaption?.textSpanList
        textSpanList?.clear()
        textSpanList?.addAll(spans)
        textSpanList?.addAll(extraSpans)
        currentCaption?.setTextSpanList(textSpanList)
        currentCaptionInfo?.setList(textSpanList)
        currentCaptionInfo?.setVipHighlight(isVip)
        updateCurrentPosition()
    }

    private fun downloadFastPackRes(fastPackBean: FastPackBean) {
        if (fastPackBean.attributes != null) {
            FastPackDownloader(fastPackBean.attributes) {
                applyFastPackSegment(fastPackBean)
            }.start()
        } else {
            onFastPackResFailed()
        }
    }

    private fun checkTimelineValid() {
        if (mTimeline == null || (mTimeline?.duration ?: 0L) <= 0L) {
            UiUtils.showToast(StringIds.video_invalid)
        }
    }

    private fun applyCaptionBackgroundRadius(radius: Int, edited: Boolean) {
        currentCaption?.setBackgroundRadius(radius)
        currentCaptionInfo?.let { info ->
            info.setUsedBackgroundRadiusFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            info.setCaptionBackgroundRadius(radius)
            if (info.isVideoCaption && edited) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    private fun exportVideo() {
        // The cover goes in as a 10 ms still clip at the start of the first track
        val clip = mTimeline!!.getVideoTrackByIndex(0).insertClip(coverPath, 0)
        clip.setImageMotionAnimationEnabled(false)
        clip.setImageMotionMode(0)
        clip.changeTrimOutPoint(10000L, true)
        clearBuiltinTransitions()
        compilePage?.visibility = View.VISIBLE
        ParameterSettingValues.instance().setCompileVideoRes(selectedTrackIndex)
        saveVideoRecord()
        compileFragment?.setTimeline(mTimeline)
        compileFragment?.startCompile(coverPath, selectedVolumeIndex)
        StatisticsTracker.record("")
        if (hasQuickMatch) {
            VipBenefitUtils.useBenefit(14) { _: Boolean ->
                setQuickMatchFlag(false)
                clearAudioSelection()
            }
        }
    }

    private fun refreshCaptionMenus() {
        val info = findCaptionInfo(currentCaption)
        menuController.bindCaption(currentCaption, info)
        updateTabLayoutVisibility()
        val type = info?.captionType
        if (type == 0 || type == 10) {
            mCaptionEditMenu.show(currentCaption, info)
            mCaptionStickerMenu.hide()
            mCaptionTitleEditMenu.hide()
        } else if (type == 11) {
            mCaptionStickerMenu.show(currentCaption, info)
            mCaptionEditMenu.hide()
            mCaptionTitleEditMenu.hide()
        } else if (type == 12) {
            mCaptionTitleEditMenu.show(currentCaption, info)
            mCaptionEditMenu.hide()
            mCaptionStickerMenu.hide()
        } else {
            mCaptionEditMenu.hide()
            mCaptionTitleEditMenu.hide()
            mCaptionStickerMenu.hide()
        }
        handler.removeMessages(0)
    }
}
