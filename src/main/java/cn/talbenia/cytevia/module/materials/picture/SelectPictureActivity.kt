/*
 * Hosts a picture picker: a pager of album, own-picture and gallery pages, plus camera capture and
 * SVG or URL selection. It hands the chosen image back to the caller with setResult, or forwards
 * it to crop, cutout, dynamic-effect or compression screens. Launch extras decide the page set
 * and, through fromWhere and four boolean flags, which route a picked path takes. initData builds
 * the pager only after the permission check grants; the public methods start a selection, and crop
 * results return through onActivityResult, which forwards them and finishes. Glide downloads and
 * AsyncLoader or AsyncTask work end most routes in a callback, and selectedPhoto and picturePath
 * are set by one call and read by a later callback.
 */
package cn.talbenia.cytevia.module.materials.picture

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import api.PrintApi
import config.AppPaths
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.base.permission.PermissionHelper
import cn.talbenia.cytevia.lib.base.widget.CustomViewPager
import cn.talbenia.cytevia.lib.common.cloud.CloudUploader
import cn.talbenia.cytevia.lib.common.cloud.UploadCallback
import cn.talbenia.cytevia.lib.common.domain.ImageInfo
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.img.crop.CropImageActivity
import cn.talbenia.cytevia.lib.common.network.HttpManager
import cn.talbenia.cytevia.lib.common.network.ResponseCallback
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker
import cn.talbenia.cytevia.lib.common.util.ActionUtils
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.PermissionUtilsNew
import cn.talbenia.cytevia.lib.common.util.UrlUtils
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.lib.common.webview.LinkWebViewActivity
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.picture.local.LocalPictureFragment
import cn.talbenia.cytevia.module.materials.picture.my.MyPictureFragment
import cn.talbenia.cytevia.module.materials.picture.search.PictureSearchActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.caverock.androidsvg.SVG
import com.flyco.tablayout.CommonTabLayout
import app.state.SharedFlags
import app.image.ImageLoader
import router.Router
import fileprovider.FileProviderUtils
import app.common.ActivityStack
import app.common.AsyncLoader
import cn.talbenia.cytevia.lib.common.util.AvatarUrlUtils
import app.common.FileUtils
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.roundToInt
import org.json.JSONObject
import retrofit2.Response

/**
 * Registered with ARouter under this path, so it can be opened by route path as well as by class.
 */
@Route(path = "/materials/picture/select")
class SelectPictureActivity : BaseActivity<BasePresenter<*, *>>() {

    companion object

    /**
     * Set only by selectPhoto and not cleared afterwards. It is attached as "result_photo" to the
     * download result in downloadAndHandle and to the crop result handled under request 100, so a
     * later selectImageUrl still carries an earlier photo.
     */
    private var selectedPhoto: Photo? = null
    private lateinit var templateBack: ImageView
    private lateinit var customViewPager: CustomViewPager
    private lateinit var ctTabLayout: CommonTabLayout
    private lateinit var ivCopyrightExplain: ImageView
    /**
     * Written by takePicture just before the capture intent is launched, and read back in
     * onActivityResult under request 5. The capture app writes the image to the file behind this
     * path through EXTRA_OUTPUT.
     */
    private var picturePath: String? = null
    /**
     * Parallel to tabEntities: index i in both lists describes the same pager page. MenuAdapter
     * reads the two by the same position, so setupTabs fills them together.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabEntities = ArrayList<com.flyco.tablayout.listener.CustomTabEntity>()

    /**
     * Launch options read through bindIntentArgument by key, with the second argument as the
     * default. shouldCompress is read only by compressAndReturn. fromWhere routes picked paths to
     * one of the three crop methods, and the four cutout, effect and compress flags pick the
     * branch in onActivityResult and handleSelectedPath.
     */
    private val shouldCompress by bindIntentArgument("should_compress", false)
    private val fromEditorType: String by bindIntentArgument("from_editor_type", "")
    private val hideJigsaw by bindIntentArgument("hide_jigsaw", false)
    private val isImageCutout by bindIntentArgument("is_image_cutout", false)
    private val isImageCompress by bindIntentArgument("is_image_compress", false)
    private val cutoutImage by bindIntentArgument("cutout_image", false)
    private val similarityPicPath by bindIntentArgument("similarity_pic_path", "")
    private val hideStoreSpaceLimit by bindIntentArgument("hide_store_space_limit", false)
    private val goPictureDynamicEffect by bindIntentArgument("go_picture_dynamic_effect", false)
    /**
     * Forwarded unchanged to the album or own-picture page; -1 is the default when the extra is
     * absent.
     */
    private val productType: Int by bindIntentArgument("product_type", -1)
    /**
     * "local_picture" gives a single album page. Any other value gives two pages, and three listed
     * values open the second one first.
     */
    private val selectType: String by bindIntentArgument("select_type", "picture")
    private val fromWhere: String by bindIntentArgument("from_where", "")
    private val valueFromBatchWater by bindIntentArgument("value_from_batch_water", false)

