/*
 * Runs a caption-centred video editor on one NvsTimeline, built from clips and pictures chosen in
 * a picker or from a saved VideoRecord. initData turns the input into VideoSegment entries and
 * builds the timeline, video fragment and menus from them. For a new edit it then recognises each
 * segment's speech into sentence captions; for a saved record it rebuilds captions and audio from
 * the record. Menus and touch callbacks all act on one shared selection (currentCaption with
 * currentCaptionInfo, or an audio or video clip). Captions and their CaptionInfo live in parallel
 * lists matched by zValue, and the sentence captions also feed a sentence list of CaptionWrapper
 * rows. Export puts a cover frame in front of the timeline, saves the record and hands the
 * timeline to CompileVideoFragment.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.account.AccountManager
import app.asset.AssetPackageRegistry
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.AssetCopyTask
import app.common.AsyncLoader
import app.common.Logger
import app.common.StringUtils
import app.common.ThreadPools
import app.common.UiUtils
import app.res2.AnimationIds
import app.res2.ColorRes
import app.res2.LayoutRes
import app.res2.ResourceRepository
import app.res2.StringIds
import app.res2.ViewIds
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.util.SerializationUtils
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.base.widget.ScrollViewListener
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.RandomUtils
import cn.talbenia.cytevia.lib.common.util.VideoFileInfo
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.capture.CloseVideoTailorEvent
import cn.talbenia.cytevia.module.editor.ldv.meishe.ParameterSettingValues
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.PointFSeri
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.TimelineData
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.CaptionDataUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ColorUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheLicenseLoader
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.TailorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.VideoCaptionContentFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.cover.CutVideoCoverActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.cover.SmartCoverData
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.VolumeMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.WordBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.AudioMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.CutBottomMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.SecondLevelBottomMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.VideoMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackDownloader
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackStore
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.preview.FastPackPreviewDialogFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.highlight.CaptionHighLightMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker.CaptionStickerMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.AudioTrackItemView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CaptionTrackItemView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CaptionTrackSelectable
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CompileVideoFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TextTrackItemView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineItem
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TrackItemCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoTrackItemView
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsCaptionSpan
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsFontSizeRatioSpan
import com.meicam.sdk.NvsRendererIdSpan
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoResolution
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import config.AppPaths
import events.RecordSavedEvent
import java.io.File
import java.text.DecimalFormat
import java.util.concurrent.CountDownLatch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import router.Router
import statusbar.StatusBarUtils
import track.TrackDimens
import util.PinyinConverter

/**
 * Each caption style callback below edits whatever currentCaption and currentCaptionInfo hold,
 * then calls syncTimelinePosition so the preview frame is redrawn. When the caption counts as a
 * video caption and the callback's commit or sync flag is true, syncOutlineToCaptions copies the
 * whole style to every other sentence caption. The caption type stored in CaptionInfo picks the
 * menu: 0 and 10 use the plain edit menu, 11 the sticker menu and 12 the title menu. Timeline
 * times are in microseconds, while the sentence list and CaptionWrapper times are in milliseconds.
 */
