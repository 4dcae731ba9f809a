/*
 * Drives the camera capture screen on a Meishe NvsStreamingContext. Once camera and microphone
 * permission are granted, it starts a preview and records one or more segments into the video
 * directory. It then passes either the single segment, or a timeline-compiled join of all
 * segments, to the preview activity. Capture effects (beauty, AR scene for templates and makeup,
 * one packaged filter, background segmentation) are appended on first use and kept in fields, so
 * later changes update or remove the same object. The segments list, the recording and compiling
 * flags and recordingDuration are shared state, and updateRecordingViews is called after they
 * change. EventBus events clear the segments or close the screen.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import app.account.AccountManager
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.AsyncLoader
import app.common.FileUtils
import app.common.JsonUtils
import app.common.Logger
import app.common.PrefsUtils
import app.common.UiUtils
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.common.domain.MouthScriptBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.editor.CommonTextEditActivity
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.capture.autocue.AutocueView
import cn.talbenia.cytevia.module.editor.ldv.capture.beauty.edittab.BeautyEditTabFragment
import cn.talbenia.cytevia.module.editor.ldv.capture.beauty.template.BeautyTemplateFragment
import cn.talbenia.cytevia.module.editor.ldv.capture.bg.VirtualBgDialogFragment
import cn.talbenia.cytevia.module.editor.ldv.capture.filter.FilterFragment
import cn.talbenia.cytevia.module.editor.ldv.capture.makeup.MakeupFragment
import cn.talbenia.cytevia.module.editor.ldv.capture.preview.CaptureVideoPreviewActivity
import cn.talbenia.cytevia.module.editor.ldv.databinding.ActivityCaptureBinding
import cn.talbenia.cytevia.module.editor.ldv.databinding.FragmentCaptureBeautyBinding
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.BaseFxInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.CompoundFxInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.FxParams
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene.IFxInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.filter.EffectInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.MeisheUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.meicam.sdk.NvsCaptureVideoFx
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoResolution
import config.AppPaths
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import com.yanzhenjie.permission.AndPermission
import router.Router

/**
 * 拍摄页：相机预览上显示提词器，分段录制，美颜/滤镜/美妆/虚拟背景，完成后进入片段预览。
 * 由脚本编辑“去拍摄”、脚本列表“去拍摄”和首页快捷入口通过路由打开，脚本在 "script_data"。
 */
