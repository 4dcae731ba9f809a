package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.util.SerializationUtils
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.VideoInfo2
import cn.talbenia.cytevia.module.editor.ldv.meishe.ParameterSettingValues
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.PointFSeri
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.VideoCaptionContentFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.VolumeMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.VideoMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.preview.FastPackPreviewDialogFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker.CaptionStickerMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.meicam.sdk.NvsAudioClip
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoResolution
import config.AppPaths
import java.io.File
import java.text.DecimalFormat
import java.util.concurrent.CountDownLatch
import res.R
import app.common.UiUtils

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract,
    CaptionCallback, View.OnClickListener {
    private var currentFilePath: String? = null
    private var coverPath: String? = null
    private var coverType = 0
    private var extractFrameTime: Long = 0
    private var videoRecord: VideoRecord? = null
    private var videoFragment: VideoFragment? = null
    private var currentCaptionIndex = 0
    private var streamingContext: NvsStreamingContext? = null
    private var currentTab = 0
    private var timeline: NvsTimeline? = null
    private var currentCaption: NvsTimelineCaption? = null
    private lateinit var timelineGroup: TimelineGroupView
    private lateinit var videoCaptionContentFragment: VideoCaptionContentFragment
    private var currentCaptionInfo: CaptionInfo? = null
    private var selectedAudioClip: NvsAudioClip? = null
    private var selectedAudioInfo: AudioInfo? = null
    private lateinit var tabLayout: CommonTabLayout
    private lateinit var containerLayout: FrameLayout
    private lateinit var flVideoInstruction: View
    private var videoWidth = 0
    private var videoHeight = 0
    private lateinit var captionTabView: View
    private lateinit var llCutAdvanced: View
    private var isLandscape = false

    private lateinit var titleView: TextView
    // 各种Menu
    private lateinit var mCaptionEditMenu: CaptionEditMenu
    private lateinit var mCaptionTitleEditMenu: CaptionTitleEditMenu
    private lateinit var videoMenu: VideoMenu
    private lateinit var mCaptionStickerMenu: CaptionStickerMenu
    private lateinit var resolutionFpsView: ResolutionFpsView
    private lateinit var soundEffectMenu: SoundEffectMenu
    private lateinit var flResFpsContainer: View
    private lateinit var volumeMenu: VolumeMenu

    private val captionWrapperList = ArrayList<CaptionWrapper>()
    private var captionInfoList = ArrayList<CaptionInfo>()
    private var timelineCaptions = ArrayList<NvsTimelineCaption>()
    private var audioInfoList = ArrayList<CaptionInfo>()
    private var stickerCaptions = ArrayList<NvsTimelineCaption>()
    private val audioInfos = ArrayList<AudioInfo>()
    private val videoSegments = ArrayList<VideoSegment>()
    private var selectedTrackIndex = 0
    private var selectedVolumeIndex = 0
    private var captionSizeBase = 0f

    private fun splitCaptionAt(position: Long) {
        val caption = currentCaption
        val info = currentCaptionInfo
        if (caption != null && info != null) {
            val start = caption.inPoint
            // 分割点距字幕首尾须至少 0.1 秒
            if (position - start < 100000 ||
                caption.outPoint - position < 100000
            ) {
                UiUtils.showToast(R.string.can_not_split_at_current_location)
                return
            }
            val index = timelineGroup.findTextCaptionIndex(caption)
            val text = caption.text
            val end = caption.outPoint
            caption.changeOutPoint(position)
            timelineGroup.addTextCaption(caption)
            val newCaptionPair = createCaptionPair(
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
            updateCaptionMenu()
            timelineGroup.insertCaption(
                currentCaption!!,
                currentCaptionInfo,
                index
            )
        }
    }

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
        resetBottomMenu()
        if (index == CAPTION_TAB_INDEX) {
            UiUtils.postDelayed(100L) { videoCaptionContentFragment.scrollToTime(getCurrentPosition() / 1000) }
        }
    }

    private fun getCurrentPosition(): Long {
        return streamingContext!!.getTimelineCurrentPosition(timeline)
    }

    private fun removeSelectedAudio() {
        if (selectedAudioClip != null) {
            val audioInfo = timelineGroup.getAudioInfoByClip(selectedAudioClip!!)
            audioInfos.remove(audioInfo)
        }
        resetBottomMenu()
    }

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
        hideCaptionMenu()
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
        resetBottomMenu()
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

    private fun initTimeline() {
        timelineGroup.setTimeLine(timeline!!)
        updateVideoDuration()
        timelineGroup.setVideoSegments(videoSegments)
        updateAddSegmentMargin()
    }

    private fun buildCaptionText(): String {
        val captions = StringBuilder()
        for ((index, nvsTimelineCaption) in timelineCaptions.withIndex()) {
            captions.append((index + 1).toString() + "" + nvsTimelineCaption.text
                .replace("\n", "") + "\n")
        }
        return captions.toString()
    }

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
            captionWrapper.setStart_time(0L)
            captionWrapper.setEnd_time(3000L)
            captionWrapper.setRepeatToneStop(true)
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
            performExtractAudioTask(index, videoSegment, this, countDownLatch).start()
        }
    }

    private fun updateVideoDuration() {
        val duration = timeline!!.duration
        timelineGroup.videoDuration = duration
    }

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
                    val vi = VideoInfo2(videoSegment.path)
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
        isLandscape = videoWidth > videoHeight
        captionSizeBase = videoHeight * 65f / (if (isLandscape) 1080 else 1920)
        val setting = ParameterSettingValues.instance()
        val videoRes = NvsVideoResolution()
        videoRes.imageWidth = videoWidth
        videoRes.imageHeight = videoHeight
        videoRes.bitDepth = setting.bitDepth
        return videoRes
    }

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

    private fun showFastPackPreview(fastPackBean: FastPackBean) {
        dismissLoading()
        timelineGroup.clearTracks()
        val videoRecord = SerializationUtils.clone(buildVideoRecord()) as VideoRecord
        val dialog = FastPackPreviewDialogFragment()
        dialog.setVideoRecord(videoRecord)
        dialog.setFastPackBean(fastPackBean)
        dialog.keywords = currentFilePath ?: ""
        dialog.setOnDismissCallback { videoFragment!!.restorePreview() }
        dialog.show(supportFragmentManager, FastPackPreviewDialogFragment.TAG)
    }

    private fun resumeVideoFragment() {
        videoFragment!!.resumePlayback()
    }

    companion object {
        private const val CAPTION_TAB_INDEX: Int = 0
    }
}
