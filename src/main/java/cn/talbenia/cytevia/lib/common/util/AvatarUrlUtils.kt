package cn.talbenia.cytevia.lib.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View

/**
 * Full URLs of avatars and server paths, and the picture files of cards and covers.
 */
object AvatarUrlUtils {

    @JvmStatic
    fun toFullUrl(url: String?): String? = UrlUtils.resolveUrl(url)

    @JvmStatic
    fun getAvatarUrl(url: String?): String = MediaUtils.normalizeCropUrl(url)

    /**
     * Lays the view out at exactly width by height and draws it, whether or not it is on screen.
     */
    @JvmStatic
    fun createBitmapFromView(view: View, width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0) return null
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?): String? = MediaUtils.savePngToPicCache(System.currentTimeMillis().toString(), bitmap)

    @JvmStatic
    fun saveBitmap(name: String, bitmap: Bitmap?): String? = MediaUtils.saveJpegToCache(name, bitmap)

    @JvmStatic
    fun saveImageToGallery(context: Context?, path: String?) {
        MediaUtils.insertImageToGallery(context, path)
    }

    @JvmStatic
    fun copyUriToFile(uri: Uri, name: String): String? = MediaUtils.copyVideo(uri, name)
}
