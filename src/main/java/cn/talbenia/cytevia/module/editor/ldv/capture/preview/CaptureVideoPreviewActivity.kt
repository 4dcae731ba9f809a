/*
 * Shows a just-recorded clip and lets the user save it to the gallery, open it in the trimming
 * page, or cut it down to a length limit. Intent extras give the path, cover, duration and the
 * limit remainAutoTime_. initData copies the path and duration into the mutable videoPath and
 * durationSeconds, and clipVideoToLimit overwrites both with the cut file. updateSaveButtons picks
 * one of two button panels from these fields. saveToAlbum and openTailorPage check the same fields
 * and the saved beauty and makeup choices before leaving the screen.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.preview

import app.account.AccountManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.jzvd.Jzvd
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.JZMediaIjk
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.VideoFileInfo
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.module.editor.ldv.R
import cn.talbenia.cytevia.module.editor.ldv.capture.CaptureVideoUsedEvent
import cn.talbenia.cytevia.module.editor.ldv.capture.share.CaptureVideoShareActivity
import cn.talbenia.cytevia.module.editor.ldv.databinding.ActivityCaptureVideoPreviewBinding
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.makeup.Makeup
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.VideoNameUtils
import com.google.gson.reflect.TypeToken
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import fileprovider.FileProviderUtils
import app.image.ImageLoader
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import util.VideoRecordUploader
import router.Router
import app.common.AsyncLoader
import app.common.JsonUtils
import app.common.Logger
import app.common.PrefsUtils
import app.common.UiUtils
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback

/**
 * 片段预览页面
 */
class CaptureVideoPreviewActivity : BaseActivity<BasePresenter<*,*>>(), View.OnClickListener {

    private val videoPath_: String? by bindIntentArgument("video_path", null)

    private val cover_: String? by bindIntentArgument("cover", null)

    private val videoDuration_ by bindIntentArgument("video_duration", 0L)

    /**
     * Limit in seconds for non-special users; with 0, updateSaveButtons never shows the membership
     * panel, though the save and trim gates still compare against it.
     */
    private val remainAutoTime_ by bindIntentArgument("remain_auto_time", 0)

    private val binding by ActivityViewBinding(ActivityCaptureVideoPreviewBinding::class.java, this)
    /**
     * Starts from the intent path but is replaced after a successful cut, so every later step uses
     * this rather than the extra.
     */
    private var videoPath: String? = null
    /**
     * Whole seconds from video_duration divided by a million with truncation. For example,
     * 15,800,000 gives 15, so with a limit of 15 that clip counts as within the limit.
     */
    private var durationSeconds = 0

    override fun createPresenter(): BasePresenter<*,*>? = null

    override fun initData(savedInstanceState: Bundle?) {
        setTouchEnabled(false)
        val blackColor: Int = UiUtils.getColorById(R.color.c_111111)
        window?.let {
            it.statusBarColor = blackColor
            setLightStatusBar(false)
            it.navigationBarColor = blackColor
        }

        //视频路径
        videoPath = videoPath_
        //视频时长，秒
        durationSeconds = (videoDuration_ / 1000 / 1000).toInt()
        //封面
        ImageLoader.loadBitmapFromString(this, cover_) {
            showThumbnail(it)
        }
        // Both calls read videoPath and durationSeconds, so they must run after those fields are
        // set above.
        startPreviewPlayback()
        updateSaveButtons()
    }

    override fun setListener() {
        binding.llBack.setOnClickListener(this)
        binding.tvSaveAlbum.setOnClickListener(this)
        binding.tvCutVideo.setOnClickListener(this)
        binding.tvSaveVideoPartly.setOnClickListener(this)
        binding.tvBuyVip.setOnClickListener(this)
    }

