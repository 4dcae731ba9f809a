package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.base.widget.ScrollViewListener
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.cover.CutVideoCoverActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.cover.SmartCoverData
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.SoundEffectMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.audio.VolumeMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.AudioMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.CutBottomMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.SecondLevelBottomMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.VideoMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.edit.CaptionEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.highlight.CaptionHighLightMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.sticker.CaptionStickerMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CaptionTrackSelectable
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.CompileVideoFragment
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineGroupView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TimelineItem
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.TrackItemCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import track.TrackDimens
import app.common.UiUtils

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(), KeywordsContract,
    CaptionCallback, View.OnClickListener {
    private lateinit var timelineGroup: TimelineGroupView


    private lateinit var ivVideoBack: ImageView
    private lateinit var tvExportVideo: TextView
    private var depositStatusBar: View? = null
    private lateinit var videoLayout: View
    private lateinit var vpTailorVideo: ViewPager
    private lateinit var ivInstruction: View
    private lateinit var flVideoInstruction: View
    private lateinit var llUserInstruction: View
    private lateinit var llAddUserGroup: View
    private lateinit var tvResolution: TextView
    private lateinit var loadingView: LoadingView

    private lateinit var cutBottomMenu: CutBottomMenu
    private lateinit var secondLevelBottomMenu: SecondLevelBottomMenu
    private lateinit var viewResFps: ResolutionFpsView
    private lateinit var flResFpsContainer: View
    private lateinit var menuVideo: VideoMenu
    private lateinit var menuAudio: AudioMenu

    private lateinit var captionHighLightMenu: CaptionHighLightMenu
    private lateinit var fastPackMenu: FastPackMenu
    private lateinit var captionEditMenu: CaptionEditMenu
    private lateinit var captionTitleEditMenu: CaptionTitleEditMenu
    private lateinit var captionStickerMenu: CaptionStickerMenu
    private lateinit var soundEffectMenu: SoundEffectMenu
    private lateinit var volumeMenu: VolumeMenu
    private lateinit var cvAddSegment: View

    private lateinit var ctlCutMode: CommonTabLayout
    private lateinit var captionTabView: View
    private lateinit var llCutAdvanced: View
    private lateinit var containerLayout: FrameLayout

    private var compileFragment: CompileVideoFragment? = null
    private var compilePage: RelativeLayout? = null

    private var selectedAudioInfo: AudioInfo? = null
    private val dataList = ArrayList<Any>()

    companion object

    override fun initView() {
        super.initView()
        ivVideoBack = findViewById(R.id.iv_video_back)
        tvExportVideo = findViewById(R.id.tv_export_video)
        vpTailorVideo = findViewById(R.id.vp_mouth_video)
        compilePage = findViewById(R.id.compilePage)
        depositStatusBar = findViewById(R.id.deposit_status_bar)
        videoLayout = findViewById(R.id.video_layout)
        ctlCutMode = findViewById(R.id.ctl_cut_mode)
        captionTabView = findViewById(R.id.ll_cut_fast)
        llCutAdvanced = findViewById(R.id.ll_cut_advanced)
        tvResolution = findViewById(R.id.tv_resolution)
        loadingView = findViewById(R.id.loading_view)

        captionEditMenu = findViewById(R.id.caption_edit_menu)
        captionTitleEditMenu = findViewById(R.id.caption_title_edit_menu)
        captionHighLightMenu = findViewById(R.id.caption_highlight_menu)
        captionStickerMenu = findViewById(R.id.caption_sticker_menu)
        soundEffectMenu = findViewById(R.id.caption_sound_effect_menu)
        volumeMenu = findViewById(R.id.volume_menu)
        fastPackMenu = findViewById(R.id.menu_fast_pack)

        cutBottomMenu = findViewById(R.id.cut_menu_bottom)
        secondLevelBottomMenu = findViewById(R.id.second_level_menu)
        menuVideo = findViewById(R.id.menu_video)
        menuAudio = findViewById(R.id.menu_audio)
        viewResFps = findViewById(R.id.view_res_fps)
        flResFpsContainer = findViewById(R.id.fl_res_fps_container)
        cvAddSegment = findViewById(R.id.cv_add_segment)
        timelineGroup = findViewById(R.id.time_line_group)
        containerLayout = findViewById(R.id.fl_cut_root)
        ivInstruction = findViewById(R.id.iv_instruction)
        flVideoInstruction = findViewById(R.id.fl_video_instruction)
        llUserInstruction = findViewById(R.id.ll_user_instruction)
        llAddUserGroup = findViewById(R.id.ll_add_user_group)
    }

    /**
     * This uses the views looked up in initView, so initView must have run first or a lateinit
     * access throws.
     */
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
            consumeTouch(view, motionEvent)
        }
        // The listener is attached only if compileFragment is already non-null when setListener
        // runs.
        compileFragment?.setListener(object : CompileVideoFragment.CompileListener {
            override fun onCompileFailed2(timeline: NvsTimeline?) {
                getTimelineContainer()?.visibility = View.GONE
            }

            override fun onCompileCompleted2(timeline: NvsTimeline?, isCanceled: Boolean) {
                getTimelineContainer()?.visibility = View.GONE
                // This runs whether or not isCanceled is set. The !! throws if getTimeline()
                // returns null.
                getTimeline()!!.getVideoTrackByIndex(0).removeClip(0, false)
            }

            override fun onCompileFinished2(timeline: NvsTimeline?) {
                getTimelineContainer()?.visibility = View.GONE
            }
        })

        // The pager jumps to the first page without animation.
        vpTailorVideo.setCurrentItem(0, false)

        ctlCutMode.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                switchTabFor(position)
            }
        })

        viewResFps.setOnResolutionFpsChangeCallback { resolution, fps ->
            selectedTrackIndex = resolution
            selectedVolumeIndex = fps
            // The label comes from getCompileVideoHeight(), not from the callback arguments. Any
            // height other than 720 or 2160 shows "1080P".
            tvResolution.text = when (getCompileVideoHeight()) {
                720 -> "720P"
                2160 -> "2K/4K"
                else -> "1080P"
            }
        }

        // Any touch on the timeline ends fast pack mode first.
        timelineGroup.setOnTouchListener {
            finishFastPack()
        }

        timelineGroup.setOnClickCallback {
            syncAudioMenuState()
        }

        timelineGroup.setMScrollListener(object : ScrollViewListener {
            override fun onScrollChanged(scrollView: View?,
                                         x: Int,
                                         y: Int,
                                         oldX: Int,
                                         oldY: Int) {
                // Scroll offset in pixels converted to a timeline position in microseconds
                val position = x * 1000 * 1000.0f / TrackDimens.dp1083f
                // A scroll of TrackDimens.dp1083f pixels maps to 1,000,000 µs (one second). Half
                // that width maps to 500,000 µs. The fraction is dropped here.
                val us = position.toLong()
                // Caption content is sought in milliseconds, so the microsecond value is divided
                // by 1000. This runs even while editing.
                seekCaptionContent(us / 1000)
                // While editing, only the caption content follows the scroll; the timeline
                // progress stays where it is.
                if (isEditing()) {
                    return
                }
                updateTimelineProgress(us)
            }
        })

        timelineGroup.setChangeCoverCallback {
            // Tracks are cleared and the segment list is stored in TrackDimens before the cover
            // screen opens.
            timelineGroup.clearTracks()
            TrackDimens.segmentList = getSegmentList()
            val source = captionText
            val intent = Intent(this@VideoTailorActivity, CutVideoCoverActivity::class.java)
            intent.putExtra("cover", getVideoCoverPath())
            intent.putExtra("type", getCompileFps())
            intent.putExtra("extract_time", getTotalDuration())
            // Smart cover data is sent only when captionText equals the source path. Otherwise the
            // raw source goes under "keywords_source".
            if (source == getSourcePath()) {
                val coverData = SmartCoverData()
                coverData.title = getSourceTitle()
                coverData.subTitle = getFileTitle()
                val keywords = ArrayList<CaptionKeywordBean>()
                for (temp in getExtraCaptionList()) {
                    // Every element of getExtraCaptionList() must be a CaptionKeywordBean, or this
                    // cast throws ClassCastException.
                    val data = temp as CaptionKeywordBean
                    // Only keywords marked mostImportant reach the cover screen, so the list may
                    // be empty.
                    if (data.mostImportant) {
                        keywords.add(data)
                    }
                }
                coverData.keywords = keywords
                intent.putExtra("smart_cover_data", coverData)
            } else {
                intent.putExtra("keywords_source", source)
            }
            // The chosen cover comes back under request code 106.
            startActivityForResult(intent, 106)
        }

        timelineGroup.setTrackItemCallback(object : TrackItemCallback {
            override fun onTrackModeChanged(mode: Int) {
            }

            override fun onItemSelected(item: TimelineItem?,
                                        trackView: CaptionTrackSelectable) {
                selectTrackItem(item)
            }

            override fun onTimeChanged(offsetInTimeline: Long) {
                timelineGroup.smoothScrollToTime(offsetInTimeline)
            }

            override fun onTimeChangeEnd(offsetInTimeline: Long) {
                // The offset is added to the current position here, while onTimeChanged scrolls to
                // the offset as given.
                updateTimelineProgress(currentTimelinePosition() + offsetInTimeline)
            }

            override fun onCaptionChanged(caption: NvsTimelineCaption) {
                videoFragment!!.selectCaption(caption)
            }

            override fun onTrackChanged() {
                // The refresh is posted to the main thread, so it runs after this callback
                // returns.
                UiUtils.postToMain {
                    refreshCaptionInfos()
                    currentTimelinePosition()
                    videoCaptionContentFragment.refreshWords()
                }
            }

            override fun onTrackUpdated() {
                refreshSegmentLayout()
                videoFragment!!.refreshTimeline()
            }

            override fun onTrackItemRemoved(item: TimelineItem?) {
                removeTrackItem(item)
            }

            // Keeps the current position inside the allowed range of the track
            override fun onRangeChanged(minOffset: Long, maxOffset: Long) {
                // The lower bound sits 10,000 µs (10 ms) past minOffset, so the position never
                // rests exactly on the range start.
                val prevMax = minOffset + 10000
                // The upper bound is pulled back from maxOffset by the time span that dp67 pixels
                // cover, using the same pixel-to-microsecond scale as scrolling. The result is a
                // Float, so it is converted with toLong before scrolling.
                val nextMin = maxOffset - (TrackDimens.dp67 * 1000 * 1000).div(TrackDimens.dp1083f)
                val current = currentTimelinePosition()
                // At most one corrective scroll happens per range change; a position inside both
                // bounds is left alone.
                if (current < prevMax) {
                    timelineGroup.smoothScrollToTime(prevMax)
                } else if (current > nextMin) {
                    timelineGroup.smoothScrollToTime(nextMin.toLong())
                }
            }
        })

    }

}
