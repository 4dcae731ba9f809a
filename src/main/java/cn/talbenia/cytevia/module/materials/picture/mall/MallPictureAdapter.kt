/*
 * Binds each Photo into a square grid cell and picks how its image is loaded. The cell side is
 * computed once per adapter from the screen width. convert sizes the image view, sets the VIP
 * badge and the unshelved marker, then calls loadImage. URLs containing ".gif" are downloaded to a
 * file by Glide and handed to GifTarget, which plays them as a GifDrawable; all other URLs go to
 * ImageLoader.
 */
package cn.talbenia.cytevia.module.materials.picture.mall

import android.widget.FrameLayout
import android.widget.TextView
import android.view.View
import cn.talbenia.cytevia.lib.common.domain.Photo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.ViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.common.DeviceInfo
import app.common.UiUtils
import app.image.ImageLoader
import app.resources.ColorResourceIds
import app.resources.DrawableRes
import app.resources.ViewIds
import java.io.File
import java.io.IOException
import pl.droidsonroids.gif.GifImageView
import pl.droidsonroids.gif.GifDrawable

class MallPictureAdapter(layoutId: Int, datas: MutableList<Photo>?) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutId, datas) {

    /**
     * Integer division truncates, e.g. a 1080px screen at density 3 gives (1080 - 168) / 3 = 304px
     * per cell.
     */
    private val cellWidth: Int = (DeviceInfo.getScreenWidth() - UiUtils.dpToPx(56)) / 3
    private val cellHeight: Int = cellWidth

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val ivGif = helper.getView<GifImageView>(ViewIds.tb)
        // The cast fails unless the view's parent in the item layout is a FrameLayout.
        val layoutParams = ivGif.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = cellHeight
        layoutParams.width = cellWidth
        ivGif.layoutParams = layoutParams
        val tvVipFlag = helper.getView<TextView>(ViewIds.tv_member_flag)
        val ivUnshelved = helper.getView<View>(ViewIds.iv_unshelved)
        with(tvVipFlag) {
            if (item.memberFreeFlag) {
                visibility = View.VISIBLE
                setBackgroundResource(DrawableRes.shape_gradient_vip_free_sample)
                text = "VIP"
                setTextColor(UiUtils.getColorById(ColorResourceIds.c_9D5117))
            } else {
                // INVISIBLE keeps the badge's space in the layout, unlike the GONE used for the
                // unshelved marker.
                visibility = View.INVISIBLE
            }
        }
        loadImage(item, ivGif)
        ivUnshelved.visibility = if (item.isUnshelved) View.VISIBLE else View.GONE
    }

    private fun loadImage(photo: Photo, view: GifImageView) {
        val imageUrl = photo.imageUrl!!
        // The match finds ".gif" anywhere in the URL, not only at its end.
        if (imageUrl.contains(".gif")) {
            try {
                // downloadOnly delivers the cached file, not a decoded bitmap, so GifTarget can
                // build a GifDrawable from it.
                Glide.with(mContext).load(imageUrl).downloadOnly(GifTarget(view))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else
            ImageLoader.loadIfNotEmpty(mContext, imageUrl, view)
    }

    /** Shows the downloaded file in the view as a GIF drawable. */
    class GifTarget(private val view: GifImageView) : ViewTarget<GifImageView, File>(view) {
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            try {
                val drawable = GifDrawable(resource)
                // A loop count of 1 limits the animation instead of letting it repeat
                // indefinitely.
                drawable.setLoopCount(1)
                view.setImageDrawable(drawable)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
}
