/*
 * Lets the user crop an image to a fixed aspect ratio and returns the crop, in original-image
 * pixels, to the calling screen. initView binds the views, and initData reads the intent extras,
 * sizes the display area and configures zoom mode before loadBitmap starts a Glide load. When the
 * bitmap arrives, onBitmapReady records the original size, shows a downscaled copy and, through
 * initCrop, applies the ratio and fits the crop border. On the crop click, cropAndReturn relies on
 * originalWidth/originalHeight and bitmapWidth/bitmapHeight set during loading to map the view's
 * crop rectangle back to source pixels and put it in the result intent.
 */
package cn.talbenia.cytevia.lib.common.img.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.cropper.CropImageView
import cn.talbenia.cytevia.lib.common.R
import cn.talbenia.cytevia.lib.common.domain.ImageInfo
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.tencent.bugly.crashreport.CrashReport
import app.common.DeviceInfo
import app.common.Logger
import app.common.UiUtils
import kotlin.math.roundToInt

/**
 * Runs with no presenter and handles the close and crop clicks itself.
 */
class CropImageActivityNew : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    // 取消button
    private lateinit var closeView: ImageView

    // 裁剪样式bar（自由 等比）
    private lateinit var cropStyleView: View

    // 等比裁剪button
    private lateinit var solidRatioView: View

    // 裁剪button
    private lateinit var cropView: ImageView

    // cropImageView
    private lateinit var cropImageView: CropImageView

    // 动画名称
    private lateinit var animNameView: TextView
    /**
     * 上一个界面传过来的imageUri
     */
    private var imageUri: String? = null

    // 原始图的宽高
    private var originalWidth = 0f
    /**
     * Pixel size of the decoded bitmap before downscaling; buildImageInfo uses it as the upper
     * bound when clamping the crop.
     */
    private var originalHeight = 0f

    // 显示宽高比
    private var displayScale = 0f

    // 当前选中的裁剪样式item id
    private var selectedStyleId = 0

    // 最大显示宽高
    private var maxWidth = 400
    /**
     * Replaced by computeMaxSize, and maxHeight may grow by 104dp in applyIntentInfo;
     * onBitmapReady passes both to minScaleRatio to fit the displayed bitmap.
     */
    private var maxHeight = 400

    // 压缩后图片的宽高
    private var bitmapWidth = 0
    /**
     * Size of the scaled bitmap actually shown; its ratio to the original size gives the factor
     * that maps crop coordinates back to source pixels.
     */
    private var bitmapHeight = 0

    /**
     * 裁剪类型
     */
    private var cropType = -1

    /**
     * 图片路径
     */
    private var localPath: String? = null

    /**
     * 是否从图库进入
     */
    private var fromLibPic = -1

    /**
     * Delegates bound to the "imageWidth" and "imageHeight" keys with 0 as the default; the two
     * properties below read through them and give the fixed crop aspect ratio.
     */
    private val widthDelegate = bindIntentArgument(widthKey, 0)
    private val heightDelegate = bindIntentArgument(heightKey, 0)

    private val widthExtra: Int by widthDelegate
    private val heightExtra: Int by heightDelegate

    /**
     * 上一个界面传过来的宽高
     */
    private var beforeWidth = 0
    /**
     * Wrapper size from a previous crop's ImageInfo; when both are nonzero, applyIntentInfo hides
     * the style bar and enlarges maxHeight.
     */
    private var beforeHeight = 0

    // 是否可以对图片进行放大缩小移动
    private val isZoomPicEnable = true

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId() = R.layout.activity_crop_img

    override fun setListener() {
        closeView.setOnClickListener(this)
        cropView.setOnClickListener(this)
    }

    override fun preInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTouchEnabled(false)
    }

    /**
     * Order matters: computeMaxSize must run before applyIntentInfo, which adds to maxHeight, and
     * both must finish before loadBitmap, whose callback scales against the final limits.
     */
    override fun initData(extras: Bundle?) {
        cropStyleView.visibility = View.GONE
        //裁剪宽度等于屏幕宽度减掉左右的间距；高度等于屏幕高度减去上面操作区和左右的间距；
        computeMaxSize()
        val intent = intent
        // Float division, so a zero heightExtra yields Infinity or NaN instead of throwing; for
        // example, 300 by 200 gives 1.5.
        displayScale = widthExtra * 1.0f / heightExtra
        // Defaults to 0 here, so "is_local_picture" in the result is true only when the caller
        // explicitly passes -1.
        fromLibPic = intent.getIntExtra("fromlibpic", 0)
        cropType = intent.getIntExtra("type", -1)
        if (intent.hasExtra("path")) {
            localPath = intent.getStringExtra("path")
        }
        // Type 1 hides the fixed-ratio button, and initSelectedStyle then records the freedom item
        // as selected.
        if (cropType == 1) {
            solidRatioView.visibility = View.GONE
        }
        if (intent.hasExtra("title")) {
            animNameView.text = intent.getStringExtra("title")
        }
        applyIntentInfo()
        setupOptional()
        loadBitmap()
    }

    private fun showBitmap(bitmap: Bitmap) {
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        cropImageView.setImageBitmap(bitmap)
    }

    /**
     * Ignores anything that is not a RelativeLayout and ignores a re-click on the current item, so
     * the border refit only runs on a real change.
     */
    private fun selectStyle(view: View) {
        if (view !is RelativeLayout) {
            return
        }
        val backupId = selectedStyleId
        if (view.getId() == backupId) {
            return
        }
        val itemId = view.getId()
        selectedStyleId = itemId

        // 选中新 item
        view.setBackgroundResource(R.drawable.shape_rect_line_blue_w2_r2)
        for (childIndex in 0 until view.getChildCount()) {
            val child = view.getChildAt(childIndex)
            if (child is TextView) {
                child.setTextColor(resources.getColor(R.color.theme_blue))
            }
        }

        // 取消旧 item 的选中
        val backupItem: RelativeLayout? = findViewById(backupId)
        if (backupItem != null) {
            backupItem.setBackgroundResource(R.drawable.shape_rect_line_gray_99_w2)
            if (backupId != itemId) {
                for (i in 0 until backupItem.getChildCount()) {
                    val child = backupItem.getChildAt(i)
                    if (child is TextView) {
                        child.setTextColor(resources.getColor(R.color.theme_gray_99_line))
                    }
                }
            }
        }
        scheduleBorderAdjust()
    }

    /**
     * 当点击裁剪样式 item 时，处理边框的大小
     */
    private fun scheduleBorderAdjust() {
        // Resets the view, then after 300ms shrinks the bitmap border equally on both sides so its
        // size equals the crop rect times the zoom; for example, border width 1000, crop width 400
        // and zoom 2 leave 200 spare, giving an inset of 100 per side.
        if (isZoomPicEnable) {
            cropImageView.resetView()
            cropImageView.postDelayed({
                val bitmapRect = cropImageView.originBorder
                val cropRect = cropImageView.actualCropRect
                val scaleSize = cropImageView.zoomLevel
                val widthBlank = bitmapRect.width() - cropRect.width() * scaleSize
                val heightBlank = bitmapRect.height() - cropRect.height() * scaleSize
                val borderRect = RectF(bitmapRect)
                val halfW = widthBlank / 2
                borderRect.left += halfW
                borderRect.right -= halfW
                borderRect.top += heightBlank / 2
                borderRect.bottom -= heightBlank / 2
                cropImageView.setBorderRect(borderRect)
            }, 300)
        }
    }

    /**
     * 裁剪并返回到上一个界面
     */
    private fun cropAndReturn() {
        // Returning here skips finish(), so the activity stays open while the bitmap reloads.
        try {
            if (cropImageView.needsReload()) {
                loadBitmap()
                return
            }
            val zoomRect = cropImageView.actualCropRect
            var oriWidth: Float
            var oriHeight: Float
            // Converts the crop rect from zoomed view coordinates to bitmap coordinates by
            // dividing by the zoom and shifting by the zoom-adjusted gap between the border and
            // display origins; for example, zoom 2, crop left 200, border left 50 and display left
            // -150 give 100 + 100 = 200.
            if (isZoomPicEnable) {
                val scaleRect = cropImageView.zoomDisplayRect
                val originRect = cropImageView.originBorder
                val oriRect = cropImageView.zoomLevel
                oriWidth = zoomRect.left / oriRect
                oriHeight = zoomRect.top / oriRect
                val right = zoomRect.right / oriRect
                val bottom = zoomRect.bottom / oriRect
                val offsetX = (originRect.left - scaleRect.left) / oriRect
                val offsetY = (originRect.top - scaleRect.top) / oriRect
                zoomRect.left = oriWidth
                zoomRect.top = oriHeight
                zoomRect.right = right
                zoomRect.bottom = bottom
                zoomRect.offset(offsetX, offsetY)
            }
            Logger.info("oriImgWidth:$originalWidth")
            Logger.info("oriImgHeight:$originalHeight")
            Logger.info("zoomRect:$zoomRect")

            // left,top,right,bottom 相对缩小后的位图而言
            val widthRatio = originalWidth / bitmapWidth
            val heightRatio = originalHeight / bitmapHeight
            // The image was scaled uniformly, so both ratios are nearly equal and taking the
            // larger absorbs rounding; for example, 4000x3000 shown as 1000x750 gives 4.0.
            val scaleSize = if (widthRatio > heightRatio) widthRatio else heightRatio
            //按照显示尺寸和方位
            val imgWidth = (bitmapWidth * scaleSize).roundToInt()
            val imgHeight = (bitmapHeight * scaleSize).roundToInt()
            // Negated offsets in source pixels; a crop starting 100 bitmap px in at scale 4 gives
            // -400.
            val marginLeft = -(zoomRect.left * scaleSize).roundToInt()
            val marginTop = -(zoomRect.top * scaleSize).roundToInt()
            // The crop's own size in source pixels, sent as "wrapperWidth" and "wrapperHeight".
            val croppedWidth = (zoomRect.width() * scaleSize).roundToInt()
            val croppedHeight = (zoomRect.height() * scaleSize).roundToInt()
            val intent = buildResultIntent(imgWidth, imgHeight, marginLeft, marginTop, croppedWidth, croppedHeight)
            val imageInfo = buildImageInfo(zoomRect, scaleSize, croppedWidth, croppedHeight)
            intent.putExtra("image_info", imageInfo)
            // The path is added only when non-empty; with a Uri source it is the path that
            // loadBitmap resolved.
            if (!TextUtils.isEmpty(localPath)) {
                intent.putExtra("path", localPath)
            }
            Logger.info(intent.toString())
            setResult(RESULT_OK, intent)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            UiUtils.showStringResToast(R.string.crop_image_error_please_retry)
        }

        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    private fun buildResultIntent(scaleWidth: Int, scaleHeight: Int, marginLeft: Int, marginTop: Int, actualWidth: Int, actualHeight: Int): Intent {
        val intent = Intent()
        intent.putExtra("width", scaleWidth)
        intent.putExtra("height", scaleHeight)
        intent.putExtra("marginLeft", marginLeft)
        intent.putExtra("marginTop", marginTop)
        intent.putExtra("wrapperWidth", actualWidth)
        intent.putExtra("wrapperHeight", actualHeight)
        // 是否是本地图片
        intent.putExtra("is_local_picture", fromLibPic == -1)
        return intent
    }

    /**
     * Scales the bitmap-space rect into source pixels and clamps it at the image edge; for
     * example, with originalWidth 4000, left 3600 and right 4010, width becomes floor(400) = 400
     * instead of 410, and otherwise it is truncated toward zero.
     */
    private fun buildImageInfo(zoomRect: RectF, scaleSize: Float, actualWidth: Int, actualHeight: Int): ImageInfo {
        val imageClone = RectF(zoomRect)
        imageClone.top *= scaleSize
        imageClone.left *= scaleSize
        val imageCloneLeft = imageClone.left
        imageClone.right *= scaleSize
        val imageCloneRight = imageClone.right
        imageClone.bottom *= scaleSize
        val width: Int = if (originalWidth < imageCloneRight) {
            //图片宽度不足，直接取全部宽度
            Math.floor((originalWidth - imageCloneLeft).toDouble()).toInt()
        } else {
            imageClone.width().toInt()
        }
        val height: Int = if (originalHeight < imageClone.bottom) { //图片高度不足，直接取全部高度
            Math.floor((originalHeight - imageClone.top).toDouble()).toInt()
        } else {
            imageClone.height().toInt()
        }
        val imageInfo = ImageInfo()
        imageInfo.left = imageClone.left.toInt()
        imageInfo.top = imageClone.top.toInt()
        imageInfo.width = width
        imageInfo.height = height
        imageInfo.imageWidth = originalWidth.toInt()
        imageInfo.imageHeight = originalHeight.toInt()
        imageInfo.wrapperWidth = actualWidth
        imageInfo.wrapperHeight = actualHeight
        imageInfo.path = localPath
        // Receives the unscaled bitmap-space rect, not the source-pixel clone.
        imageInfo.setRectF(zoomRect)
        return imageInfo
    }

    /**
     * Assigns the lateinit view fields; reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        super.initView()
        cropStyleView = findViewById<View>(R.id.crop_style)
        closeView = findViewById<View>(R.id.close) as ImageView
        solidRatioView = findViewById<View>(R.id.solid_ratio)
        cropView = findViewById<View>(R.id.crop) as ImageView
        animNameView = findViewById<View>(R.id.tv_anim_name) as TextView
        cropImageView = findViewById<View>(R.id.crop_image_view) as CropImageView
    }

    /**
     * "imageUri" is reread on every call, so a reload from cropAndReturn uses the same source; a
     * Uri is resolved to a file path that overwrites localPath.
     */
    private fun loadBitmap() {
        try {
            val intent = intent
            if (intent.hasExtra("imageUri")) {
                imageUri = intent.getStringExtra("imageUri")
            }
            if (!TextUtils.isEmpty(imageUri)) {
                localPath = MediaUtils.getFilePathFromUri(this, Uri.parse(imageUri))
                Glide.with(this).load(localPath).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>) {
                        if (resource != null && !resource.isRecycled) {
                            onBitmapReady(resource)
                        }
                    }
                })
            } else {
                // With neither "imageUri" nor "path" this throws a NullPointerException, which the
                // catch below logs and reports, leaving the view empty.
                var loadUrl: String = localPath!!
                // Paths outside "/storage/" are first converted by ensureResUrl.
                if (!loadUrl.startsWith("/storage/")) {
                    loadUrl = MediaUtils.ensureResUrl(localPath)
                }
                // Skips the memory cache and keeps only the source data on disk.
                Glide.with(this).load(loadUrl)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>) {
                                // Null or recycled bitmaps are dropped, so no crop is set up.
                                if (resource != null && !resource.isRecycled) {
                                    onBitmapReady(resource)
                                }
                            }
                        })
            }
        } catch (e: Exception) {
            Logger.errorThrowable(e)
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Close behaves like back: it finishes without setting a result and slides the screen out
     * downward.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> {
                finish()
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }
            R.id.crop -> {
                cropAndReturn()
            }
        }
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    /**
     * 计算最大宽高
     */
    private fun computeMaxSize() {
        // Screen width less 24dp on each side; for example, 1080px at density 3 gives 1080 - 144 =
        // 936.
        maxWidth = DeviceInfo.screenWidth() - UiUtils.dpToPx(24) * 2
        val topH = resources.getDimension(R.dimen.crop_image_top_height)
        val bottomH = resources.getDimension(R.dimen.crop_image_bottom_height)
        // Screen height less the status bar, the top and bottom bar dimensions, and the same 24dp
        // on each side.
        maxHeight = DeviceInfo.screenHeight() - UiUtils.getStatusBarHeight() - (topH + bottomH).toInt() - UiUtils.dpToPx(24) * 2
    }

    private fun setupOptional() {}

    /**
     * 初始化被选中的裁剪样式
     */
    private fun initSelectedStyle() {
        // Runs after selectStyle in initCrop and overwrites the id it stored, so the record
        // follows cropType rather than the view that was styled.
        selectedStyleId = if (cropType == 1) R.id.freedom else R.id.solid_ratio
    }

    /**
     * 获取intent中携带的值
     */
    private fun applyIntentInfo() {
        //获取元素上次裁剪之后的宽高
        val serializableExtra = intent.getSerializableExtra("image_info")
        // Only an ImageInfo extra counts; any other type, or no extra, leaves both sizes at 0.
        if (serializableExtra is ImageInfo) {
            beforeWidth = serializableExtra.wrapperWidth
            beforeHeight = serializableExtra.wrapperHeight
        }
        Logger.info("isZoomPicEnable = " + isZoomPicEnable + ",beforeW = " + beforeWidth + ",beforeH = " + beforeHeight)
        //去掉自由裁剪功能
        if (isZoomPicEnable) {
            // Zoom mode hides free cropping, disables overlay touches, lets the image be zoomed
            // and stretches the view to fill its parent before re-initialising the overlay.
            findViewById<View>(R.id.freedom).visibility = View.GONE
            cropImageView.cropOverlayView.isEnabled = false
            cropImageView.setZoomEnable(true)
            val layoutParams = cropImageView.layoutParams
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            cropImageView.layoutParams = layoutParams
            cropImageView.cropOverlayView.initOverlay()
        }
        // The space freed by the hidden style bar goes to the image; this must happen before
        // loading, since onBitmapReady reads maxHeight.
        if (isZoomPicEnable && (beforeWidth != 0 && beforeHeight != 0)) {
            //把裁剪样式去除
            cropStyleView.visibility = View.GONE
            val bottomC = UiUtils.dpToPx(104)
            maxHeight += bottomC
        }
    }

    private fun initCrop() {
        // Waits 100ms, locks the aspect ratio to widthExtra by heightExtra, triggers the border
        // refit through selectStyle, and only then shows the view.
        cropImageView.postDelayed({
            // 设置固定的纵横比
            cropImageView.setFixedAspectRatio(true)
            cropImageView.setAspectRatio(widthExtra, heightExtra)
            selectStyle(solidRatioView)
            initSelectedStyle()
            cropImageView.visibility = View.VISIBLE
        }, 100)
    }

    /**
     * Records the original size before scaling, because showBitmap overwrites only the scaled
     * size, and cropAndReturn needs both to derive its scale factor.
     */
    private fun onBitmapReady(origin: Bitmap) {
        originalWidth = origin.width.toFloat()
        originalHeight = origin.height.toFloat()
        val scaleRatio = MediaUtils.minScaleRatio(origin.width, origin.height, maxWidth, maxHeight)
        val cropped = MediaUtils.scaleBitmap(origin, scaleRatio)
        showBitmap(cropped)
        initCrop()
    }

    companion object {
        private const val widthKey = "imageWidth"
        private const val heightKey = "imageHeight"
    }
}
