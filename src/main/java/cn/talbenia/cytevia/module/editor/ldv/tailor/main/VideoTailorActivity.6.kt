package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.PointFSeri
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.CaptionDataUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheLicenseLoader
import cn.talbenia.cytevia.module.editor.ldv.tailor.TailorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.VideoCaptionContentFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.VolumeMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.AudioMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.CutBottomMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import events.RecordSavedEvent
import org.greenrobot.eventbus.EventBus
import app.res2.AnimationIds
import app.res2.StringIds
import router.Router
import app.common.Logger
import app.common.UiUtils

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract, CaptionCallback,
    View.OnClickListener {

    private var keywordsSource: String? = null

    private lateinit var cvAddSegment: View
    private lateinit var timelineGroup: TimelineGroupView
    private lateinit var videoCaptionContentFragment: VideoCaptionContentFragment
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var containerLayout: FrameLayout
    private lateinit var viewPager: ViewPager
    private lateinit var flVideoInstruction: View
    private lateinit var bottomContainer: View
    private lateinit var menuBottom: CutBottomMenu
    private lateinit var menuAudio: AudioMenu
    private lateinit var resolutionFpsView: ResolutionFpsView
    private lateinit var soundEffectMenu: SoundEffectMenu
    private lateinit var flResFpsContainer: View
    private lateinit var volumeMenu: VolumeMenu
    private var videoHeight = 0
    private var isLandscape = false
    private var currentTab = 0

    private lateinit var captionTabView: View

    private var videoRecord: VideoRecord? = null
    private var videoFragment: VideoFragment? = null
    private var streamingContext: NvsStreamingContext? = null
    private var timeline: NvsTimeline? = null
    private var currentTimelineCaption: NvsTimelineCaption? = null
    private var currentCaptionInfo: CaptionInfo? = null
    private var selectedAudioClip: NvsAudioClip? = null
    private var videoClip: NvsVideoClip? = null
    private var currentSegment: VideoSegment? = null

    private val captions = arrayListOf<CaptionWrapper>()
    private var captionInfoList = arrayListOf<CaptionInfo>()
    private var timelineCaptions = arrayListOf<NvsTimelineCaption>()
    private var audioInfoList = arrayListOf<CaptionInfo>()
    private var stickerCaptions = arrayListOf<NvsTimelineCaption>()
    var captionSizeBase = 0f
    private val audioInfos = arrayListOf<AudioInfo>()
    private val menuController = CutMenuManager()

    private fun applyCaptionText(text: String) {
        currentTimelineCaption?.let { caption ->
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
        val margin = if (timelineCaptions.isEmpty()) 28 else 70
        cvAddSegment.layoutParams = (cvAddSegment.layoutParams as FrameLayout.LayoutParams?)?.apply {
            setMargins(0, UiUtils.dpToPx(margin), rightMargin, 0)
        }
        timelineGroup.refreshCaptionTrack()
    }

    private fun refreshVideoFragmentCaption() {
        videoFragment!!.updateSelectedCaption(currentTimelineCaption)
    }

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

    private fun syncTimelinePosition() {
        seekFragment(streamingContext?.getTimelineCurrentPosition(timeline) ?: 0L)
        refreshVideoFragmentCaption()
    }

    private fun hasActiveClip(): Boolean {
        return currentTimelineCaption != null || selectedAudioClip != null || videoClip != null
    }

    private fun updateTabLayoutVisibility() {
        tabLayout.visibility = if (currentTab == 1 && hasActiveClip()) View.GONE else View.VISIBLE
    }

    private fun hideInstructionView() {
        flVideoInstruction.visibility = View.GONE
    }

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

    private fun navigateToVideoChooser() {
        Router.build("")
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
        MeisheLicenseLoader.release(timeline)
        timeline = null
    }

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
        caption.zValue = getNextZValue()
        if (seekTo) {
            val target = if (captionType == 12) getCurrentPosition() else actualDuration
            UiUtils.postToMain { seekFragment(target) }
        }
        val info = CaptionDataUtils.saveCaptionData(caption)
        info.captionType = captionType
        info.captionSize = (fontSize / captionSizeBase - 0.25f) / 7.5f * 100
        info.richWordUuid = ""
        info.scaleFactorX = caption.scaleX
        info.scaleFactorY = caption.scaleY
        if (captionType == 0) {
            timelineCaptions.add(caption)
            info.isTraditionCaption = false
            captionInfoList.add(info)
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
        menuController.addMenu(menuAudio)
        menuAudio.setAudioMenuCallback(object : AudioMenu.AudioMenuCallback {
            override fun onClose() {
                resetAudioState()
            }

            override fun onVolume() {
                volumeMenu.bindAudio(selectedAudioClip, audioInfo)
                volumeMenu.show()
            }

            override fun onSplit() {
                val pos = getCurrentPosition()
                timelineGroup.getAudioInfoAt(pos)?.let { info ->
                    audioInfos.add(info)
                }
            }

            override fun onCopy() {}

            override fun onReplace() {
                val info = audioInfo
                if (info != null && info.type == 61) {
                    startMusicSelect(128)
                } else {
                    soundEffectMenu.setHintFlag(true)
                }
            }

            override fun onDelete() {
                syncTimelinePosition()
            }
        })
    }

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
        menuBottom.setBottomControlListener(object : CutBottomMenu.BottomControlListener {
            override fun onAddTextTitle() {
                StatisticsTracker.sendButtonClick("")
                setupCaption()
            }

            override fun onAddTextSticker() {
                StatisticsTracker.sendButtonClick("")
                duplicateCaption()
            }

            override fun onAddSound() {
                StatisticsTracker.sendButtonClick("")
                soundEffectMenu.setHintFlag()
            }

            override fun onSetMusic() {
                StatisticsTracker.sendButtonClick("")
                startMusicSelect(127)
            }

            override fun onAddImageSticker() {
                StatisticsTracker.sendButtonClick("")
            }

            override fun onFastPack() {
                StatisticsTracker.sendButtonClick("")
                if (captions.isEmpty()) {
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
                refreshTimelineAfterCaption()
            }

            override fun onAddText() {
                StatisticsTracker.sendButtonClick("")
                addDefaultCaption()
            }

            override fun onCaptionHighlight() {
                StatisticsTracker.sendButtonClick("")
                onCaptionCleared()
            }
        })
        menuController.addMenu(menuBottom)
    }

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

    companion object
}
