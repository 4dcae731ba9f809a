/*
 * Shows a QR code for a URL passed in the intent, and can save the whole card as an image. The QR
 * bitmap is built off the main thread, optionally with a thumbnail of the cover image in its
 * centre. It is written to a timestamped PNG whose path goes into qrCodePath, then shown from that
 * file. The save button first asks for storage permission, then renders the card view to a bitmap
 * in the background and adds the saved file to the gallery. initData writes to views bound in
 * initView, so it relies on initView having run first.
 */
package cn.talbenia.cytevia.module.stable.qrcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.permission.PermissionHelper
import cn.talbenia.cytevia.lib.base.widget.TitleBar
import cn.talbenia.cytevia.lib.common.util.AvatarUrlUtils

import com.alibaba.android.arouter.facade.annotation.Route

import config.AppPaths as StoragePath
import res.R

import utils.DisplayUtils
import util.BackgroundTask
import util.QrCodeUtils

import java.io.File
import java.net.URL

/**
 * 二维码生成界面
 */
@Route(path = "/stable/qrcode")
class GenerateQrCodeActivity : BaseActivity<BasePresenter<*, *>>() {
    private lateinit var titleBar: TitleBar
    private lateinit var btnSaveQrCode: Button
    private lateinit var tvTitleQrCode: TextView
    private lateinit var ivQrCode: ImageView
    private lateinit var cvHolder: CardView

    /**
     * Written by QrCodeTask in the background and read back in its onPostExecute. Null until a
     * generation has started.
     */
    var qrCodePath: String? = null

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId(): Int = R.layout.activity_generate_qr_code

    /**
     * A missing share_url passes null on to createQrCode, and a missing share_title leaves the
     * title text empty.
     */
    override fun initData(bundle: Bundle?) {
        val shareUrl = intent.getStringExtra("share_url")
        val shareTitle = intent.getStringExtra("share_title")
        tvTitleQrCode.text = shareTitle
        generateQrCode(shareUrl, intent.getStringExtra("share_cover"), intent.getBooleanExtra("hide_qr_code_center_icon", false))
    }

    /**
     * The loading shown here is dismissed in QrCodeTask.onPostExecute, whether or not generation
     * succeeded.
     */
    private fun generateQrCode(url: String?, cover: String?, hideCenterIcon: Boolean) {
        showLoading()
        QrCodeTask(hideCenterIcon, cover, url).execute()
    }

    override fun initView() {
        super.initView()
        titleBar = findViewById(R.id.title_bar)
        btnSaveQrCode = findViewById(R.id.btn_save_qr_code)
        tvTitleQrCode = findViewById(R.id.tv_title_qr_code)
        ivQrCode = findViewById(R.id.iv_qr_code)
        cvHolder = findViewById(R.id.cv_holder)

    }

    override fun setListener() {
        titleBar.setBackClickListener {
            onBackPressed()
        }
        btnSaveQrCode.setOnClickListener {
            // Taps that isFastClick reports as too quick are dropped, so repeated taps don't start
            // several saves.
            if (DisplayUtils.isFastClick()) {
                return@setOnClickListener
            }
            PermissionHelper.requestStoragePermission(this) {
                saveQrCodeImage()
            }
        }
    }

    private fun saveQrCodeImage() {
        showLoadingDialog("保存中...")
        object : BackgroundTask<String?>() {
            override fun doInBackground(): String? {
                // Renders the card at a fixed 1116x1388 size, whatever its size on screen. A null
                // bitmap leads to the save_fail toast.
                val cvBitmap = AvatarUrlUtils.createBitmapFromView(cvHolder, 1116, 1388)
                if (cvBitmap != null) {
                    return AvatarUrlUtils.saveBitmap(cvBitmap)
                }
                return null
            }

            override fun onPostExecute(path: String?) {
                if (path != null) {
                    AvatarUrlUtils.saveImageToGallery(this@GenerateQrCodeActivity, path)
                    DisplayUtils.showToast(R.string.save_success)
                } else {
                    DisplayUtils.showToast(R.string.save_fail)
                }
                dismissLoading()
            }

        }.execute()
    }

    private inner class QrCodeTask(private val hideCenterIcon: Boolean, private val cover: String?, private val url: String?) : BackgroundTask<Boolean>() {

        override fun doInBackground(): Boolean {
            // Edge length of the square centre-icon thumbnail requested from the image server.
            val width = DisplayUtils.dp(50)
            var bitmap: Bitmap? = null
            if (!hideCenterIcon && cover != null) {
                // Any existing query is replaced by the thumbnail request. If dp(50) returns 150,
                // "a.jpg?v=1" becomes "a.jpg?imageMogr2/auto-orient/thumbnail/150x150".
                val loadUrl = if (cover.contains("?")) {
                    val tailIndex = cover.indexOf('?')
                    cover.substring(0, tailIndex) + "?imageMogr2/auto-orient/thumbnail/${width}x${width}"
                } else {
                    "$cover?imageMogr2/auto-orient/thumbnail/${width}x${width}"
                }
                // A network fetch on the background thread. Any I/O error from openStream is
                // thrown out of doInBackground rather than returned as false.
                bitmap = URL(loadUrl).openStream().use { BitmapFactory.decodeStream(it) }
            }
            // The millisecond timestamp gives each generation its own file. The path is set before
            // createQrCode writes it.
            qrCodePath = StoragePath.dir + "/" + System.currentTimeMillis() + "_qr_code.png"
            return QrCodeUtils.createQrCode(url, DisplayUtils.dp(230), DisplayUtils.dp(230), bitmap, qrCodePath)
        }

        override fun onPostExecute(qrCodeGenerated: Boolean) {
            dismissLoading()
            if (qrCodeGenerated) {
                // qrCodePath was assigned before createQrCode returned true, so it is non-null
                // here.
                val uri = Uri.fromFile(File(qrCodePath!!))
                ivQrCode.setImageURI(uri)
            }
        }
    }

}
