/*
 * Shows an app-update dialog and drives the APK download through the system DownloadManager. The
 * version details come from setUpdateInfo and are drawn in initData. The download id is kept in a
 * field and also saved through Global, so a reopened dialog can pick up a download that is already
 * running. A Handler redraws the download button's label every 500 ms from the download's status
 * until onDestroy clears its queue. A tap on the button then starts the download, starts it again
 * after a failure, or installs the finished file, depending on that same status.
 */
package cn.talbenia.cytevia.lib.common.update

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.common.FileUtils
import app.common.Logger
import app.common.PrefsUtils
import app.common.UiUtils
import app.download.DownloadHelper
import app.resource.AnimRes
import app.resource.ResourceIds
import app.resource.StringResources
import config.AppPaths
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.databinding.FragmentDialogUpgradeApkBinding
import cn.talbenia.cytevia.lib.common.domain.UpdateVersionInfo
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import java.io.File
import kotlin.math.abs

@Suppress("DEPRECATION")
class UpdateApkDialogFragment : BaseDialogFragment<BasePresenter<*, *>?>(), View.OnClickListener {

    /**
     * The view binding is resolved from this fragment's view, so binding is only used once the
     * view exists.
     */
    private val binding: FragmentDialogUpgradeApkBinding by FragmentViewBinding(FragmentDialogUpgradeApkBinding::class.java, this)

    /**
     * Must be set through setUpdateInfo before initData runs. If it is null, the version texts are
     * left as the layout had them and no download can start.
     */
    private var updateInfo: UpdateVersionInfo? = null

    /**
     * A value of 0 or less means no download is known. onDownloadClicked then starts a fresh
     * download.
     */
    private var downloadId: Long = 0

