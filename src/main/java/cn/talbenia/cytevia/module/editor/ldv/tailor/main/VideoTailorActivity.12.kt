package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.capture.CaptureReservedB
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.VolumeMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.highlight.CaptionHighLightMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker.CaptionStickerMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import track.TrackDimens
import config.AppPaths
import app.common.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<VideoTailorPresenter>(),
    KeywordsContract, CaptionCallback, View.OnClickListener {

    private val menuController = CutMenuManager()

    private var captionFlag = false
    private val handler = TailorHandler()

    private val captions = ArrayList<CaptionWrapper>()
    private var coverPath: String? = null
    private var coverType = 0
    private var extractFrameTime: Long = 0

    private var currentTab: Int = 0

    private var timeline: NvsTimeline? = null
    private var currentCaption: NvsTimelineCaption? = null
    private var currentCaptionInfo: CaptionInfo? = null
    private var selectedAudioClip: NvsAudioClip? = null

    private lateinit var timelineGroup: TimelineGroupView
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var captionTabLayout: View
    private lateinit var captionInfoLayout: View
    private lateinit var mCaptionEditMenu: CaptionEditMenu
    private lateinit var mCaptionTitleEditMenu: CaptionTitleEditMenu
    private lateinit var mCaptionHighLightMenu: CaptionHighLightMenu
    private lateinit var mCaptionStickerMenu: CaptionStickerMenu
    private lateinit var resolutionFpsView: ResolutionFpsView
    private lateinit var soundEffectMenu: SoundEffectMenu
    private lateinit var flResFpsContainer: View
    private lateinit var volumeMenu: VolumeMenu
    private lateinit var fastPackMenu: FastPackMenu

    private var captionInfoList = ArrayList<CaptionInfo>()
    private var timelineCaptions = ArrayList<NvsTimelineCaption>()

    private val baseOffset: Long = 0L

    /**
     * Returns the live list itself, so changes made by callers show up here.
     */
    fun getCaptions(): ArrayList<CaptionWrapper> {
        return captions
    }

    override fun hideKeywordsLoading() {
    }

    override fun showKeywordsError(msg: String?) {
        dismissLoading()
        // Falls back to the generic load error text when msg is null or empty.
        UiUtils.toastShort(if (TextUtils.isEmpty(msg)) UiUtils.getString(R.string.load_error) else msg)
    }

    override fun updateKeywordsProgress(imageUrl: String, progress: Long) {
    }

    override fun onCaptionTimeChanged(startTime: Long, endTime: Long) {
        // Skipped while captionFlag is set or tab 1 is shown, so the timeline is not moved then.
        if (captionFlag) return
        if (currentTab == 1) return
        // Divided by 1000 so it is compared in the same units as startTime and endTime.
        val currentTime = getCurrentPosition() / 1000
        if (startTime > currentTime || currentTime > endTime) {
            // Scrolls 10000 past the caption's start, scaled back up by 1000, so the playhead
            // lands just inside the caption. For example, startTime 2000 gives 2010000. baseOffset
            // is 0, so it adds nothing.
            timelineGroup.scrollToTime(startTime * 1000 + baseOffset * 1000 + 10000)
        }
    }

    override fun onCaptionSelected(sentence: CaptionWrapper) {
        currentCaption = sentence.caption
        currentCaptionInfo = findCaptionInfo(currentCaption)
        // An empty word deletes the sentence's caption from the timeline, the caption lists and
        // the timeline view, then scrolls just past where it began.
        if (TextUtils.isEmpty(sentence.word)) {
            var newTimelinePos = getCurrentPosition()
            currentCaption?.let {
                newTimelinePos = it.inPoint
                timelineCaptions.remove(it)
                timeline?.removeCaption(it)
            }
            currentCaptionInfo?.let { captionInfoList.remove(it) }
            // This runs after the removal but before currentCaption is cleared, because it still
            // needs the removed caption.
            timelineGroup.updateCaption(currentCaption!!, currentCaptionInfo?.captionType)
            currentCaption = null
            currentCaptionInfo = null
            sentence.caption = null
            timelineGroup.scrollToTime(newTimelinePos + 1000 * 10)
        } else {
            if (currentCaption == null) {
                val endTime = sentence.end_time
                val startTime = sentence.start_time
                // The duration is end minus start, in the same scaled units as the start.
                val captionPair = createCaption(
                    sentence.word ?: "",
                    startTime * 1000,
                    endTime * 1000 - startTime * 1000
                )
                // If no caption could be created, nothing is attached to the sentence or the view.
                if (captionPair == null)
                    return
                sentence.caption = captionPair.first
                timelineGroup.addCaption(
                    captionPair.first,
                    captionPair.second
                )
            } else {
                // An existing caption only has its text replaced; its timing is unchanged.
                applyCaptionText(sentence.word ?: "")
            }
        }
    }

    override fun onCaptionCleared() {
        resumeVideoFragment()
    }

    override fun onCaptionsLoaded(selectCaptions: ArrayList<CaptionWrapper>) {
        timelineGroup.setVideoSpans(selectCaptions)
        clearBuiltinTransitions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Cover result: the path, the cover type and the frame time are kept together.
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
                // Both audio request codes share this handling; requestCode is passed on so the
                // handlers can tell them apart.
                127, 128 -> {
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

                    // Audio that comes back from the tailor is used from its given path with no
                    // download check.
                    if (isFromTailor) {
                        audio.localPath = musicPath.toString()
                        handleAudioSelection(audio, requestCode)
                    } else if (audio.download) {
                        // audio本地路径：路径+title的hashcode
                        audio.localPath = AppPaths.ADUIO_PATH + audio.hashCodeTitle
                        handleAudioSelection(audio, requestCode)
                    } else {
                        // Audio that is not yet downloaded is flagged as downloading before
                        // applyLocalAudio is called.
                        audio.downloading = true
                        applyLocalAudio(audio, requestCode)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Each press closes only the first open panel in this order. Exit is offered only when no
        // panel is open and the bottom control menu is showing.
        when {
            flResFpsContainer.visibility == View.VISIBLE -> flResFpsContainer.visibility = View.GONE
            mCaptionEditMenu.visibility == View.VISIBLE -> mCaptionEditMenu.dismissMenu()
            mCaptionTitleEditMenu.visibility == View.VISIBLE -> mCaptionTitleEditMenu.closeMenu()
            mCaptionHighLightMenu.visibility == View.VISIBLE -> mCaptionHighLightMenu.closeMenu()
            mCaptionStickerMenu.visibility == View.VISIBLE -> mCaptionStickerMenu.confirmCaption()
            soundEffectMenu.visibility == View.VISIBLE -> soundEffectMenu.releasePlayer()
            volumeMenu.visibility == View.VISIBLE -> volumeMenu.close()
            fastPackMenu.visibility == View.VISIBLE -> fastPackMenu.hide()
            menuController.getCurrentMenuType() != "bottom_control" -> openAdvancedCut()
            else -> {
                val msg = UiUtils.getString(R.string.exit_hint)
                CyteviaCommonDialog.showSimpleDialog(supportFragmentManager, null, msg) {
                    // Runs only after the user confirms. beforeExit comes before cleanup, and
                    // finish comes last.
                    beforeExit()
                    cleanUpOnExit()
                    finish()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are ignored on every button.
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
                openAdvancedCut()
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
        // Sets the slide-in animation before super.onCreate runs.
        overridePendingTransition(R.anim.base_slide_in_from_right, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus so onEvent is not delivered to a destroyed activity.
        EventBus.getDefault().unregister(this)
        // Drops pending handler messages with what 0 so none run after destroy.
        handler.removeMessages(0)
        // Clears TrackDimens.current so it no longer refers to this screen's track sizes.
        TrackDimens.current = null
    }

    @Subscribe
    fun onEvent(event: CaptureReservedB) {
        // Closes with no exit animation.
        finish()
        overridePendingTransition(0, 0)
    }

    companion object
}
