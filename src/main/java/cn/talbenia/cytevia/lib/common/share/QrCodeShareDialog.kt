/*
 * Shows a centred dialog with a pager of cards, each pairing one background image from the
 * arguments with the same QR code built from the share URL. initData generates the QR bitmap,
 * inflates one page per background id into views and marks the shown page as selected. Both
 * actions capture the current page's container into a PNG file, then either insert it into the
 * gallery or pass its path to ShareHelper. onStart gives the window a fixed 320 by 526 dp size on
 * each start.
 */
package cn.talbenia.cytevia.lib.common.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.common.QrCodeGenerator
import app.common.UiUtils
import app.resource.AnimRes
import app.resource.DrawableIds
import app.resource.LayoutRes
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.base.adapter.CommonPageAdapter
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.EqxBasePageTransform
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument

/**
 * 微信二维码分享
 */
class QrCodeShareDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        val TAG = QrCodeShareDialog::class.java.simpleName
    }

    private lateinit var vpQrCode: ViewPager
    private lateinit var tvDesc: TextView
    private lateinit var llWechat: View
    private lateinit var llDownload: View
    private lateinit var ivClose: View

    /**
     * These keys match the ones WxQrcodeShareDialog puts in the arguments Bundle.
     */
    private val shareDesc by bindFragmentArgument<String>("share_desc", "")
    private val shareUrl by bindFragmentArgument<String>("share_url", "")
    /**
     * When null, no pages are built, so captureQrPage finds nothing and both actions return
     * without doing anything.
     */
    private val bgImageResIds by bindFragmentArgument<ArrayList<Int>?>("bg_image_res_ids", null)

    /**
     * One bitmap is shared by the QR ImageView of every page.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Holds the page views in pager order; the adapter, the selection listener and captureQrPage
     * all index into it, so positions must stay aligned.
     */
    private val views = ArrayList<View>()

    private fun saveQrCode() {
        // A null path means nothing was saved, and no message is shown.
        val filePath = captureQrPage() ?: return
        MediaUtils.insertImageToGallery(context, filePath)
        showInfo("二维码保存成功，请到相册中查看")
    }

    /**
     * Captures the container of the page currently shown, at scale 1, into a PNG named by the
     * current time in milliseconds. Returns null when there is no page or saving fails, and both
     * callers then stop.
     */
    private fun captureQrPage(): String? {
        val page = views.getOrNull(vpQrCode.currentItem) ?: return null
        val view = page.findViewById<View>(ResourceIds.cv_container)
        val bitmap = MediaUtils.captureViewAtIntScale(view, 1)
        return MediaUtils.savePngToPicCache(System.currentTimeMillis().toString(), bitmap)
    }

    private fun shareToWeChat() {
        val filePath = captureQrPage() ?: return
        ShareHelper.shareImage(0, context, filePath)
    }

    override fun getRootView() = LayoutRes.fragment_dialog_qr_code_share

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        vpQrCode = rootView.findViewById(ResourceIds.vp_qr_code)
        tvDesc = rootView.findViewById(ResourceIds.tv_desc)
        llWechat = rootView.findViewById(ResourceIds.ll_wechat)
        llDownload = rootView.findViewById(ResourceIds.ll_download)
        ivClose = rootView.findViewById(ResourceIds.iv_close)
    }

    override fun initData() {
        tvDesc.text = shareDesc
        val logo = BitmapFactory.decodeResource(resources, DrawableIds.ic_logo)
        // The QR code is 100 dp square, converted to pixels for the current screen density.
        qrBitmap = QrCodeGenerator.createQrCodeWithLogo(shareUrl, UiUtils.dpToPx(100), UiUtils.dpToPx(100), logo)
        // A limit equal to the page count keeps every page attached instead of detaching distant
        // ones; ViewPager raises values below 1 to 1.
        vpQrCode.offscreenPageLimit = bgImageResIds?.size ?: 0
        vpQrCode.pageMargin = 0
        // false keeps the natural drawing order, and 2 is View.LAYER_TYPE_HARDWARE, used for the
        // pages while they are transformed.
        vpQrCode.setPageTransformer(false, QrCodePageTransform(), 2)
        bgImageResIds?.forEach {
            val view = UiUtils.inflateLayout(LayoutRes.view_qr_code)
            val ivQrBg = view.findViewById<ImageView>(ResourceIds.iv_qr_bg)
            val ivQrCode = view.findViewById<ImageView>(ResourceIds.iv_qr_code)
            ivQrBg.setImageResource(it)
            ivQrCode.setImageBitmap(qrBitmap)
            views.add(view)
        }
        vpQrCode.adapter = object : CommonPageAdapter(views) {}
        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Exactly one page is selected: with three pages and position 1, only the middle
                // view has isSelected true.
                views.forEachIndexed { index, view -> view.isSelected = index == position }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        vpQrCode.addOnPageChangeListener(onPageChangeListener)
        // Called by hand because the pager does not report the initial page 0 to a listener added
        // afterwards.
        onPageChangeListener.onPageSelected(0)
    }

    override fun setListener() {
        llWechat.setOnClickListener(this)
        llDownload.setOnClickListener(this)
        ivClose.setOnClickListener(this)
    }

    override fun createPresenter() = null

    override fun onClick(v: View) {
        // Ignores clicks that UiUtils.isFastClick flags, so one tap cannot save or share twice.
        if (UiUtils.isFastClick()) return
        when (v.id) {
            ResourceIds.ll_wechat -> shareToWeChat()
            ResourceIds.ll_download -> saveQrCode()
            ResourceIds.iv_close -> dismissAllowingStateLoss()
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or window yet, no styling is applied.
        val window = dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window
        } ?: return
        window.run {
            setWindowAnimations(AnimRes.dialog_anim_pop_in_out)
            // Assigning attributes back, rather than only mutating them, makes the window apply
            // the new gravity and size.
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                width = UiUtils.dpToPx(320)
                height = UiUtils.dpToPx(526)
            }
        }
    }

    /**
     * Passes 1f and 0.86f to EqxBasePageTransform; the pager applies it to each page while
     * scrolling.
     */
    class QrCodePageTransform : EqxBasePageTransform(1f, 0.86f)
}
