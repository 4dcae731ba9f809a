/*
 * Binds uploaded Photo items into square cells of a three-column grid, each showing a
 * GifImageView. convert sizes the cell, hides the member flag and the price views, registers the
 * preview child click and then loads the picture. URLs ending in .gif are downloaded to a file by
 * Glide and shown through a GifTarget, and any other URL goes to ImageLoader. The URL stored as
 * the view's tag lets GifTarget drop a download that finishes after the cell was rebound.
 */
package cn.talbenia.cytevia.module.materials.picture.my.upload

import android.widget.FrameLayout
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.module.materials.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader
import java.io.File
import java.io.IOException
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import utils.DisplayUtils
import utils.DisplayUtils as ScreenUtils

class UploadPictureAdapter(layoutResId: Int, data: List<Photo>?) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {

    /**
     * Each cell is a third of the screen width after 48 dp is taken off for spacing. For example,
     * on a 1080 px wide screen where dpToPx(48) gives 144, a cell is (1080 - 144) / 3 = 312 px.
     * Height equals width, so the cells are square.
     */
    private val itemSize = (ScreenUtils.getScreenWidth() - DisplayUtils.dpToPx(16 * 3)) / 3
    private val itemHeight = itemSize
    private fun loadImage(photo: Photo, view: GifImageView) {
        val imageUrl = photo.imageUrl
        // The tag has to be set before GifTarget is created, because the target records it as the
        // URL it expects.
        view.setTag(R.id.tb, imageUrl)
        // GIFs are downloaded as files so that they can play animated
        if (imageUrl != null && imageUrl.endsWith(".gif")) {
            Glide.with(mContext)
                .load(imageUrl)
                .downloadOnly(GifTarget(view))
        } else {
            ImageLoader.loadImage(mContext, imageUrl, view)
        }
    }

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val pictureView = helper.getView<GifImageView>(R.id.tb)
        val layoutParams = pictureView.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = itemHeight
        layoutParams.width = itemSize
        pictureView.layoutParams = layoutParams
        helper.setGone(R.id.tv_member_flag, false)
        helper.setGone(R.id.ll_price_container, false)
        loadImage(item, pictureView)
        helper.addOnClickListener(R.id.img_preview)
    }

    class GifTarget(private val gifView: GifImageView) : SimpleTarget<File>() {
        private val expectedUrl: Any? = gifView.getTag(R.id.tb)
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            showGif(resource, glideAnimation)
        }

        fun showGif(resource: File, glideAnimation: GlideAnimation<in File>) {
            // If the view was rebound to another URL while the file downloaded, the tag no longer
            // matches and the stale GIF is not shown.
            if (gifView.getTag(R.id.tb) != expectedUrl) {
                return
            }
            try {
                val gifDrawable = GifDrawable(resource)
                gifView.setImageDrawable(gifDrawable)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
