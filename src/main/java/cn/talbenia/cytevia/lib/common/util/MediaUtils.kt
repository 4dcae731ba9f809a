package cn.talbenia.cytevia.lib.common.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import app.common.BitmapScaler
import app.common.Logger
import app.common.UiUtils
import cn.talbenia.cytevia.lib.common.network.UrlConfig
import config.AppPaths
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Media helpers: full URLs of server paths, bitmaps of views, saving bitmaps and content URIs to
 * the app's directories and the gallery, decoding and scaling images.
 */
object MediaUtils {
    /**
     * Pictures wider or higher than this are scaled down when compressed.
     */
    private const val MAX_IMAGE_SIDE = 2160

    /**
     * Null or empty gives "". Full URLs and local files stay as they are, "//host/x" gets the
     * current protocol, and any other value is a path on the asset host, e.g. "a/b.png" and
     * "/a/b.png" both give assetUrl + "a/b.png".
     */
    @JvmStatic
    fun normalizeCropUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return when {
            url.startsWith("http") || url.startsWith("file:") || url.startsWith("content:") -> url
            url.startsWith("//") -> UrlConfig.protocol + url
            url.startsWith("/storage/") || url.startsWith("/data/") -> url
            else -> UrlConfig.assetUrl + url.trimStart('/')
        }
    }

    @JvmStatic
    fun ensureResUrl(url: String?): String = normalizeCropUrl(url)

    @JvmStatic
    fun getFullImageUrl(url: String?): String = normalizeCropUrl(url)

    /**
     * Draws the view as it is laid out, at scale times its size.
     */
    @JvmStatic
    fun captureViewAtIntScale(view: View, scale: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width * scale), maxOf(1, view.height * scale), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scale.toFloat(), scale.toFloat())
        view.draw(canvas)
        return bitmap
    }

    /**
     * Draws the view scaled into a width by height bitmap; null when the view has no size.
     */
    @JvmStatic
    fun captureViewScaled(view: View, width: Int, height: Int): Bitmap? {
        if (view.width <= 0 || view.height <= 0 || width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(width.toFloat() / view.width, height.toFloat() / view.height)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Writes the bitmap to the file; the path, or null when there is no bitmap or the write fails.
     */
    private fun writeBitmap(file: File, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int): String? {
        if (bitmap == null) return null
        return try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
            file.absolutePath
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            null
        }
    }

    @JvmStatic
    fun savePngToPicCache(name: String, bitmap: Bitmap?): String? =
            writeBitmap(File(AppPaths.imageCacheDir, "$name.png"), bitmap, Bitmap.CompressFormat.PNG, 100)

    @JvmStatic
    fun saveJpegToCache(name: String, bitmap: Bitmap?): String? =
            writeBitmap(File(AppPaths.cacheDir, name + "_" + System.currentTimeMillis() + ".jpg"), bitmap, Bitmap.CompressFormat.JPEG, 90)

    @JvmStatic
    fun saveBitmapToCache(bitmap: Bitmap?): String? = saveJpegToCache("bitmap", bitmap)

    /**
     * Throws when the bitmap can't be saved, so a caller keeps the picture it had.
     */
    @JvmStatic
    fun saveBitmap(name: String, bitmap: Bitmap?): String =
            writeBitmap(File(AppPaths.imageCacheDir, "$name.jpg"), bitmap, Bitmap.CompressFormat.JPEG, 100)
                    ?: throw IllegalStateException("bitmap not saved: $name")

    /**
     * The frame cache: imageCacheDir/name.jpeg, where the editor looks before extracting a frame.
     */
    @JvmStatic
    fun saveNamedJpeg(name: String, bitmap: Bitmap?, quality: Int): String? =
            writeBitmap(File(AppPaths.imageCacheDir, "$name.jpeg"), bitmap, Bitmap.CompressFormat.JPEG, quality)

    /**
     * Copies the file into the gallery's pictures; the new item's URI, or null.
     */
    @JvmStatic
    fun insertImageToGallery(context: Context?, path: String?): Uri? =
            insertToGallery(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/" + mimeSubtype(path, "jpeg"))

    @JvmStatic
    fun saveVideoToGallery(context: Context?, path: String?): Uri? =
            insertToGallery(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/" + mimeSubtype(path, "mp4"))

    private fun mimeSubtype(path: String?, default: String): String {
        val ext = getFileExtension(path).lowercase()
        return when (ext) {
            "" -> default
            "jpg" -> "jpeg"
            else -> ext
        }
    }

    private fun insertToGallery(context: Context?, path: String?, collection: Uri, mime: String): Uri? {
        if (context == null || path.isNullOrEmpty() || !File(path).exists()) return null
        return try {
            val file = File(path)
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime)
            val resolver = context.contentResolver
            val uri = resolver.insert(collection, values) ?: return null
            resolver.openOutputStream(uri)?.use { out -> FileInputStream(file).use { it.copyTo(out) } }
            uri
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            null
        }
    }

    /**
     * Only the size: outWidth and outHeight are -1 when the file cannot be decoded.
     */
    @JvmStatic
    fun decodeBoundsOptions(path: String?): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options
    }

    /**
     * Decodes the file sampled down by powers of two until it fits the screen.
     */
    @JvmStatic
    fun decodeSampledBitmap(context: Context?, path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bounds = decodeBoundsOptions(path)
        val metrics = (context ?: UiUtils.getAppContext()).resources.displayMetrics
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= metrics.widthPixels || bounds.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * The scale that fits width by height inside targetWidth by targetHeight, e.g. 200x100 into
     * 100x100 gives 0.5.
     */
    @JvmStatic
    fun minScaleRatio(width: Int, height: Int, targetWidth: Int, targetHeight: Int): Float =
            minOf(targetWidth.toFloat() / width, targetHeight.toFloat() / height)

    /**
     * The scale that makes width by height cover targetWidth by targetHeight, e.g. 200x100 over
     * 100x100 gives 1.
     */
    @JvmStatic
    fun maxScaleRatio(width: Int, height: Int, targetWidth: Int, targetHeight: Int): Float =
            maxOf(targetWidth.toFloat() / width, targetHeight.toFloat() / height)

    @JvmStatic
    fun fitScaleRatio(width: Int, height: Int, targetWidth: Int, targetHeight: Int): Float =
            minScaleRatio(width, height, targetWidth, targetHeight)

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap = BitmapScaler.scaleBitmap(bitmap, scale)

    @JvmStatic
    fun scaleBitmapByRatio(bitmap: Bitmap?, ratio: Float): Bitmap? = bitmap?.let { BitmapScaler.scaleBitmap(it, ratio) }

    /**
     * "a/b.Mp4" gives "Mp4"; no extension gives "".
     */
    @JvmStatic
    fun getFileExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substring(path.lastIndexOf('/') + 1)
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1)
    }

    /**
     * A file URI gives its path; a content URI is copied into the cache and gives the copy's path.
     */
    @JvmStatic
    fun getFilePathFromUri(context: Context?, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: System.currentTimeMillis().toString()
        return copyUri(context ?: UiUtils.getAppContext(), uri, File(AppPaths.cacheDir, name))
    }

    private fun copyUri(context: Context, uri: Uri, dest: File): String? {
        return try {
            dest.parentFile?.mkdirs()
            val input: InputStream = context.contentResolver.openInputStream(uri) ?: return null
            input.use { FileOutputStream(dest).use { out -> it.copyTo(out) } }
            dest.absolutePath
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            null
        }
    }

    /**
     * Copies a content URI to dir/name ("/x.mp4" and "x.mp4" are the same name); null on failure.
     */
    @JvmStatic
    fun saveUriToDir(uri: Uri, name: String, dir: String): String? =
            copyUri(UiUtils.getAppContext(), uri, File(dir, name.trimStart('/')))

    @JvmStatic
    fun saveUriToCache(uri: Uri, name: String): String? = UriFileSaver.saveUriToFile(uri, name.trimStart('/'))

    @JvmStatic
    fun copyFileFromUri(uri: Uri, name: String): String? = saveUriToDir(uri, name, AppPaths.MUSIC_DIR)

    @JvmStatic
    fun copyVideo(uri: Uri, name: String): String? = saveUriToDir(uri, name, AppPaths.VIDEO_DIR)

    @JvmStatic
    fun copyVideoToDir(uri: Uri, name: String, dir: String): String? = saveUriToDir(uri, name, dir)

    /**
     * Copies a local picture into the app's image cache; the original path when the copy fails.
     */
    @JvmStatic
    fun copyToAppDir(path: String): String {
        val src = File(path)
        val dest = File(AppPaths.imageCacheDir, System.currentTimeMillis().toString() + "_" + src.name)
        return try {
            FileInputStream(src).use { input -> FileOutputStream(dest).use { input.copyTo(it) } }
            dest.absolutePath
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            path
        }
    }

    /**
     * A local picture whose longer side exceeds 2160 px is saved scaled down as JPEG; other
     * pictures, and paths that are not local files, come back unchanged.
     */
    @JvmStatic
    fun compressImage(path: String?): String {
        if (TextUtils.isEmpty(path) || !File(path!!).exists()) return path ?: ""
        val bounds = decodeBoundsOptions(path)
        if (bounds.outWidth <= 0 || maxOf(bounds.outWidth, bounds.outHeight) <= MAX_IMAGE_SIDE) return path
        val bitmap = BitmapFactory.decodeFile(path) ?: return path
        val scaled = BitmapScaler.scaleBitmap(bitmap, MAX_IMAGE_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        return saveJpegToCache("compress", scaled) ?: path
    }

    @JvmStatic
    fun compressImageForUpload(path: String?): String = compressImage(path)

    @JvmStatic
    fun handleImagePath(path: String?): String = compressImage(path)

    /**
     * A picture chosen from the phone: local files are used as they are, others by their full URL.
     */
    @JvmStatic
    fun prepareLocalImage(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        return if (File(path).exists()) path else normalizeCropUrl(path)
    }

    /**
     * Starts the system crop screen for the picture; it writes to the returned URI and answers
     * requestCode.
     */
    @JvmStatic
    fun startImageCrop(activity: Activity, uri: Uri, requestCode: Int, aspectX: Int, aspectY: Int, outputX: Int, outputY: Int): Uri {
        val output = Uri.fromFile(File(AppPaths.cacheDir, "crop_" + System.currentTimeMillis() + ".jpg"))
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", aspectX)
        intent.putExtra("aspectY", aspectY)
        intent.putExtra("outputX", outputX)
        intent.putExtra("outputY", outputY)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            Logger.errorThrowable(e)
        }
        return output
    }
}
