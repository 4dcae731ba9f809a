/*
 * Shows a share sheet with a title and two choices: send a link card through ShareSender, or open
 * QrCodeShareDialog for the same URL. Every share field comes from fragment arguments. initData
 * creates the ShareSender and fills the title, and each choice dismisses this sheet after acting.
 * Tapping the top holder area or cancel only closes the sheet.
 */
package cn.talbenia.cytevia.lib.common.share

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.UiUtils
import app.resource.AnimRes
import app.resource.DrawableIds
import app.resource.LayoutRes
import app.resource.ResourceIds
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument

/**
 * 微信二维码分享
 */
class WxQrcodeShareDialog : BaseDialogFragment<BasePresenter<*, *>>(), View.OnClickListener {

    companion object {
        val TAG = WxQrcodeShareDialog::class.java.simpleName
    }

    private lateinit var tvTitle: TextView
    private lateinit var holderTop: View
    private lateinit var llWechat: View
    private lateinit var llQrCode: View
    private lateinit var tvCancel: View

    /**
     * Keys the caller sets in the arguments Bundle; title is displayed, and the other values are
     * passed on to ShareSender or the QR dialog.
     */
    private val title by bindFragmentArgument("title", "")
    private val shareTitle by bindFragmentArgument("share_title", "")
    private val shareDesc by bindFragmentArgument("share_desc", "")
    private val shareCover by bindFragmentArgument("share_cover", "")
    private val shareUrl by bindFragmentArgument("share_url", "")

    /**
     * Created in initData from the fragment's context, so shareToWeChat must not run before it.
     */
    private lateinit var shareToWX: ShareSender

    private fun showQrCodeDialog() {
        val dialog = QrCodeShareDialog()
        val bundle = Bundle()
        bundle.putString("share_url", shareUrl)
        // The QR dialog gets a fixed description instead of shareDesc, plus four fixed
        // backgrounds, which become four pager pages.
        bundle.putString("share_desc", "分享给宾客")
        val imageResIds = arrayListOf(
                DrawableIds.pic_wedding_qr_bg1,
                DrawableIds.pic_wedding_qr_bg2,
                DrawableIds.pic_wedding_qr_bg3,
                DrawableIds.pic_wedding_qr_bg4)
        // An ArrayList is Serializable, and QrCodeShareDialog reads this key back as
        // ArrayList<Int>.
        bundle.putSerializable("bg_image_res_ids", imageResIds)
        dialog.arguments = bundle
        // Shown through the activity's fragment manager rather than this fragment's own, so it
        // stays up after this sheet is dismissed on the next line.
        dialog.show(activity!!.supportFragmentManager, QrCodeShareDialog.TAG)
        dismiss()
    }

    private fun shareToWeChat() {
        shareToWX.share(ShareSender.shareWithDesc, shareUrl, shareCover, shareTitle, shareDesc)
        dismiss()
    }

    override fun getRootView() = LayoutRes.fragment_dialog_wx_qr_share

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        tvTitle = rootView.findViewById(ResourceIds.tv_title)
        holderTop = rootView.findViewById(ResourceIds.holder_top)
        llWechat = rootView.findViewById(ResourceIds.ll_wechat)
        llQrCode = rootView.findViewById(ResourceIds.ll_qr_code)
        tvCancel = rootView.findViewById(ResourceIds.tv_cancel)
    }

    override fun initData() {
        shareToWX = ShareSender(context!!)
        tvTitle.text = title
    }

    override fun setListener() {
        holderTop.setOnClickListener(this)
        llWechat.setOnClickListener(this)
        llQrCode.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
    }

    override fun createPresenter() = null

    override fun onClick(v: View) {
        if (UiUtils.isFastClick()) return
        when (v.id) {
            // The top holder acts like a backdrop: tapping it closes the sheet just as cancel
            // does.
            ResourceIds.holder_top, ResourceIds.tv_cancel -> dismissAllowingStateLoss()
            ResourceIds.ll_wechat -> shareToWeChat()
            ResourceIds.ll_qr_code -> showQrCodeDialog()
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.run {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window
        } ?: return
        window.run {
            setWindowAnimations(AnimRes.animate_dialog)
            // With a transparent window background and status bar, only the layout's own views are
            // painted, up to the top of the screen.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            statusBarColor = Color.TRANSPARENT
        }
    }

}