@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract,
    CaptionCallback, View.OnClickListener {

    companion object {
        /**
         * Tab 0 brings the sentence-caption panel to the front. Any other index brings the
         * advanced panel, llCutAdvanced, to the front.
         */
        private const val CAPTION_TAB_INDEX: Int = 0
        /**
         * Request code for picking music to add. Code 128 is used when the selected music is
         * replaced. Both codes arrive in onActivityResult and reach handleAudioSelection.
         */
        private const val REQUEST_LOCAL_MUSIC = 127

        // The editor's state as the loaders and download callbacks of this package reach it.
        fun handleAudioResult(activity: VideoTailorActivity, audioInfo: AudioInfo, requestCode: Int) =
            activity.handleAudioSelection(audioInfo, requestCode)

        /**
         * Wraps a plain Kotlin callback in the recognizer's listener interface, so package code
         * can start recognition without implementing the listener. The three values reach the
         * callback unchanged.
         */
        fun startSpeechRecognition(activity: VideoTailorActivity, path: String,
                                   callback: (QCloudFlashRecognizer?, String?, Exception?) -> Unit) =
            activity.recognizeAudio(path, QCloudFlashRecognizerListener { recognizer, result, e -> callback(recognizer, result, e) })

        /**
         * Splits one recognition result into wrapper rows and returns them. No list held by the
         * activity is changed.
         */
        fun convertRecognizeResult(activity: VideoTailorActivity, result: TitleRecognizeResult) = activity.buildCaptionWrappers(result)

        fun getTimeline(activity: VideoTailorActivity) = activity.timeline

        fun currentTimelinePosition(activity: VideoTailorActivity) = activity.getCurrentPosition()

        fun clipInfoOf(activity: VideoTailorActivity, segment: VideoSegment) = activity.createClipInfo(segment)

        fun getTimelineGroup(activity: VideoTailorActivity) = activity.timelineGroup

        fun getSegmentList(activity: VideoTailorActivity) = activity.videoSegments

        fun refreshSoundEffectPanel(activity: VideoTailorActivity) = activity.refreshSoundEffectPanel()

        fun refreshSegmentLayout(activity: VideoTailorActivity) = activity.refreshSegmentLayout()

        fun getVideoFragment(activity: VideoTailorActivity) = activity.videoFragment

        fun getCaptionAt(activity: VideoTailorActivity, time: Long) = activity.findCaptionAt(time)

        /**
         * The start time comes second and the length third, both in microseconds. The result is
         * null when the timeline refuses the caption.
         */
        fun createCaptionPair(activity: VideoTailorActivity, text: String, inPoint: Long, duration: Long, seekTo: Boolean) =
            activity.addModularCaption(text, inPoint, duration, seekTo = seekTo)

        fun getCaptionList(activity: VideoTailorActivity) = activity.timelineCaptions

        fun refreshCaptionInfos(activity: VideoTailorActivity) = activity.refreshCaptionInfos()

        fun getCaptionContentFragment(activity: VideoTailorActivity) = activity.videoCaptionContentFragment

        fun refreshCaptionFromMenu(activity: VideoTailorActivity) = activity.refreshCaptionMenus()

        /**
         * The latch must have been sized to include this segment. Picture segments count it down
         * here; video segments hand it to ExtractAudioLoader.
         */
        fun runSegmentWorker(activity: VideoTailorActivity, segment: VideoSegment, index: Int, latch: CountDownLatch) =
            activity.performExtractAudio(segment, index, latch)
    }

    private lateinit var tabLayout: CommonTabLayout

    private lateinit var containerLayout: FrameLayout

    private lateinit var viewPager: ViewPager

    private var imageView: ImageView? = null

    private var titleView: TextView? = null

    private var bottomBarView: View? = null

    private lateinit var llUserInstruction: View

    private var bottomContainer: View? = null

    private lateinit var captionTabView: View

    private var contentView: View? = null

    private var durationText: TextView? = null

    private lateinit var loadingView: LoadingView

    private lateinit var cutBottomMenu: CutBottomMenu

    private lateinit var secondLevelBottomMenu: SecondLevelBottomMenu

    private lateinit var videoMenu: VideoMenu

    private lateinit var audioMenu: AudioMenu

    private lateinit var resolutionFpsView: ResolutionFpsView

    private lateinit var timelineGroup: TimelineGroupView

    private var compileFragment: CompileVideoFragment? = null

    private var compilePage: RelativeLayout? = null

    private var topBarView: View? = null

    private var emptyView: View? = null

    /**
     * Created in initData. downloadAudio uses it for music downloads.
     */
    private lateinit var mModel: ResourceRepository

    /**
     * Every audio item added to the timeline group: music, sound effects, record audio and
     * template audio. It is saved as the record's audios, and hasVipResource scans it for
     * memberFreeFlag.
     */
    private val audioInfos = ArrayList<AudioInfo>()

    /**
     * Image used as the export's first frame and as the video track's cover. It is set by
     * buildResolution, taken from a record, or replaced by the cover picker (request 106).
     */
    private var coverPath: String? = null

    private var coverType = 0

    /**
     * Frame time chosen in the cover picker. It is passed back to the picker and saved with the
     * record.
     */
    private var extractFrameTime: Long = 0

    private var photoList: ArrayList<*>? = null

    /**
     * Non-null when the activity opened a saved record. saveVideoRecord also sets it after the
     * first save, so later saves replace the same entry instead of adding new ones.
     */
    private var videoRecord: VideoRecord? = null

    private var videoFragment: VideoFragment? = null

    /**
     * Set in getLayoutId. Every use below with !! relies on that call having run first.
     */
    private var streamingContext: NvsStreamingContext? = null

    /**
     * Built by initTimeline. It stays null when there are no segments, and releaseTimeline sets it
     * back to null.
     */
    private var timeline: NvsTimeline? = null

    /**
     * The caption that every style callback edits. It is normally changed together with
     * currentCaptionInfo; onTouchDown is the one place where the two can differ.
     */
    private var currentCaption: NvsTimelineCaption? = null

    private var currentCaptionInfo: CaptionInfo? = null

    /**
     * The selected audio clip and its info. Both are set when an audio item is picked on the
     * track, and resetMenuStates clears the clip.
     */
    private var selectedAudioClip: NvsAudioClip? = null

    private var selectedAudioInfo: AudioInfo? = null

    /**
     * The selected video clip and its segment. Both are set from the track or by
     * applySelectedSegment, and cleared by resetMenuStates.
     */
    private var videoClip: NvsVideoClip? = null

    private var currentSegment: VideoSegment? = null

    /**
     * Rows of the sentence list shown by videoCaptionContentFragment: one wrapper per sentence
     * caption, plus gap rows for silences longer than silenceThreshold. buildCaptionWrappers
     * rebuilds it from timelineCaptions.
     */
    private val captionWrapperList = ArrayList<CaptionWrapper>()

    private var titleItems = ArrayList<Any>()

    private var stickerItems = ArrayList<Any>()

    private var highlightItems = ArrayList<Any>()

    private val pendingSegments = ArrayList<Any>()

    /**
     * Clips and pictures in playback order. initTimeline appends one clip per entry in this order,
     * and loadCaptionsFromSegments lays their in and out points end to end in the same order.
     */
    private val videoSegments = ArrayList<VideoSegment>()

    /**
     * Milliseconds. A gap before a sentence caption, or after the last one, that is longer than
     * this gets its own gap row.
     */
    private val silenceThreshold = 500L
    /**
     * Milliseconds. A row after a gap starts this much earlier than its caption; the trailing gap
     * row starts this much after the last caption ends; onCaptionTimeChanged adds it when it
     * scrolls to a row.
     */
    private val baseOffset = 200L

    /**
     * Holds the resolution value from resolutionFpsView, which also chooses the label: 720, 2160
     * or anything else. exportVideo passes it to setCompileVideoRes.
     */
    private var selectedTrackIndex = 1080

    /**
     * Holds the fps value from resolutionFpsView. exportVideo passes it to compileVideo.
     */
    private var selectedVolumeIndex = 30

    /**
     * Output size. buildResolution rounds the source size down to a multiple of 4 for the width
     * and of 2 for the height, or copies it from the record.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Font size that a stored captionSize of 10 maps to. buildResolution sets it to 65 per 1920 px
     * of height in portrait, or per 1080 px in landscape, so both 1080 × 1920 and 1920 × 1080 give
     * 65.
     */
    private var captionSizeBase = 65f

    private var isLandscape = false

    /**
     * Last renderer uuid passed to applyRichWord. A null uuid is stored as an empty string.
     */
    private var richWordUuid = ""

    private val tabTitles = arrayListOf<CustomTabEntity>(
        TabEntity(UiUtils.getStringById(StringIds.ai_edit), 0, 0),
        TabEntity(UiUtils.getStringById(StringIds.pro_edit), 0, 0)
    )

    private lateinit var mCaptionEditMenu: CaptionEditMenu

    private lateinit var mCaptionTitleEditMenu: CaptionTitleEditMenu

    private lateinit var captionHighLightMenu: CaptionHighLightMenu

    private lateinit var mCaptionStickerMenu: CaptionStickerMenu

    private lateinit var soundEffectMenu: SoundEffectMenu

    private lateinit var volumeMenu: VolumeMenu

    private lateinit var fastPackMenu: FastPackMenu

    private val menuController = CutMenuManager()

    private var richWordAiEffect = false

    /**
     * Message 0 ends a caption preview. applyCaptionTemplate and applyCaptionAnimation post it
     * with a delay equal to the previewed length. refreshCaptionMenus, resetCaption and onDestroy
     * remove any pending one, so a preview that is cut short does not seek later.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (isFinishing) {
                return
            }
            // 10 * 1000 µs moves the playhead 10 ms past where the preview stopped.
            seekFragment(getCurrentPosition() + 10 * 1000)
        }
    }

    /**
     * In point of the caption last previewed by applyCaptionTemplate or applyCaptionAnimation.
     */
    private var captionInPoint = 0L

    private var currentFastPack: FastPackBean? = null

    private var lastFastPack: FastPackBean? = null

    /**
     * Title and subtitle parsed by loadTailorFile from the last keyword result. The cover picker
     * receives them as smart cover data.
     */
    private var fileTitle: String? = null

    private var fileSubtitle: String? = null

    /**
     * Keywords from the last keyword result. Only those marked mostImportant are handed to the
     * cover picker.
     */
    private val extraCaptionList = ArrayList<CaptionKeywordBean>()

    /**
     * The keyword text last passed to loadTailorFile. The template preview dialog receives it as
     * its keywords.
     */
    private var currentFilePath: String? = null

    private var captionType: String? = null

    private val captionHint: String = UiUtils.getStringById(StringIds.please_enter_text)

    /**
     * Set when a template pack is applied, and cleared again after an export's benefit check.
     * checkVipAndProceed treats it as a paid use unless currentCaptionIndex is above zero.
     */
    private var hasQuickMatch = false

    /**
     * Holds the count returned by VipBenefitUtils.getBenefitById(14), not a list index. It stays 0
     * for special users, because loadFastPackBenefit skips the lookup for them.
     */
    private var currentCaptionIndex = 0

    /**
     * 0 is the caption panel and 1 the advanced panel. switchTab ignores a request for the tab
     * already shown.
     */
    private var currentTab = 0

    /**
     * Thumbnail width: the track's pixel width for 0.8 s, plus 1.5, truncated. If pixelsPerSecond
     * were 100, the integer part is 80, 80 + 1.5 = 81.5, and the result is 81 px, matching the 0.8
     * s frame step in loadThumbnails.
     */
    private val cropWidth = ((TrackDimens.pixelsPerSecond * 800L / 1000).toDouble() + 0.5 + 1).toInt()
    private val cropHeight = UiUtils.dpToPx(40)

    /**
     * The pack picked in the template menu. showGeneratedKeywords downloads its resources once
     * keywords arrive, and reports a failure when this is still null.
     */
    private var fastPackBean: FastPackBean? = null

    /**
     * The caption text (from buildCaptionText) that the last keyword result came from. While the
     * text still equals this, startFastPack and the cover picker reuse that result instead of
     * requesting a new one.
     */
    private var keywordsSource: String? = null

    /**
     * Sentence captions (type 0) on the timeline. refreshCaptionInfos sorts them by in point and
     * rebuilds captionInfoList in the same order, so that index i in one list matches index i in
     * the other.
     */
    private var timelineCaptions = ArrayList<NvsTimelineCaption>()

    private var isFastPack = false

    private var workId: String? = null

    private var rootView: View? = null

    /**
     * CaptionInfo for the captions in timelineCaptions. An info is matched to its caption by
     * zValue, not by object identity.
     */
    private var captionInfoList = ArrayList<CaptionInfo>()

    /**
     * CaptionInfo for every caption whose type is not 0 (text, sticker and title captions). It is
     * saved as the record's texts.
     */
    private var audioInfoList = ArrayList<CaptionInfo>()

    private lateinit var videoCaptionContentFragment: VideoCaptionContentFragment

    private lateinit var flVideoInstruction: View

    private lateinit var llCutAdvanced: View

    private lateinit var flResFpsContainer: View

    /**
     * Timeline captions of every type other than 0. Their infos are kept in audioInfoList.
     */
    private var stickerCaptions = ArrayList<NvsTimelineCaption>()

    /**
     * True while the preview is playing. In that state onCaptionTimeChanged leaves the timeline
     * scroll alone.
     */
    private var captionFlag = false

    private lateinit var cvAddSegment: View

    private var menuPanelView: View? = null

    private lateinit var ivInstruction: View

    private var depositStatusBar: View? = null

    /**
     * Pages of viewPager. initCaptionContentFragment adds the only page,
     * videoCaptionContentFragment.
     */
    val fragments = ArrayList<Fragment>()

    private lateinit var ivVideoBack: ImageView

    private lateinit var tvExportVideo: TextView

    private lateinit var videoLayout: View

    private lateinit var llAddUserGroup: View

    private lateinit var tvResolution: TextView

    private val dataList = ArrayList<Any>()

    /**
     * Clears the caption selection, and through resetMenuStates the audio and video selection as
     * well. refreshCaptionMenus then runs with no caption, so no type matches and all three edit
     * menus hide; finally the track is deselected.
     */
    private fun clearCaptionSelection() {
        currentCaption = null
        currentCaptionInfo = null
        videoFragment?.hideCaptionRect()
        resetMenuStates()
        refreshCaptionMenus()
        timelineGroup.deselectAllItems()
    }

    /** Puts the caption infos in the timeline's caption order and rebuilds the sentence list. */
    private fun refreshCaptionInfos() {
        timelineCaptions.sortBy { it.inPoint }
        // Captions with no CaptionInfo of the same zValue are left out, so the two lists can
        // differ in length after this runs.
        val infos = timelineCaptions.mapNotNull { findCaptionInfo(it) }
        captionInfoList.clear()
        captionInfoList.addAll(infos)
        buildCaptionWrappers()
    }

    private fun refreshSoundEffectPanel() {
        soundEffectMenu?.refresh()
    }

    /**
     * Called after the set of clips changes. Both the total duration and the add-segment button's
     * margin depend on the timeline.
     */
    private fun refreshSegmentLayout() {
        updateVideoDuration()
        updateAddSegmentMargin()
    }

    private fun registerVolumeMenu() {
        menuController.addMenu(volumeMenu)
    }

    /**
     * alpha is a percentage: 40 sets the colour's a to 0.4. Nothing happens when no caption is
     * selected or it has no text colour. The stored captionColorAlpha keeps the percentage, so
     * addCaptionToTimeline can rebuild the colour with buildColorWithAlphaPercent.
     */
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

    /**
     * Tracks one AudioInfo through a download and pushes each state change to the timeline group.
     * Every callback returns at once when the activity is finishing. Timeline-group updates go
     * through runOnUiThread, so these callbacks can be called from any thread.
     */
    internal class AudioDownloadCallback(
        private val mAudioInfo: AudioInfo,
        private val mActivity: VideoTailorActivity,
        private val mCanCancel: Int

    ) : DownloadCallback {
        override fun onFailed() {
            if (mActivity.isFinishing) {
                return
            }
            // Only a canCancel value of 1 marks the failed item as cancelable.
            if (mCanCancel == 1) {
                mAudioInfo.isCanCancel = true
            }
            mAudioInfo.status = AudioInfo.STATUS_FAILED
            mActivity.runOnUiThread { mActivity.timelineGroup.updateAudio(mAudioInfo) }
        }

        /**
         * Only the item's status and flags change here. This callback does not call
         * handleAudioSelection.
         */
        override fun onSuccess(downloadLink: String) {
            if (mActivity.isFinishing) {
                return
            }
            mActivity.runOnUiThread {
                mAudioInfo.status = AudioInfo.STATUS_SUCCESS
                mAudioInfo.isBuild = true
                mAudioInfo.isCanCancel = true
                mActivity.timelineGroup.updateAudio(mAudioInfo)
            }
        }

        override fun onProgress(progress: Int) {
            if (mActivity.isFinishing) {
                return
            }
            mActivity.runOnUiThread {
                mAudioInfo.status = AudioInfo.STATUS_LOADING
                mAudioInfo.progress = progress
                mActivity.timelineGroup.updateAudio(mAudioInfo)
            }
        }
    }

    /**
     * The request code from onActivityResult is passed through as canCancel.
     */
    private fun downloadAudio(info: AudioInfo, canCancel: Int) {
        mModel.requestWithToken(info.path, info.hashCodeTitle, cn.talbenia.cytevia.module.editor.ldv.tailor.main.AudioDownloadCallback(info, this, canCancel))
    }

    private fun loadResource(path: String?, name: String?) {
        AssetPackageRegistry.peekInstance().createAsset(path, 18, false)
    }

    /**
     * Skipped while the activity is finishing, so no track work runs on a closing screen.
     */
    private fun refreshTimelineGroup() {
        if (isFinishing) {
            return
        }
        timelineGroup.resetTextAndAudioTracks()
    }

    /**
     * A null uuid clears the renderer and leaves richWordUuid empty. When edited is true and the
     * caption is a video caption, the new renderer is copied to every other sentence caption.
     */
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

    /**
     * Builds the timeline in four steps. First the resolution (which also sets the caption base
     * size and the cover), then the shared TimelineData, then a fresh timeline with one video
     * track, then one clip per segment in order. Each segment keeps its ClipInfo and clip, so
     * later code can find a segment from a position. With no segments nothing is built and
     * timeline stays null.
     */
    private fun initTimeline() {
        if (videoSegments.isEmpty()) {
            return
        }
        val resolution = buildResolution(videoSegments)
        // Reject anything above 3840 x 2160
        if (resolution.imageWidth * resolution.imageHeight > 8294400) {
            UiUtils.showStringResToast(StringIds.video_too_large)
            finish()
            return
        }
        // buildClipInfos also stores a ClipInfo on each segment. The loop below then gives each
        // segment a new one from createClipInfo.
        val clipInfos = buildClipInfos()
        TimelineData.instance().setVideoResolution(resolution)
        TimelineData.instance().setClipInfoData(clipInfos)
        TimelineData.instance().setMakeRatio(1)
        timeline = MeisheLicenseLoader.createPureTimeline()
        val track = timeline!!.appendVideoTrack()
        for (segment in videoSegments) {
            val info = createClipInfo(segment)
            segment.clipInfo = info
            val clip = MeisheLicenseLoader.appendClip(track, info, true, timeline!!.videoRes)
            // The same gain goes to both channels. appendClip may return null; the segment then
            // has no clip, and segmentAtCurrentPosition skips it.
            clip?.setVolumeGain(segment.volumeGain, segment.volumeGain)
            segment.video = clip
        }
        timelineGroup.setVideoCover(coverPath)
    }

    private fun updateCaptionTrack(caption: NvsTimelineCaption?) {
        if (caption != null) {
            timelineGroup.removeCaption(caption)
        }
    }

    /**
     * An empty path skips font registration, but it is still set on the caption and stored in the
     * info. A non-empty path is registered with the streaming context before the caption uses it.
     */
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
            timelineGroup.addCaption(currentCaption!!, currentCaptionInfo)
        }
    }

    /**
     * Special users skip the lookup, so currentCaptionIndex stays 0 for them. checkVipAndProceed
     * only reads it for users who are not special.
     */
    private fun loadFastPackBenefit() {
        if (!AccountManager.getInstance().isSpecialUser) {
            VipBenefitUtils.getBenefitById(14) { count: Int ->
                if (isFinishing) {
                    return@getBenefitById
                }
                currentCaptionIndex = count
                fastPackMenu.setFastPackBenefitCnt(count)
            }
        }
    }

    /**
     * Replaces the current caption's spans with the renderer spans followed by the font-size
     * spans, and stores the same list on its CaptionInfo. It then seeks to the current position so
     * the preview shows the change. With no caption selected, only the info-side calls are skipped
     * as well.
     */
    private fun applyHighlightSpans(spans: List<NvsCaptionSpan>, extraSpans: ArrayList<out NvsCaptionSpan>, isVip: Boolean) {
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

    /**
     * A pack without attributes just closes the loading dialog. Otherwise the preview opens once
     * FastPackDownloader has finished.
     */
    private fun downloadFastPackRes(fastPackBean: FastPackBean) {
        if (fastPackBean.attributes != null) {
            FastPackDownloader(fastPackBean.attributes) {
                showFastPackPreview(fastPackBean)
            }.start()
        } else {
            dismissLoading()
        }
    }

    /**
     * Only shows a toast. The caller is not stopped.
     */
    private fun checkTimelineValid() {
        if (timeline == null || (timeline?.duration ?: 0L) <= 0L) {
            UiUtils.showStringResToast(StringIds.video_invalid)
        }
    }

    private fun applyCaptionBackgroundRadius(radius: Int, edited: Boolean) {
        currentCaption?.setBackgroundRadius(radius.toFloat())
        currentCaptionInfo?.let { info ->
            info.setUsedBackgroundRadiusFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            info.setCaptionBackgroundRadius(radius.toFloat())
            if (info.isVideoCaption && edited) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    /**
     * Export order matters. The cover clip is inserted before transitions are cleared, so the
     * cover also has no built-in transition. saveVideoRecord then stores a duration that includes
     * the 10 ms cover. onCompileCompleted removes clip 0 of track 0 again.
     */
    private fun exportVideo() {
        // The cover goes in as a 10 ms still clip at the start of the first track
        val clip = timeline!!.getVideoTrackByIndex(0).insertClip(coverPath, 0)
        clip.setImageMotionAnimationEnabled(false)
        clip.setImageMotionMode(0)
        clip.changeTrimOutPoint(10000L, true)
        clearBuiltinTransitions()
        compilePage?.visibility = View.VISIBLE
        ParameterSettingValues.instance().setCompileVideoRes(selectedTrackIndex)
        saveVideoRecord()
        compileFragment?.setTimeline(timeline)
        compileFragment?.compileVideo(coverPath, selectedVolumeIndex)
        StatisticsTracker.sendButtonClick("")
        // After an export that used a template, the benefit check resets hasQuickMatch. The next
        // export is then not counted as a template use.
        if (hasQuickMatch) {
            VipBenefitUtils.checkAvailable(14) { _: Boolean ->
                hasQuickMatch = false
                resetMenuStates()
            }
        }
    }

    /**
     * Type 0 and 10 bind the plain edit menu, 11 the sticker menu and 12 the title menu. Any other
     * type, or no caption at all, hides all three. Removing message 0 cancels any pending end of a
     * caption preview.
     */
    private fun refreshCaptionMenus() {
        val info = findCaptionInfo(currentCaption)
        menuController.showCaption(currentCaption, info)
        updateTabLayoutVisibility()
        val type = info?.captionType
        if (type == 0 || type == 10) {
            mCaptionEditMenu.bindCaption(currentCaption, info)
            mCaptionStickerMenu.hide()
            mCaptionTitleEditMenu.hide()
        } else if (type == 11) {
            mCaptionStickerMenu.bindCaption(currentCaption, info)
            mCaptionEditMenu.hide()
            mCaptionTitleEditMenu.hide()
        } else if (type == 12) {
            mCaptionTitleEditMenu.bindCaption(currentCaption, info)
            mCaptionEditMenu.hide()
            mCaptionStickerMenu.hide()
        } else {
            mCaptionEditMenu.hide()
            mCaptionTitleEditMenu.hide()
            mCaptionStickerMenu.hide()
        }
        handler.removeMessages(0)
    }

    /**
     * doInBackground waits on a latch sized to the segment count until each segment has its
     * captions. onResult then lays out the segments, creates one caption per recognised row and
     * builds the sentence list. A finishing activity stops the work in onResult.
     */
    private fun loadCaptionsFromSegments() {
        object : AsyncLoader() {
            override fun doInBackground() {
                runSegmentWorkers()
            }

            private fun runSegmentWorkers() {
                // With no segments the latch starts at 0 and await returns at once.
                val latch = CountDownLatch(videoSegments.size)
                for ((i, segment) in videoSegments.withIndex()) {
                    performExtractAudio(segment, i, latch)
                }
                latch.await()
            }

            override fun onResult(result: Any?) {
                if (isFinishing) {
                    return
                }
                // Segment times chain end to end in microseconds, while caption times are
                // milliseconds relative to their own segment. With a 5,000,000 µs first segment, a
                // caption at 1,200 ms in the second segment moves to 6,200 ms.
                val allCaptions = ArrayList<CaptionWrapper>()
                var inPoint = 0L
                videoSegments.forEach { segment ->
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
                    // Rows with empty text get no caption. This covers picture placeholders and
                    // rows emitted from an empty buffer.
                    if (!TextUtils.isEmpty(it.word)) {
                        val duration = it.end_time * 1000 - it.start_time * 1000
                        // Start and length go back to microseconds: a 6,200–7,000 ms row becomes
                        // start 6,200,000 and length 800,000. seekTo is false so that many
                        // captions do not each move the playhead.
                        val captionPair = addModularCaption(it.word!!, 1000 * it.start_time, duration, seekTo = false)
                        if (captionPair != null) {
                            val caption = captionPair.first ?: return@forEach
                            val captionInfo = captionPair.second
                            captionInfo.toneType = it.toneType
                            captionInfo.repeatToneStop = it.repeatToneStop
                            it.caption = caption
                            it.captionInfo = captionInfo
                            timelineGroup.updateCaptionItem(caption, captionPair.second)
                        }
                    }
                }
                // The infos are sorted and the rows rebuilt before the list reaches the fragment.
                // An empty row list means no speech was found, so the advanced tab opens instead.
                refreshCaptionInfos()
                videoCaptionContentFragment.setWordList(captionWrapperList)
                switchTab(if (captionWrapperList.isEmpty()) 1 else 0)
                initTimelineTracks()
                loadingView.setLoadFinish()
            }
        }.execute()
    }

    /**
     * Parses the keyword text, held in the parameter named filePath, into keywords and marks the
     * most important ones. Title and subtitle are read from the same text. The previous keywords
     * and titles are cleared first, so nothing from an earlier result remains.
     */
    private fun loadTailorFile(filePath: String) {
        currentFilePath = filePath
        extraCaptionList.clear()
        fileTitle = null
        fileSubtitle = null
        extraCaptionList.addAll(TailorUtils.parseKeywords(filePath, timelineCaptions))
        TailorUtils.markMostImportantKeywords(filePath, extraCaptionList)
        fileTitle = TailorUtils.extractTitle(filePath)
        fileSubtitle = TailorUtils.extractSubTitle(filePath)
    }

    /**
     * progress is a percentage that becomes the shadow colour's a, e.g. 75 gives 0.75. The info
     * stores both the colour string and that opacity.
     */
    private fun applyShadowOpacity(progress: Int, apply: Boolean = false) {
        val curColor = currentCaption?.shadowColor ?: return
        curColor.a = progress / 100.0f
        val opacity = curColor.a
        currentCaption!!.setShadowColor(curColor)
        val shadowColor = ColorUtils.nvsColorToHexString(curColor)
        currentCaptionInfo?.let { info ->
            info.setShadowColor(shadowColor)
            info.setShadowOpacity(opacity)
            if (info.isVideoCaption && apply) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    /**
     * Thumbnail jobs run on the background pool next to recognition. loadCaptionsFromSegments does
     * not wait for them.
     */
    private fun processSegmentsAsync() {
        for (segment in videoSegments) {
            ThreadPools.getBackgroundExecutor().execute { loadThumbnails(segment) }
        }
        // Then each segment's speech is recognised into captions.
        loadCaptionsFromSegments()
    }

    /**
     * Places a sound effect (type 6) at startPosition. If it would run past the end, it is shifted
     * left so it ends with the timeline: on a 10 s timeline a 3 s effect at 8.5 s goes to 7–10 s.
     * The effect is not trimmed here; trimOut and maxLength are both its full length.
     */
    private fun addAudioClip(info: AudioInfo, startPosition: Long, isReplace: Boolean = true) {
        info.type = 6
        var duration = MeisheUtils.getMediaDuration(info.localPath) * 1000
        var inPoint = startPosition
        var outPoint = startPosition + duration

        if (outPoint > timeline!!.duration) {
            outPoint = timeline!!.duration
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

    /**
     * An empty colour turns the shadow off and resets the stored shadow fields. Any other colour
     * turns it on at offset (7, -7) with full opacity.
     */
    private fun applyShadow(colorString: String, apply: Boolean = false) {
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
            val shadowColor = ColorUtils.colorStringtoNvsColor(colorString)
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
            syncOutlineToCaptions()
        }
        syncTimelinePosition()
    }

    /**
     * A loading dialog that cannot be cancelled stays up until downloadFastPackRes or an error
     * closes it. Keywords are requested again only when the caption text differs from
     * keywordsSource; showGeneratedKeywords then continues with the stored fastPackBean.
     */
    private fun startFastPack(bean: FastPackBean) {
        showUnCancelableLoading(UiUtils.getStringById(StringIds.please_wait_while_packing))
        fastPackBean = bean
        val path = buildCaptionText()
        if (path != keywordsSource) {
            requestRecognition(path)
        } else {
            downloadFastPackRes(bean)
        }
    }

    /**
     * Music (type 61) always starts at 0 and is cut at the timeline's end, while maxLength keeps
     * the full length. A 60 s song on a 20 s timeline gets out point 20 s, trimOut 20 s and
     * maxLength 60 s.
     */
    private fun addLocalAudio(info: AudioInfo) {
        info.type = 61

        val length = MeisheUtils.getMediaDuration(info.localPath) * 1000
        var duration = length
        if (duration > timeline!!.duration) {
            duration = timeline!!.duration
        }
        info.inPoint = 0
        info.outPoint = duration

        info.trimIn = 0
        info.trimOut = duration
        info.maxLength = length

        timelineGroup.addAudio(info)
        audioInfos.add(info)
    }

    /**
     * Hands the numbered caption text to the presenter's keyword task. The answer is handled by
     * showGeneratedKeywords or showKeywordsError.
     */
    private fun requestRecognition(path: String) {
        presenter(this).submitKeywordTask(path)
    }

    /**
     * Adds a 3 s caption of type 10 at the playhead, moves it to a random spot, selects it and
     * opens the first page of the edit menu.
     */
    private fun addTextCaption() {
        val inPoint = getCurrentPosition()
        val captionPair = addModularCaption(captionHint, inPoint, 3000000L, 10) ?: return
        val caption = captionPair.first
        val captionInfo = captionPair.second
        // For a 1080 × 1920 video with base 65, the caption width is 390, so x = -345 + 69 · k,
        // and k = 5 centres it. y = 768 − 19.2 · r, so r = 10 gives 576.
        val captionWidth = captionSizeBase * 6
        val width = videoWidth
        // Random horizontal slot and vertical offset so new captions don't stack on each other
        val offsetX = (width - captionWidth) / 2 * -1 + RandomUtils.randomInt(1, 9) * ((width - captionWidth) / 10.0f)
        val height = videoHeight
        val offsetY = height / 10.0f * 4 - height / 100.0f * RandomUtils.randomInt(10, 60)
        val translation = caption.captionTranslation
        translation.offset(offsetX, offsetY)
        caption.translateCaption(translation)
        captionInfo.translation = PointFSeri(caption.captionTranslation)
        captionInfo.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        currentCaption = caption
        currentCaptionInfo = captionInfo
        videoFragment!!.selectCaption(caption, captionInfo)
        refreshCaptionMenus()
        mCaptionEditMenu.selectPage(0)
        timelineGroup.updateCaptionItem(currentCaption!!, currentCaptionInfo)
        postTimelineRefresh()
    }

    /**
     * A template changes the font size, so the scale is adjusted to keep the caption's size on
     * screen. Old size 65 at scale 1 with a template size of 130 gives scale 0.5. captionSize is
     * recomputed from the new size: 130 with base 65 gives (2 − 0.25) / 7.5 × 100 ≈ 23.3.
     */
    private fun applyCaptionTemplate(templateUuid: String, fontUuid: String, isVip: Boolean) {
        currentCaption?.let {
            val oldSize = it.fontSize
            val oldScale = it.scaleX
            it.applyModularCaptionContext(templateUuid)
            val newSize = it.fontSize
            val scaleFactor = oldScale * oldSize / newSize
            it.scaleX = scaleFactor
            it.scaleY = scaleFactor
            currentCaptionInfo?.let { info ->
                info.captionSize = ((newSize / captionSizeBase - 0.25f) / 7.5f) * 100
                info.scaleFactorX = scaleFactor
                info.scaleFactorY = scaleFactor
                info.bubbleUuid = templateUuid
                info.isVipSticker = isVip
            }
        }
        // An empty template gets the fixed renderer uuid. A chosen template clears the renderer,
        // so a renderer and a template are not applied together.
        if (StringUtils.isEmpty(templateUuid)) {
            val uuid = "4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB"
            currentCaption?.applyModularCaptionRenderer(uuid)
            currentCaptionInfo?.setRichWordUuid(uuid)
        } else {
            currentCaption?.applyModularCaptionRenderer("")
            currentCaptionInfo?.setRichWordUuid("")
        }
        // An empty fontUuid clears the font. Otherwise the font file is expected at fontDir + uuid
        // + ".ttf" and is registered before use.
        if (!StringUtils.isEmpty(fontUuid)) {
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
        syncTimelinePosition()

        // Plays the caption's range and schedules message 0 for its length in ms. A 2,000,000 µs
        // caption gives a 2,000 ms delay.
        val inPoint = currentCaption?.inPoint ?: 0L
        val outPoint = currentCaption?.outPoint ?: 0L
        videoFragment?.playRange(inPoint, outPoint)
        captionInPoint = inPoint
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, (outPoint - inPoint) / 1000)
        updateCaptionTrack(currentCaption)
    }

    /**
     * Sends the audio file at path to the flash recognizer with a fixed parameter set. The result,
     * or an exception, arrives through listener, which startSpeechRecognition builds from a
     * lambda. The voice format is set to mp3 for every file.
     */
    private fun recognizeAudio(path: String, listener: QCloudFlashRecognizerListener) {
        val flashRecognizer = QCloudFlashRecognizer("YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
        flashRecognizer.setCallback(listener);
        val params = QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams;
        params.setPath(path)
        params.setVoiceFormat("mp3")
        params.setEngineModelType(TailorUtils.getAsrModel());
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

    /**
     * 添加文字字幕，并随机偏移其位置
     */
    private fun addCaptionAtCenter() {
        val pos = getCurrentPosition()
        // Uses the same placement rule as addTextCaption for a type 11 caption at 1.2 × base size
        // (captionSize ≈ 12.7). The x offset uses a width of 6 × base, not the larger font. The
        // sticker menu then opens on page 1.
        val (caption, info) = addModularCaption(captionHint, pos, 3000000L, 11, captionSizeBase * 1.2f) ?: return
        val width = captionSizeBase * 6
        val left = (videoWidth - width) / 2 * -1 + RandomUtils.randomInt(1, 9) * ((videoWidth - width) / 10f)
        val top = videoHeight / 10f * 4 - videoHeight / 100f * RandomUtils.randomInt(10, 60)
        val value = caption.captionTranslation.also { it.offset(left, top) }
        caption.translateCaption(value)
        info.translation = PointFSeri(caption.captionTranslation)
        info.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        currentCaption = caption
        currentCaptionInfo = info
        videoFragment!!.selectCaption(caption, info)
        refreshCaptionMenus()
        mCaptionStickerMenu.selectPage(1)
        timelineGroup.updateCaptionItem(currentCaption!!, currentCaptionInfo)
        postTimelineRefresh()
    }

    /**
     * Set outline transparency for the current caption.
     */
    private fun setOutlineAlpha(a: Int, syncVideoCaptions: Boolean = false) {
        val color = currentCaption?.outlineColor ?: return
        // a is a percentage: 0–100 becomes 0.0–1.0. Nothing happens when no caption is selected or
        // it has no outline colour.
        color.a = a / 100f
        currentCaption!!.outlineColor = color
        val colorStr: String = ColorUtils.nvsColorToHexString(color)
        currentCaptionInfo?.apply {
            outlineColor = colorStr
            outlineColorAlpha = a
            if (isVideoCaption && syncVideoCaptions) syncOutlineToCaptions()
        }
        syncTimelinePosition()
    }

    /**
     * Turns the first channel's sentences into rows in ms. Words are buffered until one of four
     * breaks: a word with voice_type 1 (left out of the text), the buffer passing 32 characters,
     * the sentence's last word, or a word ".". A newline is added once when the buffer passes 20
     * characters, and an English word after the first gets a leading space. Row times are the
     * sentence start plus the first buffered word's start, and the sentence start plus the
     * breaking word's end.
     */
    private fun buildCaptionWrappers(result: TitleRecognizeResult): ArrayList<CaptionWrapper> {
        // 获取单句识别结果
        val captionList = arrayListOf<CaptionWrapper>()
        val sentenceList = result.flash_result?.get(0)?.sentence_list
        sentenceList?.forEach { sentence ->
            val startTime = sentence.start_time
            val wordList = sentence.word_list ?: return@forEach
            var labelWord = StringBuffer()
            var labelStart = 0L
            // Example: sentence start 1,000 ms, word "a" at 0–200 and a voice_type 1 word at
            // 200–500 give one row "a" from 1,000 to 1,500 ms. A voice_type 1 word that arrives
            // with an empty buffer yields a row with empty text.
            wordList.forEachIndexed { index, word ->
                if (labelWord.isEmpty()) labelStart = word.start_time
                if (word.voice_type != 1) {
                    // 超出20 且前面没有换行则 手动换行
                    if (labelWord.length > 20) {
                        if (!labelWord.contains("\n")) {
                            labelWord.append("\n")
                        }
                    }
                    if (labelWord.isNotEmpty() && PinyinConverter.isEnglishWord(word.word ?: "")) {
                        // 如果 已输入的labelWord中有值，且当前word 是英文字
                        labelWord.append(" ")
                    }
                    labelWord.append(word.word)
                }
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
    private fun addTitleCaption(text: String = UiUtils.getStringById(StringIds.please_enter_title), requestFocus: Boolean = true) {
        val duration = timeline!!.duration
        val (caption, info) = addModularCaption(text, 0L, duration, 12, (captionSizeBase * 1.6).toFloat(), requestFocus) ?: return
        // Titles only move vertically: up by 4/10 of the height, less a random number of
        // hundredths drawn with bounds 1 and 20.
        val top = (videoHeight / 10f * 4 - (videoHeight / 100f) * RandomUtils.randomInt(1, 20))
        val value = caption.captionTranslation.also { it.offset(0f, top) }
        caption.translateCaption(value)
        info.translation = PointFSeri(caption.captionTranslation)
        info.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        timelineGroup.updateCaptionItem(caption, info, showAnimation = requestFocus)

        if (requestFocus) {
            //默认选中新加的字幕
            currentCaption = caption
            currentCaptionInfo = info
            videoFragment!!.selectCaption(caption, info)
            refreshCaptionMenus()
            mCaptionTitleEditMenu.setCurrentTab()
            postTimelineRefresh()
        }
    }

    /**
     * Searches captionInfoList only and returns -1 when nothing matches. Infos in audioInfoList
     * are not found, so alignment and orientation changes are stored only for sentence captions.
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
        // An empty colour turns the outline off but still marks the attribute used. Any other
        // colour turns it on at width 8 with full opacity.
        if (TextUtils.isEmpty(hexColor)) {
            currentCaption?.setDrawOutline(false)
            currentCaptionInfo?.apply {
                usedOutlineFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
                isHasOutline = false
                outlineColor = ""
            }
        } else {
            val outlineNvsColor = ColorUtils.colorStringtoNvsColor(hexColor)
            colorStr = hexColor
            currentCaption?.apply {
                setDrawOutline(true)
                outlineColor = outlineNvsColor
                outlineWidth = 8.0f
            }
            currentCaptionInfo?.apply {
                usedOutlineFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
                isHasOutline = true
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

    /**
     * Handles clips picked to append (request 1998). It clears the selection, builds segments,
     * starts their thumbnails and hands them to InsertSegmentsTask. The local videoSegments holds
     * only the new batch, not the activity's list.
     */
    private fun recognizeSegments(segments: java.util.ArrayList<Photo>) {
        clearCaptionSelection()
        showUnCancelableLoading("字幕识别中....")
        val videoSegments = buildSegmentsFromPhotos(segments)
        videoSegments.forEach { segment ->
            ThreadPools.getBackgroundExecutor().execute {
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
        // zValues come from getNextZValue as whole numbers, so converting to Int loses nothing.
        // Because each caption gets its own value, this finds at most one info.
        val zValue = timelineCaption.zValue.toInt()
        return findCaptionInfoByZVal(zValue)
    }

    /**
     * Set outline width for the current caption.
     */
    private fun setOutlineWidth(width: Int, syncVideoCaptions: Boolean = false) {
        // Any width turns the outline on, even when no outline colour was set.
        currentCaption?.apply {
            setDrawOutline(true)
            outlineWidth = width.toFloat()
        }
        currentCaptionInfo?.apply {
            usedOutlineFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
            isHasOutline = true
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

    /**
     * The copy gets the same start, length, type and size, and is moved to one side and upward.
     * With font size 65 and scale 1 it moves ±65 in x and −84.5 in y. Its scale, rotation and
     * style are copied from the original, and the copy becomes the selection.
     */
    private fun duplicateCaption() {
        val caption = currentCaption ?: return
        val captionInfo = currentCaptionInfo ?: return
        val text = caption.text
        val inPoint = caption.inPoint
        val duration = caption.outPoint - caption.inPoint
        val captionType = captionInfo.captionType
        val fontSize = caption.fontSize
        val (newCaption, newCaptionInfo) = addModularCaption(text, inPoint, duration, captionType, fontSize, false) ?: return

        // 偏移位置、缩放、旋转
        val offsetX = if (RandomUtils.randomInt(1, 99) % 2 == 0) 1 else -1
        val value = caption.captionTranslation.also { it.offset(offsetX * fontSize, -fontSize * 1.3f * caption.scaleX) }
        newCaption.translateCaption(value)
        newCaptionInfo.translation = PointFSeri(newCaption.captionTranslation)
        newCaption.scaleX = caption.scaleX
        newCaption.scaleY = caption.scaleY
        newCaptionInfo.scaleFactorX = captionInfo.scaleFactorX
        newCaptionInfo.scaleFactorY = captionInfo.scaleFactorY
        newCaption.rotationZ = caption.rotationZ
        newCaptionInfo.rotation = captionInfo.rotation

        currentCaption = newCaption
        currentCaptionInfo = newCaptionInfo
        // Copy style from source to new caption
        copyCaptionStyle(caption, captionInfo, newCaption, newCaptionInfo)

        videoFragment!!.selectCaption(currentCaption, currentCaptionInfo)
        syncTimelinePosition()

        refreshCaptionMenus()
        timelineGroup.updateCaptionItem(currentCaption!!, currentCaptionInfo)
        postTimelineRefresh()
    }

    private fun buildClipInfos(): ArrayList<ClipInfo> {
        val arrayList = ArrayList<ClipInfo>()
        for (seg in videoSegments) {
            val clipInfo = ClipInfo()
            clipInfo.filePath = seg.path
            clipInfo.changeTrimIn(seg.trimIn)
            clipInfo.changeTrimOut(seg.trimOut)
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
        captionsByTimelinePosition?.forEach { caption ->
            val captionInfo = findCaptionInfo(caption)
            if (captionInfo?.isVideoCaption == true) {
                sourceInfo = captionInfo
                sourceCaption = caption
            }
        }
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
        // Captions with no matching CaptionInfo are skipped. copyCaptionStyle leaves text, time,
        // position, scale and rotation alone, so each caption keeps its own.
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
        var z = 0f
        var tlCaption = timeline?.firstCaption
        while (tlCaption != null) {
            if (tlCaption.zValue > z) z = tlCaption.zValue
            tlCaption = timeline?.getNextCaption(tlCaption)
        }
        return z + 1f
    }

    private fun splitCaptionAt(position: Long) {
        val caption = currentCaption
        val info = currentCaptionInfo
        if (caption != null && info != null) {
            // Each part must be at least 100,000 µs (0.1 s) long. For a caption from 1,000,000 to
            // 3,000,000, position 1,050,000 is refused, while 2,000,000 gives 1.0–2.0 s and
            // 2.0–3.0 s.
            val start = caption.inPoint
            // 分割点距字幕首尾须至少 0.1 秒
            if (position - start < 100000 ||
                caption.outPoint - position < 100000
            ) {
                UiUtils.showStringResToast(R.string.can_not_split_at_current_location)
                return
            }
            val index = timelineGroup.findTextCaptionIndex(caption)
            val text = caption.text
            val end = caption.outPoint
            // The original is shortened in place first, then the copy is added from position to
            // the old end. The copy takes the original's position, scale, rotation and style and
            // becomes the selection.
            caption.changeOutPoint(position)
            timelineGroup.addTextCaption(caption)
            val newCaptionPair = addModularCaption(
                text,
                position,
                end - position,
                info.captionType,
                caption.fontSize
            ) ?: return
            val newCaption = newCaptionPair.first
            val newCaptionInfo = newCaptionPair.second
            newCaption.translateCaption(caption.captionTranslation)
            newCaptionInfo.translation = PointFSeri(newCaption.captionTranslation)
            newCaption.setScaleX(caption.scaleX)
            newCaption.setScaleY(caption.scaleY)
            newCaptionInfo.scaleFactorX = info.scaleFactorX
            newCaptionInfo.scaleFactorY = info.scaleFactorY
            newCaption.setRotationZ(caption.rotationZ)
            newCaptionInfo.rotation = info.rotation
            currentCaption = newCaption
            currentCaptionInfo = newCaptionInfo
            copyCaptionStyle(caption, info, newCaption, newCaptionInfo)
            videoFragment!!.setSelectedCaption(currentCaption, currentCaptionInfo)
            syncTimelinePosition()
            refreshCaptionMenus()
            timelineGroup.updateCaptionItem(
                currentCaption!!,
                currentCaptionInfo,
                index
            )
        }
    }

    /**
     * Brings the matching panel to the front, updates the tab strip and clears the whole
     * selection. Reporting to StatisticsTracker happens only for tab 1.
     */
    private fun switchTab(index: Int) {
        if (currentTab == index) return
        currentTab = index
        if (index == CAPTION_TAB_INDEX) {
            containerLayout.bringChildToFront(captionTabView)
        } else {
            containerLayout.bringChildToFront(llCutAdvanced)
        }
        tabLayout.currentTab = index
        if (index == 1) {
            StatisticsTracker.sendButtonClick("")
        }
        clearCaptionSelection()
        if (index == CAPTION_TAB_INDEX) {
            // After 100 ms, scrolls the sentence list to the playhead, converted to ms.
            UiUtils.postDelayed(100L) { videoCaptionContentFragment.scrollToTime(getCurrentPosition() / 1000) }
        }
    }

    /**
     * Playhead position in microseconds.
     */
    private fun getCurrentPosition(): Long {
        return streamingContext!!.getTimelineCurrentPosition(timeline)
    }

    /**
     * Drops the selected clip's AudioInfo from the saved audio list, then clears every selection.
     */
    private fun removeSelectedAudio() {
        if (selectedAudioClip != null) {
            val audioInfo = timelineGroup.getAudioInfoByClip(selectedAudioClip!!)
            audioInfos.remove(audioInfo)
        }
        clearCaptionSelection()
    }

    /**
     * Uses half-open ranges, so a position equal to a clip's out point belongs to the next clip.
     * Segments without a clip are skipped, and null is returned past the last clip.
     */
    private val segmentAtCurrentPosition: VideoSegment?

        get() {
            val sec = getCurrentPosition()
            for (videoSegment in videoSegments) {
                if (videoSegment.video != null
                    && sec >= videoSegment.video!!.inPoint
                    && sec < videoSegment.video!!.outPoint
                ) {
                    return videoSegment
                }
            }
            return null
        }

    /**
     * 删除字幕
     */
    private fun deleteSelectedCaption() {
        videoFragment?.hideCaptionRect()
        if (currentCaption != null) {
            val caption = currentCaption
            val info = currentCaptionInfo
            if (info != null && info.isVideoCaption) {
                timelineCaptions.remove(caption)
            } else {
                stickerCaptions.remove(caption)
            }
            timeline!!.removeCaption(currentCaption)
            val captionWrapper = findCaptionWrapper(currentCaption)
            if (captionWrapper != null) {
                captionWrapper.caption = null
                captionWrapper.word = null
                videoCaptionContentFragment.refreshItem(captionWrapper)
            }
            currentCaption = null
        }
        if (currentCaptionInfo != null) {
            if (currentCaptionInfo!!.isVideoCaption) {
                captionInfoList.remove(currentCaptionInfo)
            } else {
                audioInfoList!!.remove(currentCaptionInfo)
            }
            currentCaptionInfo = null
        }
        clearCaptionSelection()
        seekFragment(getCurrentPosition() + 10000)
    }

    /**
     * 打开具体字幕菜单
     */
    private fun openCaptionMenu(type: Int) {
        when (type) {
            0 -> mCaptionEditMenu.selectPage(0)
            10 -> mCaptionEditMenu.selectPage(0)
            11 -> mCaptionStickerMenu.selectPage(0)
            12 -> mCaptionTitleEditMenu.setCurrentTab(0)
            else -> {}
        }
    }

    /**
     * Needs the timeline. It runs after captions exist, so the add-segment margin reflects them.
     */
    private fun initTimelineTracks() {
        timelineGroup.setTimeLine(timeline!!)
        updateVideoDuration()
        timelineGroup.setVideoSegments(videoSegments)
        updateAddSegmentMargin()
    }

    /**
     * Numbers each sentence caption and strips its newlines: captions "Hi\nthere" and "Bye" give
     * "1Hithere\n2Bye\n". The result is both the keyword request text and the value compared with
     * keywordsSource.
     */
    private fun buildCaptionText(): String {
        val captions = StringBuilder()
        for ((index, nvsTimelineCaption) in timelineCaptions.withIndex()) {
            captions.append((index + 1).toString() + "" + nvsTimelineCaption.text
                .replace("\n", "") + "\n")
        }
        return captions.toString()
    }

    /**
     * Picture segments (type 1) skip extraction. Each gets one placeholder row from 0 to 3,000 ms
     * with tone type 1 and toneText "3.00", and counts the latch down itself after sleeping 500
     * ms. Other segments go to ExtractAudioLoader together with the latch.
     */
    private fun performExtractAudio(
        videoSegment: VideoSegment,
        index: Int,
        countDownLatch: CountDownLatch

    ) {
        if (videoSegment.type == 1) {
            videoSegment.hasCaption = false
            val captionWrappers = ArrayList<CaptionWrapper>()
            val captionWrapper = CaptionWrapper()
            captionWrapper.toneType = 1
            captionWrapper.start_time = 0L
            captionWrapper.end_time = 3000L
            captionWrapper.repeatToneStop = true
            val clipInfo = ClipInfo()
            clipInfo.changeTrimIn(0)
            clipInfo.changeTrimOut(captionWrapper.end_time * 1000)
            clipInfo.filePath = videoSegment.path
            captionWrapper.clipInfo = clipInfo
            val duration = captionWrapper.end_time - captionWrapper.start_time
            val df = DecimalFormat("0.00")
            captionWrapper.toneText = df.format(duration / 1000.0)
            captionWrappers.add(captionWrapper)
            videoSegment.captions = captionWrappers
            SystemClock.sleep(500)
            countDownLatch.countDown()
        } else {
            ExtractAudioLoader(index, videoSegment, this, countDownLatch).execute()
        }
    }

    private fun updateVideoDuration() {
        val duration = timeline!!.duration
        timelineGroup.setVideoDuration(duration)
    }

    /**
     * Uses strict bounds, so a time equal to a caption's in or out point matches nothing. The
     * first match in list order is returned.
     */
    private fun findCaptionAt(time: Long): NvsTimelineCaption? {
        for (caption in timelineCaptions) {
            if (caption.inPoint < time && caption.outPoint > time) {
                return caption
            }
        }
        return null
    }

    /**
     * 加载视频片段缩略图
     */
    private fun loadThumbnails(videoSegment: VideoSegment) {
        if (videoSegment.isPic) {
            val bitmap = cropCenterBitmap(BitmapFactory.decodeFile(videoSegment.path))
            videoSegment.picThumb = bitmap
        } else {
            videoSegment.videoThumbs = ArrayList()
            val codePath = videoSegment.path?.hashCode() ?: 0
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(videoSegment.path)
            var i: Long = 0
            while (i < videoSegment.maxLength) {
                val name = "${codePath}_$i"
                val path = AppPaths.imageCacheDir + "/$name.jpeg"
                val current: Bitmap?
                if (File(path).exists()) {
                    current = BitmapFactory.decodeFile(path)
                } else {
                    current = cropCenterBitmap(retriever.getFrameAtTime(i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC))
                    current?.apply {
                        MediaUtils.saveNamedJpeg(name, this, 100)
                    }
                }
                current?.apply { videoSegment.videoThumbs!!.add(this) }
                // 每 0.8 秒取一帧
                i += 800000L
                videoSegment.extractFinishListener?.invoke()
            }
        }
    }

    /**
     * 显示编辑指引
     */
    private fun showInstruction() {
        flVideoInstruction.visibility = View.VISIBLE
    }

    /**
     * Without a record, the size comes from the first segment that yields one. Pictures are
     * decoded; videos use VideoFileInfo, with width and height swapped for rotation 90 or 270.
     * coverPath is updated for each segment tried, so it ends on that segment. A 1082 × 1921
     * source becomes 1080 × 1920.
     */
    private fun buildResolution(videoSegments: ArrayList<VideoSegment>): NvsVideoResolution {
        if (videoRecord == null) {
            var width = 0
            var height = 0
            for (videoSegment in videoSegments) {
                if (videoSegment.type == 1) {
                    coverPath = videoSegment.path
                    val imageBitmap = BitmapFactory.decodeFile(videoSegment.path)
                    if (imageBitmap != null) {
                        width = imageBitmap.width
                        height = imageBitmap.height
                    }
                } else {
                    val vi = VideoFileInfo(videoSegment.path)
                    coverPath = vi.coverImage
                    if (vi.rotation == 90 || vi.rotation == 270) {
                        width = vi.height
                        height = vi.width
                    } else {
                        width = vi.width
                        height = vi.height
                    }
                }
                if (width > 0 && height > 0) {
                    break
                }
            }
            videoWidth = width - width % 4
            videoHeight = height - height % 2
        } else {
            videoWidth = videoRecord!!.videoWidth
            videoHeight = videoRecord!!.videoHeight
            coverPath = videoRecord!!.cover
            coverType = videoRecord!!.coverType
            extractFrameTime = videoRecord!!.extractFrameTime
        }
        // Landscape only when the width is larger than the height, so a square video counts as
        // portrait.
        isLandscape = videoWidth > videoHeight
        captionSizeBase = videoHeight * 65f / (if (isLandscape) 1080 else 1920)
        val setting = ParameterSettingValues.instance()
        val videoRes = NvsVideoResolution()
        videoRes.imageWidth = videoWidth
        videoRes.imageHeight = videoHeight
        videoRes.bitDepth = setting.bitDepth
        return videoRes
    }

    /**
     * Replaces the selected audio's entry: the old selectedAudioInfo leaves audioInfos, and the
     * given info is added with the new type and its full media length.
     */
    private fun updateAudioInfo(audioInfo: AudioInfo, type: Int) {
        audioInfos.remove(selectedAudioInfo)
        audioInfo.type = type
        audioInfo.maxLength = MeisheUtils.getMediaDuration(audioInfo.localPath) * 1000
        timelineGroup.updateAudio(audioInfo)
        audioInfos.add(audioInfo)
    }

    private fun showResFpsContainer() {
        flResFpsContainer.visibility = View.VISIBLE
    }

    private fun findCaptionWrapper(caption: NvsTimelineCaption?): CaptionWrapper? {
        for (captionWrapper in captionWrapperList) {
            if (caption != null && captionWrapper.caption == caption) {
                return captionWrapper
            }
        }
        return null
    }

    /**
     * Tracks are cleared before the record is built. The dialog gets a clone made by
     * SerializationUtils, and closing it restores the preview.
     */
    private fun showFastPackPreview(fastPackBean: FastPackBean) {
        dismissLoading()
        timelineGroup.clearTracks()
        val videoRecord = SerializationUtils.clone(buildVideoRecord())
        val dialog = FastPackPreviewDialogFragment()
        dialog.mVideoRecord = videoRecord
        dialog.mFastPackBean = fastPackBean
        dialog.mKeywords = currentFilePath ?: ""
        dialog.onDismissCallback = { videoFragment!!.restorePreview() }
        dialog.show(supportFragmentManager, FastPackPreviewDialogFragment.TAG)
    }

    private fun resumeVideoFragment() {
        videoFragment!!.resumePlayback()
    }

    private fun navigateToMusicList(requestCode: Int) {
        val builder = Router.build("/materials/music/select/list")
        builder.withBoolean("is_from_tailor", true)
        builder.navigation(this, requestCode)
    }

    /**
     * Rebuilds the sentence rows from timelineCaptions, which must already be in in-point order.
     * Gap rows (tone type 1) fill silences longer than silenceThreshold. A caption that is one of
     * four listed filler words gets tone type 3, and a caption whose text repeats the previous
     * caption gets type 2.
     */
    private fun buildCaptionWrappers() {
        // 处理断句提示逻辑
        captionWrapperList.clear()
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

    /**
     * A sentence caption leaves timelineCaptions and captionInfoList. A text item leaves
     * stickerCaptions and audioInfoList. Other item types and null change nothing.
     */
    private fun removeTrackItemInternal(item: TimelineItem?) {
        when (item?.getItemType()) {
            TimelineItem.ItemType.caption() -> {
                val itemObj = item as CaptionTrackItemView
                val caption = itemObj.caption ?: return
                val captionInfo = findCaptionInfo(caption)
                timeline!!.removeCaption(caption)
                timelineCaptions.remove(caption)
                captionInfoList.remove(captionInfo)
            }

            TimelineItem.ItemType.text() -> {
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

    /**
     * A user who is not special and has used a template without remaining benefit, or any VIP
     * caption resource, or member-free music, gets a toast and the VIP dialog, and export does not
     * start. Everyone else has the selection cleared, and export starts.
     */
    private fun checkVipAndProceed() {
        val vipUser = AccountManager.getInstance().isSpecialUser
        if (!vipUser) {
            val hasQuickMatchVal = hasQuickMatch && currentCaptionIndex <= 0
            val hasVipResource = hasVipResource()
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
                        // The dialog result only clears the caption selection. Export is not
                        // started from here.
                        override fun onResult(`object`: JSONObject?) {
                            resetCaption()
                        }
                    })
                return
            }
        }
        resetCaption()
        exportVideo()
    }

    /**
     * Picking a video or audio item drops any caption selection first. Picking the caption that is
     * already current does nothing. null clears everything.
     */
    private fun selectTrackItemInternal(item: TimelineItem?) {
        when (item?.getItemType()) {
            TimelineItem.ItemType.video() -> {
                val videoItem = item as VideoTrackItemView
                videoClip = videoItem.video
                currentSegment = videoItem.videoInfo
                resetCaption()
                menuController.showVideo(videoClip, currentSegment)
            }

            TimelineItem.ItemType.audio() -> {
                val audioItem = item as AudioTrackItemView
                selectedAudioClip = audioItem.audio
                selectedAudioInfo = audioItem.audioInfo
                resetCaption()
                menuController.showAudio(audioItem.audio, selectedAudioInfo)
            }

            TimelineItem.ItemType.text() -> {
                val textItem = item as TextTrackItemView
                if (currentCaption == textItem.caption) return
                currentCaption = textItem.caption
                currentCaptionInfo = findCaptionInfo(currentCaption)
                resetMenuStates()
                videoFragment!!.selectCaption(currentCaption, currentCaptionInfo)
                refreshCaptionMenus()
            }

            TimelineItem.ItemType.caption() -> {
                val captionItem = item as CaptionTrackItemView
                if (currentCaption == captionItem.caption) return
                currentCaption = captionItem.caption
                currentCaptionInfo = findCaptionInfo(currentCaption)
                resetMenuStates()
                videoFragment!!.selectCaption(currentCaption, currentCaptionInfo)
                refreshCaptionMenus()
            }

            null -> clearCaptionSelection()
        }
    }

    /**
     * Rebuilds one caption from saved CaptionInfo, gives it a fresh z value, and files it the same
     * way addModularCaption does. Colour, outline, shadow and background are restored only when
     * there is no bubble template, as in copyCaptionStyle. The caption's position is set only when
     * a translation was saved.
     */
    private fun addCaptionToTimeline(captionInfo: CaptionInfo) {
        val vfxCaption =
            timeline?.addModularCaption(
                captionInfo.text,
                captionInfo.inPoint,
                captionInfo.outPoint - captionInfo.inPoint
            )
                ?: return
        vfxCaption.zValue = getNextZValue()
        vfxCaption.setClipAffinityEnabled(false)
        val videoInfo = CaptionDataUtils.saveCaptionData(vfxCaption)
        videoInfo.captionType = captionInfo.captionType
        val richWordUuid = captionInfo.richWordUuid
        vfxCaption.applyModularCaptionRenderer(richWordUuid)
        videoInfo.richWordUuid = richWordUuid
        val bubbleUuid = captionInfo.bubbleUuid
        vfxCaption.applyModularCaptionContext(bubbleUuid)
        videoInfo.bubbleUuid = bubbleUuid
        // Inverse of the captionSize formula: 10 gives 1.0 × base, and 18 gives 1.6 × base.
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
            // Saved highlight positions are turned back into spans, one per character.
            if (!highlightPositions.isNullOrEmpty()) {
                applyHighlightSpans(highlightPositions, captionInfo.highLightUuId, captionInfo.highLightScale.toFloat(), vfxCaption)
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

    /**
     * Seeks to the current position, so the preview redraws after the spans change.
     */
    private fun updateCurrentPosition() {
        seekFragment(streamingContext!!.getTimelineCurrentPosition(timeline))
    }

    /**
     * Code 127 adds new music from the start of the timeline. Any other code replaces the selected
     * audio as music, type 61.
     */
    private fun handleAudioSelection(audioInfo: AudioInfo, requestCode: Int) {
        if (requestCode == REQUEST_LOCAL_MUSIC) {
            addLocalAudio(audioInfo)
        } else {
            updateAudioInfo(audioInfo, 61)
        }
    }

    /**
     * Sentence captions are added first, then the rows are built from them, then text, title and
     * sticker captions, so only sentences appear in the list. Audio is added after the tracks have
     * the timeline.
     */
    private fun loadRecordData() {
        videoRecord?.let {
            it.captions?.let { captions ->
                for (captionInfo in captions) {
                    addCaptionToTimeline(captionInfo)
                }
            }
            buildCaptionWrappers()
            videoCaptionContentFragment.setWordList(captionWrapperList)

            it.texts?.let { texts ->
                for (textInfo in texts) {
                    addCaptionToTimeline(textInfo)
                }
            }
        }
        val needText = captionWrapperList.isEmpty()
        switchTab(if (needText) 1 else 0)
        initTimelineTracks()
        videoRecord?.let { record ->
            record.audios?.let { audios ->
                for (audioInfo in audios) {
                    addAudioTrack(audioInfo)
                }
            }
        }
        loadingView.setLoadFinish()
    }

    /**
     * Also moves the playhead into the caption so the new text is visible. The target is clamped
     * to the caption's range, 2,000 µs in from each end: for a caption from 5,000,000 to
     * 8,000,000, a playhead at 4,000,000 goes to 5,002,000, while one at 6,000,000 stays put. The
     * matching sentence row takes the new text.
     */
    private fun applyCaptionText(text: String) {
        currentCaption?.let { caption ->
            caption.text = text
            currentCaptionInfo?.text = text
            val start = caption.inPoint + 2000
            val end = caption.outPoint - 2000
            val pos = getCurrentPosition()
            val scrollTime = when {
                pos < start -> start
                pos > end -> end
                else -> pos
            }
            seekFragment(scrollTime)
            timelineGroup.scrollToTime(scrollTime)
            val wrapper = findCaptionWrapper(caption)
            wrapper?.word = text
            timelineGroup.removeCaption(caption)
            wrapper?.let { videoCaptionContentFragment.refreshItem(it) }
        }
    }

    private fun seekCaptionFragment(pos: Long) {
        videoCaptionContentFragment.smoothScrollToTime(pos)
    }

    private fun updateAddSegmentMargin() {
        // The margin is in dp: 28 with no sentence captions, 70 with some.
        val margin = if (timelineCaptions.isEmpty()) 28 else 70
        cvAddSegment.layoutParams = (cvAddSegment.layoutParams as FrameLayout.LayoutParams?)?.apply {
            setMargins(0, UiUtils.dpToPx(margin), rightMargin, 0)
        }
        timelineGroup.refreshCaptionTrack()
    }

    private fun refreshVideoFragmentCaption() {
        videoFragment!!.updateSelectedCaption(currentCaption)
    }

    /**
     * Caption infos count through isVipRes, and audio through memberFreeFlag.
     */
    private fun hasVipResource(): Boolean {
        for (info in captionInfoList) {
            if (info.isVipRes) return true
        }
        for (info in audioInfoList) {
            if (info.isVipRes) return true
        }
        for (info in audioInfos) {
            if (info.memberFreeFlag) return true
        }
        return false
    }

    /**
     * Called after every caption change. Seeking to the current position redraws the frame, then
     * the video fragment is told the selected caption again. With no streaming context it seeks to
     * 0.
     */
    private fun syncTimelinePosition() {
        seekFragment(streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L)
        refreshVideoFragmentCaption()
    }

    private fun hasActiveClip(): Boolean {
        return currentCaption != null || selectedAudioClip != null || videoClip != null
    }

    private fun updateTabLayoutVisibility() {
        // The tab strip hides only on the advanced tab while something is selected.
        tabLayout.visibility = if (currentTab == 1 && hasActiveClip()) View.GONE else View.VISIBLE
    }

    private fun hideInstructionView() {
        flVideoInstruction.visibility = View.GONE
    }

    /**
     * Every clip boundary on every video track is set to no built-in transition.
     */
    private fun clearBuiltinTransitions() {
        timeline?.let { tl ->
            for (i in 0 until tl.videoTrackCount()) {
                val track = tl.getVideoTrackByIndex(i)
                if (track != null) {
                    for (j in 0 until track.clipCount) {
                        track.setBuiltinTransition(j, null)
                    }
                }
            }
        }
    }

    /**
     * The time already used is passed in ms. The picked clips come back as request 1998.
     */
    private fun navigateToVideoChooser() {
        Router.build("/materials/video/picture/select")
            .withBoolean("show_video", true)
            .withBoolean("is_cut_video", true)
            .withBoolean("is_cut_video_add_segment", true)
            .withLong("used_video_duration", (timeline?.duration ?: 0L) / 1000)
            .navigation(this, 1998)
        overridePendingTransition(AnimationIds.base_slide_in_from_bottom, 0)
    }

    private fun hideResFpsContainer() {
        flResFpsContainer.visibility = View.GONE
    }

    private fun releaseTimeline() {
        MeisheLicenseLoader.releaseTimeline(timeline)
        timeline = null
    }

    /**
     * Creates a caption with its CaptionInfo and files them by type. Type 0 goes to
     * timelineCaptions and captionInfoList; every other type goes to stickerCaptions and
     * audioInfoList. Callers pass the start as duration and the length as atTime, both in µs, and
     * the timeline call takes them in that order. The start is capped so the caption ends by the
     * end of the timeline: on a 10,000,000 µs timeline, a 3,000,000 µs caption asked for at
     * 8,000,000 starts at 7,000,000.
     */
    fun addModularCaption(
        text: String,
        duration: Long,
        atTime: Long,
        captionType: Int = 0,
        fontSize: Float = captionSizeBase,
        seekTo: Boolean = true

    ): Pair<NvsTimelineCaption, CaptionInfo>? {
        val actualDuration = minOf(timeline!!.duration - atTime, duration)
        val caption = timeline?.addModularCaption(text, actualDuration, atTime)
        if (caption == null) return null
        caption.setClipAffinityEnabled(false)
        caption.fontSize = fontSize
        caption.applyModularCaptionRenderer("")
        caption.textAlignment = 1
        // Taking the current maximum plus one keeps z values unique, which findCaptionInfo relies
        // on to match infos.
        caption.zValue = getNextZValue()
        if (seekTo) {
            // Titles (type 12) leave the playhead where it is. Other types seek to the caption's
            // start, posted to the main thread.
            val target = if (captionType == 12) getCurrentPosition() else actualDuration
            UiUtils.postToMain { seekFragment(target) }
        }
        val info = CaptionDataUtils.saveCaptionData(caption)
        info.captionType = captionType
        // Inverse of the size formula: the base size gives 10, and 1.6 × base gives 18.
        info.captionSize = (fontSize / captionSizeBase - 0.25f) / 7.5f * 100
        info.richWordUuid = ""
        info.scaleFactorX = caption.scaleX
        info.scaleFactorY = caption.scaleY
        if (captionType == 0) {
            timelineCaptions.add(caption)
            info.isTraditionCaption = false
            captionInfoList.add(info)
            // Sentence captions move up from the centre by 4/10 of the height in landscape, or 1/4
            // in portrait: 480 px for a 1920 px tall portrait video, 432 px for a 1080 px tall
            // landscape one.
            val offset = if (isLandscape) videoHeight / 10f * 4 else videoHeight / 4f
            caption.captionTranslation.let { pt ->
                pt.offset(0f, -offset)
                caption.translateCaption(pt)
            }
        } else {
            stickerCaptions.add(caption)
            info.isTraditionCaption = false
            audioInfoList.add(info)
        }
        info.translation = PointFSeri(caption.captionTranslation)
        info.usedTranslationFlag = CaptionInfo.ATTRIBUTE_USED_FLAG
        return Pair(caption, info)
    }

    private fun setupAudioMenuCallback() {
        menuController.addMenu(audioMenu)
        audioMenu.audioMenuCallback = object : AudioMenu.AudioMenuCallback {
            override fun onClose() {
                clearCaptionSelection()
            }

            override fun onVolume() {
                volumeMenu.bindAudio(selectedAudioClip, selectedAudioInfo)
                volumeMenu.show()
            }

            // Adds the AudioInfo found at the playhead to the saved audio list.
            override fun onSplit() {
                val pos = getCurrentPosition()
                timelineGroup.getAudioInfoAt(pos)?.let { info ->
                    audioInfos.add(info)
                }
            }

            override fun onCopy() {}

            // Music (type 61) is replaced through the music list with code 128. Other audio opens
            // the sound effect panel.
            override fun onReplace() {
                val info = selectedAudioInfo
                if (info != null && info.type == 61) {
                    navigateToMusicList(128)
                } else {
                    soundEffectMenu.setHintFlag(true)
                }
            }

            override fun onDelete() {
                removeSelectedAudio()
                syncTimelinePosition()
            }
        }
    }

    /**
     * Clears the audio and video selection but not the caption selection. The sound and volume
     * panels are closed only if they are showing.
     */
    private fun resetMenuStates() {
        selectedAudioClip = null
        videoClip = null
        currentSegment = null
        if (soundEffectMenu.visibility == View.VISIBLE) {
            soundEffectMenu.releasePlayer()
        }
        if (volumeMenu.visibility == View.VISIBLE) {
            volumeMenu.close()
        }
    }

    private fun setupBottomMenuCallback() {
        cutBottomMenu.bottomControlListener = object : CutBottomMenu.BottomControlListener {
            override fun onAddTextTitle() {
                StatisticsTracker.sendButtonClick("")
                addTitleCaption()
            }

            override fun onAddTextSticker() {
                StatisticsTracker.sendButtonClick("")
                addCaptionAtCenter()
            }

            override fun onAddSound() {
                StatisticsTracker.sendButtonClick("")
                soundEffectMenu.setHintFlag()
            }

            override fun onSetMusic() {
                StatisticsTracker.sendButtonClick("")
                navigateToMusicList(REQUEST_LOCAL_MUSIC)
            }

            override fun onAddImageSticker() {
                StatisticsTracker.sendButtonClick("")
            }

            override fun onFastPack() {
                StatisticsTracker.sendButtonClick("")
                // Template packs need sentence captions. With none, a notice is shown instead of
                // the pack menu.
                if (timelineCaptions.isEmpty()) {
                    CyteviaCommonDialog.showNoticeDialogWithTitle(
                        this@VideoTailorActivity.supportFragmentManager,
                        UiUtils.getStringById(StringIds.no_subtitle),
                        UiUtils.getStringById(StringIds.please_select_video_with_subtitle),
                        UiUtils.getStringById(StringIds.ok)
                    )
                } else {
                    resumeVideoFragment()
                    fastPackMenu.setFastPackBean(fastPackBean)
                }
            }

            override fun onCutVideo() {
                StatisticsTracker.sendButtonClick("")
                applySelectedSegment()
            }

            override fun onAddText() {
                StatisticsTracker.sendButtonClick("")
                addTextCaption()
            }

            override fun onCaptionHighlight() {
                StatisticsTracker.sendButtonClick("")
                onCaptionCleared()
                showHighLightMenu()
            }
        }
        menuController.addMenu(cutBottomMenu)
    }

    /**
     * Clears the tracks, then saves the record at the front of the saved list. An earlier copy
     * with the same id is removed first, so the record appears once. On the first save the new
     * record becomes videoRecord, so later saves keep its id. Any exception is logged, and the
     * activity carries on.
     */
    private fun saveVideoRecord() {
        val group = timelineGroup
        group.clearTracks()
        try {
            val helper = TailorUtils
            val records = helper.getVideoWorkRecords()
            val record = buildVideoRecord()
            if (videoRecord != null) {
                val oldId = videoRecord!!.id
                record.id = oldId
                records.removeAll { it.id == oldId }
            } else {
                videoRecord = record
            }
            records.add(0, record)
            helper.saveVideoWorkRecords(records)
            EventBus.getDefault().post(RecordSavedEvent())
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    /**
     * Each style callback passes its commit flag on. For a video caption, commit copies the style
     * to every sentence caption.
     */
    private fun setupCaptionEditMenu() {
        mCaptionEditMenu.captionEditListener = object : CaptionEditMenu.CaptionEditListener {
            override fun onCaptionConfirmed(txt: String?) {
                if (TextUtils.isEmpty(txt)) {
                    deleteSelectedCaption()
                }
            }

            override fun onStrokeWidthChanged(value: Int, commit: Boolean) {
                setOutlineWidth(value, commit)
            }

            override fun onFloralWordChanged(style: String?, commit: Boolean, refresh: Boolean) {
                applyRichWord(style, commit, refresh)
            }

            // Emptied text falls back to the placeholder instead of deleting the caption. Deletion
            // happens only in onCaptionConfirmed.
            override fun onCaptionTextChanged(text: String?, commit: Boolean) {
                var recognizedText = text
                if (TextUtils.isEmpty(recognizedText)) {
                    recognizedText = captionHint
                }
                applyCaptionText(recognizedText!!)
                updateCaptionTrack(currentCaption)
            }

            override fun onShadowAlphaChanged(value: Int, commit: Boolean) {
                applyShadowOpacity(value, commit)
            }

            override fun onBgMarginChanged(value: Double, commit: Boolean) {
                applyCaptionPadding(value, commit)
            }

            override fun onFontChanged(font: String?, commit: Boolean, refresh: Boolean) {
                currentCaptionInfo?.fontFamily = font ?: ""
                val fontPath = if (!TextUtils.isEmpty(font)) {
                    AppPaths.FONT_DIR + font + ".ttf"
                } else {
                    ""
                }
                applyCaptionFont(fontPath, commit, refresh)
            }

            override fun onBgAlphaChanged(value: Int, commit: Boolean) {
                applyBackgroundAlpha(value, commit)
            }

            // value 10 gives the base size, 0 gives 0.25 × base, and 100 gives 7.75 × base.
            override fun onFontSizeChanged(value: Int, commit: Boolean) {
                if (currentCaption == null) {
                    return
                }
                val actualSize =
                    (0.25f + value / 100.0f * 7.5f) * captionSizeBase
                currentCaption?.fontSize = actualSize
                currentCaptionInfo?.apply {
                    captionSize = value.toFloat()
                    if (this.isVideoCaption && commit) {
                        syncOutlineToCaptions()
                    }
                }
                syncTimelinePosition()
            }

            override fun onTextAlphaChanged(value: Int, commit: Boolean) {
                applyCaptionColorAlpha(value, commit)
            }

            override fun onApplyAllTextChanged(text: String?, commit: Boolean) {
                val info = currentCaptionInfo
                if (info?.isVideoCaption == true && commit) {
                    syncOutlineToCaptions()
                }
            }

            override fun onStrokeColorChanged(color: String?, commit: Boolean) {
                setOutlineColor(color ?: "", commit)
            }

            override fun onShadowColorChanged(color: String?, commit: Boolean) {
                applyShadow(color ?: "", commit)
            }

            override fun onStrokeAlphaChanged(value: Int, commit: Boolean) {
                setOutlineAlpha(value, commit)
            }

            override fun onAnimationChanged(style: String?, value: Int?, commit: Boolean, refresh: Boolean) {
                applyCaptionAnimation(style ?: "", value ?: 3, commit, refresh)
            }

            override fun onTextColorChanged(color: String?, commit: Boolean) {
                applyCaptionColor(color ?: "", commit)
            }

            override fun onBgColorChanged(color: String?, commit: Boolean) {
                applyCaptionBackground(color ?: "", commit)
            }

            override fun onBgCornerChanged(value: Int, commit: Boolean) {
                applyCaptionBackgroundRadius(value, commit)
            }
        }
        menuController.addMenu(mCaptionEditMenu)
    }

    /**
     * Scrolls the track to the selected caption after 100 ms. If the selection was cleared in the
     * meantime, nothing scrolls.
     */
    private fun postTimelineRefresh() {
        val activity = this
        UiUtils.postDelayed(100L) {
            val caption = activity.currentCaption
            if (caption != null) {
                activity.timelineGroup.scrollToCaption(caption)
            }
        }
    }

    // Scales the bitmap to cover the crop size, then cuts out its centre.
    private fun cropCenterBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        val scale = MediaUtils.maxScaleRatio(width, height, cropWidth, cropHeight)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        val scaledWidth = scaledBitmap.width
        val scaledHeight = scaledBitmap.height
        // The crop shrinks on the right and bottom when the scaled image ends before the target
        // size does.
        val startX = Math.max((scaledWidth - cropWidth) / 2, 0)
        var cropWidthActual = cropWidth
        if (startX + cropWidthActual > scaledWidth) {
            cropWidthActual = scaledWidth - startX
        }
        val startY = (scaledHeight - cropHeight) / 2
        var cropHeightActual = cropHeight
        if (startY + cropHeightActual > scaledHeight) {
            cropHeightActual = scaledHeight - startY
        }
        return Bitmap.createBitmap(scaledBitmap, startX, startY, cropWidthActual, cropHeightActual)
    }

    /**
     * Works like the caption edit menu, except no callback here passes a commit flag. Title edits
     * are therefore never copied to other captions.
     */
    private fun setupTitleEditMenu() {
        mCaptionTitleEditMenu.captionEditListener = object : CaptionTitleEditMenu.CaptionEditListener {
            override fun onCaptionEnsured(txt: String) {
                if (TextUtils.isEmpty(txt)) {
                    deleteSelectedCaption()
                }
            }

            override fun onTextColorChanged(color: String) {
                applyCaptionColor(color)
            }

            override fun onStrokeColorChanged(color: String) {
                setOutlineColor(color)
            }

            override fun onStrokeWidthChanged(width: Int) {
                setOutlineWidth(width)
            }

            override fun onBgMarginChanged(margin: Double) {
                applyCaptionPadding(margin)
            }

            override fun onShadowAlphaChanged(alpha: Int) {
                applyShadowOpacity(alpha)
            }

            override fun onStrokeAlphaChanged(alpha: Int) {
                setOutlineAlpha(alpha)
            }

            override fun onTextAlphaChanged(alpha: Int) {
                applyCaptionColorAlpha(alpha)
            }

            override fun onBgCornerChanged(corner: Int) {
                applyCaptionBackgroundRadius(corner, false)
            }

            override fun onShadowColorChanged(color: String) {
                applyShadow(color)
            }

            override fun onBackgroundColorChanged(color: String) {
                applyCaptionBackground(color)
            }

            override fun onFontChanged(bubbleStyle: String?, persist: Boolean) {
                applyRichWord(bubbleStyle, false, persist)
            }

            override fun onCaptionTextChanged(confirmedText: String?) {
                var recognizedText = confirmedText
                if (TextUtils.isEmpty(recognizedText)) {
                    recognizedText = UiUtils.getStringById(StringIds.please_enter_title)
                }
                applyCaptionText(recognizedText!!)
                updateCaptionTrack(currentCaption)
            }

            override fun onFontSelected(fontName: String?, persist: Boolean) {
                currentCaptionInfo?.fontFamily = fontName ?: ""
                val fontPath = if (!TextUtils.isEmpty(fontName)) {
                    AppPaths.FONT_DIR + fontName + ".ttf"
                } else {
                    ""
                }
                applyCaptionFont(fontPath, false, persist)
            }

            override fun onFontSizeChanged(size: Int) {
                if (currentCaption == null) {
                    return
                }
                val actualSize =
                    (0.25f + size / 100.0f * 7.5f) * captionSizeBase
                currentCaption?.fontSize = actualSize
                currentCaptionInfo?.captionSize = size.toFloat()
                syncTimelinePosition()
            }

            override fun setBgAlpha(alpha: Int) {
                applyBackgroundAlpha(alpha)
            }
        }
        menuController.addMenu(mCaptionTitleEditMenu)
    }

    /**
     * Copies the look but not the text, time, position, scale or rotation. Renderer, template,
     * animations, font and size are always copied. Colour, outline, shadow and background are
     * copied only when the source has no bubble template, and text colour only when the source
     * stored one.
     */
    private fun copyCaptionStyle(
        sourceCaption: NvsTimelineCaption,
        sourceInfo: CaptionInfo,
        targetCaption: NvsTimelineCaption,
        targetInfo: CaptionInfo

    ) {
        val richWordUuid = sourceInfo.richWordUuid
        targetCaption.applyModularCaptionRenderer(richWordUuid)
        targetInfo.richWordUuid = richWordUuid
        val bubbleUuid = sourceInfo.bubbleUuid
        targetCaption.applyModularCaptionContext(bubbleUuid)
        targetInfo.bubbleUuid = bubbleUuid
        targetCaption.applyModularCaptionInAnimation(sourceCaption.modularCaptionInAnimationPackageId)
        targetCaption.modularCaptionInAnimationDuration = sourceCaption.modularCaptionInAnimationDuration
        targetInfo.marchInAnimationUuid = sourceInfo.marchInAnimationUuid
        targetInfo.marchInAnimationDuration = sourceInfo.marchInAnimationDuration
        targetCaption.applyModularCaptionAnimation(sourceCaption.modularCaptionAnimationPackageId)
        targetCaption.modularCaptionAnimationPeroid = sourceCaption.modularCaptionAnimationPeroid
        targetInfo.combinationAnimationUuid = sourceInfo.combinationAnimationUuid
        targetInfo.combinationAnimationDuration = sourceInfo.combinationAnimationDuration
        targetCaption.applyModularCaptionOutAnimation(sourceCaption.modularCaptionOutAnimationPackageId)
        targetCaption.modularCaptionOutAnimationDuration = sourceCaption.modularCaptionOutAnimationDuration
        targetInfo.marchOutAnimationUuid = sourceInfo.marchOutAnimationUuid
        targetInfo.marchOutAnimationDuration = sourceInfo.marchOutAnimationDuration
        targetCaption.setFontByFilePath(sourceCaption.fontFilePath)
        targetInfo.captionFont = sourceInfo.captionFont
        targetInfo.fontFamily = sourceInfo.fontFamily
        targetCaption.fontSize = sourceCaption.fontSize
        targetInfo.captionSize = sourceInfo.captionSize
        if (TextUtils.isEmpty(bubbleUuid)) {
            if (!StringUtils.isEmpty(sourceInfo.captionColor)) {
                targetCaption.textColor = sourceCaption.textColor
                targetInfo.usedColorFlag = sourceInfo.usedColorFlag
                targetInfo.captionColor = sourceInfo.captionColor
                targetInfo.captionColorAlpha = sourceInfo.captionColorAlpha
            }
            targetCaption.drawOutline = sourceCaption.drawOutline
            targetCaption.outlineColor = sourceCaption.outlineColor
            targetCaption.outlineWidth = sourceCaption.outlineWidth
            targetInfo.usedOutlineFlag = sourceInfo.usedOutlineFlag
            targetInfo.isHasOutline = sourceInfo.isHasOutline
            targetInfo.outlineColor = sourceInfo.outlineColor
            targetInfo.outlineWidth = sourceInfo.outlineWidth
            targetInfo.outlineColorAlpha = sourceInfo.outlineColorAlpha
            targetCaption.drawShadow = sourceCaption.drawShadow
            targetCaption.shadowOffset = sourceCaption.shadowOffset
            targetCaption.shadowColor = sourceCaption.shadowColor
            targetInfo.usedShadowFlag = sourceInfo.usedShadowFlag
            targetInfo.isShadow = sourceInfo.isShadow
            targetInfo.shadowColor = sourceInfo.shadowColor
            targetInfo.shadowOpacity = sourceInfo.shadowOpacity
            targetCaption.backgroundColor = sourceCaption.backgroundColor
            targetCaption.boundaryPaddingRatio = sourceCaption.boundaryPaddingRatio
            targetCaption.backgroundRadius = sourceCaption.backgroundRadius
            targetInfo.usedBackgroundFlag = sourceInfo.usedBackgroundFlag
            targetInfo.captionBackground = sourceInfo.captionBackground
            targetInfo.captionBackgroundAlpha = sourceInfo.captionBackgroundAlpha
            targetInfo.usedBackgroundPaddingFlag = sourceInfo.usedBackgroundPaddingFlag
            targetInfo.captionBackgroundPadding = sourceInfo.captionBackgroundPadding
            targetInfo.usedBackgroundRadiusFlag = sourceInfo.usedBackgroundRadiusFlag
            targetInfo.captionBackgroundRadius = sourceInfo.captionBackgroundRadius
        }
        targetInfo.isVipArt = sourceInfo.isVipArt
        targetInfo.isVipAnim = sourceInfo.isVipAnim
        targetInfo.isVipFont = sourceInfo.isVipFont
        targetInfo.isVipSticker = sourceInfo.isVipSticker
    }

    // Copies the caption renderer package and its licence, then installs them.
    private fun prepareCaptionAssets() {
        val assetsPath = AssetPathUtils.getAssetDir(18)
        val captionRendererAsset = "$assetsPath/4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.1.captionrenderer"
        val licenseAsset = "$assetsPath/4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.lic"
        if (!File("4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.1.captionrenderer").exists()) {
            AssetCopyTask("4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.1.captionrenderer", assetsPath).run()
            AssetCopyTask("4ADBC7FD-7360-45FD-A3FE-84D6A20D94EB.lic", assetsPath).run()
            AssetPackageRegistry.peekInstance().createAssetWithParam(captionRendererAsset, licenseAsset, 18, false)
        }
    }

    private fun seekFragment(position: Long) {
        videoFragment?.seekTo(position, 2)
    }

    /**
     * Builds one renderer span and one font-size span per highlighted character [p, p + 1). The
     * ratio is 0.25 + scale / 100 × 7.5: scale 10 gives 1.0 and 20 gives 1.75, while 0 or less
     * falls back to 1.0. The spans replace the caption's span list and are saved in its info.
     */
    private fun applyHighlightSpans(
        positions: ArrayList<Int>,
        uuid: String,
        scale: Float,
        caption: NvsTimelineCaption

    ) {
        val rendererSpans = ArrayList<NvsRendererIdSpan>()
        positions.forEach { position ->
            rendererSpans.add(NvsRendererIdSpan(position, position + 1).apply {
                rendererId = uuid
            })
        }
        val fontSpans = ArrayList<NvsFontSizeRatioSpan>()
        val ratio = if (scale > 0.0f) {
            0.25f + scale / 100.0f * 7.5f
        } else {
            1.0f
        }
        positions.forEach { position ->
            fontSpans.add(NvsFontSizeRatioSpan(position, position + 1).apply {
                this.fontSizeRatio = ratio
            })
        }
        caption.resetTextColorState()
        val spanList = ArrayList<NvsCaptionSpan>()
        spanList.addAll(rendererSpans)
        spanList.addAll(fontSpans)
        caption.textSpanList = spanList
        val captionText = caption.text ?: ""
        findCaptionInfo(caption)?.apply {
            highLightUuId = uuid
            highLightScale = scale.toInt()
            renderSpanList = rendererSpans
            fontSpanList = fontSpans
            list = spanList
            wordBeanList = ArrayList()
            // wordBeanList marks each character by its index, so positions index into
            // caption.text, as the spans do.
            captionText.forEachIndexed { index, char ->
                wordBeanList.add(
                    WordBean().apply {
                        word = char.toString()
                        if (positions.contains(index)) {
                            isSelect = true
                        }
                    }
                )
            }
        }
    }

    private fun addCompileFragment() {
        compileFragment = CompileVideoFragment()
        supportFragmentManager.beginTransaction().add(ViewIds.compilePage, compileFragment!!).commit()
        supportFragmentManager.beginTransaction().show(compileFragment!!)
    }

    /**
     * Selects the clip under the playhead, as tapping it on the track would. Nothing happens past
     * the last clip.
     */
    private fun applySelectedSegment() {
        val nowSegment = segmentAtCurrentPosition ?: return
        videoClip = nowSegment.video
        currentSegment = nowSegment
        resetCaption()
        menuController.showVideo(videoClip, currentSegment)
        timelineGroup.addVideoSegment(nowSegment)
    }

    /**
     * Sentence captions are added first, then the rows are rebuilt, then cover captions, so covers
     * stay out of the sentence list. Template audio comes last.
     */
    private fun loadFastPackItems() {
        FastPackStore.getFastPacks()?.forEach { info ->
            addCaptionToTimeline(info)
        }

        buildCaptionWrappers()
        videoCaptionContentFragment.refreshWords()
        FastPackStore.getPackCovers()?.forEach { info ->
            addCaptionToTimeline(info)
        }

        FastPackStore.getPackItems()?.forEach { info ->
            addAudioTrack(info)
        }
    }

    /**
     * Does what applyHighlightSpans does for the selection, but for any caption and info. No seek
     * follows, so the preview is not redrawn here.
     */
    private fun applyTextSpans(caption: NvsTimelineCaption, highlightBean: CaptionInfo, list: List<NvsCaptionSpan>, fontSpanList: ArrayList<out NvsCaptionSpan>, vipHighlight: Boolean) {
        caption.resetTextColorState()
        val textSpans = caption.getTextSpanList()
        textSpans?.clear()
        textSpans?.addAll(list)
        textSpans?.addAll(fontSpanList)
        caption.setTextSpanList(textSpans)
        highlightBean.list = textSpans
        highlightBean.setVipHighlight(vipHighlight)
    }

    /**
     * alphaPercent 60 gives a = 0.6. A null colour gives null.
     */
    private fun buildColorWithAlphaPercent(color: String?, alphaPercent: Int): NvsColor? {
        if (color != null) {
            val nvsColor = ColorUtils.colorStringtoNvsColor(color)
            nvsColor?.a = alphaPercent / 100.0f
            return nvsColor
        }
        return null
    }

    private fun initFastPackMenu() {
        fastPackMenu.fastPackItemSelectedCallback = { packBean ->
            startFastPack(packBean)
        }
        // Template results replace the current edit. resetTimeline has to run before
        // loadFastPackItems, or the template's captions and audio would sit on top of the old
        // ones.
        fastPackMenu.applyFastPackCallback = { packBean ->
            fastPackBean = packBean
            clearCaptionSelection()
            // The template's result (captions, titles, music) replaces the edit's own.
            resetTimeline()
            loadFastPackItems()
            UiUtils.showStringResToast(StringIds.fast_pack_succeed)
            timelineGroup.scrollToTime(0L)
            videoFragment!!.setPlayRange(0L, timeline!!.duration)
            hasQuickMatch = true
        }
    }

    /**
     * Only one of in, out or combination animation stays on a caption. Clearing a conflicting one
     * resets its duration to 500 for in and out, or 600 for combination. A zero duration gets that
     * default before the new animation is applied. The caption's range then plays, with message 0
     * posted to end the preview.
     */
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
        val inPoint = currentCaption?.getInPoint() ?: 0L
        var outPoint = currentCaption?.getOutPoint() ?: 0L
        // Out animation: preview one extra second past the caption end
        if (animationType == 4) {
            outPoint += 1000000L
        }
        videoFragment!!.setPlayRange(inPoint, outPoint)
        captionInPoint = inPoint
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, (outPoint - inPoint) / 1000)
        updateCaptionTrack(currentCaption)
    }

    /**
     * alpha is already 0–1 here, unlike buildColorWithAlphaPercent.
     */
    private fun buildColorWithAlpha(color: String?, alpha: Float): NvsColor? {
        if (color != null) {
            val nvsColor = ColorUtils.colorStringtoNvsColor(color)
            nvsColor?.a = alpha
            return nvsColor
        }
        return null
    }

    private fun initCaptionContentFragment() {
        videoCaptionContentFragment = VideoCaptionContentFragment()
        videoCaptionContentFragment.setCaptionCallback(this@VideoTailorActivity)
        fragments.add(videoCaptionContentFragment)
    }

    /**
     * alpha is a percentage for the background colour. Nothing happens when no caption is selected
     * or it has no background colour.
     */
    private fun applyBackgroundAlpha(alpha: Int, syncCaptions: Boolean = false) {
        val curColor = currentCaption?.getBackgroundColor() ?: return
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

    /**
     * id equals the timestamp unless saveVideoRecord replaces it with the existing record's id.
     * The duration read here includes an export cover clip while one is present.
     */
    private fun buildVideoRecord(): VideoRecord {
        val record = VideoRecord()
        record.captions = captionInfoList
        record.texts = audioInfoList
        record.audios = audioInfos
        record.videos = videoSegments
        record.cover = coverPath
        record.coverType = coverType
        record.extractFrameTime = extractFrameTime
        record.videoDuration = timeline!!.duration
        record.timestamp = System.currentTimeMillis()
        record.videoWidth = videoWidth
        record.videoHeight = videoHeight
        record.id = record.timestamp
        return record
    }

    private fun initCaptionHighLightMenu() {
        captionHighLightMenu.captionHighLightListener = object : CaptionHighLightMenu.CaptionHighLightListener {
            override fun onCaptionSelected(caption: NvsTimelineCaption) {
                currentCaption = caption
                timelineGroup.scrollToTime(caption.inPoint + 10000)
            }

            override fun onHighLightChanged(captionInfo: CaptionInfo, captionInfoList: ArrayList<CaptionInfo>, applyToAll: Boolean, vipHighlight: Boolean) {
                // Map the highlight scale percentage onto a font size ratio from 0.25 to 7.75
                val scale = captionInfo.highLightScale / 100.0f * 7.5f + 0.25f
                for (rationSpan in captionInfo.fontSpanList) {
                    rationSpan.fontSizeRatio = scale
                }
                for (renderSpan in captionInfo.renderSpanList) {
                    renderSpan.rendererId = captionInfo.highLightUuId
                }
                applyHighlightSpans(captionInfo.renderSpanList, captionInfo.fontSpanList, vipHighlight)
                if (applyToAll) {
                    // Index i of the menu's list is paired with timelineCaptions[i], so the list
                    // given to setCaptionData must be in the same order as timelineCaptions.
                    for ((index, info) in captionInfoList.withIndex()) {
                        val otherScale = info.highLightScale / 100.0f * 7.5f + 0.25f
                        for (rationSpan in info.fontSpanList) {
                            rationSpan.fontSizeRatio = otherScale
                        }
                        for (renderSpan in info.renderSpanList) {
                            renderSpan.rendererId = info.highLightUuId
                        }
                        val otherCaption = timelineCaptions[index]
                        val otherCaptionInfo = captionInfoList[index]
                        applyTextSpans(otherCaption, otherCaptionInfo,
                            info.renderSpanList,
                            info.fontSpanList,
                            vipHighlight)
                    }
                }
            }
        }
        menuController.addMenu(captionHighLightMenu)
    }

    /**
     * A video's trim out is its duration in ms × 1000. A picture gets 3,000,000 µs. Entries with
     * neither path are skipped.
     */
    private fun buildSegmentsFromPhotos(selectedPhotos: ArrayList<Photo>): ArrayList<VideoSegment> {
        val segments = ArrayList<VideoSegment>()
        for ((index, _) in selectedPhotos.withIndex()) {
            val photoItem = selectedPhotos[index]
            if (photoItem.localVideoPath != null) {
                val duration = (photoItem.localVideoDuration ?: 0L) * 1000
                val vop = duration
                segments.add(VideoSegment(0, photoItem.localVideoPath, 0L, vop, duration))
            } else if (photoItem.picPath != null) {
                segments.add(VideoSegment(1, photoItem.picPath, 0L, 3 * 1000 * 1000L, 3 * 1000 * 1000L * 1000))
            }
        }
        return segments
    }

    /**
     * Registers each menu with menuController and wires its callbacks. The menus must already have
     * been found in initView.
     */
    private fun initMenus() {
        setupVideoMenu()
        setupCaptionEditMenu()
        setupTitleEditMenu()
        setupAudioMenuCallback()
        setupCaptionStickerMenu()
        setupBottomMenuCallback()
        initCaptionHighLightMenu()
        setupSecondLevelMenu()
        setupSoundEffectMenu()
        registerVolumeMenu()
        initFastPackMenu()
    }


    /**
     * An empty colour is still passed to the colour parser and marked used. Any other colour sets
     * the background at full opacity.
     */
    private fun applyCaptionBackground(color: String, syncOutline: Boolean = false) {
        if (TextUtils.isEmpty(color)) {
            val nvsColor = ColorUtils.colorStringtoNvsColor("")
            currentCaption?.setBackgroundColor(nvsColor)
            currentCaptionInfo?.apply {
                setUsedBackgroundFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                setCaptionBackground("")
            }
        } else {
            val nvsColor = ColorUtils.colorStringtoNvsColor(color)
            currentCaption?.setBackgroundColor(nvsColor)
            currentCaptionInfo?.apply {
                setUsedBackgroundFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                setCaptionBackground(color)
                setCaptionBackgroundAlpha(100)
            }
        }
        currentCaptionInfo?.let { info ->
            if (info.isVideoCaption && syncOutline) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    /**
     * Gives every sentence caption and its info the same scale, so pinching one resizes them all.
     */
    private fun applyCaptionScale(scale: Float) {
        timelineCaptions.forEach { caption ->
            caption.scaleX = scale
            caption.scaleY = scale
        }
        captionInfoList.forEach { info ->
            info.setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            info.scaleFactorX = scale
            info.scaleFactorY = scale
        }
    }

    /**
     * The code argument is a caption type: 0 and 10 are plain captions, 11 stickers, 12 titles.
     */
    private fun setupSecondLevelMenu() {
        secondLevelBottomMenu.bottomControlListener = object : SecondLevelBottomMenu.SecondLevelMenuListener {
            override fun onSoundVolume(code: Int) {}
            override fun onEditCaption(code: Int) {
                openCaptionMenu(code)
            }
            override fun onCaptionAnimation(code: Int) {
                when (code) {
                    0,
                    10 -> mCaptionEditMenu.selectPage(2)
                    11 -> mCaptionStickerMenu.selectPage(2)
                }
            }
            override fun onMenuClose() {
                clearCaptionSelection()
            }
            override fun onCaptionDelete(code: Int) {
                deleteSelectedCaption()
            }
            override fun onCaptionFloralWord(code: Int) {
                when (code) {
                    0,
                    10 -> mCaptionEditMenu.selectPage(1)
                    12 -> mCaptionTitleEditMenu.setCurrentTab(1)
                }
            }
            override fun onCaptionFont(code: Int) {
                mCaptionEditMenu.selectPage(3)
            }
            override fun onDivisionSort(code: Int) {}
            override fun onCaptionSegmentation(code: Int) {
                val position = getCurrentPosition()
                splitCaptionAt(position)
            }
            override fun onCaptionStyle(code: Int) {
                when (code) {
                    0,
                    10 -> mCaptionEditMenu.selectPage(4)
                    11 -> mCaptionStickerMenu.selectPage(1)
                }
            }
            override fun onCaptionCopy(code: Int) {
                duplicateCaption()
            }
        }
        menuController.addMenu(secondLevelBottomMenu)
    }

    /**
     * Highlight scale 10 is the value whose ratio is 1.0, so clearing leaves the stored scale at
     * normal size.
     */
    private fun clearCaptionSpans() {
        currentCaption?.resetTextColorState()
        val textSpanList = currentCaption?.textSpanList
        textSpanList?.clear()
        currentCaption?.textSpanList = textSpanList
        currentCaptionInfo?.setList(textSpanList)
        currentCaptionInfo?.fontSpanList?.clear()
        currentCaptionInfo?.renderSpanList?.clear()
        currentCaptionInfo?.setHighLightUuId(null)
        currentCaptionInfo?.setHighLightScale(10)
        updateCurrentPosition()
    }

    private fun setupSoundEffectMenu() {
        soundEffectMenu.soundEffectListener = object : SoundEffectMenu.SoundEffectListener {
            override fun onSoundSelected(audioInfo: AudioInfo, isVolume: Boolean) {
                if (isVolume) {
                    updateAudioInfo(audioInfo, 6)
                } else {
                    val position = getCurrentPosition()
                    addAudioClip(audioInfo, position)
                }
            }
        }
        menuController.addMenu(soundEffectMenu)
    }

    private fun applyCaptionPadding(padding: Double, syncOutline: Boolean = false) {
        currentCaption?.setBoundaryPaddingRatio(padding.toFloat())
        currentCaptionInfo?.apply {
            setUsedBackgroundPaddingFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            setCaptionBackgroundPadding(padding.toFloat())
        }
        currentCaptionInfo?.let { info ->
            if (info.isVideoCaption && syncOutline) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    private fun clearTimelineData() {
        TimelineData.instance().clear()
    }

    private fun setupCaptionStickerMenu() {
        mCaptionStickerMenu.captionStickerListener = object : CaptionStickerMenu.CaptionStickerListener {
            override fun onCaptionConfirmed(txt: String) {
                if (TextUtils.isEmpty(txt)) {
                    deleteSelectedCaption()
                }
            }
            override fun onCaptionStyleChanged(first: String?, second: String?, flag: Boolean) {
                applyCaptionTemplate(first ?: "", second ?: "", flag)
            }
            override fun onCaptionTextChanged(text: String) {
                var words = text
                if (TextUtils.isEmpty(words)) {
                    words = captionHint
                }
                applyCaptionText(words)
                updateCaptionTrack(currentCaption)
            }
            override fun onCaptionAnimationChanged(animation: String?, animationIndex: Int?, isAnimated: Boolean) {
                applyCaptionAnimation(animation ?: "", animationIndex ?: 3, false, isAnimated)
            }
        }
        menuController.addMenu(mCaptionStickerMenu)
    }

    /**
     * Audio tracks are removed from the last index down, so the indices still to be removed stay
     * valid.
     */
    private fun resetTimeline() {
        timelineCaptions.forEach { timeline!!.removeCaption(it) }
        timelineCaptions.clear()
        captionInfoList.clear()
        stickerCaptions.forEach { timeline!!.removeCaption(it) }
        stickerCaptions.clear()
        audioInfoList.clear()
        for (i in timeline!!.audioTrackCount() - 1 downTo 0) {
            timeline!!.removeAudioTrack(i)
        }
        audioInfos.clear()
        timelineGroup.resetTracks()
    }

    /**
     * Segments come from either the photo list or the record, and the timeline is built from them
     * before the video fragment, which needs it. Menus and the compile fragment come next. A new
     * edit starts speech recognition; a record loads 500 ms later. EventBus registration here is
     * undone in onDestroy.
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarUtils.enableImmersive(this)
        UiUtils.setStatusBarHeight(depositStatusBar)
        StatusBarUtils.applyDefaultStyle(this)
        window.navigationBarColor = UiUtils.getColorById(ColorRes.c_111111)
        if (LocaleUtils.isOverseasRegion()) {
            ivInstruction.visibility = View.GONE
        }
        EventBus.getDefault().register(this)
        setTouchEnabled(false)
        mModel = ResourceRepository()

        loadingView.setLoading()
        loadingView.setBackgroundColor(UiUtils.getColorById(ColorRes.c_111111))
        loadingView.setLoadingText(UiUtils.getStringById(StringIds.subtitle_recognizing))

        photoList = intent.getSerializableExtra("photo_list") as ArrayList<*>?
        videoRecord = intent.getSerializableExtra("video_record") as VideoRecord?

        @Suppress("UNCHECKED_CAST")
        photoList?.let { videoSegments.addAll(buildSegmentsFromPhotos(it as ArrayList<Photo>)) }
        videoRecord?.let { it.videos?.let { videos -> videoSegments.addAll(videos) } }

        tabLayout.setTabData(tabTitles)
        initCaptionContentFragment()
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        tabLayout.currentTab = 0
        initTimeline()
        setupVideoFragment()
        initMenus()
        addCompileFragment()
        StatisticsTracker.sendPageView(this, "\u9875\u9762\u66dd\u5149", null, null, null)
        updateTabLayoutVisibility()

        if (videoRecord == null) {
            processSegmentsAsync()
        } else {
            UiUtils.postDelayed(500) {
                loadRecordData()
            }
        }

        prepareCaptionAssets()
        loadFastPackBenefit()
    }

    override fun getLayoutId(): Int {
        // Also fetches the streaming context, which the rest of the activity reads with !!.
        streamingContext = NvsStreamingContext.getInstance()
        return LayoutRes.activity_video_tailor
    }

    private fun setupVideoFragment() {
        videoFragment = VideoFragment()
        videoFragment?.setTimeline(timeline)
        videoFragment?.setAutoPlay(false)
        supportFragmentManager.beginTransaction().add(ViewIds.video_layout, videoFragment!!).commit()
        supportFragmentManager.beginTransaction().show(videoFragment!!)
        videoFragment?.setVideoFragmentCallback(object : VideoFragment.VideoFragmentCallback {
            override fun onPlaybackPositionChanged(timeline: NvsTimeline?, position: Long) {
                timelineGroup.scrollToTime(position)
            }

            override fun onPlaybackPrepared(timeline: NvsTimeline) {

            }

            override fun onVideoWidthChanged(width: Int) {
            }

            override fun onVideoHeightChanged(height: Int) {
            }

            override fun onPlaybackStarted() {
                captionFlag = true
            }

            override fun onPlaybackStopped(timeline: NvsTimeline?) {
                captionFlag = false
            }

        })
        videoFragment!!.setScaleListener(object : VideoFragment.ScaleListener {
            override fun onScale(view: View?, scale: Float) {
                if (currentCaption == null) {
                    return
                }
                val nvsCaption = currentCaption
                // The zValue leads to the info through findCaptionInfoByZVal, which searches both
                // info lists.
                val index = nvsCaption!!.zValue.toInt()
                findCaptionInfoByZVal(index)?.let {
                    it.setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                    it.setScaleFactorX(scale)
                    it.setScaleFactorY(scale)
                    if (it.isVideoCaption) {
                        applyCaptionScale(scale)
                    }
                }
            }
        })
        videoFragment!!.setCaptionTouchListener(object : VideoFragment.CaptionTouchListener {
            override fun onAlignChanged(alignVal: Int) {
                val nvsCaption = currentCaption
                val index = nvsCaption!!.zValue.toInt()
                val i = indexOfCaptionZVal(index)
                if (i >= 0) {
                    captionInfoList[i].setAlignVal(alignVal)
                }
            }

            override fun onToolbarReset() {
                super.onToolbarReset()
                resetCaption()
            }

            override fun onTextEmpty() {
                deleteSelectedCaption()
            }


            override fun onEmptyStateChanged(isEmpty: Boolean) {

            }

            // Stores the selected caption's scale, anchor, rotation and position in its info. For
            // a sentence caption, every other sentence caption gets the same scale, and every
            // sentence info gets the full transform.
            override fun onScaleAndRotate(scaleFactX: Float, transPointF: PointF?, rotation: Float) {
                super.onScaleAndRotate(scaleFactX, transPointF, rotation)
                if (currentCaption == null) {
                    return
                }
                val nvsCaption = currentCaption
                val index = nvsCaption!!.zValue.toInt()
                findCaptionInfoByZVal(index)?.let {
                    it.setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                    it.setScaleFactorX(currentCaption!!.scaleX)
                    it.setScaleFactorY(currentCaption!!.scaleY)
                    it.setAnchor(currentCaption!!.anchorPoint)
                    it.setRotation(currentCaption!!.rotationZ)
                    it.setTranslation(PointFSeri(currentCaption!!.captionTranslation))
                    if (it.isVideoCaption) {
                        for (caption in timelineCaptions) {
                            if (caption != currentCaption) {
                                caption.setScaleX(currentCaption!!.scaleX)
                                caption.setScaleY(currentCaption!!.scaleY)
                            }
                        }
                        for (captionInfo in captionInfoList) {
                            captionInfo.setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                            captionInfo.setScaleFactorX(currentCaption!!.scaleX)
                            captionInfo.setScaleFactorY(currentCaption!!.scaleY)
                            captionInfo.setAnchor(currentCaption!!.anchorPoint)
                            captionInfo.setRotation(currentCaption!!.rotationZ)
                            captionInfo.setTranslation(
                                PointFSeri(
                                    currentCaption!!.captionTranslation
                                )
                            )
                        }
                    }
                }
            }

            override fun onTouchDown(curPoint: PointF) {
                val repeat = videoFragment!!.isInCaptionRect(curPoint.x.toInt(), curPoint.y.toInt())
                // Touching the selected caption while it is on screen keeps the selection
                if (getCurrentPosition() in (currentCaption?.inPoint ?: 0L)..(currentCaption?.outPoint ?: 0L) && repeat
                ) {
                    return
                }
                // Otherwise the touch selects whatever caption lies under the point, or none.
                val caption = videoFragment!!.findCaptionAt(curPoint)
                val captionInfo = findCaptionInfo(caption)
                videoFragment!!.setCurrentCaption(caption, captionInfo)
                currentCaption = caption
                // A tap that finds no caption clears currentCaption but leaves currentCaptionInfo
                // holding the previous caption's info.
                if (currentCaption != null) {
                    currentCaptionInfo = captionInfo
                }
                refreshCaptionMenus()
                refreshSoundEffectPanel()
                timelineGroup.addCaption(currentCaption, currentCaptionInfo)
                postTimelineRefresh()


            }


            // Every other sentence caption moves by the same drag point, and every sentence info
            // stores the dragged caption's position.
            override fun onDrag(timeLinePointF: PointF) {
                if (currentCaption == null) {
                    return
                }
                val nvsCaption = currentCaption
                val index = nvsCaption!!.zValue.toInt()
                findCaptionInfoByZVal(index)?.let {
                    it.setUsedTranslationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                    it.setTranslation(PointFSeri(currentCaption!!.captionTranslation))
                    if (it.isVideoCaption()) {
                        for (caption in timelineCaptions) {
                            if (caption != currentCaption) {
                                caption.translateCaption(timeLinePointF)
                            }
                        }
                        for (captionInfo in captionInfoList) {
                            captionInfo.setUsedTranslationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                            captionInfo.setTranslation(
                                PointFSeri(
                                    currentCaption!!.captionTranslation
                                )
                            )
                        }
                    }
                }
            }

            override fun onCaptionClicked() {
                super.onCaptionClicked()
                currentCaptionInfo?.let {
                    openCaptionMenu(it.captionType ?: 0)
                }
            }

            override fun onOrientationChanged(vertical: Boolean) {
                val nvsCaption = currentCaption
                val index = nvsCaption!!.zValue.toInt()
                val i = indexOfCaptionZVal(index)
                if (i >= 0) {
                    captionInfoList[i].setOrientationType(if (vertical) 2 else 1)
                }
            }

        })
        resetMenuStates()
    }

    /**
     * Always full opacity: captionColorAlpha is set to 100.
     */
    private fun applyCaptionColor(colorValue: String, isOutline: Boolean = false) {
        val nvsColor: NvsColor = ColorUtils.colorStringtoNvsColor(colorValue)
        currentCaption?.textColor = nvsColor

        currentCaptionInfo?.let { info ->
            info.setUsedColorFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            info.setCaptionColor(colorValue)
            info.setCaptionColorAlpha(100)
            if (info.isVideoCaption && isOutline) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    /**
     * Unlike clearCaptionSelection, this keeps the audio and video selection and leaves the edit
     * menus as they are.
     */
    private fun resetCaption() {
        currentCaption = null
        currentCaptionInfo = null
        videoFragment?.clearCurrentCaption()
        updateTabLayoutVisibility()
        handler.removeMessages(0)
    }

    private fun setupVideoMenu() {
        menuController.addMenu(videoMenu)
        videoMenu.videoMenuCallback = object : VideoMenu.VideoMenuCallback {
            override fun onSort() {
                clearBuiltinTransitions()
            }

            override fun onVolume() {
                volumeMenu.bindVideo(videoClip, currentSegment)
                volumeMenu.showMenu()
            }

            override fun onDelete() {
                timelineGroup.refreshVideoTrack()
            }

            override fun onSplit() {
                timelineGroup.setVideoTime(getCurrentPosition())
                clearCaptionSelection()
            }

            override fun onClose() {

            }

            override fun onCopy() {
                timelineGroup.syncRangeToVideo()
            }

        }
    }

    /**
     * Keywords are stored before the pack download, so the preview dialog and the cover picker can
     * read them.
     */
    override fun showGeneratedKeywords(keywords: String, keywordsSrcStr: String) {
        keywordsSource = keywordsSrcStr
        loadTailorFile(keywords)
        if (fastPackBean != null) {
            downloadFastPackRes(fastPackBean!!)
        } else {
            generateKeywordsFail()
        }
    }

    override fun createPresenter(): CopywritingPresenter =CopywritingPresenter()

    override fun initView() {
        super.initView()
        ivVideoBack = findViewById(R.id.iv_video_back)
        tvExportVideo = findViewById(R.id.tv_export_video)
        viewPager = findViewById(R.id.vp_mouth_video)
        compilePage = findViewById(R.id.compilePage)
        depositStatusBar = findViewById(R.id.deposit_status_bar)
        videoLayout = findViewById(R.id.video_layout)
        tabLayout = findViewById(R.id.ctl_cut_mode)
        captionTabView = findViewById(R.id.ll_cut_fast)
        llCutAdvanced = findViewById(R.id.ll_cut_advanced)
        tvResolution = findViewById(R.id.tv_resolution)
        loadingView = findViewById(R.id.loading_view)

        mCaptionEditMenu = findViewById(R.id.caption_edit_menu)
        mCaptionTitleEditMenu = findViewById(R.id.caption_title_edit_menu)
        captionHighLightMenu = findViewById(R.id.caption_highlight_menu)
        mCaptionStickerMenu = findViewById(R.id.caption_sticker_menu)
        soundEffectMenu = findViewById(R.id.caption_sound_effect_menu)
        volumeMenu = findViewById(R.id.volume_menu)
        fastPackMenu = findViewById(R.id.menu_fast_pack)

        cutBottomMenu = findViewById(R.id.cut_menu_bottom)
        secondLevelBottomMenu = findViewById(R.id.second_level_menu)
        videoMenu = findViewById(R.id.menu_video)
        audioMenu = findViewById(R.id.menu_audio)
        resolutionFpsView = findViewById(R.id.view_res_fps)
        flResFpsContainer = findViewById(R.id.fl_res_fps_container)
        cvAddSegment = findViewById(R.id.cv_add_segment)
        timelineGroup = findViewById(R.id.time_line_group)
        containerLayout = findViewById(R.id.fl_cut_root)
        ivInstruction = findViewById(R.id.iv_instruction)
        flVideoInstruction = findViewById(R.id.fl_video_instruction)
        llUserInstruction = findViewById(R.id.ll_user_instruction)
        llAddUserGroup = findViewById(R.id.ll_add_user_group)
    }

    override fun setListener() {
        ivVideoBack.setOnClickListener(this)
        tvExportVideo.setOnClickListener(this)
        tvResolution.setOnClickListener(this)
        flResFpsContainer.setOnClickListener(this)
        cvAddSegment.setOnClickListener(this)

        llCutAdvanced.setOnClickListener(this)
        ivInstruction.setOnClickListener(this)
        flVideoInstruction.setOnClickListener(this)
        llUserInstruction.setOnClickListener(this)
        llAddUserGroup.setOnClickListener(this)


        compilePage?.setOnTouchListener { view, motionEvent ->
            true
        }
        compileFragment?.setListener(object : CompileVideoFragment.CompileListener {
            override fun onCompileFailed(timeline: NvsTimeline?) {
                compilePage?.visibility = View.GONE
            }

            override fun onCompileCompleted(timeline: NvsTimeline?, isCanceled: Boolean) {
                compilePage?.visibility = View.GONE
                // Removes the 10 ms cover clip that exportVideo inserted at index 0.
                timeline!!.getVideoTrackByIndex(0).removeClip(0, false)
            }

            override fun onCompileFinished(timeline: NvsTimeline?) {
                compilePage?.visibility = View.GONE
            }
        })

        viewPager.setCurrentItem(0, false)

        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                switchTab(position)
            }
        })

        resolutionFpsView.onResolutionFpsChangeCallback = { resolution, fps ->
            selectedTrackIndex = resolution
            selectedVolumeIndex = fps
            // The label comes from selectedTrackIndex, not from the callback arguments. Any
            // height other than 720 or 2160 shows "1080P".
            tvResolution.text = when (selectedTrackIndex) {
                720 -> "720P"
                2160 -> "2K/4K"
                else -> "1080P"
            }
        }

        timelineGroup.onTouchListener = {
            fastPackMenu.hide()
        }

        timelineGroup.onClickCallback = {
            clearCaptionSelection()
        }

        timelineGroup.mScrollListener = object : ScrollViewListener {
            override fun onScrollChanged(scrollView: View?,
                                         x: Int,
                                         y: Int,
                                         oldX: Int,
                                         oldY: Int) {
                // Scroll offset in pixels converted to a timeline position in microseconds
                val position = x * 1000 * 1000.0f / TrackDimens.pixelsPerSecondFloat
                // A scroll of TrackDimens.pixelsPerSecondFloat pixels maps to 1,000,000 µs (one second). Half
                // that width maps to 500,000 µs. The fraction is dropped here.
                val us = position.toLong()
                seekCaptionFragment(us / 1000)
                // While something is selected, scrolling moves only the sentence list, not the
                // playhead.
                if (hasActiveClip()) {
                    return
                }
                seekFragment(us)
            }
        }

        // Clears the tracks and opens the cover picker with the current cover. When the caption
        // text still matches keywordsSource, the last title, subtitle and most important keywords
        // go along; otherwise the text itself is sent. The result returns as request 106.
        timelineGroup.setChangeCoverCallback {
            timelineGroup.clearTracks()
            TrackDimens.videoSegments = videoSegments
            val source = buildCaptionText()
            val intent = Intent(this@VideoTailorActivity, CutVideoCoverActivity::class.java)
            intent.putExtra("cover", coverPath)
            intent.putExtra("type", coverType)
            intent.putExtra("extract_time", extractFrameTime)
            if (source == keywordsSource) {
                val coverData = SmartCoverData()
                coverData.title = fileTitle
                coverData.subTitle = fileSubtitle
                val keywords = ArrayList<CaptionKeywordBean>()
                for (temp in extraCaptionList) {
                    // Every element of extraCaptionList must be a CaptionKeywordBean, or this
                    // cast throws ClassCastException.
                    val data = temp as CaptionKeywordBean
                    if (data.mostImportant) {
                        keywords.add(data)
                    }
                }
                coverData.keywords = keywords
                intent.putExtra("smart_cover_data", coverData)
            } else {
                intent.putExtra("keywords_source", source)
            }
            startActivityForResult(intent, 106)
        }

        timelineGroup.trackItemCallback = object : TrackItemCallback {
            override fun onTrackModeChanged(mode: Int) {
            }

            override fun onItemSelected(item: TimelineItem?,
                                        trackView: CaptionTrackSelectable) {
                selectTrackItemInternal(item)
            }

            override fun onTimeChanged(offsetInTimeline: Long) {
                timelineGroup.smoothScrollToTime(offsetInTimeline)
            }

            override fun onTimeChangeEnd(offsetInTimeline: Long) {
                seekFragment(getCurrentPosition() + offsetInTimeline)
            }

            override fun onCaptionChanged(caption: NvsTimelineCaption) {
                videoFragment!!.selectCaption(caption)
            }

            override fun onTrackChanged() {
                UiUtils.postToMain {
                    refreshCaptionInfos()
                    getCurrentPosition()
                    videoCaptionContentFragment.refreshWords()
                }
            }

            override fun onTrackUpdated() {
                refreshSegmentLayout()
                videoFragment!!.refreshTimeline()
            }

            override fun onTrackItemRemoved(item: TimelineItem?) {
                removeTrackItemInternal(item)
            }

            // Keeps the current position inside the allowed range of the track
            override fun onRangeChanged(minOffset: Long, maxOffset: Long) {
                // If dp67 were 201 px at 100 px per second, nextMin would be maxOffset − 2,010,000
                // µs.
                val prevMax = minOffset + 10000
                val nextMin = maxOffset - (TrackDimens.dp67 * 1000 * 1000).div(TrackDimens.pixelsPerSecondFloat)
                val current = getCurrentPosition()
                if (current < prevMax) {
                    timelineGroup.smoothScrollToTime(prevMax)
                } else if (current > nextMin) {
                    timelineGroup.smoothScrollToTime(nextMin.toLong())
                }
            }
        }

    }

    fun getCaptions(): ArrayList<CaptionWrapper> {
        return captionWrapperList
    }

    override fun onFrameImageUploadFailed() {
    }

    override fun showKeywordsError(msg: String?) {
        dismissLoading()
        UiUtils.showToast(if (TextUtils.isEmpty(msg)) UiUtils.getStringById(R.string.load_error) else msg)
    }

    override fun onFrameImageUploaded(imageUrl: String, mattingId: Long) {
    }

    /**
     * Ignored while playing or on the advanced tab. A row from 3,000 ms with the playhead outside
     * it scrolls to 3,000,000 + 200,000 + 10,000 = 3,210,000 µs.
     */
    override fun onCaptionTimeChanged(startTime: Long, endTime: Long) {
        if (captionFlag) return
        if (currentTab == 1) return
        val currentTime = getCurrentPosition() / 1000
        if (startTime > currentTime || currentTime > endTime) {
            timelineGroup.scrollToTime(startTime * 1000 + baseOffset * 1000 + 10000)
        }
    }

    /**
     * A row emptied in the list removes its caption and info. A row with text either updates its
     * caption, or creates one from the row's times in ms when it has none.
     */
    override fun onCaptionSelected(sentence: CaptionWrapper) {
        currentCaption = sentence.caption
        currentCaptionInfo = findCaptionInfo(currentCaption)
        if (TextUtils.isEmpty(sentence.word)) {
            var newTimelinePos = getCurrentPosition()
            currentCaption?.let {
                newTimelinePos = it.inPoint
                timelineCaptions.remove(it)
                timeline?.removeCaption(it)
            }
            currentCaptionInfo?.let { captionInfoList.remove(it) }
            currentCaption?.let { timelineGroup.updateCaption(it, currentCaptionInfo?.captionType) }
            currentCaption = null
            currentCaptionInfo = null
            sentence.caption = null
            timelineGroup.scrollToTime(newTimelinePos + 1000 * 10)
        } else {
            if (currentCaption == null) {
                val endTime = sentence.end_time
                val startTime = sentence.start_time
                val captionPair = addModularCaption(
                    sentence.word ?: "",
                    startTime * 1000,
                    endTime * 1000 - startTime * 1000
                )
                if (captionPair == null)
                    return
                sentence.caption = captionPair.first
                timelineGroup.updateCaptionItem(
                    captionPair.first,
                    captionPair.second
                )
            } else {
                applyCaptionText(sentence.word ?: "")
            }
        }
    }

    override fun onCaptionCleared() {
        resumeVideoFragment()
    }

    override fun onCaptionsLoaded(selectCaptions: ArrayList<*>) {
        timelineGroup.setVideoSpans(selectCaptions)
        clearBuiltinTransitions()
    }

    /**
     * Only RESULT_OK is handled: 106 is the cover picker, 1998 appended clips, and 127 or 128
     * music. Music already on the device is used at once; otherwise it is downloaded first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                106 -> {
                    data ?: return
                    coverPath = data.getStringExtra("cover")
                    timelineGroup.setVideoCover(coverPath)
                    coverType = data.getIntExtra("type", 0)
                    extractFrameTime = data.getLongExtra("extract_time", 0)
                }
                1998 -> {
                    @Suppress("UNCHECKED_CAST")
                    val photoList = data?.getSerializableExtra("photo_list") as ArrayList<Photo>? ?: return
                    recognizeSegments(photoList)
                }
                REQUEST_LOCAL_MUSIC, 128 -> {
                    data ?: return
                    val audio = AudioInfo()
                    val musicPath = data.getStringExtra("musicPath")
                    val isFromTailor = data.getBooleanExtra("is_from_tailor", false)
                    val musicName = data.getStringExtra("musicName")
                    val isFreeVip = data.getBooleanExtra("is_vip_free", false)
                    audio.path = musicPath ?: ""
                    audio.title = musicName
                    audio.memberFreeFlag = isFreeVip
                    audio.updateDownloadStatus()

                    if (isFromTailor) {
                        audio.localPath = musicPath.toString()
                        handleAudioSelection(audio, requestCode)
                    } else if (audio.download) {
                        // audio本地路径：路径+title的hashcode
                        audio.localPath = AppPaths.ADUIO_PATH + audio.hashCodeTitle
                        handleAudioSelection(audio, requestCode)
                    } else {
                        audio.downloading = true
                        downloadAudio(audio, requestCode)
                    }
                }
            }
        }
    }

    /**
     * Closes the topmost open panel first, in this order. Only with nothing open and the bottom
     * menu showing does it ask to leave; confirming saves the record and releases the timeline.
     */
    override fun onBackPressed() {
        when {
            flResFpsContainer.visibility == View.VISIBLE -> flResFpsContainer.visibility = View.GONE
            mCaptionEditMenu.visibility == View.VISIBLE -> mCaptionEditMenu.dismissMenu()
            mCaptionTitleEditMenu.visibility == View.VISIBLE -> mCaptionTitleEditMenu.closeMenu()
            captionHighLightMenu.visibility == View.VISIBLE -> captionHighLightMenu.closeMenu()
            mCaptionStickerMenu.visibility == View.VISIBLE -> mCaptionStickerMenu.confirmCaption()
            soundEffectMenu.visibility == View.VISIBLE -> soundEffectMenu.releasePlayer()
            volumeMenu.visibility == View.VISIBLE -> volumeMenu.close()
            fastPackMenu.visibility == View.VISIBLE -> fastPackMenu.hide()
            menuController.getCurrentMenuType() != "bottom_control" -> clearCaptionSelection()
            else -> {
                val msg = UiUtils.getStringById(R.string.exit_hint)
                CyteviaCommonDialog.showSimpleDialog(supportFragmentManager, null, msg) {
                    saveVideoRecord()
                    releaseTimeline()
                    finish()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Fast repeated taps are dropped.
        if (UiUtils.isFastClick())
            return
        when (v.id) {
            R.id.tv_resolution -> {
                showResFpsContainer()
            }
            R.id.fl_res_fps_container -> {
                hideResFpsContainer()
            }
            R.id.iv_instruction ->
                showInstruction()
            R.id.fl_video_instruction ->
                hideInstructionView()
            R.id.ll_user_instruction -> {
                hideInstructionView()
                ActionUtils.openWebProduct("视频编辑教程",
                    "https://tutorial.example/video/player/0/guide")
            }
            R.id.ll_add_user_group -> {
                hideInstructionView()
                openUserGroupPage()
            }
            R.id.cv_add_segment -> {
                navigateToVideoChooser()
            }
            R.id.ll_cut_advanced -> {
                clearCaptionSelection()
            }
            R.id.iv_video_back -> {
                onBackPressed()
            }
            R.id.tv_export_video -> {
                checkVipAndProceed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The slide-in transition is set before super.onCreate.
        overridePendingTransition(R.anim.base_slide_in_from_right, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onDestroy() {
        // Removing message 0 stops a pending preview end from seeking on a destroyed screen.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeMessages(0)
        TrackDimens.current = null
    }

    @Subscribe
    fun onEvent(event: CloseVideoTailorEvent) {
        finish()
        overridePendingTransition(0, 0)
    }
}