@Route(path = "/ldv/video/capture")
class CaptureVideoActivity : BaseActivity<CaptureVideoPresenter>(), View.OnClickListener,
    NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback,
    BeautyTemplateFragment.BeautyTemplateListener, BeautyEditTabFragment.BeautyEditTabCallback,
    FilterFragment.FilterListener, MakeupFragment.MakeupListener {

    /**
     * Read from the script_data extra. A chosen or edited script is written back under the same
     * key in onActivityResult.
     */
    private val scriptData by bindIntentArgument<MouthScriptBean?>("script_data", null)
    private val binding by ActivityViewBinding(ActivityCaptureBinding::class.java, this)
    /**
     * Assigned in initData before any callback is registered. onDestroy checks isInitialized
     * before touching it.
     */
    private lateinit var streamingContext: NvsStreamingContext

    /** 0 后置，1 前置 */
    private var cameraIndex = 1
    /**
     * Grade value passed straight to startCapturePreview and compileTimeline. See the companion
     * constants.
     */
    private var resolutionGrade = RESOLUTION_1080P
    private var mirror = false
    private var countDownEnabled = false
    /**
     * Holds the result of the last startCapturePreview call. While it is false, a record click
     * asks for permission again instead of recording.
     */
    private var previewStarted = false

    /** 已录好的分段：文件路径与时长（微秒） */
    private val segments = ArrayList<Pair<String, Long>>()
    /**
     * Set only while a recording file is open. onCaptureRecordingFinished turns it into a segment
     * and clears it.
     */
    private var recordingPath: String? = null
    /**
     * Latest duration reported for the segment being recorded. It is added to the finished
     * segments for the timer and reset to 0 between segments.
     */
    private var recordingDuration = 0L
    private var recording = false
    /**
     * True while a multi-segment join is compiling. It blocks record clicks and a second finish.
     */
    private var compiling = false

    /** 开始录制第一段时当天剩余的免费秒数，非会员片段超过它只能开通会员或保存前 N 秒 */
    private var freeSeconds = 0

    /**
     * Each effect is appended on first use (beautyFx(), arSceneFx(), onFilterSelected,
     * applyBackgroundPath) and kept, so the same object is updated later or found again for
     * removal.
     */
    private var beautyFx: NvsCaptureVideoFx? = null
    private var arSceneFx: NvsCaptureVideoFx? = null
    private var filterFx: NvsCaptureVideoFx? = null
    private var segmentationFx: NvsCaptureVideoFx? = null
    private var backgroundPath: String? = null

    /**
     * Panel bindings and fragments are created on first open and reused afterwards.
     */
    private var beautyBinding: FragmentCaptureBeautyBinding? = null
    private var beautyTemplateFragment: BeautyTemplateFragment? = null
    private var beautyEditTabFragment: BeautyEditTabFragment? = null
    private var filterFragment: FilterFragment? = null
    private var makeupFragment: MakeupFragment? = null
    private var virtualBgDialog: VirtualBgDialogFragment? = null

    override fun createPresenter(): CaptureVideoPresenter {
        return CaptureVideoPresenter()
    }

    /**
     * Order matters here. streamingContext and its callbacks are set up before initBeautyTemplate
     * appends effects and before checkPermission may start the preview.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this)
        streamingContext = MeisheUtils.getStreamingContext()
        streamingContext.setCaptureDeviceCallback(this)
        streamingContext.setCaptureRecordingDurationCallback(this)

        // The teleprompter and its menu are linked, and the menu's alpha settings are hidden on
        // this screen.
        binding.autocueView.setScriptTxt(scriptData?.content)
        binding.autocueMenu.bindAutocueView(binding.autocueView)
        binding.autocueMenu.hideAlphaLayout()
        // Views start in the idle state with 1080P selected and no segments.
        updateResolutionViews()
        updateRecordingViews()

        // 预先拉取美颜模板、美妆、滤镜列表，面板打开时直接使用缓存
        presenter(this).getBeautyTemplateFromNet()
        presenter(this).getMakeupTemplates()
        presenter(this).getFilters()
        // Face models load asynchronously. The result is only logged, and nothing here waits for
        // it.
        FaceModelLoader.getInstance().loadFaceModelsAsync(this, "", false) { success ->
            Logger.debug("face model loaded: $success")
        }
        initBeautyTemplate()
        checkPermission()
    }

    override fun setListener() {
        with(binding) {
            // All these views share onClick, which dispatches by view identity.
            listOf(ivClose, ivSwitchCamera, ivMoreMenu, tvResolution, tvResolution720p, tvResolution1080p,
                tvResolution4k, ivAutocue, ivBeauty, ivFilter, ivMakeup, ivVirtualBg, llCountDown, llGrid,
                llMirror, flCaptureVideo, ivRemoveSegment, ivSaveVideo, llUserInstruction, llAddUserGroup)
                .forEach { it.setOnClickListener(this@CaptureVideoActivity) }
            // Preview touches go to onPreviewTouch for tap-to-focus.
            lwWindow.setOnTouchListener { _, event -> onPreviewTouch(event) }
            // When the countdown started in onRecordClick ends, recording begins.
            countDownView.countDownFinishCallback = { startRecording() }
        }
        binding.autocueView.autocueCallback = object : AutocueView.AutocueCallback {
            override fun onSetting() {
                binding.autocueMenu.showView()
            }

            // Edits the current script text. The result comes back with REQUEST_EDIT_SCRIPT.
            override fun onEdit() {
                val intent = Intent(this@CaptureVideoActivity, CommonTextEditActivity::class.java)
                intent.putExtra("text_content", scriptData?.content ?: "")
                startActivityForResult(intent, REQUEST_EDIT_SCRIPT)
            }

            // Opens the script list in choose mode. The pick returns with REQUEST_CHOOSE_SCRIPT.
            override fun onChooseScript() {
                Router.build("/main/quick/create/script")
                    .withBoolean("is_choose_script", true)
                    .navigation(this@CaptureVideoActivity, REQUEST_CHOOSE_SCRIPT)
            }
        }
        // 当天免费提词时长用完：停止录制并提示开通会员
        binding.autocueView.exhaustCallback = {
            if (recording) stopRecording()
            BuyVipDialogs.showDefaultVipDialog(this, EmptyJsonCallback())
        }
    }

    // ---- 权限与预览 ----

    private fun checkPermission() {
        // Granting starts the preview. On denial, the dialog's left button opens the permission
        // settings screen through PermissionSettingsLauncher.
        AndPermission.with(this).runtime()
            .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .onGranted { startPreview() }
            .onDenied {
                CyteviaCommonDialog.showSimpleDialog(supportFragmentManager, null,
                    UiUtils.getStringById(R.string.capture_permission_hint), UiUtils.getStringById(R.string.allow),
                    leftCallback = PermissionSettingsLauncher(this))
            }
            .start()
    }

    private fun startPreview() {
        // The live window is connected before starting, and the preview always starts at a 9:16
        // ratio. Camera switches and resolution changes restart the preview through this same
        // method.
        streamingContext.connectCapturePreviewWithLiveWindowExt(binding.lwWindow)
        previewStarted = streamingContext.startCapturePreview(cameraIndex, resolutionGrade, 0, NvsRational(9, 16))
    }

    /**
     * Runs once the device capabilities are known. The exposure slider is hidden when compensation
     * isn't supported.
     */
    override fun onCaptureDeviceCapsReady(captureDeviceIndex: Int) {
        val capability = streamingContext.getCaptureDeviceCapability(captureDeviceIndex) ?: return
        binding.vsbExpose.visibility = if (capability.supportExposureCompensation) View.VISIBLE else View.GONE
        // The slider range is shifted to start at zero. With min -4 and max 4, max becomes 8 and
        // progress starts at 4, which the listener maps back to 4 + (-4) = 0.
        binding.vsbExpose.max = capability.maxExposureCompensation - capability.minExposureCompensation
        binding.vsbExpose.progress = -capability.minExposureCompensation
        binding.vsbExpose.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                streamingContext.setExposureCompensation(progress + capability.minExposureCompensation)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun onCaptureDevicePreviewResolutionReady(captureDeviceIndex: Int) {}

    /**
     * Mirroring is a horizontal flip of the live window view, so it is applied again each time a
     * preview starts.
     */
    override fun onCaptureDevicePreviewStarted(captureDeviceIndex: Int) {
        binding.lwWindow.scaleX = if (mirror) -1f else 1f
    }

    override fun onCaptureDeviceError(captureDeviceIndex: Int, errorCode: Int) {
        UiUtils.showStringResToast(R.string.capture_device_error)
    }

    override fun onCaptureDeviceStopped(captureDeviceIndex: Int) {}

    /**
     * Hides the focus marker shown by onPreviewTouch, whether or not focusing succeeded.
     */
    override fun onCaptureDeviceAutoFocusComplete(captureDeviceIndex: Int, succeeded: Boolean) {
        binding.ivFocus.visibility = View.GONE
    }

    private fun onPreviewTouch(event: MotionEvent): Boolean {
        // Only a finger lift triggers focus. Returning true for every event, including
        // ACTION_DOWN, keeps the rest of the gesture coming to this listener.
        if (event.actionMasked != MotionEvent.ACTION_UP) return true
        hideBottomPanels()
        // The marker is offset by half of 40 dp from the tap point. The focus area is a square 80
        // dp wide, centred on the tap.
        val size = UiUtils.dpToPx(40)
        binding.ivFocus.x = event.x - size / 2
        binding.ivFocus.y = event.y - size / 2
        binding.ivFocus.visibility = View.VISIBLE
        streamingContext.startAutoFocus(RectF(event.x - size, event.y - size, event.x + size, event.y + size))
        return true
    }

    // ---- 录制 ----

    override fun onClick(v: View) {
        // Every button is debounced through UiUtils.isFastClick.
        if (UiUtils.isFastClick()) return
        with(binding) {
            when (v) {
                ivClose -> onBackPressed()
                ivSwitchCamera -> switchCamera()
                ivMoreMenu -> llToolsContainer.visibility =
                    if (llToolsContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                tvResolution -> cvResolutionContainer.visibility =
                    if (cvResolutionContainer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                tvResolution720p -> changeResolution(RESOLUTION_720P)
                tvResolution1080p -> changeResolution(RESOLUTION_1080P)
                tvResolution4k -> changeResolution(RESOLUTION_4K)
                ivAutocue -> autocueView.visibility =
                    if (autocueView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                ivBeauty -> showBeautyPanel()
                ivFilter -> showFilterPanel()
                ivMakeup -> showMakeupPanel()
                ivVirtualBg -> showVirtualBgDialog()
                llCountDown -> {
                    countDownEnabled = !countDownEnabled
                    ivCountDown.isSelected = countDownEnabled
                }
                llGrid -> {
                    captureGrid.showGrid = !captureGrid.showGrid
                    ivGrid.isSelected = captureGrid.showGrid
                }
                llMirror -> {
                    mirror = !mirror
                    ivMirror.isSelected = mirror
                    lwWindow.scaleX = if (mirror) -1f else 1f
                }
                flCaptureVideo -> onRecordClick()
                ivRemoveSegment -> removeLastSegment()
                ivSaveVideo -> finishSegments()
                // Either tip button only dismisses the instruction overlay.
                llUserInstruction, llAddUserGroup -> flVideoInstruction.visibility = View.GONE
            }
        }
    }

    private fun onRecordClick() {
        // Checks run in this order: ignore while compiling, stop if recording, ask for permission
        // again if there is no preview, otherwise start recording, after a countdown of 3 when
        // that is enabled.
        if (compiling) return
        if (recording) {
            stopRecording()
            return
        }
        if (!previewStarted) {
            checkPermission()
            return
        }
        hideBottomPanels()
        if (countDownEnabled) {
            binding.countDownView.startCountDown(3)
        } else {
            startRecording()
        }
    }

    /**
     * Also reached from the countdown callback, hence the recording guard.
     */
    private fun startRecording() {
        if (recording) return
        // The free allowance is sampled only at the first segment of a take, so later segments
        // share that budget. For example, 95500 becomes 95, and negative values become 0.
        if (segments.isEmpty()) {
            freeSeconds = VipBenefitUtils.getRemainAutoTime().coerceAtLeast(0) / 1000
        }
        // The file name is unique per millisecond within the video directory.
        val path = AppPaths.VIDEO_DIR + "capture_" + System.currentTimeMillis() + ".mp4"
        // If starting fails, no state changes and the UI stays idle.
        if (!streamingContext.startRecording(path)) {
            UiUtils.showStringResToast(R.string.capture_device_error)
            return
        }
        recordingPath = path
        recordingDuration = 0
        recording = true
        binding.autocueView.startRecording()
        updateRecordingViews()
    }

    /**
     * The segment is not added here. That happens when onCaptureRecordingFinished arrives.
     */
    private fun stopRecording() {
        if (!recording) return
        recording = false
        binding.autocueView.pauseRecording()
        streamingContext.stopRecording()
        updateRecordingViews()
    }

    /**
     * The timer shows finished segments plus the running one. For example, 12 s recorded plus 3.5
     * s in progress reads 00:15.
     */
    override fun onCaptureRecordingDuration(captureDeviceIndex: Int, duration: Long) {
        recordingDuration = duration
        showDuration(totalDuration() + duration)
    }

    override fun onCaptureRecordingFinished(captureDeviceIndex: Int) {
        // Without an open path, for example after an error, the callback is ignored.
        val path = recordingPath ?: return
        recordingPath = null
        val info = streamingContext.getAVFileInfo(path)
        // Prefers the duration read from the file, falling back to the last value reported during
        // recording.
        segments.add(path to (info?.duration ?: recordingDuration))
        recordingDuration = 0
        updateRecordingViews()
    }

    /**
     * Drops the open segment entirely, so nothing is added to segments.
     */
    override fun onCaptureRecordingError(captureDeviceIndex: Int) {
        if (recording) binding.autocueView.pauseRecording()
        recording = false
        recordingPath = null
        recordingDuration = 0
        UiUtils.showStringResToast(R.string.capture_device_error)
        updateRecordingViews()
    }

    /**
     * Sum of all finished segments in microseconds; 0 when there are none.
     */
    private fun totalDuration() = segments.sumOf { it.second }

    private fun showDuration(micros: Long) {
        // Integer division truncates, so 75_400_000 µs is 75 s and shows as 01:15.
        val seconds = micros / 1_000_000
        binding.tvDuration.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    private fun updateRecordingViews() {
        with(binding) {
            val hasSegments = segments.isNotEmpty()
            ivPause.visibility = if (recording) View.VISIBLE else View.GONE
            flRecordingBtnBg.visibility = if (recording) View.VISIBLE else View.GONE
            ivCaptureVideo.visibility = if (recording) View.GONE else View.VISIBLE
            // The remove and save controls appear only when stopped with at least one segment.
            llRecordingContainer.visibility = if (!recording && hasSegments) View.VISIBLE else View.GONE
            llDurationContainer.visibility = if (recording || hasSegments) View.VISIBLE else View.GONE
            llToolsContainer.visibility = if (recording) View.GONE else View.VISIBLE
            // Once recording or segments exist, the instruction overlay is hidden. Otherwise its
            // current visibility is kept, so a dismissed overlay stays dismissed.
            flVideoInstruction.visibility = if (recording || hasSegments) View.GONE else flVideoInstruction.visibility
            ivSwitchCamera.isEnabled = !recording
            // Resolution is locked while recording and once any segment exists, matching the guard
            // in changeResolution.
            tvResolution.isEnabled = !recording && !hasSegments
            tvSegmentCnt.text = segments.size.toString()
        }
        showDuration(totalDuration() + recordingDuration)
    }

    private fun removeLastSegment() {
        // Only the most recent finished segment can be removed, and its file is deleted from disk.
        if (recording || segments.isEmpty()) return
        val last = segments.removeAt(segments.size - 1)
        FileUtils.deleteFile(File(last.first))
        // With no segments left, the teleprompter restarts from the beginning.
        if (segments.isEmpty()) {
            binding.autocueView.resetRecording()
        }
        updateRecordingViews()
    }

    /**
     * 多段时用时间线把各段接成一个文件，再打开片段预览
     */
    private fun finishSegments() {
        // A single segment goes to the preview as it is, with no compile.
        if (recording || compiling || segments.isEmpty()) return
        if (segments.size == 1) {
            openPreview(segments[0].first, segments[0].second)
            return
        }
        // The joined timeline is fixed at 720 x 1280, with one clip appended per segment in
        // recording order.
        val resolution = NvsVideoResolution().apply {
            imageWidth = 720
            imageHeight = 1280
        }
        val timeline: NvsTimeline = streamingContext.createTimeline(resolution)
        val track = timeline.appendVideoTrack()
        segments.forEach { track.appendClip(it.first) }
        val output = AppPaths.VIDEO_DIR + "capture_joined_" + System.currentTimeMillis() + ".mp4"
        // Set before compiling starts so clicks during the compile are ignored. Both callbacks and
        // the immediate-failure branch reset it and remove the timeline.
        compiling = true
        showLoadingDialog(UiUtils.getStringById(R.string.loading))
        streamingContext.setCompileCallback(object : NvsStreamingContext.CompileCallback {
            override fun onCompileProgress(timeline: NvsTimeline, progress: Int) {}

            override fun onCompileFinished(timeline: NvsTimeline) {
                compiling = false
                dismissLoading()
                // The duration is read before the timeline is removed.
                val duration = timeline.duration
                streamingContext.removeTimeline(timeline)
                openPreview(output, duration)
            }

            override fun onCompileFailed(timeline: NvsTimeline) {
                compiling = false
                dismissLoading()
                streamingContext.removeTimeline(timeline)
                UiUtils.showStringResToast(R.string.capture_device_error)
            }
        })
        // 拍摄分辨率档（720P 2、1080P 3、4K 4）与导出分辨率档取值相同
        if (!streamingContext.compileTimeline(timeline, 0, timeline.duration, output, resolutionGrade, 0, 0)) {
            // An immediate rejection cleans up without showing a toast.
            streamingContext.removeTimeline(timeline)
            compiling = false
            dismissLoading()
        }
    }

    /**
     * Also passes freeSeconds, the allowance sampled at the first segment.
     */
    private fun openPreview(path: String, duration: Long) {
        val intent = Intent(this, CaptureVideoPreviewActivity::class.java)
        intent.putExtra("video_path", path)
        intent.putExtra("video_duration", duration)
        intent.putExtra("remain_auto_time", freeSeconds)
        startActivity(intent)
    }

    /**
     * 预览页保存或去剪辑后，本次拍摄的分段已交出，清空后可重新拍摄
     */
    @Subscribe
    fun onEvent(event: CaptureVideoUsedEvent) {
        // Segment files are left on disk here, since they have been handed over to the preview.
        segments.clear()
        binding.autocueView.resetRecording()
        updateRecordingViews()
    }

    @Subscribe
    fun onEvent(event: CaptureFinishEvent) {
        finish()
    }

    private fun switchCamera() {
        // Switching is refused while recording or with fewer than two devices. Otherwise it flips
        // between indexes 0 and 1 and restarts the preview.
        if (recording || streamingContext.getCaptureDeviceCount() < 2) return
        cameraIndex = if (cameraIndex == 0) 1 else 0
        startPreview()
    }

    /**
     * 4K 为会员专享
     */
    private fun changeResolution(grade: Int) {
        binding.cvResolutionContainer.visibility = View.GONE
        // The picker closes first, so a refused change still dismisses it.
        if (grade == resolutionGrade || recording || segments.isNotEmpty()) return
        // Choosing 4K as a non-special user opens the membership dialog instead.
        if (grade == RESOLUTION_4K && !AccountManager.getInstance().isSpecialUser()) {
            BuyVipDialogs.showDefaultVipDialog(this, EmptyJsonCallback())
            return
        }
        resolutionGrade = grade
        updateResolutionViews()
        startPreview()
    }

    private fun updateResolutionViews() {
        with(binding) {
            tvResolution.text = when (resolutionGrade) {
                RESOLUTION_720P -> tvResolution720p.text
                RESOLUTION_4K -> tvResolution4k.text
                else -> tvResolution1080p.text
            }
            tvResolution720p.isSelected = resolutionGrade == RESOLUTION_720P
            tvResolution1080p.isSelected = resolutionGrade == RESOLUTION_1080P
            tvResolution4k.isSelected = resolutionGrade == RESOLUTION_4K
            // The VIP badge shows only for users who are not special users.
            ivVipLogo.visibility = if (AccountManager.getInstance().isSpecialUser()) View.GONE else View.VISIBLE
        }
    }

    // ---- 美颜、滤镜、美妆面板 ----

    private fun hideBottomPanels() {
        // Closes every bottom panel and the autocue menu. The tools and capture button come back
        // only when not recording.
        with(binding) {
            bottomContainerBeauty.visibility = View.GONE
            bottomContainerFilter.visibility = View.GONE
            bottomContainerMakeup.visibility = View.GONE
            autocueMenu.hideView()
            if (!recording) {
                llToolsContainer.visibility = View.VISIBLE
                flCaptureContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only one panel is open at a time, and the toolbar and capture button stay hidden while it
     * is.
     */
    private fun showPanel(container: View) {
        hideBottomPanels()
        container.visibility = View.VISIBLE
        binding.llToolsContainer.visibility = View.GONE
        binding.flCaptureContainer.visibility = View.GONE
    }

    private fun showBeautyPanel() {
        if (beautyBinding == null) {
            // Inflated into the beauty container on first open and attached at once.
            val beauty = FragmentCaptureBeautyBinding.inflate(layoutInflater, binding.bottomContainerBeauty, true)
            beautyBinding = beauty
            // 按住对比：暂时去掉美颜效果
            beauty.contrast.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> setBeautyEnabled(false)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setBeautyEnabled(true)
                }
                true
            }
            val fragment = BeautyTemplateFragment.newInstance()
            fragment.setBeautyListener(this)
            beautyTemplateFragment = fragment
            // Committed synchronously, so the fragment exists before its container is shown.
            supportFragmentManager.beginTransaction()
                .add(beauty.beautyContainer.id, fragment)
                .commitNowAllowingStateLoss()
        }
        showPanel(binding.bottomContainerBeauty)
    }

    private fun showBeautyEditPanel() {
        // Needs the template fragment from showBeautyPanel. The edit tab takes its place in the
        // same container; it is created once and shown again on later visits.
        val template = beautyTemplateFragment ?: return
        var edit = beautyEditTabFragment
        val transaction = supportFragmentManager.beginTransaction().hide(template)
        if (edit == null) {
            edit = BeautyEditTabFragment.newInstance(true)
            edit.setPresenter(this)
            beautyEditTabFragment = edit
            transaction.add(beautyBinding!!.beautyContainer.id, edit)
        } else {
            transaction.show(edit)
        }
        transaction.commitNowAllowingStateLoss()
        // Items and saved values are pushed every time the tab is shown, after the synchronous
        // commit has added it.
        edit.applyBeautyTemplates(buildBeautyData())
        edit.restoreSavedInfos()
    }

    private fun showFilterPanel() {
        if (filterFragment == null) {
            val fragment = FilterFragment()
            fragment.listener = this
            filterFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(binding.bottomContainerFilter.id, fragment)
                .commitNowAllowingStateLoss()
        }
        showPanel(binding.bottomContainerFilter)
    }

    private fun showMakeupPanel() {
        if (makeupFragment == null) {
            val fragment = MakeupFragment()
            fragment.setCallback(this)
            // The makeup panel starts from the selection saved in preferences.
            fragment.setEffectMakeup(savedMakeup())
            makeupFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(binding.bottomContainerMakeup.id, fragment)
                .commitNowAllowingStateLoss()
        }
        showPanel(binding.bottomContainerMakeup)
    }

    private fun beautyFx(): NvsCaptureVideoFx {
        // Appended once on first use and cached, so later calls return the same effect.
        return beautyFx ?: streamingContext.appendBeautyCaptureVideoFx().also { beautyFx = it }
    }

    private fun arSceneFx(): NvsCaptureVideoFx {
        return arSceneFx ?: streamingContext.appendBuiltinCaptureVideoFx("AR Scene").also { arSceneFx = it }
    }

    private fun setBeautyEnabled(enabled: Boolean) {
        // Uses the fields rather than the getters, so holding the contrast button never creates
        // effects.
        beautyFx?.setBooleanVal("Beauty Effect", enabled)
        arSceneFx?.setBooleanVal("Beauty Effect", enabled)
    }

    /**
     * 打开页面时恢复上次保存的美颜模板、美妆和滤镜
     */
    private fun initBeautyTemplate() {
        // Each preference is parsed separately and applied only when parsing yields an object.
        JsonUtils.parse<BeautyTemplateInfo>(PrefsUtils.getString("shoot_beauty_info_save", ""),
            BeautyTemplateInfoType().type)?.let { applyBeautyTemplate(it) }
        JsonUtils.parse<Makeup>(PrefsUtils.getString("shoot_makeup_info_save", ""),
            MakeupType().type)?.let { applyMakeup(it) }
        JsonUtils.parse<EffectInfo>(PrefsUtils.getString("shoot_filter_info_save", ""),
            EffectInfoType().type)?.let { onFilterSelected(it) }
    }

    /**
     * Reads the same preference key that initBeautyTemplate restores from.
     */
    private fun savedMakeup(): Makeup? {
        return JsonUtils.parse(PrefsUtils.getString("shoot_makeup_info_save", ""),
            SelectedMakeupType().type)
    }

    private fun applyBeautyTemplate(item: BeautyTemplateInfo?) {
        val fx = arSceneFx()
        // A null item clears the template id and switches the beauty effect off. A template
        // carrying its own makeup also applies that makeup.
        fx.setStringVal("Beauty Template Package Id", item?.id)
        fx.setBooleanVal("Beauty Effect", item != null)
        item?.makeup?.let { applyMakeup(it) }
    }

    private fun applyMakeup(makeup: Makeup) {
        val fx = arSceneFx()
        fx.setStringVal("Makeup Compound Package Id", makeup.uuid)
        // For each makeup group, the first parameter whose key ends in Intensity and has a numeric
        // value sets that group's strength. For example, type Lip with 0.6 sets Makeup Lip
        // Intensity to 0.6.
        makeup.effectContent?.makeupParams?.forEach { group ->
            group.params.firstOrNull { it.key.endsWith("Intensity") && it.value is Number }?.let {
                fx.setFloatVal("Makeup ${group.type} Intensity", (it.value as Number).toDouble())
            }
        }
    }

    // BeautyTemplateFragment.BeautyTemplateListener

    override fun onItemSelected(item: BeautyTemplateInfo?) {
        applyBeautyTemplate(item)
    }

    override fun onCustomCleared() {
        showBeautyEditPanel()
    }

    override fun onPreviousSelected(preItem: BeautyTemplateInfo?) {
        applyBeautyTemplate(preItem)
    }

    override fun onClose() {
        hideBottomPanels()
    }

    // BeautyEditTabFragment.BeautyEditTabCallback

    override fun onBackPressed() {
        val edit = beautyEditTabFragment
        // Back first returns from the edit tab to the template list. Next it closes any open panel
        // or menu, then asks before discarding recorded work, and only then leaves.
        if (edit != null && edit.isVisible && binding.bottomContainerBeauty.visibility == View.VISIBLE) {
            supportFragmentManager.beginTransaction().hide(edit).show(beautyTemplateFragment!!)
                .commitNowAllowingStateLoss()
            return
        }
        if (binding.bottomContainerBeauty.visibility == View.VISIBLE || binding.bottomContainerFilter.visibility == View.VISIBLE
            || binding.bottomContainerMakeup.visibility == View.VISIBLE || binding.autocueMenu.visibility == View.VISIBLE) {
            hideBottomPanels()
            return
        }
        if (recording || segments.isNotEmpty()) {
            CyteviaCommonDialog.showDialog(supportFragmentManager, "", UiUtils.getStringById(R.string.video_no_save),
                UiUtils.getStringById(R.string.sure)) {
                // A running recording is stopped before leaving.
                if (recording) stopRecording()
                super.onBackPressed()
            }
            return
        }
        super.onBackPressed()
    }

    override fun onInfoChanged(type: Int, info: IFxInfo) {
        // Uses fxName when present, otherwise name. A compound matte item also sets its fill
        // radius parameter.
        beautyFx().setFloatVal(info.fxName ?: info.name, info.strength)
        if (info is CompoundFxInfo) {
            info.findParam("Advanced Beauty Matte Fill Radius")?.let {
                beautyFx().setFloatVal(it.key, it.doubleValue)
            }
        }
    }

    override fun onSeekBarChanged(type: Int, info: IFxInfo) {
        // Slider changes from the tab go to the AR scene effect, not the beauty effect.
        arSceneFx().setFloatVal(info.fxName ?: info.name, info.strength)
    }

    override fun onSharpnessChanged(info: IFxInfo) {
        beautyFx().setFloatVal("Sharpen", info.strength)
    }

    override fun onDefinitionChanged(info: IFxInfo) {
        beautyFx().setFloatVal("Definition", info.strength)
    }

    override fun onSkinningSelected() {
        // Choosing this tab only switches the matching beauty option on.
        beautyFx().setBooleanVal("Advanced Beauty Enable", true)
    }

    override fun onSkinColourSelected() {
        beautyFx().setBooleanVal("Beauty Whitening Enable", true)
    }

    /**
     * 自定义美颜的可调项：美肤、肤色、美型、清晰、微整形，与 FxParams.getBeautyTemplateType() 一一对应
     */
    private fun buildBeautyData(): HashMap<Int, List<BaseFxInfo>> {
        // Maps the first five values of FxParams.getBeautyTemplateType() to the tab's items with
        // their starting strengths, so that list needs at least five entries.
        val icon = R.drawable.placeholder
        fun s(id: Int) = UiUtils.getStringById(id)
        val types = FxParams.getBeautyTemplateType()
        return hashMapOf(
            types[0] to listOf(
                BaseFxInfo(s(R.string.beauty_skinning), "Beauty Strength", "skinning", icon, 0.5),
                BaseFxInfo(s(R.string.beauty_whitening), "Beauty Whitening", "SkinColour", icon, 0.3),
                BaseFxInfo(s(R.string.beauty_reddening), "Beauty Reddening", "", icon, 0.2),
                CompoundFxInfo(s(R.string.quyouguang), "Advanced Beauty Matte Intensity", "", icon, 0.0,
                    arrayListOf(FxParams("Advanced Beauty Matte Fill Radius", 10.0)))
            ),
            types[1] to listOf(BaseFxInfo(s(R.string.beauty_tone), "Default Beauty Tone", "", icon, 0.0)),
            types[2] to listOf(
                BaseFxInfo(s(R.string.beauty_face_size), "Face Size Warp Degree", "", icon, 0.0),
                CompoundFxInfo(s(R.string.beauty_chin), "Chin Length Warp Degree", "", icon, 0.0, arrayListOf())
            ),
            types[3] to listOf(
                CompoundFxInfo(s(R.string.sharpness), "Sharpen", "Sharpen", icon, 0.0, arrayListOf()),
                CompoundFxInfo(s(R.string.definition), "Definition", "Definition", icon, 0.0, arrayListOf())
            ),
            types[4] to listOf(BaseFxInfo(s(R.string.beauty_eye_size), "Eye Size Warp Degree", "Contouring", icon, 0.0))
        )
    }

    // FilterFragment.FilterListener

    override fun onProgressChanged(progress: Int) {
        // Progress is divided by 100; for example, 80 gives an intensity of 0.8.
        filterFx?.filterIntensity = progress / 100f
    }

    override fun onFilterSelected(effectInfo: EffectInfo) {
        // Only one filter effect exists at a time. An item with an empty id acts as no filter.
        removeFilterFx()
        if (effectInfo.id.isNullOrEmpty()) return
        filterFx = streamingContext.appendPackagedCaptureVideoFx(effectInfo.id)
        // A stored strength above zero wins. Otherwise the default is used, which is 0.8 for
        // filters loaded by the presenter.
        filterFx?.filterIntensity = if (effectInfo.strength > 0) effectInfo.strength else effectInfo.defaultStrength
    }

    override fun onFilterCleared() {
        removeFilterFx()
    }

    private fun removeFilterFx() {
        val fx = filterFx ?: return
        // The effect's index is not stored, so it is found by identity before being removed by
        // index.
        for (i in 0 until streamingContext.getCaptureVideoFxCount()) {
            if (streamingContext.getCaptureVideoFxByIndex(i) === fx) {
                streamingContext.removeCaptureVideoFx(i)
                break
            }
        }
        filterFx = null
    }

    // MakeupFragment.MakeupListener

    override fun onMakeupSelected(makeup: Makeup, makeupPackage: Int, index: Int, complete: Boolean) {
        // Index 0 clears the makeup and tells the panel that nothing is selected.
        makeupFragment?.setEffectMakeup(if (index == 0) null else makeup)
        if (index == 0) {
            arSceneFx().setStringVal("Makeup Compound Package Id", null)
            return
        }
        applyMakeup(makeup)
        // A makeup that carries filter parameters replaces the current filter with its first one.
        makeup.effectContent?.filterParams?.firstOrNull()?.let { param ->
            removeFilterFx()
            filterFx = streamingContext.appendPackagedCaptureVideoFx(param.packageId)
            filterFx?.filterIntensity = param.value.toFloat()
        }
    }

    override fun onFilterIntensityChange(filterType: String, value: Float) {
        filterFx?.filterIntensity = value
    }

    override fun onMakeupIntensityChange(makeupType: String?, value: Float) {
        // Builds the same key form that applyMakeup uses.
        arSceneFx().setFloatVal("Makeup $makeupType Intensity", value.toDouble())
    }

    // ---- 虚拟背景 ----

    private fun showVirtualBgDialog() {
        // The dialog is created once, and its callbacks are set again on each open.
        val dialog = virtualBgDialog ?: VirtualBgDialogFragment().also { virtualBgDialog = it }
        dialog.setPhotoSelectCallback { photo -> onBackgroundPhotoSelected(photo) }
        dialog.setSelectLocalCallback {
            Router.build("/materials/picture/select")
                .withString("select_type", "local_picture")
                .navigation(this, REQUEST_LOCAL_PICTURE)
        }
        dialog.setOnDismissCallback { hideBottomPanels() }
        // The toolbar is hidden while the dialog shows and restored through hideBottomPanels on
        // dismiss.
        binding.llToolsContainer.visibility = View.GONE
        dialog.show(supportFragmentManager, "virtual_bg")
    }

    private fun onBackgroundPhotoSelected(photo: Photo?) {
        val url = photo?.path
        // A null photo or an empty path removes the background.
        if (photo == null || url.isNullOrEmpty()) {
            applyBackgroundPath(null)
            return
        }
        if (File(url).isFile) {
            applyBackgroundPath(url)
            return
        }
        // A remote image is downloaded on a new thread into the cache, named by the URL's hash. It
        // is then applied, or an error is shown, on the main thread.
        Thread {
            val file = File(AppPaths.imageCacheDir, "virtual_bg_" + url.hashCode() + ".jpg")
            val ok = runCatching {
                java.net.URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }.isSuccess
            UiUtils.postToMain {
                if (ok) applyBackgroundPath(file.absolutePath) else UiUtils.showStringResToast(R.string.load_error)
            }
        }.start()
    }

    /**
     * 人像分割：背景换成选中的图片；null 去掉虚拟背景
     */
    private fun applyBackgroundPath(path: String?) {
        // Null removes the segmentation effect by identity and hides the outline. Otherwise a
        // single effect is created once and its image is updated.
        backgroundPath = path
        if (path == null) {
            segmentationFx?.let {
                for (i in 0 until streamingContext.getCaptureVideoFxCount()) {
                    if (streamingContext.getCaptureVideoFxByIndex(i) === it) {
                        streamingContext.removeCaptureVideoFx(i)
                        break
                    }
                }
            }
            segmentationFx = null
            binding.ivHumanOutline.visibility = View.GONE
            return
        }
        val fx = segmentationFx ?: streamingContext.appendBuiltinCaptureVideoFx("Segmentation Background Fill")
            .also { segmentationFx = it }
        fx.setStringVal("Background Image", path)
        binding.ivHumanOutline.visibility = View.VISIBLE
    }

    /**
     * 本地图片先复制到应用目录再作为背景
     */
    @Throws(IOException::class)
    private fun saveImageToStorage(file: File): File {
        // Copies into the image cache, overwriting any existing file. The name includes the
        // current time and the original file name.
        val target = File(AppPaths.imageCacheDir, "virtual_bg_local_" + System.currentTimeMillis() + "_" + file.name)
        file.copyTo(target, true)
        return target
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CHOOSE_SCRIPT -> (data?.getSerializableExtra("script_data") as? MouthScriptBean)?.let {
                // The chosen script is stored back in the activity intent under script_data and
                // shown in the teleprompter.
                intent.putExtra("script_data", it)
                binding.autocueView.setScriptTxt(it.content)
                binding.autocueView.visibility = View.VISIBLE
            }
            REQUEST_EDIT_SCRIPT -> data?.getStringExtra("text_content")?.let {
                // The edited text goes into the current script, or into a new one when there is
                // none.
                val script = scriptData ?: MouthScriptBean()
                script.content = it
                intent.putExtra("script_data", script)
                binding.autocueView.setScriptTxt(it)
            }
            // Local pictures are copied on a background loader, then applied as the background.
            REQUEST_LOCAL_PICTURE -> data?.getStringExtra("path")?.let { ImageSaveCallback(File(it)).execute() }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends any running segment. It is still added when the finish callback
        // arrives.
        if (recording) stopRecording()
    }

    override fun onDestroy() {
        // Clears the callbacks that point at this activity, stops the preview and removes all
        // capture effects.
        EventBus.getDefault().unregister(this)
        if (this::streamingContext.isInitialized) {
            streamingContext.setCaptureDeviceCallback(null)
            streamingContext.setCaptureRecordingDurationCallback(null)
            streamingContext.setCompileCallback(null)
            streamingContext.stopCapturePreview()
            streamingContext.removeAllCaptureVideoFx()
        }
        super.onDestroy()
    }

    /**
     * Runs saveImageToStorage through AsyncLoader's doInBackground and applies the copied path as
     * the background. onResult casts the result to String.
     */
    inner class ImageSaveCallback(
        private val file: File
    ) : AsyncLoader() {

        @Throws(IOException::class)
        override fun doInBackground(): String {
            val saved = saveImageToStorage(file)
            return saved.absolutePath
        }

        override fun onResult(result: Any?) {
            val path = result as String
            onImageSaved(path)
        }

        protected fun onImageSaved(path: String) {
            applyBackgroundPath(path)
        }
    }

    /**
     * Callback for the membership dialog that ignores the result.
     */
    class EmptyJsonCallback : JsonCallback {
        override fun onResult(json: JSONObject?) {
            // ignored
        }
    }

    companion object {
        private const val REQUEST_CHOOSE_SCRIPT = 301
        private const val REQUEST_EDIT_SCRIPT = 302
        private const val REQUEST_LOCAL_PICTURE = 303
        /**
         * Resolution grades shared by preview start and compile. 1080P is the starting value.
         */
        private const val RESOLUTION_720P = 2
        private const val RESOLUTION_1080P = 3
        private const val RESOLUTION_4K = 4
    }
}
