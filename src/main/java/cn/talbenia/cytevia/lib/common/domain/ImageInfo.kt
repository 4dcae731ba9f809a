/*
 * Holds one image's sources (saved URL, display URI, local path), an integer crop box (left, top,
 * width, height) and a separate float crop rectangle, along with the original image size and the
 * container size. The companion builds crop boxes in two ways: createFromPath covers the whole
 * image, while getShortAdaptiveCropParams centres the largest box of a given aspect ratio, reading
 * image bounds through MediaUtils when given a path. getCropImageParams turns left, top, width and
 * height into a cut parameter string that is appended to paths. cropPictureAndReSave crops a file
 * on disk and saves the result to a new file.
 */
package cn.talbenia.cytevia.lib.common.domain

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import app.common.BitmapScaler
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.UrlUtils
import java.io.Serializable

/**
 * 图片信息
 */
class ImageInfo : Serializable {

    // 创建这张图片的方式，是本地添加(1)、素材(非上传图,下载图)(2),编辑元素自己上传的图(3)
    var fromType: Int = 0
    // 图片（保存）的URL
    var url: String? = null
    // 图片URL（有可能上传前来用于展示的）
    var uri: String? = null
    // 图片（本地）路径
    var path: String? = null
    // 位置和大小
    var left: Int = 0
    var top: Int = 0
    var width: Int = 0
    var height: Int = 0
    // 原始图片的宽高
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    // 本次编辑的容器的宽高
    var wrapperWidth: Int = 0
    var wrapperHeight: Int = 0
    // 图片裁剪框的位置和宽高
    private var cropLeft: Float = 0.toFloat()
    private var cropTop: Float = 0.toFloat()
    private var cropRight: Float = 0.toFloat()
    private var cropBottom: Float = 0.toFloat()

    val rectF: RectF
        get() = RectF(cropLeft, cropTop, cropRight, cropBottom)

    /**
     * Truncates each float edge toward zero, so 10.9 becomes 10.
     */
    val rect: Rect
        get() = Rect(cropLeft.toInt(), cropTop.toInt(), cropRight.toInt(), cropBottom.toInt())

    /**
     * Float division, so a zero height gives Infinity or NaN rather than throwing.
     */
    val widthHeightRatio: Float
        get() = width / height.toFloat()

    val serverUrl: String
        get() = MediaUtils.normalizeCropUrl(url)

    val cropImageParams: String
        get() = getCropImageParams(this)

    val pathWithCropParams: String
        get() = "$path?$cropImageParams"

    /**
     * A null path counts as not local; otherwise the check is left to UrlUtils.
     */
    val isLocal: Boolean
        get() {
            val path = path ?: return false
            return UrlUtils.isLocalStoragePath(path)
        }

    fun setRectF(rectF: RectF) {
        cropLeft = rectF.left
        cropTop = rectF.top
        cropRight = rectF.right
        cropBottom = rectF.bottom
    }

    fun setRect(rectF: Rect) {
        cropLeft = rectF.left.toFloat()
        cropTop = rectF.top.toFloat()
        cropRight = rectF.right.toFloat()
        cropBottom = rectF.bottom.toFloat()
    }

    val hasValidCropInfo: Boolean
        get() = width > 0 && height > 0

    /**
     * Clips with the integer box, not the float crop rectangle.
     */
    fun cropBitmap(src: Bitmap): Bitmap {
        return BitmapScaler.clipSafely(src, left, top, width, height)
    }

    fun init(left: Int, top: Int, width: Int, height: Int) {
        this.left = left
        this.top = top
        this.width = width
        this.height = height
    }

    /**
     * Leaves out the float crop rectangle.
     */
    override fun toString(): String {
        return "ImageInfo(fromType=$fromType, url=$url, uri=$uri, path=$path, left=$left, top=$top, width=$width, height=$height, imageWidth=$imageWidth, imageHeight=$imageHeight, wrapperWidth=$wrapperWidth, wrapperHeight=$wrapperHeight)"
    }

