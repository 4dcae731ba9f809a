/*
 * Turns a pasted share link or a locally picked video into a 16 kHz MP3 track and opens the result
 * screen with that file's path. For a link, onClick pulls the first http(s) URL from the text and
 * loads it in the WebView. When the page finishes, VideoPageWebViewClient injects script that
 * passes the first video element's src to JsBridge, which starts a download; the finished file
 * goes to extractAudio. A picked local video comes back through onActivityResult and goes straight
 * to extractAudio. Users who are not special users are gated on benefitCount, which refreshVipHint
 * loads and consumeBenefit reloads after each extraction.
 */
package com.cytevia.smartshot.main.text

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.lib.common.util.VipBenefitUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.download.library.Extra
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.cytevia.smartshot.R
import com.cytevia.smartshot.main.MouthVideoPresenter

import app.account.AccountManager
import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback
import app.common.AsyncLoader
import app.common.Logger
import app.common.UiUtils
import app.common.UrlUtils

import config.AppPaths

import router.Router

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import java.io.File
import java.util.regex.Pattern

import org.json.JSONObject

@Route(path = "/main/quick/text/withdraw")
class TextWithdrawActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {

    companion object

    private lateinit var ivTextWithdrawBack: ImageView
    private lateinit var etTextContent: EditText
    private lateinit var tvPasteLink: TextView
    private lateinit var llNormTip: LinearLayout
    private lateinit var tvTextWithdraw: TextView
    private lateinit var llLocalVideoWithdrawText: LinearLayout
    private lateinit var llLinkImportTip: LinearLayout
    private lateinit var textWithdrawBg: LinearLayout
    private lateinit var mWebView: WebView
    private lateinit var llBuyVipHint: View
    private lateinit var tvBuyVipHint: TextView
    /**
     * Reset to 0 before each link extraction and overwritten by the download listener; the
     * 2-second reload and 15-second failure checks in onClick only act while it is still 0.
     */
    private var downloadStatus: Int = 0
    /**
     * Remaining free uses, filled by refreshVipHint's callback; when it is 0 or less, both
     * extraction entry points open the VIP dialog instead of extracting, unless the user is a
     * special user.
     */
    private var benefitCount = 0
    /**
     * Written by ExtractAudioTask.doInBackground on the background thread and read back in
     * handleExtractResult, so the result handler depends on the background step having set it
     * first.
     */
    private var audioPath: String? = null

    override fun getLayoutId(): Int = R.layout.activity_text_withdraw

    override fun initView() {
        super.initView()
        ivTextWithdrawBack = findViewById(R.id.iv_text_withdraw_back)
        etTextContent = findViewById(R.id.et_text_content)
        tvTextWithdraw = findViewById(R.id.tv_text_withdraw)
        tvPasteLink = findViewById(R.id.tv_paste_link)
        llNormTip = findViewById(R.id.ll_norm_tip)
        llLocalVideoWithdrawText = findViewById(R.id.ll_local_video_withdraw_text)
        llLinkImportTip = findViewById(R.id.ll_link_import_tip)
        textWithdrawBg = findViewById(R.id.text_withdraw_bg)
        mWebView = findViewById(R.id.get_link_web_view)
        llBuyVipHint = findViewById(R.id.ll_buy_vip_hint)
        tvBuyVipHint = findViewById(R.id.tv_buy_vip_hint)
    }

    override fun initData(bundle: Bundle?) {
        // Status and navigation bars are both set to the dark page color, and
        // setLightStatusBar(false) keeps the status bar icons in the light style that contrasts
        // with it.
        setTouchEnabled(false)
        val colorId = UiUtils.getColorById(R.color.c_111111)
        val window = window
        if (window != null) {
            window.statusBarColor = colorId
            setLightStatusBar(false)
            window.navigationBarColor = colorId
        }
        // The WebView is configured before any click can load a link into it, so the JS bridge
        // named "Android" exists by the time the injected script calls it.
        initWebView()
        refreshVipHint()
    }