    /**
     * Back shows a confirmation dialog and calls the default back handling only when the user
     * confirms; the layout's back button routes here too.
     */
    override fun onBackPressed() {
        val content = resources.getString(R.string.video_no_save)
        val okContent = resources.getString(R.string.sure_reshoot)
        CyteviaCommonDialog.showDialog(supportFragmentManager, "", content, okContent) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        // Clicks arriving too quickly in a row are dropped, so a double tap cannot start two saves
        // or two cuts.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            R.id.ll_back -> onBackPressed()
            R.id.tv_save_album -> saveToAlbum()
            R.id.tv_cut_video -> openTailorPage()
            R.id.tv_save_video_partly -> showSaveVideoPartlyHint()
            R.id.tv_buy_vip -> showMembershipDialog()
        }
    }

    /**
     * Shows the membership panel only for a non-special user with a positive limit and a longer
     * clip, with the limit formatted into the save-part label. For example, a limit of 10 and a
     * 15-second clip show that panel, while after a cut to 10 seconds the normal panel returns.
     */
    private fun updateSaveButtons() {
        if (!AccountManager.getInstance().isSpecialUser && remainAutoTime_ > 0 && durationSeconds > remainAutoTime_) {
            binding.llHandleVideo.visibility = View.GONE
            binding.llHandleVip.visibility = View.VISIBLE
            binding.tvSaveVideoPartly.text =
                String.format(UiUtils.getStringById(R.string.save_first_part_seconds), remainAutoTime_)
        } else {
            binding.llHandleVideo.visibility = View.VISIBLE
            binding.llHandleVip.visibility = View.GONE
        }
    }

    private fun startPreviewPlayback() {
        // A null or empty path leaves the player without a source.
        if (!TextUtils.isEmpty(videoPath)) {
            binding.videoView.setUp(videoPath, "", 0, JZMediaIjk::class.java)
            binding.videoView.startVideo()
        }
    }

    private fun openTailorPage() {
        // Same gate as saveToAlbum, without the positive-limit check of updateSaveButtons: with a
        // limit of 0, any clip of one second or more opens the membership dialog.
        if (!AccountManager.getInstance().isSpecialUser && durationSeconds > remainAutoTime_) {
            showMembershipDialog()
            return
        }
        // Saved beauty or makeup choices marked as member material also stop non-special users,
        // with an extra toast.
        if (isUserMemberMaterial() && !AccountManager.getInstance().isSpecialUser){
            showMembershipDialog()
            UiUtils.showToast(resources.getString(R.string.use_beauty_effect_tip))
            return
        }
        EventBus.getDefault().post(CaptureVideoUsedEvent())
        // Requires a non-null videoPath; the non-null assertion throws otherwise.
        val videoUri = FileProviderUtils.getFileUri(this, File(videoPath!!))
        val videoInfo = VideoFileInfo(videoPath!!)
        // The duration comes from the file itself, not from durationSeconds; a missing or
        // non-numeric value becomes 0.
        val duration = videoInfo.durationString?.toLongOrNull() ?: 0L
        val photo = Photo()
        photo.localVideoPath = videoPath
        photo.localVideoUri = videoUri.toString()
        photo.localVideoDuration = duration
        Router.build("/ldv/video/tailor")
            .withSerializable("photo_list", arrayListOf(photo))
            .navigation()
        // This activity finishes after navigating, so it is not left on the back stack.
        finish()
        overridePendingTransition(R.anim.slide_activity_in_from_right, 0)
        StatisticsTracker.sendButtonClick("高清拍摄开始剪辑按钮点击")
    }

    private fun showSaveVideoPartlyHint() {
        val content = String.format(UiUtils.getStringById(R.string.save_part_video_hint), remainAutoTime_)
        val okContent = UiUtils.getStringById(R.string.sure)
        val quitText = UiUtils.getStringById(R.string.let_me_think)
        CyteviaCommonDialog.showDialog(supportFragmentManager, null, content, okContent, quitText) {
            clipVideoToLimit()
        }
    }

    /**
     * Cuts the first remainAutoTime_ seconds with FFmpeg into a newly named file, copying the
     * streams without re-encoding. For example, a limit of 10 keeps seconds 0 to 10.
     */
    private fun clipVideoToLimit() {
        showLoadingDialog(UiUtils.getStringById(R.string.loading))
        val videoNamePath: String = VideoNameUtils.generateName("tailor_video_clip_")
        val command: RxFFmpegCommandList = RxFFmpegCommandList()
        command.append("-ss")
        command.append("0")
        command.append("-t")
        command.append(remainAutoTime_.toString())
        command.append("-i")
        command.append(videoPath)
        command.append("-vcodec")
        command.append("copy")
        command.append("-acodec")
        command.append("copy")
        command.append("-preset")
        command.append("superfast")

        command.append(videoNamePath)
        // An error only hides the loading dialog and keeps the original path, so the user stays on
        // the uncut clip.
        RxFFmpegInvoke.getInstance().runCommandRxJava(command.build())
            .subscribe(object : RxFFmpegSubscriber() {
                override fun onError(message: String?) {
                    dismissLoading()
                }

                override fun onProgress(progress: Int, progressTime: Long) {

                }

                override fun onCancel() {

                }

                override fun onFinish() {
                    // durationSeconds now equals remainAutoTime_, so the refreshed buttons show
                    // the normal panel and the save and trim gates pass.
                    videoPath = videoNamePath
                    durationSeconds = remainAutoTime_
                    startPreviewPlayback()
                    updateSaveButtons()
                    dismissLoading()
                }
            })
    }

    private fun saveToAlbum() {
        if (!AccountManager.getInstance().isSpecialUser && durationSeconds > remainAutoTime_) {
            showMembershipDialog()
            return
        }
        if (isUserMemberMaterial() && !AccountManager.getInstance().isSpecialUser){
            showMembershipDialog()
            UiUtils.showToast(resources.getString(R.string.use_beauty_effect_tip))
            return
        }
        EventBus.getDefault().post(CaptureVideoUsedEvent())
        // The gallery save runs in the AsyncLoader background step and its result is ignored; the
        // upload record, statistics and share screen follow at once without waiting for it.
        object : AsyncLoader() {
            override fun doInBackground(): Any? =
                MediaUtils.saveVideoToGallery(this@CaptureVideoPreviewActivity, videoPath)

            override fun onResult(result: Any?) {
            }

        }.execute()
        // 记录拍摄的视频
        VideoRecordUploader.recordVideo(videoPath, durationSeconds * 1000 * 1000L, 1)
        // VideoRecordUploader.recordVideo receives durationSeconds times a million, so the
        // fraction dropped in initData stays dropped: 15,800,000 on entry is recorded as
        // 15,000,000.
        StatisticsTracker.sendButtonClick("高清拍摄保存相册按钮点击")
        // The share screen receives the current videoPath, which is the cut file after
        // clipVideoToLimit.
        val intent = Intent(this, CaptureVideoShareActivity::class.java)
        intent.putExtra("cover", cover_)
        intent.putExtra("video_path", videoPath)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.slide_activity_in_from_right, 0)
    }

    /**
     * A null bitmap leaves the thumbnail unchanged.
     */
    private fun showThumbnail(bitmap : Bitmap?) {
        bitmap?.let {
            binding.videoView.thumbImageView?.setImageBitmap(it)
        }
    }

    /**
     * When the dialog returns a result, updateSaveButtons runs again, so the panels follow any
     * change in the account's special-user state.
     */
    private fun showMembershipDialog() {
        BuyVipDialogs.showDefaultVipDialog(
            this, object : JsonCallback {
                override fun onResult(jsonObject: JSONObject) {
                    updateSaveButtons()
                }
            })
    }

    /**
     * True when either saved choice has isMemberFreeFlag set; a choice that is absent or fails to
     * parse counts as false.
     */
    private fun isUserMemberMaterial(): Boolean {
        val beautyInfo = PrefsUtils.getString("shoot_beauty_info_save", "")
        val beautyInfoSave = JsonUtils.parse<BeautyTemplateInfo?>(beautyInfo, object : TypeToken<BeautyTemplateInfo>() {}.type)
        val makeupInfo = PrefsUtils.getString("shoot_makeup_info_save", "")
        var makeupInfoSave = JsonUtils.parse<Makeup?>(makeupInfo, object :TypeToken<Makeup>(){}.type)
        return (null != beautyInfoSave && beautyInfoSave.isMemberFreeFlag) || (null != makeupInfoSave && makeupInfoSave.isMemberFreeFlag)
    }

    /**
     * Releases every Jzvd player; exceptions are logged instead of thrown, so onPause always
     * completes.
     */
    private fun releaseVideos() {
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    override fun onPause() {
        super.onPause()
        releaseVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
