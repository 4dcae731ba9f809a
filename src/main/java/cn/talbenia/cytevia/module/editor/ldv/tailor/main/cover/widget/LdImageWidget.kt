/*
 * Shows one layout element as an image inside this widget's ImageView. setViewData chooses the
 * source. If frame0 has a src, Glide loads that bitmap into CropTarget, which crops it, downscales
 * it and passes it to applyMask. Otherwise the property src is read as an SVG and drawn at the
 * widget's own size. applyMask downloads that same property src, and SvgMaskTarget uses it as an
 * alpha mask. The imageView field is set in getContentView, and every load callback writes into
 * it, so that method must run before any load starts.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.talbenia.cytevia.lib.common.domain.ImageInfo
import cn.talbenia.cytevia.lib.common.domain.ld.LdElement
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.NumberParser
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.PreserveAspectRatio
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import app.common.BitmapScaler
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils
import app.res2.LayoutRes
import app.res2.ViewIds
import java.io.File
import java.io.FileInputStream

class LdImageWidget(context: Context, element: LdElement) : LdBaseWidget(context, element) {
    private lateinit var imageView: ImageView
    /**
     * Counts failed bitmap loads over the widget's whole life. It is never reset, so one limit of
     * five covers every load this widget makes.
     */
    private var retryCount: Int = 0

    /**
     * Takes the decoded bitmap, crops it (falling back to the whole bitmap on any exception),
     * downscales it and masks it. On failure it retries the same path.
     */
    private class CropTarget(private val element: LdElement,
                             private val widget: LdImageWidget,
                             private val path: String) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(bitmap: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
            if (bitmap == null) return
            try {
                val crop = element.property?.frames?.frame0?.crop
                if (crop == null) {
                    val viewWidth = NumberParser.parsePxValue(element.css?.width)
                    val viewHeight = NumberParser.parsePxValue(element.css?.height)
                    val bw = bitmap.width
                    val bh = bitmap.height
                    // The view size times this ratio gives the crop size, which is then centred on
                    // the bitmap. For example, a 1000x800 bitmap with a scaled size of 800x800
                    // gives cropLeft 100 and cropTop 0.
                    val minRatio = MediaUtils.minScaleRatio(
                            viewWidth.toInt(),
                            viewHeight.toInt(),
                            bitmap.width,
                            bitmap.height
                    )
                    val scaleWidth = (viewWidth * minRatio).toInt()
                    val scaleHeight = (viewHeight * minRatio).toInt()
                    val cropLeft = (bw - scaleWidth) / 2
                    val cropTop = (bh - scaleHeight) / 2
                    // Keeps the right edge inside the bitmap. A scaled size larger than the bitmap
                    // makes cropLeft negative, so createBitmap throws and the catch below shows
                    // the uncropped bitmap.
                    val cropWidth = if (cropLeft + scaleWidth > bw) {
                        bw - cropLeft
                    } else {
                        scaleWidth
                    }
                    val cropHeight = if (cropTop + scaleHeight > bh) {
                        bh - cropTop
                    } else {
                        scaleHeight
                    }

                    val cropped = Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, cropHeight)
                    val downscaled = widget.downscaleBitmap(cropped)
                    widget.applyMask(element, downscaled)
                } else {
                    val bw = bitmap.width
                    val bh = bitmap.height
                    // The explicit crop rectangle is in bitmap pixels. Width and height are
                    // trimmed at the bitmap edge: with bw 600, left 500 and width 200, cropWidth
                    // becomes 100.
                    val cropLeft = crop.left.toInt()
                    val cropTop = crop.top.toInt()
                    val cropWidth = Math.min(bw - cropLeft, crop.width.toInt())
                    val cropHeight = Math.min(bh - cropTop, crop.height.toInt())
                    val cropped = Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, cropHeight)
                    val downscaled = widget.downscaleBitmap(cropped)
                    widget.applyMask(element, downscaled)
                }
            } catch (e: Exception) {
                Logger.errorThrowable(e)
                // Any failure while cropping still shows the image, downscaled but uncropped.
                val downscaled = widget.downscaleBitmap(bitmap)
                widget.applyMask(element, downscaled)
            }
        }

        override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            super.onLoadFailed(e, errorDrawable)
            e?.printStackTrace()
            // Each failure starts a fresh load with a new target. Failures one to four retry and
            // the fifth stops, so there are at most five attempts.
            widget.retryCount++

            if (widget.retryCount < 5) {
                widget.loadBitmap(path, element)
                Logger.error("LdImageWidget", "------path: $path， retryCount = ${widget.retryCount}")
            }
        }
    }

    /**
     * Limits the bitmap width to three times the ImageView width. A 1800 px bitmap in a 300 px
     * view gets ratio 0.5. Before layout the view width is 0, so the ratio is 0, the guard fails
     * and the original bitmap is returned.
     */
    private fun downscaleBitmap(bitmap: Bitmap): Bitmap {
        return try {
            val targetWidth = imageView.width * 3
            if (bitmap.width > targetWidth) {
                val ratio = targetWidth * 1f / bitmap.width
                if (ratio > 0 && bitmap.width > 0 && bitmap.height > 0) {
                    BitmapScaler.scaleBitmap(bitmap, ratio)
                } else {
                    bitmap
                }
            } else {
                bitmap
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            bitmap
        }
    }

    private fun loadBitmap(path: String, element: LdElement) {
        Glide.with(context).load(path).asBitmap().into(CropTarget(element, this, path))
    }

    /**
     * Used only when there is no frame bitmap. The downloaded SVG file is drawn directly at the
     * widget's size, with no mask step.
     */
    private fun loadSvg(element: LdElement) {
        val src = element.property?.src
        if (!StringUtils.isEmpty(src)) {
            val normalizedSrc = MediaUtils.normalizeCropUrl(src)
            Glide.with(context).load(normalizedSrc).downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File?, animation: GlideAnimation<in File>?) {
                    renderSvg(resource, animation)
                }

                // A failed download is only passed to the base class, so the ImageView stays
                // empty.
                override fun onLoadFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                }

                private fun renderSvg(file: File?, animation: GlideAnimation<*>?) {
                    if (file == null) return
                    try {
                        // Uses the widget's measured size. Before layout this is 0, createBitmap
                        // throws, and the error is only logged.
                        val targetWidth = this@LdImageWidget.width
                        val targetHeight = this@LdImageWidget.height
                        val svg = SVG.getFromInputStream(FileInputStream(file))
                        svg.setDocumentWidth(targetWidth.toFloat())
                        svg.setDocumentHeight(targetHeight.toFloat())
                        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val viewBox = RenderOptions()
                        viewBox.viewPort(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat())
                        // STRETCH fills the whole viewport and ignores the SVG's aspect ratio,
                        // matching the FIT_XY scale type.
                        viewBox.preserveAspectRatio(PreserveAspectRatio.STRETCH)
                        svg.renderToCanvas(canvas, viewBox)
                        imageView.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        Logger.errorThrowable(e)
                    }
                }
            })
        }
    }

    /**
     * rotateX flips the image vertically (scaleY) and rotateY flips it horizontally (scaleX). Both
     * are set back to 1 when no flip applies. With a null property nothing changes.
     */
    private fun applyFlip(element: LdElement) {
        element.property?.let {
            if (it.shouldFlip(it.rotateX)) {
                imageView.scaleY = -1f
            } else {
                imageView.scaleY = 1f
            }
            if (it.shouldFlip(it.rotateY)) {
                imageView.scaleX = -1f
            } else {
                imageView.scaleX = 1f
            }
        }
    }

    /**
     * The element's property src is used as the mask shape. When it is empty, the processed bitmap
     * is shown unmasked.
     */
    private fun applyMask(element: LdElement, bitmap: Bitmap) {
        val src = element.property?.src
        if (!StringUtils.isEmpty(src)) {
            val normalizedSrc = MediaUtils.normalizeCropUrl(src)
            Glide.with(context).load(normalizedSrc).downloadOnly(SvgMaskTarget(bitmap, this))
        } else {
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun getContentView(): View {
        val contentView = UiUtils.inflateLayout(LayoutRes.ld_widget_image)
        imageView = contentView.findViewById(ViewIds.iv_image)
        // FIT_XY stretches the bitmap to the view bounds. The crop above is sized from the
        // element's CSS width and height, or comes from the element's own crop rectangle.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return contentView
    }

    override fun setViewData(ldElement: LdElement) {
        val path = ldElement.property?.frames?.frame0?.src

        // A null path becomes empty, which sends loading down the SVG branch. Local pictures keep
        // their path, and other paths are normalised first.
        val finalPath = if (path == null) {
            ""
        } else {
            if (!ImageInfo.isLocalPicture(path)) {
                MediaUtils.normalizeCropUrl(path)
            } else {
                path
            }
        }
        
        // 有图片路径时加载位图，否则按SVG加载
        if (!StringUtils.isEmpty(finalPath)) {
            loadBitmap(finalPath, ldElement)
        } else {
            loadSvg(ldElement)
        }
        
        // 应用翻转
        applyFlip(ldElement)
    }

    /**
     * Masks sourceBitmap with a downloaded SVG. If rendering or the download fails, the unmasked
     * bitmap is shown instead.
     */
    private class SvgMaskTarget(private val sourceBitmap: Bitmap, private val widget: LdImageWidget) : SimpleTarget<File>() {
        private fun renderSvg(file: File?, animation: GlideAnimation<*>?) {
            try {
                val width = sourceBitmap.width
                val height = sourceBitmap.height
                
                // 使用SVG类加载文件
                val svg = SVG.getFromInputStream(FileInputStream(file))
                // The mask is drawn at the source bitmap's pixel size so both layers line up pixel
                // for pixel in the DST_IN step.
                svg.setDocumentWidth(width.toFloat())
                svg.setDocumentHeight(height.toFloat())
                
                // 创建透明的SVG位图
                val svgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(svgBitmap)
                svg.renderToCanvas(canvas, RenderOptions().apply {
                    viewPort(0f, 0f, width.toFloat(), height.toFloat())
                    preserveAspectRatio(PreserveAspectRatio.STRETCH)
                })
                
                // 创建一个新的位图，用于应用蒙版效果
                val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val resultCanvas = Canvas(resultBitmap)
                
                // 先绘制原始图片
                resultCanvas.drawBitmap(sourceBitmap, 0f, 0f, null)
                
                // 设置混合模式为DST_IN，并将SVG中的非透明部分应用于图片
                val paint = Paint()
                // DST_IN keeps the photo's pixels scaled by the SVG's alpha. Transparent SVG areas
                // become transparent, opaque areas keep the photo, and half-transparent areas
                // halve its alpha.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                resultCanvas.drawBitmap(svgBitmap, 0f, 0f, paint)
                
                // 设置最终结果到ImageView
                widget.imageView.setImageBitmap(resultBitmap)
                
            } catch (e: Exception) {
                Logger.errorThrowable(e)
                widget.imageView.setImageBitmap(sourceBitmap)
            }
        }

        override fun onResourceReady(resource: File?, animation: GlideAnimation<in File>?) {
            renderSvg(resource, animation)
        }

        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
            super.onLoadFailed(e, errorDrawable)
            // A failed mask download still shows the cropped, downscaled image.
            widget.imageView.setImageBitmap(sourceBitmap)
        }
    }
}