    companion object {
        private const val serialVersionUID = 1L
        const val IMAGE_FROM_TYPE_LOCAL: Int = 1
        const val IMAGE_FROM_TYPE_MALL: Int = 2
        const val IMAGE_FROM_TYPE_MINE: Int = 3
        const val IMAGE_FROM_TYPE_CAMERA: Int = 4
        const val IMAGE_FROM_TYPE_SHAPE: Int = 5

        const val ARG_TAG_IMAGE_INFO = "image_info"

        /**
         * @param info 图片信息，负的偏移量会被置为0
         * @return 返回裁剪参数串
         */
        fun getCropImageParams(info: ImageInfo): String {
            // Clamping writes back into info, so reading cropImageParams also changes left and top
            // on that object. Example: width 300, height 200, left -5 and top 20 give left 0, and
            // the string ends with cut/!300x200a0a20.
            if (info.left < 0) {
                info.left = 0
            }
            if (info.top < 0) {
                info.top = 0
            }
            return "imageMogr2/auto-orient|imageMogr2/auto-orient/cut/!" + info.width + "x" + info.height + "a" + info.left + "a" + info.top
        }

        /**
         * 根据宽度和高度比来计算剪裁参数
         *
         * @param ratio 宽度和高度比
         * @param path  图片路径
         * @return 返回剪裁尺寸
         */
        fun getShortAdaptiveCropParams(ratio: Float, path: String): ImageInfo {
            return getShortAdaptiveCropParams(ratio, 1f, path)
        }

        /**
         * 根据宽度和高度比来计算剪裁参数
         *
         * @param width  宽度比例
         * @param height 高度比例
         * @param path   图片路径
         * @return 返回剪裁尺寸
         */
        fun getShortAdaptiveCropParams(width: Float, height: Float, path: String): ImageInfo {
            val options = MediaUtils.decodeBoundsOptions(path)
            return getShortAdaptiveCropParams(width, height, options.outWidth.toFloat(), options.outHeight.toFloat())
        }

        /**
         * 根据宽度和高度比来计算剪裁参数，裁剪区域居中
         *
         * @param width       宽度比例
         * @param height      高度比例
         * @param imageWidth  图片宽度
         * @param imageHeight 图片高度
         * @return 返回剪裁尺寸
         */
        fun getShortAdaptiveCropParams(width: Float, height: Float, imageWidth: Float, imageHeight: Float): ImageInfo {
            // Only left, top, width and height are set; imageWidth and imageHeight stay 0. Example
            // with a 1:1 ratio: a 400x300 image is wider, so temp is 300 and left is 50, giving a
            // 300x300 box at (50,0). A 300x400 image takes the else branch, giving top 50 and a
            // 300x300 box at (0,50).
            val imageInfo = ImageInfo()
            val scale = width / height
            val imageScale = imageWidth / imageHeight
            if (imageScale > scale) {// 图片更宽，以高为基准
                val temp = scale * imageHeight
                val left = (imageWidth - temp) / 2
                imageInfo.left = left.toInt()
                imageInfo.top = 0
                // Caps the width so the box cannot run past the right edge, for example through
                // float rounding.
                imageInfo.width = (if (left + temp > imageWidth) imageWidth - left else temp).toInt()
                imageInfo.height = imageHeight.toInt()
            } else {// 图片更高，以宽为基准
                val temp = imageWidth / scale
                val top = (imageHeight - temp) / 2
                imageInfo.left = 0
                imageInfo.top = top.toInt()
                imageInfo.width = imageWidth.toInt()
                imageInfo.height = (if (top + temp > imageHeight) imageHeight - top else temp).toInt()
            }
            return imageInfo
        }

        fun isLocalPicture(path: String): Boolean {
            // An empty path is treated as local; any other path must start with the /storage/
            // prefix.
            return if (TextUtils.isEmpty(path)) true else path.startsWith("/storage/")
        }

        /**
         * 裁剪图片并且重新保存文件
         *
         * @param path   需要裁剪的图片文件路径
         * @param x      在宽的方向偏移量
         * @param y      在高的方向偏移量
         * @param width  目标宽度
         * @param height 目标高度
         * @return 保存后的文件路径，失败时返回原路径
         */
        fun cropPictureAndReSave(path: String, x: Int, y: Int,
                                 width: Int, height: Int): String {
            var path = path
            // Any failure in decoding, clipping or saving is printed, and the original path is
            // returned unchanged.
            try {
                val bitmap = BitmapFactory.decodeFile(path)
                val destBitmap = BitmapScaler.clip(bitmap, x, y, width, height, false)
                // The current time in milliseconds becomes the new file's name.
                val tmpFile = System.currentTimeMillis().toString()
                path = MediaUtils.saveBitmap(tmpFile, destBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return path
        }

        /**
         * 将图片地址去除路径参数后返回。
         * @param url 图片的url地址。
         * @return 返回处理后的地址。
         */
        fun getOriginUrl(url: String): String {
            // Cuts at the first '?', so a/b.jpg?x=1 becomes a/b.jpg; a url without '?' is returned
            // whole.
            for (i in 0 until url.length) {
                if (url[i] == '?') {
                    return url.substring(0, i)
                }
            }

            return url
        }

        /**
         * 创建
         * @param path 图片路径
         */
        fun createFromPath(path: String): ImageInfo {
            val options = MediaUtils.decodeBoundsOptions(path)
            val info = ImageInfo()
            info.imageWidth = options.outWidth
            info.imageHeight = options.outHeight
            // The crop box starts as the full image at the origin, so hasValidCropInfo is true
            // whenever the bounds decode to positive sizes.
            info.width = info.imageWidth
            info.height = info.imageHeight
            info.left = 0
            info.top = 0
            return info
        }
    }
}