    /**
     * No presenter; all work in this screen is done by the activity itself.
     */
    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId() = R.layout.activity_select_picture

    override fun initData(bundle: Bundle?) {
        setTouchEnabled(false)
        window?.run {
            statusBarColor = UiUtils.getColorById(R.color.c_111111)
            setLightStatusBar(false)
            navigationBarColor = UiUtils.getColorById(R.color.c_111111)
        }
        // The tabs and pager are built only in onGranted. Until it runs, the pager has no adapter.
        // The request-999 branch of onActivityResult repeats this check with the same callback.
        PermissionUtilsNew.checkAndRequestPermission(this, onGranted = { showTabs() })
    }

    private fun showTabs() {
        // Must run before setTabData and the adapter, since both read the lists that setupTabs
        // fills; getCount reads fragments.size.
        setupTabs()

        ctTabLayout.setTabData(tabEntities)
        ctTabLayout.currentTab = 0
        customViewPager.adapter = MenuAdapter(supportFragmentManager)
        // setupTabs adds at most two pages, so with a limit of 3 every page stays attached while
        // the user switches tabs.
        customViewPager.offscreenPageLimit = 3
        // For "ld_background", "video_material" and "video_background" the gallery page (index 1)
        // opens first; any other value opens the first page.
        when (selectType) {
            "ld_background", "video_material", "video_background" -> {
                customViewPager.currentItem = 1
                ctTabLayout.currentTab = 1
            }
            else -> {
                customViewPager.currentItem = 0
                ctTabLayout.currentTab = 0
            }
        }
        // A non-empty similarity path overrides the choice above and opens index 1, where
        // PictureGalleryFragment receives the same path.
        if (!TextUtils.isEmpty(similarityPicPath)) {
            customViewPager.currentItem = 1
            ctTabLayout.currentTab = 1
        }
    }

    override fun initView() {
        super.initView()
        // The lateinit views are assigned here; reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        templateBack = findViewById(R.id.template_back)
        customViewPager = findViewById(R.id.pager)
        ctTabLayout = findViewById(R.id.ct_tab_layout)
        ivCopyrightExplain = findViewById(R.id.iv_copyright_explain)
    }


    override fun preInit() {
        super.preInit()
        // Slide-in from the bottom; every finishing route pairs with base_slide_out_to_bottom.
        overridePendingTransition(R.anim.base_slide_in_from_bottom, 0)
    }