    /**
     * Each message redraws the label and posts the next one 500 ms later, so one message keeps a
     * polling loop alive until onDestroy removes it.
     */
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateDownloadText()
            scheduleProgressRefresh()
        }
    }

    override fun getBindingRootView(): View {
        return binding.root;
    }


    /**
     * Called by the code that opens the dialog, before the fragment's data setup reads the field.
     */
    fun setUpdateInfo(updateInfo: UpdateVersionInfo?) {
        this.updateInfo = updateInfo
    }

    override fun initData() {
        // Tapping outside never closes the dialog. Back and the close icon are only disabled when
        // upgrade equals 2.
        dialog?.setCanceledOnTouchOutside(false)
        updateInfo?.let {
            if (it.upgrade==2){
                isCancelable = false
                binding.ivClose.visibility = View.GONE
            }
            binding.apply {
                tvVersionName.text = "V${it.name}"
                tvApkSize.text = "${UiUtils.getStringById(StringResources.package_size)} ${it.fileSize}"
                tvUpdateTime.text = "${UiUtils.getStringById(StringResources.update_time)} ${it.createTime}"
                // Each <p> is dropped and each </p> becomes <br>, so paragraphs become line
                // breaks. For example, "<p>Fix</p><p>New</p>" becomes "Fix<br>New<br>". A null
                // description shows empty text.
                binding.tvUpdateDesc.text = Html.fromHtml(it.description?.replace("<p>", "")?.replace("</p>", "<br>")?:"")
            }
        }
        // Restores an id saved by an earlier enqueueDownload, so progress resumes when the dialog
        // is opened again.
        val savedDownloadId = Global.getUpdateDownloadId()
        downloadId = savedDownloadId
        if (savedDownloadId > 0) {
            updateDownloadText()
            scheduleProgressRefresh()
        }
    }

    override fun setListener() {
        binding.ivClose.setOnClickListener(this)
        binding.tvDownload.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.iv_close -> {
                dismiss()
            }
            ResourceIds.tv_download -> {
                onDownloadClicked()
            }
        }
    }

    /**
     * Returns early once the fragment is detached, because the binding and string lookups need the
     * attached view. The caller still reschedules the loop either way.
     */
    private fun updateDownloadText() {
        if (!isAdded) {
            return
        }
        try {
            val downloadHelper = DownloadHelper
            val status = downloadHelper.getStatus(downloadId)
            when (status) {
                DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING -> {
                    val percent = downloadHelper.getProgress(downloadId) //下载进度
                    binding.tvDownload.text = (UiUtils.getStringById(StringResources.apk_downloading) + " " +
                            String.format("%.2f", abs(percent)) + "%")
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    binding.tvDownload.text = UiUtils.getStringById(StringResources.apk_download_finish)
                }
                else -> {
                    binding.tvDownload.text = UiUtils.getStringById(StringResources.update_immediately)
                }
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
    }

    private fun startDownload() {
        enqueueDownload()
    }

    private fun enqueueDownload() {
        val downloadUrl = updateInfo?.url
        try {
            // An empty or null url makes the whole method do nothing. Because of this, updateInfo
            // cannot be null further down.
            if (!TextUtils.isEmpty(downloadUrl)) {
                val request = DownloadManager.Request(Uri.parse(downloadUrl))
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "smartshot.apk")
                request.setTitle(getString(StringResources.download_notification_title));
                request.setDescription(getString(StringResources.download_notification_title))
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                /** 不显示在下载界面 */
                request.setVisibleInDownloadsUi(false)
                /** 自定义下载目录 */

                val destinationPath = AppPaths.downloadDir
                FileUtils.createDir(destinationPath)
                val destinationFile = File(destinationPath, "smartshot.apk")
                // Any file left over from an earlier run is removed first, so the new download
                // takes the same fixed file name.
                if (destinationFile.exists()) {
                    destinationFile.delete()
                }
                request.setDestinationUri(Uri.fromFile(destinationFile))
                val downloadHelper: DownloadHelper = DownloadHelper
                //加入下载队列,开启下载
                downloadId = downloadHelper.enqueue(request)
                // Saving the id makes the download outlive this dialog instance. initData reads it
                // back.
                Global.setUpdateDownloadId(downloadId)
                scheduleProgressRefresh()

                val id = updateInfo!!.id
                // This stored id is read after a successful install in onDownloadClicked.
                PrefsUtils.putInt("update_apk_info_id", id)
                downloadHelper.fetchList(id, 1)
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the button keeps whatever label the polling loop last
            // set.
            Logger.error("",e.toString())
        }
    }

    private fun onDownloadClicked() {
        // While the download is running, pending or paused, a tap does nothing. Only a finished or
        // failed download reacts.
        if (downloadId > 0) {
            val downloadHelper = DownloadHelper
            val status = downloadHelper.getStatus(downloadId)
            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    downloadHelper.installDownloaded(downloadId)
                    val lastId = PrefsUtils.getInt("update_apk_info_id", 0)
                    if (lastId > 0) {
                        downloadHelper.fetchList(lastId, 2)
                        // Resetting the stored id to 0 makes the second fetchList call happen once
                        // for each stored id, even if install is tapped again.
                        PrefsUtils.putInt("update_apk_info_id", 0)
                    }
                }
                DownloadManager.STATUS_FAILED -> {
                    startDownload()
                }
            }
        } else {
            startDownload()
        }
    }

    private fun scheduleProgressRefresh() {
        handler.sendEmptyMessageDelayed(0, 500)
    }

    /**
     * Removing what is queued under message code 0 stops the refresh loop, so no redraw is posted
     * after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(0)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The edited attributes are assigned back to the window so the new size takes effect.
            // The dialog is 295 dp wide, wraps its content in height and sits centered.
            it.attributes = it.attributes?.let { lp ->
                it.setWindowAnimations(AnimRes.dialog_anim_pop_in_out)
                lp.width = UiUtils.dpToPx(295)
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER
                lp
            }
        }
    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    companion object {
        val TAG: String = UpdateApkDialogFragment::class.java.simpleName
    }
}
