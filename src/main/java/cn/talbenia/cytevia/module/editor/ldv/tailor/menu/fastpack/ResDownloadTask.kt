/*
 * Handles one resource fetch: a task built for a type and a ResDetail picks its target directory
 * and file name, and skips the work when the local file already exists. Otherwise it enqueues a
 * download whose result callback records the local path, or unzips the package and registers its
 * asset files. run and the download callback count the owner's latch down once on each of their
 * outcomes, which lets a caller wait for a whole batch.
 */
package cn.talbenia.cytevia.module.editor.ldv.tailor.menu.fastpack

import android.net.Uri
import app.asset.AssetPackageRegistry
import app.common.FileUtils
import app.common.UiUtils
import config.AppPaths
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.AssetPathUtils
import cn.talbenia.cytevia.module.editor.ldv.meishe.util.ZipUtils
import com.download.library.Extra
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import java.io.File
import java.util.concurrent.CountDownLatch

class ResDownloadTask(
    val type: Int,
    val res: ResDetail
) : Runnable {
    /**
     * Set before run; when it is null nobody is waiting and the countdowns are skipped.
     */
    var latch: CountDownLatch? = null

    companion object {
        const val TYPE_ANIMATION = 1//text animation
        const val TYPE_CAPTION_RENDERER = 0//text rendering style
        const val TYPE_FLOWER = 2//text sticker
        const val TYPE_MUSIC = 3//music
        const val TYPE_FONT = 4//font
        const val TYPE_STICKER_FONT = 20//font of a text sticker
    }

    /**
     * The URL comes from font_path for sticker fonts and path otherwise, matching the key used
     * when tasks were de-duplicated. Packaged types download as the id plus .zip.
     */
    private fun download() {
        val targetDir = getTargetDir(type)
        val fileName = when (type) {
            TYPE_MUSIC -> res.getAudioFileName()
            TYPE_FONT -> res.getFontFileName()
            TYPE_STICKER_FONT -> res.getStickerFontFileName()
            else -> "${res.id}.zip"
        }
        val filePath = targetDir + fileName
        val url = if (type == TYPE_STICKER_FONT) res.font_path else res.path
        DownloadImpl.getInstance(UiUtils.getAppContext()).with(url ?: "").target(filePath).enqueue(object : DownloadListenerAdapter() {
            override fun onResult(e: Throwable?, downloadUri: Uri?, path: String?, extra: Extra?): Boolean {
                try {
                    // A failed download leaves localPath as isDownloaded set it earlier in run,
                    // pointing at a file that does not exist.
                    if (e != null) {
                        e.printStackTrace()
                    } else if (type == TYPE_MUSIC || type == TYPE_FONT) {
                        res.localPath = filePath
                    } else if (type == TYPE_STICKER_FONT) {
                        res.localFontPath = filePath
                    } else {
                        val zipFile = File(filePath)
                        // The package unpacks into a folder named by id under the target dir, the
                        // same entry isDownloaded checks. If unzip yields no files, the zip is
                        // kept and no asset is registered.
                        val files = ZipUtils.unzip(zipFile, File(targetDir + File.separator + res.id))
                        if (!files.isNullOrEmpty()) {
                            FileUtils.deleteFile(zipFile)
                            dispatchFiles(type, files)
                        }
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                } finally {
                    // This sits in finally so that failed downloads and unzip exceptions still
                    // release the waiting batch.
                    latch?.countDown()
                }
                return super.onResult(e, downloadUri, path, extra)
            }
        })
    }

    /**
     * find target dir
     */
    private fun getTargetDir(type: Int): String {
        // numbers are the asset type ids of the path helper
        return when (type) {
            TYPE_CAPTION_RENDERER -> AssetPathUtils.getDir(18)
            TYPE_FLOWER -> AssetPathUtils.getDir(19)
            TYPE_ANIMATION -> AssetPathUtils.getDir(20)
            TYPE_STICKER_FONT,
            TYPE_FONT -> AppPaths.FONT_DIR
            else -> AppPaths.MUSIC_DIR
        }
    }

    /**
     * caption animation asset creation
     */
    private fun applyAnimationFiles(files: List<File>) {
        // Each matching file overwrites the previous one, so the last animation file and the last
        // .lic in list order win.
        var inAnim = ""
        var lic = ""
        for (file in files) {
            if (file.path.contains(".captioninanimation")) {
                inAnim = file.toString()
            }

            if (file.path.contains(".captionoutanimation")) {
                inAnim = file.toString()
            }

            if (file.path.contains(".captionanimation")) {
                inAnim = file.toString()
            }

            if (file.path.contains(".lic")) {
                lic = file.toString()
            }
        }

        // asset type ids: 21 in-animation, 22 out-animation, 20 animation
        val type = when {
            inAnim.contains(".captioninanimation") -> 21
            inAnim.contains(".captionoutanimation") -> 22
            else -> 20
        }

        AssetPackageRegistry.peekInstance().createAssetWithParam(inAnim, lic, type, false)
    }

    /**
     * passes unzipped files to the asset creation of their type
     */
    private fun dispatchFiles(type: Int, files: List<File>) {
        when (type) {
            TYPE_CAPTION_RENDERER -> applyCaptionRenderer(files)
            TYPE_ANIMATION -> applyAnimationFiles(files)
            TYPE_FLOWER -> applyCaptionContext(files)
        }
    }

    /**
     * text staging asset creation
     */
    private
    fun applyCaptionRenderer(files: List<File>) {
        var captionRenderer = ""
        var lic = ""
        for (file in files) {
            if (file.path.contains(".captionrenderer")) {
                captionRenderer = file.toString()
            }

            if (file.path.contains(".lic")) {
                lic = file.toString()
            }
        }
        AssetPackageRegistry.peekInstance().createAssetWithParam(captionRenderer, lic, 18, false)
    }

    /**
     * text scene asset creation
     */
    private
    fun applyCaptionContext(files: List<File>) {
        var captionRenderer = ""
        var lic = ""
        for (file in files) {
            if (file.path.contains(".captioncontext")) {
                captionRenderer = file.toString()
            }

            if (file.path.contains(".lic")) {
                lic = file.toString()
            }
        }
        AssetPackageRegistry.peekInstance().createAssetWithParam(captionRenderer, lic, 19, false)
    }

    /**
     * For packaged types the name is the id alone, which is the unzip folder. localPath or
     * localFontPath is set even when the file is absent, and a later successful download
     * overwrites it for music and fonts.
     */
    fun isDownloaded(): Boolean {
        val targetDir = getTargetDir(type)
        val fileName = when (type) {
            TYPE_MUSIC -> res.getAudioFileName()
            TYPE_FONT -> res.getFontFileName()
            TYPE_STICKER_FONT -> res.getStickerFontFileName()
            else -> res.id ?: ""
        }
        val localFile = File(targetDir, fileName)
        if (type == TYPE_STICKER_FONT) {
            res.localFontPath = localFile.absolutePath
        } else {
            res.localPath = localFile.absolutePath
        }
        return localFile.exists() && localFile.length() > 0
    }

    /**
     * whether the local file name of the resource is a single name inside the target dir
     */
    private fun hasPlainFileName(): Boolean {
        val name = when (type) {
            TYPE_MUSIC -> res.getAudioFileName()
            TYPE_FONT -> res.getFontFileName()
            TYPE_STICKER_FONT -> res.getStickerFontFileName()
            else -> res.id ?: return true
        }
        // Example: a font_family of x/y gives x/y.ttf, whose File name is y.ttf, so the check
        // fails. Names with backslashes, and the names . and .., fail too, while a null id passes.
        return name != "." && name != ".." && File(name).name == name && !name.contains('\\')
    }

    override fun run() {
        // The name check comes first so a rejected name never reaches isDownloaded or download.
        // Each branch releases the latch directly except download, which does so in its callback.
        if (!hasPlainFileName()) {
            latch?.countDown()
        } else if (isDownloaded()) {
            latch?.countDown()
        } else {
            download()
        }
    }
}
