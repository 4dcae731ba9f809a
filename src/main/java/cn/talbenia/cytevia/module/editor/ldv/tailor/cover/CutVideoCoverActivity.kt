/*
 * Lets the user choose a video cover in one of three ways, picked by tab: a frame taken from the
 * edited video, a cropped picture from the album, or an AI-generated cover. initData rebuilds a
 * playable timeline from TrackDimens.videoSegments and shows it in a VideoFragment. A horizontal
 * scroll strip and the player stay in step by converting between scroll pixels and microseconds,
 * and isSeeking keeps the two from feeding each other. The AI path uploads a random frame and
 * sends it, with keywords from the presenter, to GenerationSmartCoverActivity. Confirming, or
 * getting back an AI cover, ends in finishWithCover, which returns cover, type and extract_time
 * under the same extra names the activity reads on start.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.cover

import app.account.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.talbenia.cytevia.lib.base.widget.ScrollViewListener
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader
import cn.talbenia.cytevia.lib.common.cloud.UploadCallback
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.lib.common.util.finishWithResult
import cn.talbenia.cytevia.module.editor.ldv.databinding.ActivityCutVideoCoverBinding
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.ClipInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheLicenseLoader
import cn.talbenia.cytevia.module.editor.ldv.tailor.TailorUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.CopywritingPresenter
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.KeywordsContract
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.VideoSegment
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.GenerationSmartCoverActivity
import cn.talbenia.cytevia.module.editor.ldv.tailor.view.VideoFragment
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import config.AppPaths
import fileprovider.FileProviderUtils
import app.image.ImageLoader
import org.json.JSONObject
import app.res2.AnimationIds
import app.res2.ColorRes
import app.res2.StringIds
import app.res2.ViewIds
import router.Router
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.listener.CustomTabEntity as TabItem
import track.TrackDimens
import app.common.UiUtils
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import java.io.File
import java.util.Random

/**
 * Acts as the KeywordsContract view passed to CopywritingPresenter, so keyword and frame results
 * arrive through the override methods near the end of the class.
 */
class CutVideoCoverActivity : BaseActivity<CopywritingPresenter>(), View.OnClickListener, KeywordsContract {

    private val binding: ActivityCutVideoCoverBinding by ActivityViewBinding(
        ActivityCutVideoCoverBinding::class.java,
        this
    )

    private lateinit var mVideoFragment: VideoFragment
    /**
     * Both are set in initData, mTimeline by initTimeline and mVideoFragment by initVideoFragment,
     * which needs the timeline first; onDestroy releases mTimeline.
     */
    private lateinit var mTimeline: NvsTimeline
    private val videoSegments = ArrayList<VideoSegment>()
    private var coverPath: String? = null
    /**
     * Timeline position in microseconds of the extracted frame, read from and returned under the
     * extract_time extra.
     */
    private var extractTime: Long = 0
    /**
     * 0 is extract from video, 1 is album, 2 is AI, matching the order of tabs and the panels
     * chosen in selectTab.
     */
    private var coverType: Int = 0
    private var smartCoverData: SmartCoverData? = null
    private var keywordsSource: String? = null
    /**
     * URL of the uploaded random frame; it stays null until an upload succeeds, so the first
     * smart-cover click always uploads a frame.
     */
    private var frameImagePath: String? = null
    /**
     * Remaining free smart-cover uses for non-special users, filled in asynchronously by
     * refreshVipState; while it is 0 the smart-cover button opens the VIP dialog.
     */
    private var smartCoverBenefit: Int = 0
    /**
     * True between the player's onSeekStart and onSeekEnd, so scroll changes caused by the player
     * do not seek it again.
     */
    private var isSeeking: Boolean = false
    private val tabs = arrayListOf<TabItem>(
        TabEntity(
            UiUtils.getStringById(StringIds.extract_from_video),
            0,
            0
        ),
        TabEntity(
            UiUtils.getStringById(StringIds.select_from_album),
            0,
            0
        ),
        TabEntity(
            UiUtils.getStringById(StringIds.generate_by_ai),
            0,
            0
        )
    )
    /**
     * Crop output target; cropCoverImage replaces it with the Uri from MediaUtils.startImageCrop,
     * and it is read back when request 107 returns.
     */
    private var coverUri = Uri.parse(AppPaths.cropImageUri)

