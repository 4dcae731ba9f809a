package cn.talbenia.cytevia.module.editor.ldv.tailor.main

import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.statistic.data.EventReporter
import cn.talbenia.cytevia.lib.common.util.LocaleUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.CaptionInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.PointFSeri
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ColorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.VideoRecord
import cn.talbenia.cytevia.module.editor.ldv.tailor.caption.CaptionCallback
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.CutMenuManager
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bottom.VideoMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack.FastPackBean
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.title.CaptionTitleEditMenu
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.ResolutionFpsView
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import app.common.UiUtils
import app.res2.ColorRes
import app.res2.LayoutRes
import app.res2.ResourceRepository
import app.res2.StringIds
import app.res2.ViewIds
import statusbar.StatusBarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import org.greenrobot.eventbus.EventBus

@Route(path = "/ldv/video/tailor")
class VideoTailorActivity : BaseActivity<CopywritingPresenter>(),
    KeywordsContract,
    CaptionCallback,
    View.OnClickListener {
    private val videoSegments = ArrayList<VideoSegment>()
    private var currentSegment: VideoSegment? = null
    private var timeline: NvsTimeline? = null
    private var streamingContext: NvsStreamingContext? = null
    private var currentCaptionInfo: CaptionInfo? = null
    private var videoFragment: VideoFragment? = null

    // Caption data
    private var captionTitleEditMenu: CaptionTitleEditMenu? = null
    private var selectedCaption: NvsTimelineCaption? = null

    // UI
    private lateinit var ctlCutMode: CommonTabLayout
    private val tabTitles = ArrayList<CustomTabEntity>()
    private lateinit var containerLayout: FrameLayout
    private lateinit var vpTailorVideo: ViewPager
    private lateinit var ivInstruction: View
    private lateinit var loadingView: LoadingView
    private lateinit var resolutionFpsView: ResolutionFpsView
    private var depositStatusBar: View? = null
    val fragments = ArrayList<Fragment>()

    // Duration display
    private lateinit var durationText: TextView

    // Menu system
    private lateinit var menuVideo: VideoMenu
    private val menuController = CutMenuManager()
    private lateinit var bottomBarView: View
    private lateinit var captionTabView: View
    private lateinit var topBarView: View

    // Misc
    private var keywordsSource: String? = null
    private var fastPackBean: FastPackBean? = null
    private var coverPath: String? = null
    /**
     * Bound to the main looper with no handleMessage override; messages posted to it are removed
     * in resetCaption.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {}

    companion object

    private lateinit var editHelper: ResourceRepository

    override fun initData2(savedInstanceState: Bundle?) {
        StatusBarUtils.enableImmersive(this)
        UiUtils.setStatusBarHeight(depositStatusBar)
        StatusBarUtils.applyDefaultStyle(this)
        window.navigationBarColor = UiUtils.getColorById(ColorRes.c_111111)
        // The instruction view is hidden in the overseas region.
        if (LocaleUtils.instance.isOverseasRegion()) {
            ivInstruction.visibility = View.GONE
        }
        EventBus.getDefault().register(this)
        // Touch stays disabled while the loading view covers the screen.
        setTouchEnabled(false)
        editHelper = ResourceRepository()

        loadingView.setLoading()
        loadingView.setBackgroundColor(UiUtils.getColorById(ColorRes.c_111111))
        loadingView.setLoadingText(UiUtils.getStringById(StringIds.subtitle_recognizing))

        // Either extra may be absent, leaving the field null; the let blocks below then add
        // nothing from that source.
        photoList = intent.getSerializableExtra("photo_list") as ArrayList<*>?
        videoRecord = intent.getSerializableExtra("video_record") as VideoRecord?

        photoList?.let { videoSegments.addAll(buildSegmentsFromPhotos(it)) }
        // Record videos are appended after the photo segments, so when both extras are present
        // photos come first.
        videoRecord?.let { it.videos?.let { videos -> videoSegments.addAll(videos) } }

        ctlCutMode.setTabData(tabTitles)
        initAllViews()
        initCaptionContentFragment()
        // Every page is kept alive, so this must follow initCaptionContentFragment, which fills
        // fragments. ViewPager raises a limit below 1 to 1, so an empty list still keeps one page.
        vpTailorVideo.offscreenPageLimit = fragments.size
        // Pages are the fragment instances in fragments, indexed by position, so the list order is
        // the tab order.
        vpTailorVideo.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        ctlCutMode.currentTab = 0
        // The timeline must exist before setupVideoFragment, which hands it to the fragment;
        // reversing these would give the fragment a null timeline.
        initTimeline()
        setupVideoFragment()
        initMenus()
        addCompileFragment()
        EventReporter.report(this, "\u9875\u9762\u66dd\u5149", null, null, null)
        initEventListeners()
        showOrHideMenus()

        // Without a VideoRecord the segments are processed asynchronously; with one, setup is
        // deferred 500 ms instead.
        if (videoRecord == null) {
            processSegmentsAsync()
        } else {
            UiUtils.postDelayed(500) {
                runDeferredSetup()
            }
        }

        prepareCaptionAssets()

    }

    override fun getLayoutId(): Int {
        // The streaming context is fetched here, before the layout id is returned, so it is
        // already held once the view setup runs.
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
                timelineGroup.setPlayPosition(position)
            }

            override fun onPlaybackPrepared(timeline: NvsTimeline) {

            }

            override fun onVideoWidthChanged(width: Int) {
            }

            override fun onVideoHeightChanged(height: Int) {
            }

            override fun onPlaybackStarted() {
                setCaptionFlag(true)
            }

            override fun onPlaybackStopped(timeline: NvsTimeline?) {
                setCaptionFlag(false)
            }

        })
        videoFragment!!.setScaleListener(object : VideoFragment.ScaleListener {
            override fun onScale(view: View?, scale: Float) {
                if (selectedCaption == null) {
                    return
                }
                val nvsCaption = selectedCaption
                // The caption's zValue is read as its index into the caption info; when
                // getCaptionInfoAt finds nothing, the let block is skipped and nothing is
                // recorded.
                val index = nvsCaption!!.zValue.toInt()
                getCaptionInfoAt(index)?.let {
                    it.setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                    it.setScaleFactorX(scale)
                    it.setScaleFactorY(scale)
                    // Video captions share one scale, so a pinch on one is passed on through
                    // onFloatValueChanged.
                    if (it.isVideoCaption) {
                        onFloatValueChanged(scale)
                    }
                }
            }
        })
        videoFragment!!.setCaptionTouchListener(object : VideoFragment.CaptionTouchListener {
            override fun onAlignChanged(alignVal: Int) {
                val nvsCaption = selectedCaption
                val index = nvsCaption!!.zValue.toInt()
                val i = computeCaptionIndex(index)
                if (i >= 0) {
                    captionInfoList[i].setAlignVal(alignVal)
                }
            }

            override fun onToolbarReset() {
                super.onToolbarReset()
                resetToolbar()
            }

            override fun onTextEmpty() {
                handleEmptyText()
            }


            override fun onEmptyStateChanged(isEmpty: Boolean) {

            }

            override fun onScaleAndRotate(scaleFactX: Float, transPointF: PointF?, rotation: Float) {
                super.onScaleAndRotate(scaleFactX, transPointF, rotation)
                if (selectedCaption == null) {
                    return
                }
                val nvsCaption = selectedCaption
                val index = nvsCaption!!.zValue.toInt()
                getCaptionInfoAt(index)?.let {
                    it.setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                    it.setScaleFactorX(selectedCaption!!.scaleX)
                    it.setScaleFactorY(selectedCaption!!.scaleY)
                    it.setAnchor(selectedCaption!!.anchorPoint)
                    it.setRotation(selectedCaption!!.rotationZ)
                    it.setTranslation(PointFSeri(selectedCaption!!.captionTranslation))
                    if (it.isVideoCaption) {
                        // The selected caption already carries the new scale, so only the other
                        // captions are updated here; the info loop below then covers every entry,
                        // the selected one included.
                        for (caption in captionList) {
                            if (caption != selectedCaption) {
                                caption.setScaleX(selectedCaption!!.scaleX)
                                caption.setScaleY(selectedCaption!!.scaleY)
                            }
                        }
                        for (captionInfo in captionInfoList) {
                            captionInfo.setUsedScaleRotationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                            captionInfo.setScaleFactorX(selectedCaption!!.scaleX)
                            captionInfo.setScaleFactorY(selectedCaption!!.scaleY)
                            captionInfo.setAnchor(selectedCaption!!.anchorPoint)
                            captionInfo.setRotation(selectedCaption!!.rotationZ)
                            captionInfo.setTranslation(
                                PointFSeri(
                                    selectedCaption!!.captionTranslation
                                )
                            )
                        }
                    }
                }
            }

            override fun onTouchDown(curPoint: PointF) {
                val repeat = videoFragment!!.isInCaptionRect(curPoint.x.toInt(), curPoint.y.toInt())
                // Touching the selected caption while it is on screen keeps the selection
                if (currentTimelinePosition in (selectedCaption?.inPoint ?: 0L)..(selectedCaption?.outPoint ?: 0L) && repeat
                ) {
                    return
                }
                val caption = videoFragment!!.findCaptionAt(curPoint)
                val captionInfo = captionInfoOf(caption)
                videoFragment!!.setCurrentCaption(caption, captionInfo)
                selectedCaption = caption
                // A tap that finds no caption clears selectedCaption but leaves currentCaptionInfo
                // holding the previous caption's info.
                if (selectedCaption != null) {
                    currentCaptionInfo = captionInfo
                }
                refreshCaptionPanel2()
                refreshSoundEffectPanel()
                timelineGroup.selectCaption(selectedCaption, currentCaptionInfo)
                refreshTimelineStep()


            }


            override fun onDrag(timeLinePointF: PointF) {
                if (selectedCaption == null) {
                    return
                }
                val nvsCaption = selectedCaption
                val index = nvsCaption!!.zValue.toInt()
                getCaptionInfoAt(index)?.let {
                    it.setUsedTranslationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                    it.setTranslation(PointFSeri(selectedCaption!!.captionTranslation))
                    if (it.isVideoCaption()) {
                        // Video captions move together: every other caption is shifted by
                        // timeLinePointF, and every info copies the selected caption's
                        // translation.
                        for (caption in captionList) {
                            if (caption != selectedCaption) {
                                caption.translateCaption(timeLinePointF)
                            }
                        }
                        for (captionInfo in captionInfoList) {
                            captionInfo.setUsedTranslationFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
                            captionInfo.setTranslation(
                                PointFSeri(
                                    selectedCaption!!.captionTranslation
                                )
                            )
                        }
                    }
                }
            }

            override fun onCaptionClicked() {
                super.onCaptionClicked()
                currentCaptionInfo?.let {
                    setCaptionType(it.getCaptionType())
                }
            }

            override fun onOrientationChanged(vertical: Boolean) {
                val nvsCaption = selectedCaption
                val index = nvsCaption!!.zValue.toInt()
                val i = computeCaptionIndex(index)
                if (i >= 0) {
                    // Orientation is stored as 2 for vertical and 1 for horizontal.
                    captionInfoList[i].setOrientationType(if (vertical) 2 else 1)
                }
            }

        })
        resetMenuStates()
    }


    private var photoList: ArrayList<*>? = null

    private var videoRecord: VideoRecord? = null

    private fun applyCaptionColor(colorValue: String, isOutline: Boolean = false) {
        val nvsColor: NvsColor = ColorUtils.colorStringtoNvsColor(colorValue)
        selectedCaption?.textColor = nvsColor

        currentCaptionInfo?.let { info ->
            info.setUsedColorFlag(CaptionInfo.ATTRIBUTE_USED_FLAG)
            info.setCaptionColor(colorValue)
            // Setting a colour always resets its alpha to 100.
            info.setCaptionColorAlpha(100)
            // Outline colour is copied to the other captions only for video captions, and only
            // when isOutline is set.
            if (info.isVideoCaption && isOutline) {
                syncOutlineToCaptions()
            }
        }
        syncTimelinePosition()
    }

    private fun resetCaption() {
        selectedCaption = null
        currentCaptionInfo = null
        videoFragment?.clearCurrentCaption()
        updateTabLayoutVisibility()
        // Drops any pending message with what 0 on the main-thread handler, so it cannot fire
        // after the selection is cleared.
        handler.removeMessages(0)
    }

    private fun setupVideoMenu() {
        menuController.addMenu(menuVideo)
        menuVideo.setVideoMenuCallback(object : VideoMenu.VideoMenuCallback {
            override fun onTransitionClicked() {
                resetBuiltinTransitions()
            }

            override fun onVolumeClicked() {
                // The volume menu is rebound to the current clip and segment each time it opens,
                // so it never shows values from an earlier selection.
                volumeMenu.bindVideo(videoClip, currentSegment)
                volumeMenu.refresh2()
            }

            override fun onDeleteClicked() {
                timelineGroup.deleteSelectedClip()
            }

            override fun onSplitClicked() {
                // The clip is split at the current playhead position, and the audio menu is
                // resynced because the clip list has changed.
                timelineGroup.splitClipAt(currentTimelinePosition)
                syncAudioMenuState()
            }

            override fun onReplaceClicked() {

            }

            override fun onCopyClicked() {
                timelineGroup.copySelectedClip()
            }

        })
    }

    override fun showGeneratedKeywords(keywords: String, keywordsSrcStr: String) {
        keywordsSource = keywordsSrcStr
        loadTailorFile(keywords)
        // fastPackBean is checked after loadTailorFile has run; if it is still null, keyword
        // generation is treated as failed.
        if (fastPackBean != null) {
            loadCaptionsFromSegments(fastPackBean!!)
        } else {
            generateKeywordsFail()
        }
    }

    override fun createPresenter2(): CopywritingPresenter =CopywritingPresenter()

}
