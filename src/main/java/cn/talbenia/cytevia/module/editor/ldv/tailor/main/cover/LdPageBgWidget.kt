/*
 * Renders a page background as three stacked layers, bottom, middle and top, from a Background
 * model. setBgElement first resets every layer to transparent, full opacity and no image. It then
 * applies the background colour and whichever of bottom, middle and top are present. Bottom and
 * top are a plain colour when type is 0, and otherwise a gradient whose direction comes from
 * toOrientation. The middle layer loads an image asynchronously, then either scales it against the
 * widget width or crops it and places it in a scene bitmap. mMiddle ties each load result to the
 * request that started it.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.common.ColorUtils
import app.common.Logger
import app.common.StringUtils
import app.image.ImageLoader
import app.res2.ColorRes
import app.res2.LayoutRes
import app.res2.ViewIds

import cn.talbenia.cytevia.lib.common.domain.ld.Background
import cn.talbenia.cytevia.lib.common.domain.ld.Bottom
import cn.talbenia.cytevia.lib.common.domain.ld.Middle
import cn.talbenia.cytevia.lib.common.domain.ld.Top
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.view.NumberParser
import cn.talbenia.cytevia.module.editor.ldv.tailor.main.cover.widget.LdPageBgMiddleWidget

import com.tencent.bugly.crashreport.CrashReport

/**
 * 页面背景的控件
 */
class LdPageBgWidget : FrameLayout {

