/*
 * A ViewPager adapter that builds one page per entry in photos and loads that entry's picture into
 * a GifImageView. Remote SVG URLs go through a custom Glide request that turns the stream into a
 * PictureDrawable. Other remote URLs get a thumbnail parameter, are downloaded to a file, and are
 * decoded as a GIF or a bitmap. A photo with an empty URL shows a fallback drawable. Each image
 * view is tagged with the URL it asked for, and a late callback checks that tag before drawing, so
 * a page can't show another page's picture. The sizes set in init drive the thumbnail request, the
 * SVG layout and the upscaling of small images.
 */
package cn.talbenia.cytevia.module.materials.picture.preview.mall

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import app.image.ImageLoader
import app.image.SvgDecoder
import app.image.SvgRequestListener
import app.image.SvgTranscoder
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import app.resources.DrawableRes
import app.resources.LayoutConstants
import app.resources.ViewIds
import app.common.ImageUrlBuilder
import app.common.UiUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.LinkedList

class MallPicturePreviewAdapter(
    private val activity: MallPicturePreviewActivity,
    private val photos: List<*>) : PagerAdapter() {

    private var isLocal = false
    /**
     * The page root view the pager last reported as current, tagged with its page index.
     */
    var primaryView: View? = null
        private set
    /**
     * Built once in init and reused for every SVG page.
     */
    private val svgRequestBuilder: GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable>
    /**
     * In pixels, converted from dp in init; if the conversion throws, the size stays 0.
     */
    private var targetWidth = 0
    private var targetHeight = 0
    /**
     * Bounds in pixels for resizeViewToBitmap; at 0 no bitmap is ever smaller than them, so no
     * resizing happens.
     */
    private var maxWidth = 0
    private var maxHeight = 0

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        val imageView = view.findViewById<ImageView>(ViewIds.preview_pic_item) ?: return
        // Clears any pending load and the drawable before removal, so a load still in flight can't
        // fill this page later.
        ImageLoader.clear(imageView)
        imageView.setImageDrawable(null)
        container.removeView(view)
    }

    override fun getCount(): Int {
        return photos.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = LayoutInflater.from(activity).inflate(LayoutConstants.item_preview_picture, container, false)
        val view = v.findViewById<ImageView>(ViewIds.preview_pic_item)
        loadPhoto(view, position)
        container.addView(v)
        return v
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        primaryView = `object` as View
        // 在Adapter中记录当前View
        primaryView!!.tag = position
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    private fun loadPhoto(view: ImageView, position: Int) {
        val gifImageView = view as GifImageView
        gifImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        gifImageView.setBackgroundColor(Color.TRANSPARENT)
        // The unchecked cast throws ClassCastException if the list holds anything other than
        // Photo.
        val photo = photos[position] as Photo
        if (isLocal) {
            val fUrl = photo.path
            view.setTag(fUrl)
            ImageLoader.loadBitmapFromString(activity, fUrl) { bitmap ->
                if (view.tag.toString() == fUrl && bitmap != null) {
                    gifImageView.setImageBitmap(bitmap)
                }
            }
        } else {
            val url = photo.fullPicPath
            if (!TextUtils.isEmpty(url)) {
                // The download callbacks compare against this tag, not the thumbnail URL, so they
                // check the URL as it was before the thumbnail parameter was added.
                view.setTag(url)
                // svg加载处理
                if (url.endsWith(".svg")) {
                    // SVGs are never passed to resizeViewToBitmap, so they get the fixed target
                    // size instead.
                    gifImageView.layoutParams.width = targetWidth
                    gifImageView.layoutParams.height = targetHeight
                    svgRequestBuilder
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .load(Uri.parse(url))
                            .into(gifImageView)
                } else {
                    val urlBuilder = ImageUrlBuilder(url)
                    // The parameter is width x height followed by ">". For example, if dpToPx
                    // returned 990 and 1320, it would be "990x1320>".
                    urlBuilder.addParam("thumbnail", targetWidth.toString() + "x" + targetHeight + ">")
                    val thumbnailUrl = urlBuilder.build()
                    // The test looks at the whole built URL, parameters included, so any ".gif"
                    // substring in it sends the file down the GIF path.
                    if (thumbnailUrl.contains(".gif")) {
                        Glide.with(activity).load(thumbnailUrl).downloadOnly(GifTargetHandler(url, gifImageView, this))
                    } else {
                        Glide.with(activity).load(thumbnailUrl).downloadOnly(BitmapTargetHandler(url, gifImageView, this))
                    }
                }
            } else {
                val bitmap = BitmapFactory.decodeResource(UiUtils.getAppContext().resources, DrawableRes.base_ic_load_fail_new)
                resizeViewToBitmap(bitmap, gifImageView)
                gifImageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Receives the downloaded file and shows it as an animated GifDrawable if the view still wants
     * this URL. A file that can't be read as a GIF throws IOException, which is only logged, so
     * the view stays as it was.
     */
    private class GifTargetHandler(private val url: String, private val imageView: GifImageView, private val adapter: MallPicturePreviewAdapter) : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            try {
                if (TextUtils.equals(url, imageView.tag.toString())) {
                    val gifDrawable = GifDrawable(resource)
                    // The current frame is used only to measure the GIF for resizing.
                    val bitmap = gifDrawable.currentFrame
                    // 根据图片大小重置ImageView大小
                    adapter.resizeViewToBitmap(bitmap, imageView)
                    imageView.setImageDrawable(gifDrawable)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private class BitmapTargetHandler(private val url: String, private val imageView: GifImageView, private val adapter: MallPicturePreviewAdapter) : SimpleTarget<File>() {
        override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
            if (TextUtils.equals(url, imageView.tag.toString())) {
                val filePath = resource.path
                // A null result, such as from an undecodable file, leaves the view untouched.
                val bitmap = MediaUtils.decodeSampledBitmap(adapter.activity, filePath)
                if (bitmap != null) {
                    // 根据图片大小重置ImageView大小
                    adapter.resizeViewToBitmap(bitmap, imageView)
                    imageView.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Enlarges the view to fit small images and never shrinks it. It scales only when both sides
     * are below the max, and uses the smaller of the two ratios so the aspect ratio is kept. For
     * example, with max 280x373 and a 140x100 bitmap, the ratios are 2.0 and 3.73, so the scale is
     * 2.0 and the view becomes 280x200. A bitmap of 300x100 is left at the inflated size.
     */
    private fun resizeViewToBitmap(bitmap: Bitmap, view: GifImageView) {
        val bw = bitmap.width
        val bh = bitmap.height
        if (bitmap.width < maxWidth && bitmap.height < maxHeight) {
            val widthProportion = maxWidth.toFloat() / bw
            val heightProportion = maxHeight.toFloat() / bh
            val scaleProportion = if (widthProportion < heightProportion) widthProportion else heightProportion
            val scaleWidth = (bw * scaleProportion).toInt()
            val scaleHeight = (bh * scaleProportion).toInt()
            view.layoutParams.width = scaleWidth
            view.layoutParams.height = scaleHeight
        }
    }

    init {
        LinkedList<Any>()
        // The sizes are assigned one by one, so an exception partway through leaves the later ones
        // at 0.
        try {
            targetWidth = UiUtils.dpToPx(330)
            targetHeight = UiUtils.dpToPx(440)
            maxWidth = UiUtils.dpToPx(280)
            maxHeight = UiUtils.dpToPx(373)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A Glide 3 generic chain: the Uri is loaded as an InputStream, the source stream is
        // written to disk with StreamEncoder, and it is decoded into an SVG on both the network
        // and cache paths. SvgTranscoder then turns the result into the PictureDrawable that
        // ImageView accepts.
        svgRequestBuilder = Glide.with(activity)
                .using(Glide.buildStreamModelLoader(Uri::class.java, activity), InputStream::class.java)
                .from(Uri::class.java)
                .`as`(SVG::class.java)
                .transcode(SvgTranscoder(), PictureDrawable::class.java)
                .sourceEncoder(StreamEncoder())
                .cacheDecoder(FileToStreamDecoder(SvgDecoder()))
                .decoder(SvgDecoder())
                .listener(SvgRequestListener())
    }
}