    override fun setListener() {
        ivCopyrightExplain.setOnClickListener {
            // Drops taps that isFastClick reports as repeated, so one tap opens at most one web
            // page.
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent(this@SelectPictureActivity, LinkWebViewActivity::class.java)
            intent.putExtra("name", "图片版权许可与服务协议")
            intent.putExtra("url", "https://lps.example/ls/H58J66Ta?bt=yxy&appclient=true")
            startActivity(intent)
        }

        templateBack.setOnClickListener {
            // Result code 100, not RESULT_OK, is what both this button and onBackPressed report
            // when the user leaves without a selection.
            setResult(100)
            finish()
            overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
        }

        // This listener and the page listener below keep the tab bar and the pager on the same
        // index, whichever one the user moves.
        ctTabLayout.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                customViewPager.currentItem = position
            }
        })

        customViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                ctTabLayout.currentTab = position
            }
        })
    }

    private fun setupTabs() {
        // Both lists are cleared first because showTabs can run again from the request-999 branch;
        // without this each run would append duplicate pages and titles.
        fragments.clear()
        tabEntities.clear()
        if (selectType == "local_picture") {
            // Album page for "local_picture"; it is the only page in this mode, with the matching
            // single tab title.
            fragments.add(LocalPictureFragment().apply {
                arguments = Bundle().apply {
                    putString("from_editor_type", fromEditorType)
                    putBoolean("hide_jigsaw", hideJigsaw)
                    putBoolean("hide_store_space_limit", hideStoreSpaceLimit)
                    putInt("product_type", productType)
                }
            })
            tabEntities.add(TabEntity("手机相册", 0, 0))
        } else {
            // Two pages otherwise: own pictures at index 0 and the gallery at index 1, in the
            // order the tab titles below are added.
            fragments.add(MyPictureFragment().apply {
                arguments = Bundle().apply {
                    putString("from_editor_type", fromEditorType)
                    putInt("product_type", productType)
                }
            })
            fragments.add(PictureGalleryFragment().apply {
                arguments = Bundle().apply {
                    putString("select_type", selectType)
                    putString("from_editor_type", fromEditorType)
                    putString("similarity_pic_path", similarityPicPath)
                }
            })
            tabEntities.add(TabEntity("我的图片", 0, 0))
            tabEntities.add(TabEntity("图片库", 0, 0))
        }
    }

    /**
     * The single "" argument is ignored; ProcessPathTask works on the path given to its
     * constructor.
     */
    fun processLocalPath(path: String) {
        ProcessPathTask(path).execute("")
    }

    private fun compressAndReturn(compressPath: String) {
        // The loading shown here is dismissed in onResult before the path is checked, so a failed
        // preparation leaves the screen open with no message.
        showLoading()
        object : AsyncLoader() {
            override fun doInBackground(): Any? {
                // Runs off the main thread: prepareLocalImage first, then compressImage on its
                // output only when should_compress was set.
                var result = MediaUtils.prepareLocalImage(compressPath)
                if (shouldCompress) {
                    result = MediaUtils.compressImage(result)
                }
                return result
            }

            override fun onResult(result: Any?) {
                val path = result as String?
                dismissLoading()
                if (path == null || TextUtils.isEmpty(path)) {
                    return
                }
                // buildIntent reads the prepared file's bounds to fill the size extras; the file
                // URI is added for callers that need a content URI instead of a path.
                val data = buildIntent(path)
                data.putExtra("path", path)
                data.putExtra("camera_uri", FileProviderUtils.getUriForFile(this@SelectPictureActivity, File(path)))
                data.putExtra("image_from_type", 4)
                setResult(Activity.RESULT_OK, data)
                finish()
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }
        }.execute()
    }

    fun selectPhoto(path: String, photo: Photo) {
        // Stored before the download so the later result, or the crop result under request 100,
        // can attach it.
        selectedPhoto = photo
        downloadAndHandle(path, 2)
    }

    /**
     * Downloads the SVG through Glide, parses it and returns its size in an ImageInfo without
     * cropping or bitmap decoding. A failed parse shows a toast and stays open.
     */
    fun loadSvgImage(path: String?, photo: Photo) {
        Glide.with(this).load(MediaUtils.ensureResUrl(path)).downloadOnly(object : SimpleTarget<File>() {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                showLoading()
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                super.onLoadFailed(e, errorDrawable)
                dismissLoading()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                super.onLoadCleared(placeholder)
                dismissLoading()
            }

            override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                val svg: SVG
                try {
                    svg = SVG.getFromInputStream(FileInputStream(resource))
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                    UiUtils.showStringResToast(R.string.load_fail)
                    dismissLoading()
                    return
                }

                val imageInfo = ImageInfo()
                with(imageInfo) {
                    fromType = 5
                    this.url = path
                    // The view-box size wins when its integer part is positive, otherwise the
                    // document size is used. Example: a view box 24 wide in a document 100 wide
                    // gives imageWidth 24; a view box 0.5 wide truncates to 0 and falls back to
                    // 100.
                    imageWidth = (if (svg.documentViewBox != null && svg.documentViewBox.width().toInt() > 0)
                        svg.documentViewBox.width()
                    else
                        svg.documentWidth).toInt()
                    imageHeight = (if (svg.documentViewBox != null && svg.documentViewBox.height().toInt() > 0)
                        svg.documentViewBox.height()
                    else
                        svg.documentHeight).toInt()
                }
                val intent = Intent().apply {
                    putExtra("image_info", imageInfo)
                    putExtra("path", path)
                    putExtra("image_from_type", 5)
                    putExtra("result_photo", photo)
                }

                dismissLoading()
                setResult(Activity.RESULT_OK, intent)
                // Asks ActivityStack to finish PictureSearchActivity by class before this screen
                // finishes; the same happens on every route that returns a selected gallery image.
                ActivityStack.finishByClass(PictureSearchActivity::class.java)
                finish()
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }
        })
    }

    fun selectImageUrl(path: String) {
        // Same flow as selectPhoto with image_from_type 3 instead of 2, and it leaves
        // selectedPhoto as it was.
        downloadAndHandle(path, 3)
    }

    /**
     * Only the request-5 branch of onActivityResult reads picturePath, so a capture launched with
     * any other code goes to super and is not handled here.
     */
    fun takePicture(requestCode: Int) {
        PermissionHelper.requestCameraPermission(this) {
            try {
                val imageCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    // The path is stored before the intent is started; if file creation or URI
                    // lookup throws, the exception is only logged and no capture starts.
                    picturePath = FileUtils.getMediaFile(1).absolutePath
                    putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(this@SelectPictureActivity, File(picturePath!!)))
                }
                startActivityForResult(imageCapture, requestCode)
            } catch (e: Exception) {
                Logger.errorThrowable(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            5 -> {
                if (Activity.RESULT_OK == resultCode) {
                    // Guards against a missing capture path, for example when picturePath was
                    // never set in this instance.
                    if (TextUtils.isEmpty(picturePath)) {
                        UiUtils.showToast("图片路径有误请重试")
                        return
                    }
                    when {
                        fromWhere == "value_from_ld_editor" -> cropLdImage(picturePath!!, 2)
                        fromWhere == "value_from_ld_image_container" -> cropLdImage(picturePath!!, 4)
                        fromWhere == "value_from_pic_text_editor" -> cropPictureTextImage(picturePath!!)
                        fromWhere == "from_load_page_logo_change" -> cropLogoImage(picturePath!!)
                        isImageCutout || goPictureDynamicEffect || cutoutImage || isImageCompress -> processLocalPath(picturePath!!)
                        else -> compressAndReturn(picturePath!!)
                    }
                }
            }
            // Returning from the permission request re-runs the check and builds the tabs and
            // pager, as on the first grant, once it is granted.
            999 -> PermissionUtilsNew.checkAndRequestPermission(this, false, onGranted = { showTabs() })
            // Result of cropPictureTextImage: the crop data is returned with from_where added.
            101 -> {
                if (Activity.RESULT_OK == resultCode) {
                    data?.putExtra("from_where", fromWhere)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                    overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                }
                super.onActivityResult(requestCode, resultCode, data)
            }
            // Result of cropLogoImage: the crop data is passed through unchanged.
            102 -> {
                if (Activity.RESULT_OK == resultCode) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                    overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                }
                super.onActivityResult(requestCode, resultCode, data)
            }
            // Result of cropLdImage: from_where and, when set, the photo from selectPhoto are
            // added before the screen and the search screen both close.
            100 -> {
                if (Activity.RESULT_OK == resultCode) {
                    data?.putExtra("from_where", fromWhere)
                    if (selectedPhoto != null && data != null) {
                        data.putExtra("result_photo", selectedPhoto)
                    }
                    setResult(Activity.RESULT_OK, data)
                    ActivityStack.finishByClass(PictureSearchActivity::class.java)
                    finish()
                    overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Dismisses the loading first so it does not outlive the finishing activity. super is not
        // called, so this finish and result code 100 replace the default back handling.
        dismissLoading()
        setResult(100)
        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared tracking id and the image loader's memory cache when the picker goes
        // away.
        StatisticsTracker.trackId = null
        ImageLoader.clearMemory()
    }

    private fun cropLdImage(path: String, type: Int) {
        // The launching intent must carry an ImageInfo under "image_info"; the non-null cast
        // throws otherwise. The local val intent below shadows Activity.intent only after this
        // line.
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        imageInfo.path = path
        val intent = Intent(this, CropImageActivity::class.java).apply {
            val imagePath = imageInfo.path
            // In batch-watermark mode the path goes through unchanged. Otherwise local storage
            // paths stay as they are and anything else is resolved by UrlUtils.resolveUrl.
            if (valueFromBatchWater) {
                putExtra("path", imagePath)
            } else {
                if (UrlUtils.isLocalStoragePath(imagePath)) {
                    putExtra("path", imagePath)
                } else {
                    putExtra("path", UrlUtils.resolveUrl(imagePath))
                }
            }
            putExtra("type", type)
            // Both types 2 and 4 report "value_from_ld_editor" to the crop screen; the result
            // returns under request 100.
            putExtra("from_where", "value_from_ld_editor")
            putExtra("value_from_batch_water", valueFromBatchWater)
            putExtra("image_info", imageInfo)
        }
        startActivityForResult(intent, 100)
    }

    private fun cropPictureTextImage(path: String) {
        // Same "image_info" precondition as cropLdImage; type is fixed at 2 and the result returns
        // under request 101.
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        imageInfo.path = path
        val intent = Intent(this, CropImageActivity::class.java).apply {
            val imagePath = imageInfo.path
            if (UrlUtils.isLocalStoragePath(imagePath)) {
                putExtra("path", imagePath)
            } else {
                putExtra("path", UrlUtils.resolveUrl(imagePath))
            }
            putExtra("type", 2)
            putExtra("from_where", "value_from_pic_text_editor")
            putExtra("image_info", imageInfo)
        }
        startActivityForResult(intent, 101)
    }

    private fun cropLogoImage(path: String) {
        // Unlike the other crop routes, both path and url are set to the raw path, and the path is
        // passed without URL resolution; the result returns under request 102.
        val imageInfo = intent.getSerializableExtra("image_info") as ImageInfo
        with(imageInfo) {
            this.path = path
            url = path
        }
        val intent = Intent(this, CropImageActivity::class.java).apply {
            putExtra("path", imageInfo.path)
            putExtra("type", 2)
            putExtra("from_where", "from_load_page_logo_change")
            putExtra("image_info", imageInfo)
        }
        startActivityForResult(intent, 102)
    }

    /**
     * Inner, so it reads the activity's current lists on every call; getItem and getPageTitle
     * assume both lists have the same size.
     */
    inner class MenuAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int) = fragments[position]
        override fun getPageTitle(position: Int): CharSequence? = tabEntities[position].tabTitle
        override fun getCount() = fragments.size
    }

    private fun downloadAndHandle(path: String, type: Int) {
        // The resolved url is used only by the two Glide branches; the LD and logo branches crop
        // the original path without downloading it.
        val url = MediaUtils.ensureResUrl(path)
        when {
            fromWhere == "value_from_ld_editor" -> cropLdImage(path, 2)
            fromWhere == "value_from_ld_image_container" -> cropLdImage(path, 4)
            fromWhere == "from_load_page_logo_change" -> cropLogoImage(path)
            // Picture-text selections are downloaded first, and the crop is started with the
            // original path once the file is ready.
            fromWhere == "value_from_pic_text_editor" -> {
                Glide.with(this)
                        .load(url)
                        .downloadOnly(object : SimpleTarget<File>() {
                            override fun onLoadStarted(placeholder: Drawable?) {
                                super.onLoadStarted(placeholder)
                                showLoading()
                            }

                            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                super.onLoadFailed(e, errorDrawable)
                                dismissLoading()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                super.onLoadCleared(placeholder)
                                dismissLoading()
                            }

                            override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                                cropPictureTextImage(path)
                            }
                        })
            }
            else -> {
                Glide
                        .with(this)
                        .load(url)
                        .downloadOnly(object : SimpleTarget<File>() {
                            override fun onLoadStarted(placeholder: Drawable?) {
                                super.onLoadStarted(placeholder)
                                showLoading()
                            }

                            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                super.onLoadFailed(e, errorDrawable)
                                dismissLoading()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                super.onLoadCleared(placeholder)
                                dismissLoading()
                            }

                            override fun onResourceReady(
                                    resource: File,
                                    glideAnimation: GlideAnimation<in File>
                            ) {
                                dismissLoading()
                                // buildIntent sets image_from_type to null; the putExtra below
                                // overwrites it with type, 2 from selectPhoto or 3 from
                                // selectImageUrl.
                                val data = buildIntent(resource.path)
                                data.apply {
                                    putExtra("path", path)
                                    putExtra("image_from_type", type)
                                    if (selectedPhoto != null) {
                                        putExtra("result_photo", selectedPhoto)
                                    }
                                }
                                setResult(Activity.RESULT_OK, data)
                                ActivityStack.finishByClass(PictureSearchActivity::class.java)
                                finish()
                                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                            }
                        })
            }
        }
    }

    /**
     * 根据来源处理本地图片路径
     */
    private fun handleSelectedPath(path: String?) {
        // The fromWhere crop targets come first, and an empty path there does nothing. Then only
        // the first true flag acts, in the order cutout, cloud cutout, dynamic effect, compress;
        // with none set the path is returned with image_from_type 1.
        when {
            fromWhere == "value_from_ld_editor" -> {
                if (!TextUtils.isEmpty(path)) {
                    cropLdImage(path!!, 2)
                }
            }
            fromWhere == "value_from_ld_image_container" -> {
                if (!TextUtils.isEmpty(path)) {
                    cropLdImage(path!!, 4)
                }
            }
            fromWhere == "value_from_pic_text_editor" -> {
                if (!TextUtils.isEmpty(path)) {
                    cropPictureTextImage(path!!)
                }
            }
            fromWhere == "from_load_page_logo_change" -> {
                if (!TextUtils.isEmpty(path)) {
                    cropLogoImage(path!!)
                }
            }
            isImageCutout -> openImageCutout(path)
            // Starts the upload chain: cloudUpload, resolveCloudUrl, then downloadAndSaveImage.
            // The loading left open by ProcessPathTask stays up until that chain fails or
            // finishes.
            cutoutImage -> cloudUpload(path!!)
            // Routes to the dynamic-effect screen with the path and, when present, the editor
            // type, then closes this picker.
            goPictureDynamicEffect -> {
                Router.build("/ldv/video/dynamic/effect/svga")
                        .withString("path", path)
                        .apply {
                            if (!StringUtils.isEmpty(fromEditorType)) {
                                withString("from_editor_type", fromEditorType)
                            }
                        }
                        .navigation()
                finish()
            }
            isImageCompress -> {
                Router.build("/ldv/image/compress/editor")
                        .withString("path", path)
                        .navigation()
                finish()
                overridePendingTransition(R.anim.base_slide_in_from_bottom, R.anim.base_slide_out_to_bottom)
            }
            else -> {
                val data = buildResultIntent(path, 1).also {
                    it.putExtra("path", path)
                }
                setResult(Activity.RESULT_OK, data)
                ActivityStack.finishByClass(PictureSearchActivity::class.java)
                finish()
                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
            }
        }
    }

    private fun buildIntent(path: String?): Intent {
        // A null fromType leaves a null image_from_type extra and an ImageInfo.fromType of 0.
        return buildResultIntent(path, null)
    }

    private fun buildResultIntent(path: String?, fromType: Int?): Intent {
        // Multiply before dividing: screenWidth * 3 / 4 with screenWidth 1080 gives 810, whereas 3 / 4
        // alone would be integer 0. The fit box is three quarters of these values.
        val screenWidth = SharedFlags.screenWidth * 3 / 4
        val screenHeight = SharedFlags.screenHeight * 3 / 4
        // path must be non-null; the !! throws otherwise. Only the bounds are read here, and the
        // image itself is not decoded.
        val options: BitmapFactory.Options = MediaUtils.decodeBoundsOptions(path!!)
        val levelScaleRatio: Float = MediaUtils.fitScaleRatio(options.outWidth, options.outHeight, screenWidth, screenHeight)
        // A NaN product keeps the original size. Otherwise the size is scaled and rounded; for
        // example, 4000 by 3000 with a ratio of 0.2 gives 800 by 600.
        val scaledWidth = if ((options.outWidth * levelScaleRatio).isNaN()) {
            options.outWidth
        } else {
            (options.outWidth * levelScaleRatio).roundToInt()
        }
        val scaledHeight = if ((options.outHeight * levelScaleRatio).isNaN()) {
            options.outHeight
        } else {
            (options.outHeight * levelScaleRatio).roundToInt()
        }
        val intent = Intent()
        // Both the original size and the scaled size are sent. The wrapper matches the scaled size
        // and the margins start at 0.
        intent.putExtra("image_width", options.outWidth)
        intent.putExtra("image_height", options.outHeight)
        intent.putExtra("width", scaledWidth)
        intent.putExtra("height", scaledHeight)
        intent.putExtra("marginLeft", 0)
        intent.putExtra("marginTop", 0)
        intent.putExtra("wrapperWidth", scaledWidth)
        intent.putExtra("wrapperHeight", scaledHeight)
        // fromType is an Int?, so this resolves to the Serializable overload and can store a null
        // value.
        intent.putExtra("image_from_type", fromType)
        val imageFromType = fromType ?: 0
        // ImageInfo carries the original size in both the image and display fields, not the scaled
        // size sent in the extras.
        val imageInfo = ImageInfo().apply {
            imageWidth = options.outWidth
            imageHeight = options.outHeight
            width = options.outWidth
            height = options.outHeight
            left = 0
            top = 0
            this.fromType = imageFromType
        }
        intent.putExtra("image_info", imageInfo)
        return intent
    }

    /**
     * Processes a path off the main thread for the four flag routes and hands the output to
     * handleSelectedPath on the main thread.
     */
    private inner class ProcessPathTask(private val path: String?) : AsyncTask<String, Void, String>() {

        /**
         * Written in doInBackground and read in onPostExecute; the task's String result itself is
         * always "" and unused.
         */
        private var resultPath: String? = null

        override fun onPreExecute() {
            super.onPreExecute()
            showLoadingDialog(UiUtils.getStringById(R.string.processing_pic))
        }

        override fun doInBackground(vararg params: String): String {
            // In compress mode a path that does not contain "/cn.talbenia.cytevia/" is copied into the
            // app directory first; paths already under it are prepared in place.
            resultPath = if (isImageCompress) {
                val imagePath: String?
                imagePath = if (path != null && !path.contains("/cn.talbenia.cytevia/")) {
                    MediaUtils.copyToAppDir(path)
                } else path
                MediaUtils.prepareLocalImage(imagePath)
            } else {
                // Outside compress mode the path is only compressed; a null path is passed on to
                // compressImage as it is.
                MediaUtils.compressImage(path)
            }
            return ""
        }

        override fun onPostExecute(s: String) {
            super.onPostExecute(s)
            // With cutoutImage the loading stays visible through the upload chain; showImageError
            // and showLoadFailedDialog dismiss it if that chain fails.
            if (!cutoutImage) {
                dismissLoading()
            }
            when {
                // Prefers the processed path and falls back to the original one. Only when both
                // are empty is an error shown and the screen kept open.
                !TextUtils.isEmpty(resultPath) -> handleSelectedPath(resultPath)
                !TextUtils.isEmpty(path) -> handleSelectedPath(
                    path
                )
                else -> showInfo(UiUtils.getStringById(R.string.load_error))
            }
        }
    }

    private fun downloadAndSaveImage(imageUrl: String) {
        // Skips the download once the activity is finishing, since the result could no longer be
        // delivered.
        if (isFinishing) {
            return
        }
        Glide.with(this)
            .load(MediaUtils.ensureResUrl(imageUrl))
            .downloadOnly(object : SimpleTarget<File>() {
                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    showLoadFailedDialog()
                }

                override fun onResourceReady(resource: File?, glideAnimation: GlideAnimation<in File>?) {
                    // The copy runs off the main thread, and the result carries only the new local
                    // path. A null file shows the failure dialog instead.
                    resource?.let { photoFile ->
                        object : AsyncLoader() {
                            override fun doInBackground(): Any =
                                saveImageToStorage(photoFile).absolutePath

                            override fun onResult(result: Any?) {
                                val path = result as String
                                val intent = Intent().apply {
                                    putExtra("path", path)
                                }
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                                overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
                            }
                        }.execute()
                    } ?: showLoadFailedDialog()
                }
            })
    }

    /**
     * Uploads the local image, then passes the returned URL to resolveCloudUrl. A null URL or a
     * failed upload shows the error message.
     */
    private fun cloudUpload(imagePath: String) {
        CloudUploader.uploadWithDefaultTag(imagePath, object : UploadCallback<String?> {
            fun onUploaded(resultUrl: String?, takeTime: Long) {
                // Callbacks that arrive after the screen started finishing are ignored.
                if (isFinishing) {
                    return
                }
                resultUrl?.let {
                    resolveCloudUrl(it)
                } ?: showImageError()
            }

            override fun onSuccess(data: String?, uploadTimeMs: Long) = onUploaded(data, uploadTimeMs)
            override fun onFail() {
                showImageError()
            }
        })
    }

    private fun resolveCloudUrl(cloudUrl: String) {
        if (TextUtils.isEmpty(cloudUrl)) {
            showImageError()
            return
        }
        // Sends the resolved upload URL to matteImage. The reply's map.cloudUrl is the image that
        // is downloaded and saved.
        val apiService = HttpManager.createP1Service(PrintApi::class.java)
        apiService.matteImage(MediaUtils.ensureResUrl(cloudUrl)).enqueue(object : ResponseCallback(null) {
            override fun onFail(response: Response<*>?) {
                super.onFail(response)
                showLoadFailedDialog()
            }

            override fun onSuccess(body: JSONObject) {
                val map = body.optJSONObject("map")
                // A missing map gives a null url, which TextUtils.isEmpty treats as empty, so that
                // case also shows the failure dialog.
                val url = map?.optString("cloudUrl", "")
                if (!TextUtils.isEmpty(url)) {
                    // The returned cloudUrl goes through AvatarUrlUtils.toFullUrl before it is
                    // downloaded.
                    downloadAndSaveImage(AvatarUrlUtils.toFullUrl(url!!)!!)
                } else {
                    showLoadFailedDialog()
                }
            }
        })
    }

    @Throws(IOException::class)
    private fun saveImageToStorage(imageFile: File): File {
        // The copy keeps the source file's extension; its name is the current time in milliseconds
        // followed by the source File's hashCode.
        val ext = MediaUtils.getFileExtension(imageFile.absolutePath)
        // Creates pic_cache under the app root on first use; mkdirs also creates any missing
        // parents.
        val cacheDir = File(AppPaths.rootDir, "pic_cache").also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        val newFile = File(cacheDir, "${System.currentTimeMillis()}${imageFile.hashCode()}.$ext")
        // Copy failures propagate as IOException to the AsyncLoader that called this.
        FileUtils.copyFile(imageFile, newFile)
        return newFile
    }

    private fun showLoadFailedDialog() {
        // No dialog is shown on a finishing activity; the loading is dismissed first so it does
        // not cover the dialog.
        if (isFinishing) return
        dismissLoading()
        CyteviaCommonDialog().run {
            setContentBinder(object : CyteviaCommonDialog.ContentBinder {
                override fun bind(
                    title: TextView,
                    message: TextView,
                    leftBtn: TextView,
                    betweenBtn: TextView,
                    rightBtn: TextView
                ) {
                    title.text = "无法识别图片"
                    message.text = "请重新选择照片或者重新拍照"
                    leftBtn.text = "查看攻略"
                    rightBtn.text = "换张照片"
                }
            })
            setButtonListener(object : CyteviaCommonDialog.ButtonListener {
                // The left button opens a guide page through ActionUtils.openWebProduct; the
                // middle and right buttons have no handler code here.
                override fun onCancel() {
                    ActionUtils.openWebProduct("证件攻略", "https://lps.example/ls/9FcOVdeX?bt=yxy")
                }

                override fun onBetween() {

                }

                override fun onConfirm() {
                }
            })
            show(supportFragmentManager, CyteviaCommonDialog.getTag())
        }
    }

    private fun showImageError() {
        // Shows the message before clearing the loading; the screen stays open for another choice.
        showInfo("图片处理失败，请重新选择")
        dismissLoading()
    }

    private fun openImageCutout(path: String?) {
        // Hands the path to the cutout screen by route and closes the picker without setting a
        // result.
        Router.build("/ldv/ld/image/cutout")
                .withString("path", path)
                .navigation()
        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }
}
