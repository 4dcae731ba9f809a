/*
 * Plays a just-captured video with its cover image as the thumbnail, and lets the user go back,
 * finish the capture flow or share the file. initData sets up the dark bars, the cover and
 * playback, and setListener routes the three buttons through onClick. Sharing turns the intent's
 * video path into a Uri and wraps an ACTION_SEND intent in a chooser. Finishing posts
 * CaptureFinishEvent and then closes without an animation, and every pause releases all players.
 */
package cn.talbenia.cytevia.module.editor.ldv.capture.share

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.jzvd.Jzvd
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.util.JZMediaIjk
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.module.editor.ldv.capture.CaptureFinishEvent
import cn.talbenia.cytevia.module.editor.ldv.databinding.ActivityCaptureVideoShareBinding
import com.hi.dhl.binding.viewbind
import app.common.Logger
import app.common.UiUtils
import app.image.ImageLoader
import org.greenrobot.eventbus.EventBus
import fileprovider.FileProviderUtils
import app.res2.ColorRes
import app.res2.ViewIds
import java.io.File

class CaptureVideoShareActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    private val binding by viewbind<ActivityCaptureVideoShareBinding>()

    /**
     * Read from the "video_path" extra and null when absent; the same value feeds playback in
     * initData and the shared stream in buildShareIntent.
     */
    private val videoPath by bindIntentArgument<String?>("video_path", null)

    private val cover by bindIntentArgument<String?>("cover", null)

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Both system bars get the same dark colour, with light status-bar icons turned off so they
     * stay visible against it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        window?.let {
            val color = UiUtils.getColorById(ColorRes.c_111111)
            it.statusBarColor = color
            it.navigationBarColor = color
            setLightStatusBar(false)
        }
        ImageLoader.loadBitmapFromString(this, cover) {
            // The loader callback can deliver null, so the thumbnail is only replaced when a
            // bitmap actually arrives.
            if (it != null) binding.videoView.thumbImageView?.setImageBitmap(it)
        }
        // Playback is skipped for a null or empty path, which leaves only the cover visible.
        if (!TextUtils.isEmpty(videoPath)) {
            binding.videoView.setUp(videoPath, "", Jzvd.SCREEN_NORMAL, JZMediaIjk::class.java)
            binding.videoView.startVideo()
        }
    }

    override fun setListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvFinish.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps for which isFastClick returns true are dropped before the id switch, so a quick
        // double tap cannot share or finish twice.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ViewIds.iv_back -> {
                onBackPressed()
            }

            ViewIds.tv_finish -> {
                finishCapture()
            }

            ViewIds.tv_share -> {
                shareVideo()
            }
        }
    }

    private fun shareVideo() {
        startActivity(Intent.createChooser(buildShareIntent(), "分享文件"))
    }

    private fun buildShareIntent(): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "video/mpeg"
            // A null path becomes "" here, so toShareUri always receives a non-null string.
            putExtra(Intent.EXTRA_STREAM, toShareUri(videoPath.orEmpty()))
        }
    }

    private fun toShareUri(path: String): Uri {
        val file = File(path)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProviderUtils.getUriForFile(this, file)
        } else {
            Uri.fromFile(file)
        }
    }

    override fun onPause() {
        super.onPause()
        releaseVideos()
    }

    private fun releaseVideos() {
        // A failure while releasing is logged and swallowed so that onPause still completes.
        try {
            Jzvd.releaseAllVideos()
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    private fun finishCapture() {
        // The event is posted before finish so that subscribers are notified while this screen is
        // still closing; the zero transition then removes the exit animation.
        EventBus.getDefault().post(CaptureFinishEvent())
        finish()
        overridePendingTransition(0, 0)
    }
}