    override fun setListener() {
        ivTextWithdrawBack.setOnClickListener { onBackPressed() }
        tvTextWithdraw.setOnClickListener(this)
        tvPasteLink.setOnClickListener(this)
        llNormTip.setOnClickListener(this)
        llLocalVideoWithdrawText.setOnClickListener(this)
        textWithdrawBg.setOnClickListener(this)
        llBuyVipHint.setOnClickListener(this)
        etTextContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Switches the paste button's label by whether the field has text, matching onClick,
            // which pastes when the field is empty and clears it otherwise.
            override fun afterTextChanged(editable: Editable?) {
                val length = editable?.length ?: 0
                if (length > 0) {
                    tvPasteLink.text = resources.getString(R.string.clear_links)
                } else {
                    tvPasteLink.text = resources.getString(R.string.pasting_links)
                }
            }
        })
    }

    private fun initWebView() {
        val webSettings = mWebView.settings
        // 开启JavaScript支持
        webSettings.javaScriptEnabled = true
        // 支持通过JS打开新窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // File access, and later file-URL universal and file access, are turned off, so the page
        // only gets network content plus JavaScript and DOM storage.
        webSettings.allowFileAccess = false
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // 开启 DOM Storage 与数据库存储支持
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true

        // LOAD_NO_CACHE makes each load of a link fetch the page again, which the 2-second retry
        // in onClick relies on to give the page a fresh chance to expose its video.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.blockNetworkImage = false
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        mWebView.webChromeClient = WebChromeClient()
        mWebView.webViewClient = VideoPageWebViewClient()
        mWebView.settings.allowUniversalAccessFromFileURLs = false
        mWebView.settings.allowFileAccessFromFileURLs = false
        // Registers JsBridge under the global name "Android", the name the script injected in
        // onPageFinished calls.
        mWebView.addJavascriptInterface(JsBridge(), "Android")
    }

    // 用于检测webview的内容，然后回调
    private class VideoPageWebViewClient : WebViewClient() {
        /**
         * http and https URLs are loaded into the same WebView. URLs starting with "snssdk" or
         * "xhsdiscover" return true, so the WebView does not try to open those app schemes. Any
         * other scheme returns false and the WebView handles it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return when {
                url.startsWith("http://") || url.startsWith("https://") -> {
                    view.loadUrl(url)
                    false
                }
                url.startsWith("snssdk") -> {
                    true
                }
                url.startsWith("xhsdiscover") -> {
                    true
                }
                else -> false
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling aborts the load on any certificate error, so such a page never reaches
            // onPageFinished and no video is taken from it.
            handler.cancel()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The script runs after every page finish, including the about:blank load that
            // JsBridge triggers. On a page without a video element, reading src throws inside the
            // script, so getVideoUrl is not called.
            Logger.info("onPageFinished=onPageFinished")
            // 查找HTML元素
            view.evaluateJavascript(
                "(function() {" +
                        "    var video = document.getElementsByTagName('video')[0];" +
                        "   Android.getVideoUrl(video.src);" +
                        "})();", null
            )
        }
    }

    /**
     * Inner class so its methods can reach the activity's WebView and startDownload.
     * JavascriptInterface methods are called on a WebView background thread, not the UI thread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun getVideoUrl(downLoadUrl: String) {
            Logger.info("downLoadUrl==$downLoadUrl")
            // 回到主线程关闭js所在的页面
            UiUtils.postToMain { loadBlankPage(this@TextWithdrawActivity) }
            // Runs on the bridge thread, right after the blank load is posted, not after it has
            // run.
            startDownload(downLoadUrl)
        }

        private fun loadBlankPage(activity: TextWithdrawActivity) {
            activity.mWebView.loadUrl("about:blank")
        }
    }

    override fun createPresenter(): MouthVideoPresenter {
        return MouthVideoPresenter()
    }

    /**
     * Holds a direct reference to the activity, reading and writing its audioPath and calling its
     * dialog, delete and navigation methods when done.
     */
    class ExtractAudioTask(private val path: String?, private val activity: TextWithdrawActivity) :
        AsyncLoader() {

        override fun onResult(result: Any?) {
            // doInBackground always returns null, so the result passed on here is null and
            // handleExtractResult works from path and activity.audioPath.
            handleExtractResult(result as String?)
        }

        override fun doInBackground(): String? {
            if (path != null) {
                // 设置单个视频文件的输出目录
                val outputPath = AppPaths.cachePath
                val outputDir = File(outputPath)
                if (!outputDir.exists()) {
                    outputDir.mkdirs()
                }
                // The timestamp and suffix are joined straight onto the cache path with no
                // separator added. For example, cache path "/c/" at time 123456 gives
                // "/c/123456_audio.mp3".
                activity.audioPath = (outputPath + System.currentTimeMillis() + "_"
                        + "audio.mp3")
                // Builds the ffmpeg arguments: input file, audio sample rate 16000 Hz, "-vn" to
                // drop the video stream, then the output path, whose .mp3 extension selects the
                // output format.
                val commandList = RxFFmpegCommandList()
                commandList.append("-i")
                commandList.append(path)
                commandList.append("-ar")
                commandList.append("16000")
                commandList.append("-vn")
                commandList.append(activity.audioPath)
                // Runs synchronously on this background thread, so the file has been written or
                // has failed by the time the result handler runs.
                RxFFmpegInvoke.getInstance().runCommand(commandList.build(), null)
                Logger.info("mp3ResultPath-runInBackground=" + activity.audioPath)
            }
            return null
        }

        /**
         * 处理 抽取音频完成之后的退出
         * @param result result
         */
        private fun handleExtractResult(result: String?) {
            activity.dismissLoading()
            Logger.info("path-onPostExecute=$path")
            // Keeps everything before the first "private" in the path and then deletes that
            // folder's "private" subfolder. For example, "/d/x/private/dl/v.mp4" gives "/d/x/",
            // and "/d/x//private" is removed with all its contents.
            val cachePath = path?.split("private")?.get(0)
            activity.deleteRecursively(File("$cachePath/private"))
            val audioFile = File(activity.audioPath!!)
            Logger.info("mp3fileLength=" + audioFile.length())
            // The limit is 100 * 1024 * 1024 = 104857600 bytes. A 120 MB track shows the too-large
            // toast and stays on this screen; anything smaller opens the result screen.
            if (audioFile.length() >= 100 * 1024 * 1024) {
                UiUtils.showToastText(activity.resources.getString(R.string.speech_too_large))
                return
            }
            // Passes the audio file path under the key "mp3_video_path" to the result screen.
            Router.build("/main/quick/withdraw/result")
                .withString("mp3_video_path", activity.audioPath)
                .navigation(activity)
        }
    }

    /**
     * Deletes children first, because File.delete fails on a directory that is not empty. A null
     * listFiles result, such as from an unreadable directory, skips straight to deleting the entry
     * itself.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            val files = file.listFiles()
            files?.forEach { child ->
                deleteRecursively(child)
            }
        }
        file.delete()
    }

    /**
     * 开始下载
     * @param downLoadUrl downLoadUrl
     */
    private fun startDownload(downLoadUrl: String) {
        // Enqueues the URL that the page's video element reported. The listener's status updates
        // feed downloadStatus, which the timers started in onClick check.
        DownloadImpl.getInstance(this)
            .with(downLoadUrl)
            .enqueue(object : DownloadListenerAdapter() {
                override fun onDownloadStatusChanged(extra: Extra?, status: Int) {
                    super.onDownloadStatusChanged(extra, status)
                    Logger.info("status=$status")
                    // Any status other than 0 stops both pending timers in onClick from reloading
                    // the page or showing the failure toast.
                    downloadStatus = status
                }

                override fun onResult(throwable: Throwable?, uri: Uri?, name: String?, extra: Extra?): Boolean {
                    Logger.info("throwable=$throwable")
                    if (throwable == null) {
                        showLoadingDialog(resources.getString(R.string.text_extraction_done))
                        // Only a successful download reaches extraction; uri?.path is the local
                        // file path that ffmpeg reads.
                        extractAudio(uri?.path)
                    } else {
                        dismissLoading()
                        UiUtils.showToastText(resources.getString(R.string.extraction_failure))
                    }
                    return super.onResult(throwable, uri, name, extra)
                }

                override fun onProgress(path: String?, current: Long, total: Long, progress: Long) {
                    super.onProgress(path, current, total, progress)
                    Logger.info("downloaded=" + current + "length=" + total)
                }
            })
    }

    /**
     * 抽取音频
     * @param path path
     */
    private fun extractAudio(path: String?) {
        val mp3Task = ExtractAudioTask(path, this)
        mp3Task.execute()
        // Runs right after the task is started, not when it finishes, so the benefit check and
        // hint refresh happen while extraction is still running.
        consumeBenefit()
    }

    private fun extractPureUrl(urlStr: String): String {
        val p = Pattern.compile("(http|https)://[\\w.-]+(/[\\w-./?%&=]*)?")
        val m = p.matcher(urlStr)

        return if (m.find()) {
            m.group()
        } else ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code passed in openLocalVideoPicker. The two values must stay in
        // sync.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            val videoPath = data?.getStringExtra("video_path")
            showLoadingDialog(resources.getString(R.string.text_extraction))
            extractAudio(videoPath)
        }
    }

    override fun onClick(v: View) {
        // Ignores rapid repeat taps, so a double tap cannot start two extractions.
        if (UiUtils.isFastClick()) {
            return
        }
        // 粘贴链接
        if (v.id == R.id.tv_paste_link) {
            if (TextUtils.isEmpty(etTextContent.text.toString())) {
                val clipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (clipboardManager.hasPrimaryClip()) {
                    val textCont =
                        clipboardManager.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
                    etTextContent.setText(textCont)
                }
            } else {
                etTextContent.setText("")
            }
        } else if (v.id == R.id.tv_text_withdraw) {  // 提取文案
            // Reset before loading, so a status left over from an earlier download cannot keep the
            // timers below from acting.
            downloadStatus = 0
            val content = etTextContent.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                UiUtils.showToastText(resources.getString(R.string.input_link_empty))
                return
            }
            val pureUrl = extractPureUrl(content)
            Logger.info("pureUrl=$pureUrl")
            if (TextUtils.isEmpty(pureUrl)) {
                UiUtils.showToastText(resources.getString(R.string.input_link_address_error))
                return
            }
            // The link is checked before the benefit gate, so an empty or invalid link shows its
            // toast even to users who have no uses left.
            if (!AccountManager.getInstance().isSpecialUser && benefitCount <= 0) {
                loadVipPurchaseInfo()
                return
            }
            // Cancels any download still running from an earlier attempt before the new page is
            // loaded.
            DownloadImpl.getInstance(this).cancelAll()
            showLoadingDialog(resources.getString(R.string.text_extraction))
            // Adds platform=2 through UrlUtils; the 2-second retry builds the same URL again.
            val mobileUrl = UrlUtils.appendParam(pureUrl, "platform", "2")
            //加载需要显示的网页
            mWebView.loadUrl(mobileUrl)
            StatisticsTracker.sendButtonClick("文案链接提取按钮点击")
            // 2秒后若仍未开始下载，重新加载一次
            UiUtils.postDelayed(2000) {
                if (downloadStatus == 0) {
                    mWebView.loadUrl(UrlUtils.appendParam(pureUrl, "platform", "2"))
                }
            }
            // 15秒后仍未成功，提示失败
            UiUtils.postDelayed(15000) {
                if (downloadStatus == 0) {
                    UiUtils.showToastText(resources.getString(R.string.failure_to_extract_video))
                    dismissLoading()
                }
            }
        } else if (v.id == R.id.ll_norm_tip) {   // 导入规范提示
            // Toggles the import tips, and a tap on the background area below always hides them.
            if (llLinkImportTip.visibility == View.VISIBLE) {
                llLinkImportTip.visibility = View.GONE
            } else {
                llLinkImportTip.visibility = View.VISIBLE
            }
        } else if (v.id == R.id.text_withdraw_bg) {   // 背景区域
            llLinkImportTip.visibility = View.GONE
        } else if (v.id == R.id.ll_local_video_withdraw_text) { // 本地视频提取文案
            // Uses the same gate as link extraction, so the picker only opens while uses remain or
            // for special users.
            if (!AccountManager.getInstance().isSpecialUser && benefitCount <= 0) {
                loadVipPurchaseInfo()
                return
            }
            openLocalVideoPicker()
        } else if (v.id == R.id.ll_buy_vip_hint) {
            loadVipPurchaseInfo()
        }
    }

    private fun loadVipPurchaseInfo() {
        BuyVipDialogs.showDefaultVipDialog(this, object : JsonCallback {
            override fun onResult(jsonObject: JSONObject?) {
                // Hides the buy-VIP hint whenever the dialog reports back, whatever the JSON
                // contains.
                llBuyVipHint.visibility = View.GONE
            }
        })
    }

    private fun openLocalVideoPicker() {
        Router.build("/materials/local/video/select")
            .withInt("Jump_type", 2)
            .navigation(this, 1000)
        // Only an enter animation is given, so the picker slides in from the bottom while this
        // screen has no exit animation.
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
        StatisticsTracker.sendButtonClick("文案视频提取按钮点击")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Cancels all queued downloads on leaving the screen, so a finished download cannot start
        // extraction afterwards.
        DownloadImpl.getInstance(this).cancelAll()
        finish()
    }

    private fun refreshVipHint() {
        val specialUser = AccountManager.getInstance().isSpecialUser
        if (!specialUser) {
            llBuyVipHint.visibility = View.VISIBLE
            // The count arrives through a callback and updates benefitCount, the gate onClick
            // uses, and the hint text together. Until it arrives, benefitCount keeps its previous
            // value.
            VipBenefitUtils.getBenefitById(3) { count ->
                benefitCount = count
                tvBuyVipHint.text = ActionUtils.getFreeUseHint(count)
            }
        } else {
            llBuyVipHint.visibility = View.GONE
        }
    }

    private fun consumeBenefit() {
        // Reloads the count and hint only when the check for benefit 3 reports true; a false
        // result leaves benefitCount unchanged.
        VipBenefitUtils.checkAvailable(3) {
            if (it) {
                refreshVipHint()
            }
        }
    }
}
