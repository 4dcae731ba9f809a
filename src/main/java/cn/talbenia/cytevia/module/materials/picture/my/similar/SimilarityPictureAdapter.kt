/*
 * Binds Photo items into square grid cells, each a third of the screen width after 56 dp of
 * spacing is taken off. Every cell shows a member badge and an unshelved marker, and the loader is
 * chosen from the image URL. GIFs are downloaded to a file and played once through GifDrawable.
 * SVGs go through a Glide pipeline that is built once per adapter, and other images go to
 * ImageLoader. gifTargets holds the pending GIF download for each view, so a recycled view cancels
 * it before it loads a new item.
 */
package cn.talbenia.cytevia.module.materials.picture.my.similar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.module.materials.R

import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import image.ImageLoader
import app.image.SvgDecoder
import app.image.SvgRequestListener
import app.image.SvgTranscoder

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.WeakHashMap

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

import utils.DisplayUtils
import utils.DisplayUtils as ScreenUtils

class SimilarityPictureAdapter(layoutResId: Int, data: List<Photo>?, context: Context)
    : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId, data) {
    /**
     * For example, if dp(56) gives 168 px on a 1080 px wide screen, 912 px remain and each cell is
     * 304 px wide.
     */
    private val myDimenAndMargin = ScreenUtils.screenWidth() - DisplayUtils.dp(56)
    private val itemWidth = myDimenAndMargin / 3
    private val itemHeight = itemWidth
    /**
     * Glide pipeline that reads a Uri as an InputStream, decodes it to SVG with SvgDecoder and
     * transcodes it to a PictureDrawable. Cached files are read back through the same decoder, and
     * the builder is reused for every SVG row.
     */
    private val requestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> = Glide.with(context)
        .using(Glide.buildStreamModelLoader(Uri::class.java, context), InputStream::class.java)
        .from(Uri::class.java)
        .`as`(SVG::class.java)
        .transcode(SvgTranscoder(), PictureDrawable::class.java)
        .sourceEncoder(StreamEncoder())
        .cacheDecoder(FileToStreamDecoder(SvgDecoder()))
        .decoder(SvgDecoder())
        .listener(SvgRequestListener())
    /**
     * The GIF download last started for each view, so it can be cleared when the view is rebound.
     */
    private val gifTargets = WeakHashMap<GifImageView, GifTarget>()

    override fun convert(helper: BaseViewHolder, item: Photo) {
        val ivImg = helper.getView<GifImageView>(R.id.tb)
        val layoutParams = ivImg.layoutParams as FrameLayout.LayoutParams
        // The size is set on every bind because views are recycled. The cast requires the image's
        // parent to be a FrameLayout.
        layoutParams.height = itemHeight
        layoutParams.width = itemWidth
        ivImg.layoutParams = layoutParams
        val tvMemberFlag = helper.getView<TextView>(R.id.tv_member_flag)
        val ivUnshelved = helper.getView<View>(R.id.iv_unshelved)
        // The free flag is checked first, so a photo with both flags shows only the VIP badge.
        when {
            item.memberFreeFlag -> {
                tvMemberFlag.visibility = View.VISIBLE
                tvMemberFlag.setBackgroundResource(R.drawable.shape_gradient_vip_free_sample)
                tvMemberFlag.text = "VIP"
                tvMemberFlag.setTextColor(DisplayUtils.getColor(R.color.c_9D5117))
            }
            item.memberDiscountFlag -> {
                tvMemberFlag.visibility = View.VISIBLE
                tvMemberFlag.setBackgroundResource(R.drawable.shape_gradient_vip_free_collection)
                tvMemberFlag.text = "会员折扣"
                tvMemberFlag.setTextColor(Color.WHITE)
            }
            else -> {
                // INVISIBLE, not GONE, so the badge keeps its space in the cell.
                tvMemberFlag.visibility = View.INVISIBLE
            }
        }
        loadImage(item, ivImg)
        // Set on every bind so a recycled view does not keep the marker from a previous item.
        ivUnshelved.visibility = if (item.isUnshelved) View.VISIBLE else View.GONE
    }

    /**
     * Receives the downloaded file rather than a decoded image, because the GIF is decoded by the
     * GIF library and not by Glide.
     */
    class GifTarget internal constructor(private val target: GifImageView) : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            showGif(resource, glideAnimation);
        }

        fun showGif(resource: File, glideAnimation: GlideAnimation<in File>) {
            try {
                // Set to play once. If the file cannot be decoded, the IOException is only logged
                // and the view keeps whatever it showed before.
                val drawable = GifDrawable(resource).apply {
                    setLoopCount(1)
                }
                target.setImageDrawable(drawable)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun loadImage(photo: Photo, tbView: GifImageView) {
        // A null URL becomes empty, matches neither extension and falls through to ImageLoader.
        val url = photo.imageUrl ?: ""
        // The previous GIF download for this view is cleared before any new load, whatever the new
        // type. Without this, a late GIF could overwrite the picture of the item now bound.
        gifTargets.remove(tbView)?.let { Glide.clear(it) }
        when {
            // A substring test, so ".gif" anywhere in the URL selects this branch, and it is
            // tested before ".svg".
            url.contains(".gif") -> {
                try {
                    val gifTarget = GifTarget(tbView)
                    gifTargets[tbView] = gifTarget
                    Glide.with(mContext).load(url).downloadOnly(gifTarget)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            url.contains(".svg") -> {
                // SOURCE caches the original bytes, which the cache decoder then parses as SVG on
                // later loads.
                requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .load(Uri.parse(photo.picUrl))
                    .into(tbView)
            }
            else -> {
                ImageLoader.loadImage(mContext, url, tbView)
            }
        }
    }
}
