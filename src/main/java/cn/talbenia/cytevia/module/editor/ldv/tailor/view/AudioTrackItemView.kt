/*
 * Draws one audio clip as a block on a timeline track, placed and sized from the clip's in and out
 * points scaled by TrackDimens, with an amplitude waveform behind the clip name. An AsyncLoader
 * task builds the waveform, either from WaveFormData samples or from raw 16-bit PCM that FFmpeg
 * writes to a temporary file. Both tasks write the view's waveform and maxAmplitude, then
 * invalidate the view so onDraw repaints. syncWithClip copies the clip's current points and gain
 * back into AudioInfo, and bindClip swaps in a new clip and reloads its waveform. A VIP icon is
 * drawn on top when the audio is member-flagged and the account is not a special user.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import config.AppPaths
import cn.talbenia.cytevia.lib.common.util.RandomUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.menu.bean.AudioInfo
import com.meicam.sdk.NvsAudioClip
import app.account.AccountManager
import app.common.AsyncLoader
import app.common.Logger
import app.common.UiUtils
import app.res2.DrawableRes
import app.res2.LayoutRes
import app.res2.ViewIds
import track.TrackDimens
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

class AudioTrackItemView : FrameLayout, TimelineItem {
    /**
     * Holds about one smoothed value per pixel column of the full source audio. It stays empty
     * until a loader task fills it, and onDraw draws nothing while it is empty.
     */
    private var waveform = FloatArray(0)
    private lateinit var tvAudioName: TextView
    private val vipIcon: Drawable = UiUtils.getDrawableById(DrawableRes.ic_vip_at_track_item)
    private val paint: Paint = Paint()
    /**
     * Sets the fraction of half the view height that the loudest column reaches.
     */
    private var heightScale: Float = .6f
    /**
     * Holds the largest smoothed value in the current waveform and normalises the bars in onDraw.
     * Starting at 1 keeps the divisor non-zero, and quiet audio never scales up past this floor.
     */
    private var maxAmplitude = 1f
    var audioInfo: AudioInfo? = null
        private set
    /**
     * Holds the length of the whole source audio, copied from AudioInfo.maxLength.
     */
    var maxDuration: Long = 0L
    /**
     * Gives the track row index; updateLayout multiplies it by lineHeight to get the top margin.
     */
    var line: Int = 0
        private set
    private var clip: NvsAudioClip? = null
    private var clipType: Int? = null
    private var audioName: String? = null

    /**
     * initView must run after clipType and audioName are set, because it reads both to pick the
     * background and the label. Waveform loading starts only when audioInfo has a local path.
     */
    constructor(context: Context, clip: NvsAudioClip?, audioInfo: AudioInfo?, line: Int) : super(context) {
        paint.run {
            strokeWidth = 1f
            color = Color.parseColor("#99ffffff")
            style = Paint.Style.FILL_AND_STROKE
        }
        setWillNotDraw(false)
        this.clip = clip
        this.audioInfo = audioInfo
        this.maxDuration = audioInfo?.maxLength ?: 0L
        this.line = line
        this.clipType = audioInfo?.type
        this.audioName = audioInfo?.audioName

        // With its bounds at the intrinsic size, the icon is drawn at the view's top-left corner.
        vipIcon.setBounds(0, 0, vipIcon.intrinsicWidth, vipIcon.intrinsicHeight)

        initView(context)
        audioInfo?.localPath?.let {
            loadWaveform(it)
        }
    }

    /**
     * This constructor only configures the paint. It inflates no layout, leaves tvAudioName
     * uninitialised and loads no waveform, so bindClip needs a view built by the other
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.run {
            strokeWidth = 1f
            color = Color.parseColor("#99ffffff")
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    val audio: NvsAudioClip?
        get() = clip

    /**
     * 计算平均振幅
     */
    private fun averageAmplitude(arr: ShortArray, start: Int, end: Int): Float {
        // Returns the mean absolute sample value over [start, end). For example, samples 3, -5 and
        // 2 give 10 / 3 ≈ 3.33.
        var sum = 0.0
        for (i in start until end) {
            sum += abs(arr[i].toDouble())
        }
        return sum.toFloat() / (end - start)
    }


    /**
     * 通过 WaveFormData 解析音频波形
     */
    @Throws(Exception::class)
    private fun loadWaveFormFromFile(path: String) {
        // Progress callbacks are ignored; only the finished data starts the background build task.
        WaveFormData.Loader(path).load(object : WaveFormData.Loader.Callback {
            override fun onProgress(progress: Float) {

            }

            override fun onLoaded(waveFormData: WaveFormData) {
                WaveformBuildTask(waveFormData, this@AudioTrackItemView).execute()
            }
        })
    }

    /**
     * 用 FFmpeg 提取 PCM 计算波形
     */
    private fun extractPcm(url: String) {
        // FFmpeg decoding and the sample reduction both run inside the task, not on the calling
        // thread.
        PcmExtractTask(url, this@AudioTrackItemView).execute()
    }

    private fun initView(context: Context?) {
        val view = LayoutInflater.from(context).inflate(LayoutRes.view_audio_track_item, this, true)
        tvAudioName = view.findViewById(ViewIds.tv_audio_name)
        tvAudioName.text = audioName
        // 按音频类型选择背景
        if (clipType != 61) {
            // Type 61 gets the second gradient; every other value, including null, gets the first.
            setBackgroundResource(DrawableRes.shape_gradient_40bdf4_a587fb_r2)
        } else {
            setBackgroundResource(DrawableRes.shape_gradient_70dbf2_cfe8a6_r2)
        }
        updateLayout()
    }

    /**
     * 加载波形，类型 6 用 WaveFormData 解析，其余用 FFmpeg 提取 PCM
     */
    private fun loadWaveform(path: String) {
        try {
            // Only type 6 goes through WaveFormData; all other types, including null, go through
            // FFmpeg. Exceptions thrown while starting either path are logged and not rethrown, so
            // construction and bindClip carry on.
            if (clipType != 6) {
                extractPcm(path)
            } else {
                loadWaveFormFromFile(path)
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    fun syncWithClip() {
        // Copies the clip's in, out and trim points into AudioInfo, plus the left-channel volume
        // gain, which defaults to 1 when the clip reports none. It does nothing if either the clip
        // or the info is null.
        clip?.let { clip ->
            audioInfo?.let { audioInfo ->
                audioInfo.inPoint = clip.inPoint
                audioInfo.outPoint = clip.outPoint
                audioInfo.trimIn = clip.trimIn
                audioInfo.trimOut = clip.trimOut
                audioInfo.volumeGain = clip.volumeGain?.leftVolume ?: 1f
            }
        }
    }

    override fun getItemType(): Int {
        return TimelineItem.ItemType.audio()
    }

    /** 更新布局 */
    fun updateLayout() {
        // Clip times are in microseconds: dividing by 1,000,000 gives seconds before scaling by
        // pixelsPerSecond. Half the screen width is added so time zero sits at the screen centre.
        // For example, inPoint 2,000,000 at 100 px/s on a 1080 px screen gives a left margin of
        // 200 + 540 = 740. A missing or zero-length clip returns early and leaves the layout
        // untouched.
        val inPoint: Long = clip?.inPoint ?: 0
        val width = (clip?.outPoint ?: 0) - inPoint
        if (width == 0L) {
            return
        }
        val leftMargin = inPoint * TrackDimens.pixelsPerSecond / 1000 / 1000 + TrackDimens.screenWidth / 2
        val topMargin = TrackDimens.lineMargin + line * (TrackDimens.lineHeight)
        // The height leaves lineMargin free above and below inside the row.
        val height = TrackDimens.lineHeight - TrackDimens.lineMargin * 2
        // Existing params are reused so their other fields are kept; new ones are built only when
        // the view has none. The width subtracts itemGap to leave a gap before the next item.
        val params: ViewGroup.MarginLayoutParams = (layoutParams as ViewGroup.MarginLayoutParams?) ?: let {
            ViewGroup.MarginLayoutParams((width * TrackDimens.pixelsPerSecond / 1000 / 1000).toInt() - TrackDimens.itemGap, height).also {
                it.setMargins(leftMargin.toInt(), topMargin, 0, 0)
            }
        }
        params.width = (width * TrackDimens.pixelsPerSecond / 1000 / 1000).toInt() - TrackDimens.itemGap
        params.setMargins(leftMargin.toInt(), topMargin, 0, 0)
        layoutParams = params
    }

    fun bindClip(clip: NvsAudioClip?, audioInfo: AudioInfo) {
        // Leaves clipType and line unchanged, so the background and row stay as they were. It
        // reads tvAudioName, which only initView sets.
        this.clip = clip
        this.audioInfo = audioInfo
        this.maxDuration = audioInfo.maxLength
        this.audioName = audioInfo.audioName
        tvAudioName.text = audioName
        loadWaveform(audioInfo.localPath)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (waveform.isNotEmpty()) {
            // Waveform index 0 is the start of the source audio, so drawing begins at the column
            // for trimIn, shifted to x = 0, and stops past the view width. Each bar is centred
            // vertically, with a half-height of at least 0.5 px. For example, value 50 with
            // maxAmplitude 100 and height 40 gives y = 0.5 × 20 × 0.6 = 6, a 12 px bar.
            val trimIn = (clip!!.trimIn * TrackDimens.pixelsPerSecond / 1000 / 1000).toInt()

            for (i in trimIn until waveform.size) {
                val x = i * 1f - trimIn
                if (x < 0) continue
                if (x > width) break

                var y = waveform[i] / maxAmplitude * canvas.height / 2 * heightScale
                if (y < 0.5f) {
                    y = 0.5f
                }
                canvas.drawLine(x, canvas.height / 2f - y, x, canvas.height / 2f + y, paint)
            }
        }
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        // Drawn in the foreground pass, the icon sits above both the children and the waveform.
        if (audioInfo != null
            && audioInfo!!.memberFreeFlag
            && !AccountManager.getInstance().isSpecialUser
        ) {
            vipIcon.draw(canvas)
        }
    }

    /**
     * 波形音频生成
     */
    private class WaveformBuildTask(private val waveFormData: WaveFormData, private val view: AudioTrackItemView) : AsyncLoader() {
        override fun doInBackground() {
            buildWaveform()
        }

        override fun onResult(result: Any?) {
            onFinished(Unit)
        }

        private fun onFinished(result: Unit) {
            view.invalidate()

        }

        /**
         * 计算波形
         */
        private fun buildWaveform() {
            // w is the number of pixel columns and stride the number of samples averaged into each
            // column. duration is divided by 1000 only once here, unlike the microsecond values
            // elsewhere.
            val w = waveFormData.duration * TrackDimens.pixelsPerSecond / 1000
            val stride = (waveFormData.samples.size / w).toInt()
            view.waveform = FloatArray(waveFormData.samples.size / stride)
            view.maxAmplitude = 1f
            // 移动平均滤波器
            for (i in 0 until waveFormData.samples.size / stride) {
                // Each entry averages the current bucket with up to four earlier smoothed entries,
                // reading back its own output; the first four entries average what exists so far.
                // For example, bucket means 10, 20 and 30 give 10, 15 and (10 + 15 + 30) / 3 ≈
                // 18.33.
                val y = view.averageAmplitude(waveFormData.samples, i * stride, (i + 1) * stride)
                view.waveform!![i] = when (i) {
                    0 -> y
                    1 -> (view.waveform!![0] + y) / 2
                    2 -> (view.waveform!![0] + view.waveform!![1] + y) / 3
                    3 -> (view.waveform!![0] + view.waveform!![1] + view.waveform!![2] + y) / 4
                    else -> (view.waveform!![i - 4] + view.waveform!![i - 3] + view.waveform!![i - 2] + view.waveform!![i - 1] + y) / 5
                }
                if (view.waveform[i] > view.maxAmplitude) {
                    view.maxAmplitude = view.waveform!![i]
                }
            }
        }

    }

    /**
     * 音频剥离处理
     */
    private class PcmExtractTask(private val path: String, private val view: AudioTrackItemView) : AsyncLoader() {
        @Throws(IOException::class)
        override fun doInBackground(): String? {
            var output: String? = null
            val appFileDir: String = AppPaths.dir
            val file = File(appFileDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            // 音频转换
            Logger.debugTagged("ExtractPCM start: ", (System.currentTimeMillis() / 1000).toString())
            // The name combines the current time with a random number, so separate extractions
            // don't write to the same file.
            output = appFileDir + System.currentTimeMillis() + RandomUtils.randomInt(0, 10000) + ".pcm"
            try {
                val command = RxFFmpegCommandList()
                command.append("-i")
                command.append(path)
                command.append("-f")
                command.append("s16le")
                command.append("-ac")
                command.append("2")
                command.append("-ar")
                command.append("44100")
                command.append(output)
                // No listener is passed; the output file is opened right after this call returns.
                RxFFmpegInvoke.getInstance().runCommand(command.build(), null)

                val fis = FileInputStream(output)
                val baos = ByteArrayOutputStream()
                Logger.debugTagged("ExtractPCM end: ", (System.currentTimeMillis() / 1000).toString())
                Logger.debugTagged("ExtractPCM path: ", output)
                var len: Int
                val buffer = ByteArray(1024)

                while (fis.read(buffer).also { len = it } != -1) {
                    baos.write(buffer, 0, len)
                }
                fis.close()
                val bais = ByteBuffer.wrap(baos.toByteArray())
                // The bytes are viewed as shorts with the channels still interleaved, so each
                // short is one channel's sample.
                val pcm = bais.order(ByteOrder.nativeOrder()).asShortBuffer()
                val pcmSamples = ShortArray(pcm.remaining())
                // The bulk get copies every remaining short into pcmSamples.
                pcm[pcmSamples]
                // maxLength is in microseconds. Example: 10 s at 100 px/s gives 1000 px; 882,000
                // shorts give stride 882, with both channels mixed in each average. Fewer samples
                // than pixels give a stride of 1, and no samples an empty waveform.
                val w = view.audioInfo!!.maxLength * TrackDimens.pixelsPerSecond / 1000 / 1000
                val stride = (pcmSamples.size / w).toInt().coerceAtLeast(1)
                view.waveform = FloatArray(pcmSamples.size / stride)
                view.maxAmplitude = 1f
                // Uses the same five-point moving average as WaveformBuildTask and tracks the
                // largest result in maxAmplitude.
                for (i in 0 until pcmSamples.size / stride) {
                    val y: Float = view.averageAmplitude(pcmSamples, i * stride, (i + 1) * stride)
                    view.waveform!![i] = when (i) {
                        0 -> y
                        1 -> (view.waveform!![0] + y) / 2
                        2 -> (view.waveform!![0] + view.waveform!![1] + y) / 3
                        3 -> (view.waveform!![0] + view.waveform!![1] + view.waveform!![2] + y) / 4
                        else -> (view.waveform!![i - 4] + view.waveform!![i - 3] + view.waveform!![i - 2] + view.waveform!![i - 1] + y) / 5
                    }
                    if (view.waveform!![i] > view.maxAmplitude) {
                        view.maxAmplitude = view.waveform!![i]
                    }
                }
                return output
            } catch (e: Error) {
                Logger.errorThrowable(e)
            } finally {
                // The samples are held in memory, so the raw file is not kept.
                File(output).delete()
            }
            return output
        }

        override fun onResult(result: Any?) {
            // The result is cast to the output path; onFinished ignores it and only triggers a
            // redraw.
            onFinished(result as String?)
        }

        private fun onFinished(result: String?) {
            view.invalidate()
        }

    }
}