    lateinit var bgBottom: View
    lateinit var bgMiddle: LdPageBgMiddleWidget
    lateinit var middleWatermark: View
    lateinit var bgTop: View
    /**
     * Middle layer most recently requested; compared by identity when an image load completes, so
     * a result from an older request is discarded.
     */
    var mMiddle: Middle? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(LayoutRes.ld_bg_widget, this, true)
        bgBottom = view.findViewById(ViewIds.bg_bottom)
        bgMiddle = view.findViewById(ViewIds.bg_middle)
        middleWatermark = view.findViewById(ViewIds.middle_watermark)
        bgTop = view.findViewById(ViewIds.bg_top)
    }

    /**
     * Null or empty strings map to 0, which as a colour int is fully transparent; anything else
     * goes to ColorUtils.parseAnyColor.
     */
    private fun parseColor(colorStr: String?): Int {
        if (!TextUtils.isEmpty(colorStr)) {
            return ColorUtils.parseAnyColor(colorStr)
        }
        return 0
    }

    /**
     * Only the four right angles are mapped; null counts as 0, and any other value, such as 45,
     * falls back to BOTTOM_TOP.
     */
    private fun toOrientation(degree: Int?): GradientDrawable.Orientation {
        return when (degree ?: 0) {
            0 -> GradientDrawable.Orientation.BOTTOM_TOP
            90 -> GradientDrawable.Orientation.LEFT_RIGHT
            180 -> GradientDrawable.Orientation.TOP_BOTTOM
            270 -> GradientDrawable.Orientation.RIGHT_LEFT
            else -> GradientDrawable.Orientation.BOTTOM_TOP
        }
    }

    private fun setBottomBg(bottom: Bottom) {
        if (bottom.type == 0) {
            if (!TextUtils.isEmpty(bottom.color)) {
                bgBottom.setBackgroundColor(ColorUtils.parseAnyColor(bottom.color))
            }
        } else {
            // The gradient starts with no colours and gets them only when bottom.colors is
            // non-null, in list order.
            val drawable = GradientDrawable(toOrientation(bottom.rotate), IntArray(0))
            val colors = bottom.colors
            if (colors != null) {
                val colorList = ArrayList<Int>()
                for (i in colors) {
                    colorList.add(ColorUtils.parseAnyColor(i))
                }
                drawable.colors = colorList.toIntArray()
            }
            bgBottom.setBackgroundDrawable(drawable)
        }
    }

    private fun applyMiddleBitmap(
        middle: Middle,
        widget: LdPageBgWidget,
        source: Bitmap?
    ) {
        if (source == null) return
        var mBitmap: Bitmap? = source
        // Any type other than 1 scales the image and hands it to bgMiddle through bgBitmap, while
        // type 1 crops and positions it and sets it as the image content.
        if (middle.type != 1) {
            val width = mBitmap.width
            val height = mBitmap.height
            // The aspect ratio makes the height follow the chosen width. Example: a 400x200 bitmap
            // in a 1000 px wide widget with size 0.6 gives w = 2.0, scaleWidth = 600 and
            // scaleHeight = 300. A size above 1 is clamped to the full widget width, and without a
            // size the original dimensions are kept.
            val w = width * 1.0 / height
            var scaleWidth = width
            var scaleHeight = height
            val size = middle.size
            if (size != null) {
                scaleWidth =
                    (widget.width * Math.min(size.toDouble(), 1.0) + 0.5).toInt()
                scaleHeight =
                    (scaleWidth / w + 0.5).toInt()
            }
            // If scaling throws, the unscaled source is used.
            try {
                mBitmap = Bitmap.createScaledBitmap(mBitmap, scaleWidth, scaleHeight, true)
            } catch (ignore: Exception) {
            }
            widget.bgMiddle.bgBitmap = mBitmap
            widget.bgMiddle.invalidate()
        } else {
            val crop = middle.crop
            if (crop != null) {
                try {
                    val cropX = crop.left.toInt()
                    val cropY = crop.top.toInt()
                    // The crop is clamped to what remains of the bitmap: with left 100, width 500
                    // and a 400 px wide bitmap, maxX is 300, so 300 px are taken. If createBitmap
                    // throws, the error is logged and the uncropped bitmap continues.
                    val maxX = mBitmap.width - cropX
                    val maxY = mBitmap.height - cropY
                    mBitmap = Bitmap.createBitmap(
                        mBitmap, cropX, cropY,
                        Math.min(maxX, crop.width.toInt()),
                        Math.min(maxY, crop.height.toInt())
                    )
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                }
            }
            val eleConfig = middle.eleConfig
            if (eleConfig != null) {
                val pic_width = NumberParser.parsePxValue(eleConfig.width)
                val pic_height = NumberParser.parsePxValue(eleConfig.height)
                val right = NumberParser.parsePxValue(eleConfig.left)
                val top = NumberParser.parsePxValue(eleConfig.top)
                // Without an explicit scene size, the scene is just large enough to hold the
                // picture at its offset; for example, width 200 at left 50 gives a 250 px wide
                // scene.
                val sceneWidth = eleConfig.sceneWidth ?: (pic_width + right).toInt()
                val sceneHeight = eleConfig.sceneHeight ?: (pic_height + top).toInt()
                try {
                    mBitmap = Bitmap.createScaledBitmap(mBitmap!!, pic_width.toInt(), pic_height.toInt(), true)
                    // The ARGB_8888 scene starts transparent, so the area outside the drawn
                    // picture stays see-through.
                    val scene = Bitmap.createBitmap(sceneWidth, sceneHeight, Bitmap.Config.ARGB_8888)
                    Canvas(scene).drawBitmap(mBitmap!!, right.toFloat(), top.toFloat(), null)
                    mBitmap = scene
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                }
            }
            if (mBitmap != null) {
                try {
                    // Images wider than 2160 px are passed to scaleBitmapByRatio with the ratio
                    // 2160 / width, e.g. 0.5 for a 4320 px image. On failure, the exception is
                    // reported to Bugly and the unreduced bitmap is shown.
                    if (mBitmap.width > 2160f) {
                        mBitmap = MediaUtils.scaleBitmapByRatio(mBitmap, 2160f / mBitmap.width)
                    }
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }
                widget.bgMiddle.setImageBitmap(mBitmap)
            }
        }
    }

    private fun setMiddleBg(middle: Middle) {
        this.mMiddle = middle
        hideMiddleWatermark()
        // pureSrc wins when non-empty; otherwise src is used.
        val path = if (!TextUtils.isEmpty(middle.pureSrc)) middle.pureSrc else middle.src
        if (path != null) {
            // An empty path or the literal text null returns here, so the opacity below is not
            // applied either.
            if (TextUtils.isEmpty(path) || "null" == path) return
            // 本地存储路径直接使用，其余补全为资源地址
            val realPath =
                if (path.startsWith("/storage/")) path else MediaUtils.ensureResUrl(
                    StringUtils.stripLeadingSlash(
                        path
                    )
                )
            val widget = this
            // The callback may run after a later setBgElement call, so it applies the bitmap only
            // while this middle is still the one held in mMiddle.
            ImageLoader.loadBitmapFromString(
                context,
                realPath
            ) { if (widget.mMiddle === middle) applyMiddleBitmap(middle, widget, it) }
        }
        // Opacity is applied right away, whether or not the image has loaded yet.
        val opacity = middle.opacity
        if (opacity != null) {
            bgMiddle.alpha = opacity.toDouble().toFloat()
        }
    }

    private fun setTopBg(top: Top) {
        if (top.type == 0) {
            if (!TextUtils.isEmpty(top.color)) {
                bgTop.setBackgroundColor(ColorUtils.parseAnyColor(top.color))
            }
        } else {
            val drawable = GradientDrawable(toOrientation(top.rotate), IntArray(0))
            val colors = top.colors
            if (colors != null) {
                val colorList = ArrayList<Int>()
                for (i in colors) {
                    // Unlike the bottom layer, entries here go through parseColor, so empty ones
                    // become 0.
                    colorList.add(parseColor(i))
                }
                drawable.colors = colorList.toIntArray()
            }
            bgTop.setBackgroundDrawable(drawable)
        }
        val opacity = top.opacity
        if (opacity != null) {
            bgTop.alpha = opacity.toDouble().toFloat()
        }
    }

    fun hideMiddleWatermark() {
        middleWatermark.visibility = View.GONE
    }

    /**
     * 获取背景图缩略图
     *
     * @return 本地图片地址
     */
    fun getLayerThumbnail(): String? {
        // Captures the view at scale 1 and names the PNG after the current time in milliseconds.
        val bgLayerBitmap = MediaUtils.captureViewAtIntScale(this, 1)
        return MediaUtils.savePngToPicCache(
            "jigsaw_video_layer_bg_" + System.currentTimeMillis(),
            bgLayerBitmap
        )
    }

    /**
     * 设置背景
     *
     * @param background 背景
     */
    fun setBgElement(background: Background?) {
        // Every layer is reset before the new model is applied, so a null background or a missing
        // part leaves that layer transparent instead of showing earlier content. Setting mMiddle
        // to null also makes any pending image callback drop its result.
        middleWatermark.visibility = View.GONE
        mMiddle = null
        bgMiddle.alpha = 1f
        bgTop.alpha = 1f
        bgBottom.setBackgroundResource(ColorRes.transparent)
        bgMiddle.bgBitmap = null
        bgMiddle.invalidate()
        bgMiddle.setBackgroundResource(ColorRes.transparent)
        bgMiddle.setImageBitmap(null)
        bgTop.setBackgroundResource(ColorRes.transparent)
        if (background != null) {
            if (!TextUtils.isEmpty(background.color)) {
                bgBottom.setBackgroundColor(ColorUtils.parseAnyColor(background.color))
            }
            // Layers are applied bottom to top; background.color fills bgBottom first, and
            // setBottomBg may then replace it.
            background.bottom?.run { setBottomBg(this) }
            background.middle?.run { setMiddleBg(this) }
            background.top?.run { setTopBg(this) }
        }
    }
}