    override fun isNeedLightTitleBar(): Boolean = false

    /**
     * Reads the caller's extras before building anything, since initTimeline uses coverPath for
     * the track strip and initVideoFragment uses coverType and extractTime.
     */
    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        UiUtils.getColorById(ColorRes.c_111111).let {
            window?.statusBarColor = it
            window?.navigationBarColor = it
        }
        coverPath = intent.getStringExtra("cover")
        extractTime = intent.getLongExtra("extract_time", 0)
        coverType = intent.getIntExtra("type", 0)
        // Present when the caller kept an earlier AI result; generateSmartCover then reuses it
        // instead of requesting keywords again.
        smartCoverData = intent.getSerializableExtra("smart_cover_data") as SmartCoverData?
        keywordsSource = intent.getStringExtra("keywords_source")
        with(binding) {
            videoTrackView.hideCover()
            videoTrackView.setUntouchable(true)
            ctlCoverType.setTabData(tabs)
            selectTab(coverType)
        }
        // Order matters: initVideoFragment hands mTimeline to the fragment, so the timeline must
        // exist first.
        initTimeline()
        loadCoverPreview()
        initVideoFragment()
        refreshVipState()
    }

    override fun setListener() {
        with(binding) {
            ivCancel.setOnClickListener(this@CutVideoCoverActivity)
            ivEnsure.setOnClickListener(this@CutVideoCoverActivity)
            cvSelect.setOnClickListener(this@CutVideoCoverActivity)
            llSmartCover.setOnClickListener(this@CutVideoCoverActivity)
            llBuyVipHint.setOnClickListener(this@CutVideoCoverActivity)
            scrollView.scrollViewListener = ScrollViewListener { _, scrollX, _, _, _ ->
                if (!isSeeking) {
                    // Converts scroll pixels to microseconds: with, say, 100 pixels per second,
                    // scrollX 250 gives 250 * 1,000,000 / 100 = 2,500,000 µs.
                    seekVideo((scrollX * 1000 * 1000f / TrackDimens.pixelsPerSecond).toLong())
                }
            }
            ctlCoverType.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    selectTab(position)
                }

                override fun onTabReselect(position: Int) {
                }
            })
        }
    }

    private fun selectTab(type: Int) {
        coverType = type
        with(binding) {
            // The extract panel turns INVISIBLE rather than GONE, so it keeps its place in the
            // layout while the other panels collapse.
            flExtract.visibility = if (type == 0) View.VISIBLE else View.INVISIBLE
            flSelect.visibility = if (type == 1) View.VISIBLE else View.GONE
            flSmartCover.visibility = if (type == 2) View.VISIBLE else View.GONE
            // Setting currentTab keeps the tab bar in step when the type comes from the intent
            // rather than a tap.
            ctlCoverType.currentTab = type
        }
    }

    override fun onClick(v: View) {
        // Ignores rapid repeat taps, which could otherwise start two pickers or two smart-cover
        // requests.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ViewIds.iv_cancel -> onBackPressed()
            ViewIds.iv_ensure -> finishWithCover()
            ViewIds.cv_select -> pickLocalPicture()
            ViewIds.ll_smart_cover -> generateSmartCover()
            ViewIds.ll_buy_vip_hint -> showBuyVipHint()
        }
    }

    private fun generateSmartCover() {
        // Special users always pass; others need at least one remaining benefit, which stays 0
        // until the lookup in refreshVipState returns.
        if (AccountManager.getInstance()
                .isSpecialUser() || smartCoverBenefit > 0
        ) {
            // Smart cover needs two results, the keywords and the uploaded frame. Both requests
            // can run at once, and whichever callback comes last opens the generator:
            // showGeneratedKeywords waits for frameImagePath, and onFrameImageUploaded waits for
            // smartCoverData.
            smartCoverData.let { data ->
                val loading = UiUtils.getStringById(StringIds.loading)
                if (data == null) {
                    if (TextUtils.isEmpty(keywordsSource)) {
                        // An empty SmartCoverData stands in for keywords when there is no source
                        // text, so onFrameImageUploaded can go on with the frame alone.
                        smartCoverData = SmartCoverData()
                        showUnCancelableLoading(loading)
                        pickRandomFrame()
                    } else {
                        showUnCancelableLoading(loading)
                        presenter(this).submitKeywordTask(keywordsSource!!)
                        pickRandomFrame()
                    }
                } else {
                    if (TextUtils.isEmpty(frameImagePath)) {
                        showUnCancelableLoading(loading)
                        pickRandomFrame()
                    } else {
                        // The keywords and a frame URL are both known from an earlier run, so the
                        // generator opens without new requests.
                        goGenerateSmartCover()
                    }
                }
            }
        } else {
            showBuyVipHint()
            return
        }
        // Recorded only when the request goes ahead; the VIP branch returns before this.
        StatisticsTracker.sendButtonClick("AI封面智能生成封面点击")
    }

    private fun initVideoFragment() {
        mVideoFragment = VideoFragment()
        // Controls hidden and autoplay off leave the scroll strip to drive the playback position.
        with(mVideoFragment) {
            setTimeline(mTimeline)
            setControlsVisible(false)
            setAutoPlay(false)
        }
        supportFragmentManager.beginTransaction().add(
            ViewIds.rl_video_layout, mVideoFragment
        ).commit()
        supportFragmentManager.beginTransaction().show(mVideoFragment)
        mVideoFragment.setFragmentCallback(object : VideoFragment.VideoFragmentCallback {
            override fun onTimelineUpdated(timeline: NvsTimeline) {
            }

            override fun onClipSelected(clipIndex: Int) {
            }

            override fun onClipDeselected(clipIndex: Int) {
            }

            override fun onSeekStart() {
                isSeeking = true
            }

            override fun onSeekPosition(timeline: NvsTimeline, timeUs: Long) {
                // The player's position moves the strip; isSeeking, set in onSeekStart, keeps the
                // resulting scroll from seeking back.
                scrollToTime(timeUs)
            }

            override fun onSeekEnd(timeline: NvsTimeline) {
                isSeeking = false
            }
        })
        if (coverType == 0) {
            // Restores the previously extracted frame after 300 ms by scrolling the strip, which
            // seeks through the listener in setListener.
            UiUtils.postDelayed(300) { scrollToTime(extractTime) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 218: picture picked, 107: picture cropped, 219: smart cover generated
            when (requestCode) {
                // The picker returns a file path, which is cropped before use.
                218 -> handlePickedFile(data?.getStringExtra("path"))
                107 -> {
                    // coverUri now holds the crop output set by cropCoverImage.
                    coverPath = coverUri.path
                    loadCoverPreview()
                }
                219 -> {
                    coverPath = data?.getStringExtra("path")
                    // A generated cover counts as type 2 whatever tab is showing, so the result
                    // always reports the AI type.
                    coverType = 2
                    finishWithCover()
                }
            }
        }
    }

    private fun pickLocalPicture() {
        Router.build("/materials/picture/select").run {
            withString("select_type", "local_picture")
            withInt("product_type", 15)
            navigation(this@CutVideoCoverActivity, 218)
        }
    }

    private fun handlePickedFile(path: String?) {
        if (path != null) {
            // The file is wrapped in a FileProvider Uri before it is handed to the crop activity.
            cropCoverImage(FileProviderUtils.getUriForFile(this, File(path)))
        } else {
            UiUtils.showStringResToast(StringIds.load_error)
        }
    }

    private fun cropCoverImage(uri: Uri) {
        // The timeline's video resolution is passed for both size pairs of the crop call.
        val width = mTimeline.videoRes.imageWidth
        val height = mTimeline.videoRes.imageHeight
        coverUri = MediaUtils.startImageCrop(
            this, uri, 107,
            width, height, width, height
        )
    }

    private fun submitCoverUrl(url: String?) {
        // Second step of the frame upload, reached only from FrameUploadCallback.onSuccess after
        // CloudUploader has stored the screenshot.
        presenter(this).uploadImageForMatting(MediaUtils.ensureResUrl(url))
    }

    private fun loadCoverPreview() {
        ImageLoader.loadForActivity(this, coverPath, binding.ivVideoCover)
    }

    private fun initTimeline() {
        mTimeline = MeisheLicenseLoader.createPureTimeline()
        val videoTrack = mTimeline.appendVideoTrack()
        // Each stored segment is copied into a fresh VideoSegment with its own ClipInfo and clip
        // on one new track; if TrackDimens.videoSegments is null the track stays empty.
        TrackDimens.videoSegments?.forEach { segment ->
            VideoSegment(type = segment.type, path = segment.path, trimIn = segment.trimIn, trimOut = segment.trimOut, maxLength = segment.maxLength, inPoint = segment.inPoint, outPoint = segment.outPoint).apply {
                videoThumbs = segment.videoThumbs
                picThumb = segment.picThumb
                clipInfo = ClipInfo().apply {
                    setFilePath(segment.path)
                    changeTrimIn(segment.trimIn)
                    changeTrimOut(segment.trimOut)
                }
                // The appended clip is kept on the segment, and segments are added in track order,
                // so videoSegments and the timeline line up.
                video = MeisheLicenseLoader.appendClip(videoTrack, clipInfo, true, mTimeline.videoRes)
                videoSegments.add(this)
            }
        }
        // Duration is read only after every clip is appended, since it sizes both track views.
        val duration = mTimeline.duration
        binding.timeTrackView.setVideoDuration(duration)
        with(binding.videoTrackView) {
            setUntouchable(true)
            setVideoDuration(duration)
            setVideoSegments(videoSegments)
            setVideoCover(coverPath)
        }
        // Clears the transition on every clip, so adjacent clips meet without a built-in
        // transition between them.
        clearBuiltinTransitions()
    }

    // Seeks to a random whole second and uploads that frame for the smart cover
    private fun pickRandomFrame() {
        // Integer division keeps whole seconds: 7,800,000 µs gives 7, so nextInt picks 0..6 and
        // the seek lands on 0..6 s. A timeline shorter than one second, or with no segments,
        // seeks to 0 s.
        val durationSeconds = mTimeline.duration / 1000 / 1000
        scrollToTime(if (durationSeconds > 0) Random().nextInt(durationSeconds.toInt()) * 1000 * 1000L else 0L)
        // Waits 500 ms so the scroll-driven seek can land before the screenshot; the JPEG is then
        // uploaded with FrameUploadCallback.
        UiUtils.postDelayed(500) {
            CloudUploader.uploadWithDefaultTag(
                MediaUtils.saveJpegToCache(
                    "video_frame", mVideoFragment.player.takeScreenshot()
                ), FrameUploadCallback(this)
            )
        }
    }

    /**
     * Nested rather than inner, it reaches the activity only through the constructor argument;
     * success forwards the URL to submitCoverUrl and failure ends the loading state.
     */
    class FrameUploadCallback(private val activity: CutVideoCoverActivity) : UploadCallback<Any?> {
        override fun onSuccess(url: Any?, fileSize: Long) {
            // The uploader reports the URL as Any?, so it is cast to String? here.
            handleUploaded(url as String?, fileSize)
        }

        override fun onFail() {
            activity.showLoadFailed()
        }

        fun handleUploaded(url: String?, fileSize: Long) {
            activity.submitCoverUrl(url)
        }
    }

    private fun showLoadFailed() {
        // Shared failure path for the upload, the keyword request and the frame submission, so a
        // failure in either branch clears the uncancelable loading.
        dismissLoading()
        UiUtils.showStringResToast(StringIds.load_error)
    }

    private fun showBuyVipHint() {
        BuyVipDialogs.showDefaultVipDialog(this, object : JsonCallback {
            override fun onResult(json: JSONObject?) {
                // Hides the hint whenever the dialog reports a result.
                binding.llBuyVipHint.visibility = View.GONE
            }
        })
    }

    override fun createPresenter(): CopywritingPresenter? = CopywritingPresenter()

    private fun refreshVipState() {
        // For other users the benefit count arrives in the callback, which also sets the hint
        // text; special users get no hint and skip the lookup.
        if (!AccountManager.getInstance().isSpecialUser()) {
            binding.llBuyVipHint.visibility = View.VISIBLE
            VipBenefitUtils.getBenefitById(15) {
                smartCoverBenefit = it
                binding.tvBuyVipHint.text = ActionUtils.getFreeUseHint(it)
            }
        } else {
            binding.llBuyVipHint.visibility = View.GONE
        }
    }

    /**
     * For the extract tab the cover is captured now, as a screenshot of the current player frame,
     * together with its timeline position; other types return the path already set by cropping or
     * generation.
     */
    private fun finishWithCover() {
        if (coverType == 0) {
            coverPath = MediaUtils.saveJpegToCache(
                "cut_video_cover", mVideoFragment.player.takeScreenshot()
            )
            extractTime = NvsStreamingContext.getInstance().getTimelineCurrentPosition(mTimeline)
        }
        UiUtils.showStringResToast(StringIds.set_cover_succeed)
        finishWithResult(Activity.RESULT_OK) {
            putExtra("cover", coverPath)
            putExtra("type", coverType)
            putExtra("extract_time", extractTime)
        }
        // Same slide-down exit as onBackPressed, paired with the slide-in from onCreate.
        overridePendingTransition(0, AnimationIds.base_slide_out_to_bottom)
    }

    private fun seekVideo(timeUs: Long) {
        mVideoFragment.seekTo(timeUs, 2)
    }

    private fun scrollToTime(timeUs: Long) {
        // Inverse of the listener's conversion: 2,500,000 µs at 100 pixels per second gives
        // 2,500,000 * 100 / 1,000,000 = 250 px.
        binding.scrollView.scrollTo(
            (timeUs * TrackDimens.pixelsPerSecond / 1000f / 1000f).toInt(),
            0
        )
    }

    private fun clearBuiltinTransitions() {
        // Walks every track, though initTimeline adds only one, and skips any null track.
        for (trackIndex in 0 until mTimeline.videoTrackCount()) {
            val videoTrack = mTimeline.getVideoTrackByIndex(trackIndex)
            if (videoTrack != null) {
                for (clipIndex in 0 until videoTrack.clipCount) {
                    videoTrack.setBuiltinTransition(clipIndex, null)
                }
            }
        }
    }

    override fun onFrameImageUploaded(imageUrl: String, mattingId: Long) {
        // Kept on the activity as well, so a later click with existing smartCoverData skips the
        // upload.
        frameImagePath = imageUrl
        smartCoverData?.let {
            it.frameImagePath = imageUrl
            goGenerateSmartCover()
        }
    }

    override fun showKeywordsError(error: String?) {
        showLoadFailed()
    }

    override fun onFrameImageUploadFailed() {
        showLoadFailed()
    }

    override fun showGeneratedKeywords(keywordsStr: String, keywordsSrcStr: String) {
        // Only keywords flagged by markMostImportantKeywords reach the generator; title and
        // subtitle come from the same raw string.
        val allKeywords = TailorUtils.parseKeywords(keywordsStr)
        TailorUtils.markMostImportantKeywords(keywordsStr, allKeywords)
        val title = TailorUtils.extractTitle(keywordsStr)
        val subTitle = TailorUtils.extractSubTitle(keywordsStr)
        // Replaces any earlier SmartCoverData, including the empty placeholder, and copies in the
        // frame URL if it has already arrived.
        smartCoverData = SmartCoverData().apply {
            this.title = title
            this.subTitle = subTitle
            this.keywords = ArrayList(allKeywords.filter { it.mostImportant })
            frameImagePath = this@CutVideoCoverActivity.frameImagePath
        }
        // Frame not uploaded yet: onFrameImageUploaded will open the generator once it is.
        if (!TextUtils.isEmpty(frameImagePath)) {
            goGenerateSmartCover()
        }
    }

    private fun goGenerateSmartCover() {
        // Closes the loading shown in generateSmartCover before opening the generator under
        // request 219.
        dismissLoading()
        startActivityForResult(
            Intent(this, GenerationSmartCoverActivity::class.java).apply {
                putExtra("smart_cover_data", smartCoverData)
            }, 219
        )
        // Reloads smartCoverBenefit and the hint after the launch through refreshVipState.
        VipBenefitUtils.checkAvailable(15) {
            refreshVipState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter animation is set before super.onCreate and pairs with the slide-out in
        // onBackPressed and finishWithCover.
        overridePendingTransition(AnimationIds.base_slide_in_from_bottom, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // Leaves without setting a result, so the caller gets RESULT_CANCELED and no cover extras.
        finish()
        overridePendingTransition(0, AnimationIds.base_slide_out_to_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the timeline built in initTimeline.
        MeisheLicenseLoader.releaseTimeline(mTimeline)
    }
}
