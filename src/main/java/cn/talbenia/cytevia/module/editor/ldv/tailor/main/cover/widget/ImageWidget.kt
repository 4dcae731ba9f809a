/*
 * Shows an element's picture. It picks the source, downloads it with Glide as a bitmap and crops
 * it, either to the element's crop rectangle or to a centred region with the element box's aspect
 * ratio. It then mirrors the result according to the rotation flags and shrinks bitmaps that are
 * too wide. Last, it can mask the picture with an SVG container shape that is downloaded
 * separately. Glide calls back asynchronously, so the chain is loadImageBitmap, onResourceReady,
 * flipBitmap, limitBitmapSize and displayImage. getContentView must run first because both
 * lateinit views are assigned there.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import app.account.AccountManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.talbenia.cytevia.lib.common.domain.ImageInfo
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.domain.ld.SvgSize
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.NumberParser
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.FileInputStream
import kotlin.math.min
import app.res2.LayoutRes
import app.res2.ViewIds
import app.common.BitmapScaler
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils

internal class ImageWidget(context: Context, element: LdElement?) : LdBaseWidget(context, element) {

    /**
     * Receives every final bitmap from displayImage. Its measured width also sets the width cap in
     * limitBitmapSize.
     */
    private lateinit var contentView: ImageView
    private lateinit var imageWatermark: View

    /**
     * Increments on each failed Glide load of this widget; a new load is issued only while it is
     * below 5, so a widget starting at 0 makes at most five attempts.
     */
    private var retryCount = 0

    /**
     * Inflates the layout and binds both lateinit views; setViewData and updateWatermark touch
     * them, so this must run before either.
     */
    override fun getContentView(): View {
        val view = UiUtils.inflateLayout(LayoutRes.ld_widget_image)
        contentView = view.findViewById(ViewIds.iv_image)
        imageWatermark = view.findViewById(ViewIds.image_watermark)
        return view
    }

    /**
     * The image arrives later through Glide callbacks, while the watermark visibility is set at
     * once.
     */
    public override fun setViewData(ldElement: LdElement) {
        loadElementSource(ldElement)
        updateWatermark()
    }

    /**
     * pureSrc wins whenever it is non-empty, otherwise src is used; local pictures keep their path
     * and remote ones go through normalizeCropUrl.
     */
    fun loadElementSource(ldElement: LdElement) {
        val imageSource = when {
            !TextUtils.isEmpty(ldElement.property?.pureSrc) -> ldElement.property?.pureSrc
            else -> ldElement.property?.src
        }
        val imageUrl = when {
            // A null source becomes an empty path instead of skipping the load.
            imageSource == null -> ""
            ImageInfo.isLocalPicture(imageSource) -> imageSource
            else -> MediaUtils.normalizeCropUrl(imageSource)
        }
        loadImageBitmap(imageUrl, ldElement)
    }

    private fun loadImageBitmap(path: String, element: LdElement) {
        Glide.with(context).load(path).asBitmap().into(object : SimpleTarget<Bitmap>() {
            // Re-issues the same request with the same element, so a failing source is retried
            // until the counter reaches 5.
            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                e?.printStackTrace()
                retryCount++
                if (retryCount < 5) {
                    loadImageBitmap(path, element)
                    Logger.info("------path: $path， retryCount = $retryCount")
                }
            }

            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                if (resource == null) return
                try {
                    // A null property throws here; the catch below then shows the whole downloaded
                    // bitmap, only size-limited.
                    val crop = element.property!!.crop
                    if (crop == null) { // 没有裁剪区域时，按元素宽高比取图片中心区域，再限定图片尺寸
                        val boxWidth = NumberParser.parsePxValue(element.css?.width)
                        val boxHeight = NumberParser.parsePxValue(element.css?.height)

                        val bitmapWidth = resource.width
                        val bitmapHeight = resource.height
                        // If the box is 200x100 and the ratio scales it to 1000x500 in a 1000x800
                        // image, the region starts at x 0, y 150 and is 1000x500.
                        val svgRatio = MediaUtils.fitScaleRatio(boxWidth.toInt(), boxHeight.toInt(), resource.width, resource.height)
                        var bitmapTargetWidth = (boxWidth * svgRatio).toInt()
                        var bitmapTargetHeight = (boxHeight * svgRatio).toInt()

                        // When the target is larger than the image, the start goes negative and
                        // createBitmap throws; the catch then shows the uncropped bitmap.
                        val startX = (bitmapWidth - bitmapTargetWidth) / 2
                        val startY = (bitmapHeight - bitmapTargetHeight) / 2

                        // Trims the region so it never passes the right or bottom edge, for
                        // example after rounding.
                        if (startX + bitmapTargetWidth > bitmapWidth) bitmapTargetWidth = bitmapWidth - startX
                        if (startY + bitmapTargetHeight > bitmapHeight) bitmapTargetHeight = bitmapHeight - startY

                        Bitmap.createBitmap(resource, startX, startY, bitmapTargetWidth, bitmapTargetHeight).let {
                            var tailorBitmap = flipBitmap(it, element)
                            val tmp = limitBitmapSize(tailorBitmap)
                            displayImage(element, tmp)
                        }
                    } else {
                        val cropFromX = crop.left
                        val cropFromY = crop.top

                        val originWidth = resource.width
                        val originHeight = resource.height

                        val cropWidth = crop.width

                        val cropHeight = crop.height

                        // The crop is clamped to the image size, and its start is pulled back so
                        // it fits: with an 800-wide image, left 700 and width 300, the region
                        // becomes x 500, width 300.
                        val vWidth = min(originWidth, cropWidth.toInt())
                        val vHeight = min(originHeight, cropHeight.toInt())

                        val validX = min(cropFromX.toInt(), originWidth - vWidth)
                        val validY = min(cropFromY.toInt(), originHeight - vHeight)

                        val rb = Bitmap.createBitmap(resource, validX, validY, vWidth, vHeight)
                        val tailorBitmap = flipBitmap(rb, element)
                        displayImage(element, limitBitmapSize(tailorBitmap))
                    }
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                    val tmp = limitBitmapSize(resource)
                    displayImage(element, tmp)
                }
            }
        })
    }

    /**
     * rotateX controls a vertical mirror (scaleY) and rotateY a horizontal one (scaleX). When
     * neither flag applies, the input bitmap is returned unchanged; otherwise a new filtered copy
     * is returned.
     */
    private fun flipBitmap(bitmap: Bitmap, element: LdElement): Bitmap {
        var result = bitmap

        element.property?.let { property ->
            val shouldFlipRy = property.shouldFlip(property.rotateX)
            val shouldFlipRx = property.shouldFlip(property.rotateY)

            if (shouldFlipRy || shouldFlipRx) {
                val scaleY = if (shouldFlipRy) -1f else 1f
                val scaleX= if (shouldFlipRx) -1f else 1f

                val matrix = Matrix()
                matrix.postScale(scaleX, scaleY)

                // createBitmap with a matrix places the mirrored pixels back inside the bounds, so
                // the size stays width x height.
                result = Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, true)
            }
        }
        return result
    }


    /**
     * 宽（长）度太长的图片需要进行一次降低质量处理
     * bitmap 待处理的原始图片
     */
    private fun limitBitmapSize(bitmap: Bitmap): Bitmap {
        // The cap is three times the view width, so a 360-wide view scales a 2160-wide bitmap by
        // 0.5. Any exception is logged and the input is returned unchanged.
        try {
            // 最大宽度为显示宽度的 3 倍
            val maxBitmapWidth = contentView.width * 3
            // Before layout the view width is 0, so the cap and the ratio are 0 and the
            // memory-based branch runs instead.
            if (bitmap.width > maxBitmapWidth) {
                val scaleRatio = maxBitmapWidth * 1.0f / bitmap.width
                if (bitmap.width <= 0 || bitmap.height <= 0) return bitmap
                if (scaleRatio > 0) { // 有固定的缩放比例的时候，用固定的
                    return BitmapScaler.scaleBitmap(bitmap, scaleRatio)
                } else { // 没有固定的缩放值的话，按内存大小逐步缩小
                    // 100 MiB at 4 bytes per pixel (ARGB_8888); each pass divides the ratio by
                    // 1.4. A 10000x8000 bitmap needs 320,000,000 bytes, so two passes give a ratio
                    // of about 0.51, or about 83,000,000 bytes. A 6000x4000 bitmap already fits
                    // and is returned as is.
                    val maxSize = 100 * 1024 * 1024
                    var determinedRatio = 1F
                    while (bitmap.width * determinedRatio * bitmap.height * determinedRatio * 4 > maxSize) {
                        determinedRatio /= 1.4f
                    }
                    if (determinedRatio < 1) {
                        return BitmapScaler.scaleBitmap(bitmap, determinedRatio)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.errorThrowable(e)
        }
        return bitmap
    }

    /**
     * Without a container source the bitmap is shown directly. With one, the SVG is fitted and
     * centred over the bitmap and used as an alpha mask. This also writes the SVG size and cover
     * ratios into the element. A failed download or parse falls back to the unmasked bitmap.
     */
    private fun displayImage(element: LdElement, bitmap: Bitmap) {
        val imageUrl = element.property?.container?.src

        if (!StringUtils.isEmpty(imageUrl)) {
            val url = MediaUtils.normalizeCropUrl(element.property?.container?.src)
            Glide.with(context).load(url).downloadOnly(object : SimpleTarget<File>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    contentView.setImageBitmap(bitmap)
                }

                override fun onResourceReady(file: File, glideAnimation: GlideAnimation<in File>?) {

                    try {
                        val bitmapWidth = bitmap.width
                        val bitmapHeight = bitmap.height

                        val svg = SVG.getFromInputStream(FileInputStream(file))

                        var svgRealWidth = svg.documentWidth
                        var svgRealHeight = svg.documentHeight

                        // AndroidSVG reports -1 when the root has no usable width or height, so
                        // the viewBox size is tried next.
                        if (svgRealWidth < 0 || svgRealHeight < 0) {
                            val viewBox = svg.documentViewBox
                            if (viewBox != null) {
                                svgRealWidth = viewBox.width()
                                svgRealHeight = viewBox.height()
                            }
                        }

                        // With no size at all a 1000x1000 document is assumed. Tiny sizes are
                        // multiplied by 100 before toInt truncation, so 2.4x1.6 becomes 240x160
                        // rather than 2x1.
                        if (svgRealWidth < 0 || svgRealHeight < 0) {
                            svgRealWidth = 1000f
                            svgRealHeight = 1000f
                        } else if (svgRealWidth < 10 && svgRealHeight < 10) {
                            svgRealWidth *= 100
                            svgRealHeight *= 100
                        }
                        // Reuses an existing SvgSize or creates one, then stores the integer
                        // document size on the element.
                        element.property?.container?.svgSize =
                            (element.property?.container?.svgSize ?: SvgSize()).apply {
                                width = svgRealWidth.toInt()
                                height = svgRealHeight.toInt()
                            }

                        val ratio = MediaUtils.fitScaleRatio(svgRealWidth.toInt(), svgRealHeight.toInt(), bitmapWidth, bitmapHeight)
                        val svgTargetWidth = (svgRealWidth * ratio).toInt()
                        val svgTargetHeight = (svgRealHeight * ratio).toInt()

                        // These are the fractions of the bitmap's width and height that the fitted
                        // mask covers, stored with the size.
                        val wRatio = svgTargetWidth * 1.0f / bitmapWidth
                        val hRatio = svgTargetHeight * 1.0f / bitmapHeight
                        element.property?.container?.svgSize?.wRatio = wRatio
                        element.property?.container?.svgSize?.hRatio = hRatio


                        // Centres the fitted mask inside the bitmap.
                        val rectStartX = (bitmapWidth - svgTargetWidth) / 2
                        val rectStartY = (bitmapHeight - svgTargetHeight) / 2

                        svg.setDocumentWidth(svgTargetWidth.toFloat())
                        svg.setDocumentHeight(svgTargetHeight.toFloat())


                        // The SVG is rendered onto a transparent canvas of exactly the bitmap's
                        // size, so the pixels line up one to one for compositing.
                        val svgBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                        svg.renderToCanvas(Canvas(svgBitmap), RectF(
                                rectStartX.toFloat(),
                                rectStartY.toFloat(),
                                (rectStartX + svgTargetWidth).toFloat(),
                                (rectStartY + svgTargetHeight).toFloat()
                        ))

                        val resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(resultBitmap)

                        canvas.drawBitmap(bitmap, 0f, 0f, null)

                        val paint = Paint()
                        // DST_IN keeps the photo only where the SVG is drawn, scaling the photo's
                        // alpha by the SVG's alpha; pixels outside the shape become transparent.
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                        canvas.drawBitmap(svgBitmap, 0f, 0f, paint)

                        contentView.setImageBitmap(resultBitmap)
                    } catch (e: Exception) {
                        Logger.errorThrowable(e)
                        contentView.setImageBitmap(bitmap)
                    }
                }
            })
        } else {
            contentView.setImageBitmap(bitmap)
        }
    }

    /**
     * Reads the widget's current element rather than a parameter. The watermark shows only when
     * hasCopyright is exactly true and the account is not a special user.
     */
    fun updateWatermark() {
        val hideCopyright = AccountManager.getInstance().isSpecialUser

        if (hideCopyright || ldElement?.property?.hasCopyright != true) {
            imageWatermark.visibility = View.GONE
        } else {
            imageWatermark.visibility = View.VISIBLE
        }
    }
}
