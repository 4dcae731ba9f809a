/*
 * Shows a centred, full-width dialog that holds one image, whose URL comes from a fragment
 * argument. initData stretches the image view to the screen width and asks Glide to download the
 * file. GifFileTarget then plays the file as a GIF, or reloads it as a bitmap when that fails, and
 * sets the view height to keep the image's aspect ratio. The close button, a tap on the image and
 * the back key all run the optional dismiss callback first and then dismiss allowing state loss.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.vip

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.util.AvatarUrlUtils
import cn.talbenia.cytevia.lib.common.util.bindArgument as lazyArgument
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import image.ImageLoader
import java.io.File
import pl.droidsonroids.gif.GifDrawable
import res.R
import utils.DisplayUtils
import app.common.StringUtils

class SpecialGoodsDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    /**
     * Optional hook run before every dismissal path. Null means nothing extra runs.
     */
    private var dismissCallback: (() -> Unit)? = null

    private val couponUrl by lazyArgument("get_special_goods_coupon_url", "")

    /**
     * Assigned in bindViews. They must only be read after that, because reading a lateinit
     * property before assignment throws.
     */
    private lateinit var ivExample: ImageView
    private lateinit var ivClose: ImageView

    companion object {
        val tag = SpecialGoodsDialogFragment::class.java.simpleName
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        ivExample = rootView.findViewById(R.id.iv_example)
        ivClose = rootView.findViewById(R.id.iv_close)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_dialog_special_goods
    }


    /**
     * Only the width is fixed here. The height is set later from the downloaded image's
     * proportions.
     */
    override fun initData() {
        val originalUrl = couponUrl
        val url = AvatarUrlUtils.toFullUrl(originalUrl)
        val screenWidth = DisplayUtils.getScreenWidth()
        val layoutParams = ivExample.layoutParams
        layoutParams.width = screenWidth
        // An empty URL skips the download, so no image is set on the view.
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this)
                .load(url)
                .downloadOnly(GifFileTarget(layoutParams, screenWidth, this, url))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before the dialog's content is set, which is why
        // this comes before super creates the view.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Outside taps are ignored, so the dialog closes only through the close button, the
            // image or the back key.
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(R.style.dialog_anim_pop_in_out)
                // Reassigning the attributes applies the centred, full-width, wrap-height layout
                // to the window.
                attributes = attributes?.apply {
                    gravity = Gravity.CENTER
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    override fun setListener() {
        ivClose.setOnClickListener(::onCloseClick)
        ivExample.setOnClickListener(::onExampleClick)
        dialog?.setOnKeyListener { di, i, event -> onBackKey(di, i, event) }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }


    /**
     * Replaces any earlier callback. Passing null removes it.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    private fun onCloseClick(view: View) {
        // A tap that isFastClick flags returns without running the callback or dismissing.
        if (DisplayUtils.isFastClick()) {
            return
        }
        // The callback runs before dismissal. dismissAllowingStateLoss avoids the exception a
        // plain dismiss throws once the fragment state is saved.
        dismissCallback?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Tapping the image behaves exactly like the close button.
     */
    private fun onExampleClick(view: View) {
        if (DisplayUtils.isFastClick()) {
            return
        }
        dismissCallback?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onBackKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        // Only the back key's key-up is consumed, so one press runs the callback once. Every other
        // event, including back's key-down, returns false and keeps default handling.
        if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissCallback?.invoke()
            dismissAllowingStateLoss()
            return true
        }
        return false
    }

    /** Shows the downloaded file as a GIF, falling back to a plain bitmap when it is not one. */
    private class GifFileTarget(
        private val params: ViewGroup.LayoutParams,
        private val screenWidth: Int,
        private val fragment: SpecialGoodsDialogFragment,
        private val url: String?
    ) :
        SimpleTarget<File?>() {
        override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File?>?) {
            showGifFile(resource, glideAnimation)
        }

        fun showGifFile(resource: File?, glideAnimation: GlideAnimation<in File?>?) {
            // A null file leaves the view unchanged.
            if (resource == null) {
                return
            }
            try {
                // GifDrawable throws if the file is not a readable GIF, which sends control to the
                // bitmap fallback below.
                val gifDrawable = GifDrawable(resource)
                val gifFileWidth = gifDrawable.intrinsicWidth
                val gifFileHeight = gifDrawable.intrinsicHeight
                // Keeps the aspect ratio at full screen width using integer division. For example,
                // a 1080 screen and a 540x300 GIF give 1080*300/540 = 600. A zero GIF width throws
                // ArithmeticException, which the catch turns into the bitmap fallback.
                params.height = screenWidth * gifFileHeight / gifFileWidth
                fragment.ivExample.layoutParams = params
                fragment.ivExample.setImageDrawable(gifDrawable)
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback reloads the same URL as a bitmap and sizes it the same way.
                ImageLoader.loadBitmap(fragment, url) { bitmap ->
                    showBitmap(
                        params,
                        screenWidth,
                        fragment,
                        bitmap
                    )
                }
            }
        }

        fun showBitmap(
            params: ViewGroup.LayoutParams,
            screenWidth: Int,
            fragment: SpecialGoodsDialogFragment,
            bitmap: Bitmap?
        ) {
            // A null bitmap leaves the view unchanged.
            bitmap?.run {
                val giffileWidth = width
                val giffileHeight = height
                // Uses the same ratio as the GIF path. For example, a 720 screen and a 360x480
                // bitmap give 720*480/360 = 960.
                params.height = screenWidth * giffileHeight / giffileWidth
                fragment.ivExample.layoutParams = params
                fragment.ivExample.setImageBitmap(this)
            }
        }
    }
}
