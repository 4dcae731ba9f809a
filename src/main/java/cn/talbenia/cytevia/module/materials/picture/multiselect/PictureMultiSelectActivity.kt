/*
 * Lets the user pick images, and optionally local videos, from the device media store, shown as a
 * grid that can be filtered by folder, and hands the chosen items to the next screen or back to
 * the caller. Loading runs in two phases: a background query (loadImagesFromStorage,
 * loadLocalVideos) fills loadedFolderPhotos and loadedVideos, then buildFolderData and
 * renderPhotoGrid run on the main thread and build the folder beans and adapters. One
 * selectedPhotos list is shared by the grid adapter, the horizontal strip adapter and the preview
 * fragment through PreviewStore, so each change must be followed by updating and notifying both
 * adapters. On confirm, PhotoProcessTask prepares every selected file in parallel before
 * doSelectedPictures picks a destination from the intent flags.
 */
package cn.talbenia.cytevia.module.materials.picture.multiselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.DataSetObserver
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import store.PreviewStore
import app.image.PhotoModifiedTimeComparator
import config.AppPaths
import router.Router
import app.common.AsyncLoader
import app.common.IoUtils
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker
import cn.talbenia.cytevia.lib.common.domain.ImageBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.VideoInfo
import cn.talbenia.cytevia.lib.common.operationdialog.CyteviaCommonDialog
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.PermissionUtilsNew
import cn.talbenia.cytevia.lib.common.util.VideoFileInfo
import cn.talbenia.cytevia.lib.common.util.createEqxCommonDialog
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as extra
import cn.talbenia.cytevia.lib.common.util.finishWithResult
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.picture.PictureFolderAdapter
import cn.talbenia.cytevia.module.materials.picture.multiselect.preview.PreviewPhotoFragment
import cn.talbenia.cytevia.module.materials.widget.HorizontalListView

import com.alibaba.android.arouter.facade.annotation.Route

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

@Route(path = "/materials/picture/multi/select")
class PictureMultiSelectActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    private val showNotSelectMaxPrompt by extra("show_not_select_max_promot", false)

    private val fromEditorType by extra("from_editor_type", "")

    private val isShowVideo by extra("show_video", false)

    // 是否解析宽和高
    private val isParseWidthAndHeight by extra("parse_width_height", false)

    private val productType by extra("product_type", -1)

    /**
     * Milliseconds of video already used elsewhere; exceedsVideoDurationLimit adds it to the
     * selection's own total before comparing with the 30-minute cap.
     */
    private val usedVideoDuration by extra("used_video_duration", 0L)

    /**
     * Upper bound on the selection count outside cut-video mode, 12 unless the intent overrides
     * it; it is checked both when a tile is tapped and again on confirm.
     */
    private val maxCount by extra("max_count", 12)

    /**
     * Lower bound used only on confirm outside cut-video mode; with the defaults a valid selection
     * has 1 to 12 items.
     */
    private val minCount by extra("min_count", 1)

    // 是否跳转拼图（选择完直接进入拼图页面）
    private val goJigsawDirectly by extra("go_jigsaw_directly", false)

    // 是否跳转批量水印页面
    private val goBatchWater by extra("go_batch_water", false)

    // 是否跳转 一键视频视频
    private val goOneClickVideo by extra("go_one_click_video", false)

    // 是否裁剪视频
    private val isCutVideo by extra("is_cut_video", false)

    // 是否是裁剪视频新增片段
    private val isCutVideoAddSegment by extra("is_cut_video_add_segment", false)

    /**
     * The one selection list, in tap order; adapters and PreviewStore get this same object, so it
     * is cleared and refilled rather than replaced.
     */
    private val selectedPhotos = ArrayList<Photo>()
    private var selectedPhotosAdapter: SelectedPhotoAdapter? = null
    /**
     * Kept so the next max-count toast can cancel the one still on screen.
     */
    private var toast: Toast? = null

    private lateinit var cloudStorageChecker: CloudStorageChecker

    /**
     * Request code whose result triggers a new permission check and a reload of the media lists.
     */
    private val REQUESTCODE = 999

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun getLayoutId(): Int = R.layout.activity_select_photo

    override fun initData(savedInstanceState: Bundle?) {
        window?.apply {
            statusBarColor = UiUtils.getColorById(R.color.c_111111)
            setLightStatusBar(false)
            navigationBarColor = UiUtils.getColorById(R.color.c_111111)
        }
        // Outside list mode touch is turned off through the base class helper.
        listInto = intent.getBooleanExtra("listInto", false)
        if (!listInto) {
            setTouchEnabled(false)
        }
        topicId = intent.getStringExtra("topicId")
        topicName = intent.getStringExtra("topicName")
        // The media load is passed as the callback of the permission check, so nothing is queried
        // from this method directly.
        PermissionUtilsNew.checkAndRequestPermission(this) {
            loadPhotoList()
        }

        cloudStorageChecker = CloudStorageChecker(this, productType)
    }

    /**
     * Queries all external videos and returns them in cursor order; a null cursor gives an empty
     * list, and a row that throws while being read is logged and skipped, so one bad row does not
     * end the scan.
     */
    fun loadLocalVideos(activity: Context): List<VideoInfo> {
        val videoInfos = ArrayList<VideoInfo>()
        // 指定要查询的字段
        val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION
        )

        // 查询所有视频
        val cursor: Cursor = activity.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
        ) ?: return videoInfos
        if (cursor.moveToFirst()) {
            do {
                try {
                    val videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    val modifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
                    val duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))

                    // The content URI is built from the row id rather than read from the cursor.
                    val uri = "content://media/external/video/media/$videoId"

                    val videoInfo = VideoInfo().apply {
                        this.id = videoId.toLong()
                        this.path = path
                        this.modifyTime = modifyTime
                        this.duration = duration
                        this.uri = uri
                    }
                    // A null path makes the check below evaluate to null, which is not false, so
                    // such videos are dropped as well as those whose trimmed path still contains a
                    // space.
                    val filePath = videoInfo.path
                    // 路径中含空格的视频不加入列表
                    if (filePath?.trim { it <= ' ' }?.contains(" ") == false) {
                        videoInfos.add(videoInfo)
                    }
                } catch (e: Exception) {
                    Logger.errorThrowable(e)
                }
            } while (cursor.moveToNext())
        }
        cursor.close()
        return videoInfos
    }

    override fun initView() {
        super.initView()
        cpsBack = findViewById(R.id.cps_back)
        cpsTitle = findViewById(R.id.cps_title)
        cpsCreateScene = findViewById(R.id.cps_create_scene)
        rlListViewParent = findViewById(R.id.rl_list_view_parent)
        cpsPhotosGrid = findViewById(R.id.cps_photos_grid)
        cpsPathList = findViewById(R.id.cps_path_list)
        cpsSelectedPhotos = findViewById(R.id.cps_selected_photos)
        cpsNumber = findViewById(R.id.cps_number)
        cpsNoPhoto = findViewById(R.id.cps_no_photo)
        createTip = findViewById(R.id.cps_create_tip)
    }

    /**
     * Shows the loading indicator here; renderPhotoGrid dismisses it on both its empty and
     * non-empty paths.
     */
    private fun loadPhotoList() {
        showLoading()
        // Querying MediaStore runs off the main thread. The folders are built and the views are
        // only touched in onResult.
        object : AsyncLoader() {
            override fun doInBackground(): Any? {
                loadImagesFromStorage()
                if (isShowVideo) {
                    loadedVideos = loadLocalVideos(this@PictureMultiSelectActivity)
                }
                return null
            }

            override fun onResult(result: Any?) {
                buildFolderData()
                renderPhotoGrid(folderPhotos)
            }
        }.execute()
    }

    private var folderBeans: MutableList<ImageBean> = ArrayList()

    /**
     * Groups every image with a file path by the name of its parent directory, so two directories
     * with the same name on different paths share one group.
     */
    private fun loadImagesFromStorage() {
        // 找到所有图片
        val folderPhotos: MutableMap<String, LinkedList<Photo>> = HashMap()
        var mCursor: Cursor? = null
        try {
            mCursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                null, null
            )
            if (mCursor != null && mCursor.count > 0) {
                // Rows are read from last to first, so each folder's list holds the rows in
                // reverse cursor order and its first entry comes from the latest row of that
                // folder.
                mCursor.moveToLast()
                while (!mCursor.isBeforeFirst) {
                    val photo = Photo()
                    val columnIndex = mCursor.getColumnIndex("_id")
                    val uri = "content://media/external/images/media/" + mCursor.getString(columnIndex)
                    val id = mCursor.getString(columnIndex)
                    val absolutePath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    photo.uri = uri
                    photo.id = id
                    photo.modifieTime = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED))
                    // A row with an empty path is read but added to no folder, so it never appears
                    // in the grid.
                    if (!StringUtils.isEmpty(absolutePath)) {
                        photo.path = absolutePath
                        val folderName = File(absolutePath).parentFile!!.name
                        if (!folderPhotos.containsKey(folderName)) {
                            val photos = LinkedList<Photo>()
                            photos.add(photo)
                            folderPhotos[folderName] = photos
                        } else {
                            folderPhotos[folderName]!!.add(photo)
                        }
                    }
                    mCursor.moveToPrevious()
                }
            }
            // The loaded map is replaced only after the whole query succeeds. If it throws, the
            // exception is swallowed and the previous folder map stays as it was.
            loadedFolderPhotos = folderPhotos
        } catch (e: Exception) {
        } finally {
            IoUtils.close(mCursor)
        }
    }

    /**
     * The list the grid adapter holds; it is cleared and refilled in place when a folder is picked
     * so the adapter keeps the same reference.
     */
    private val showPhotos = LinkedList<Photo>()
    private var photoAdapter: PhotoSelectAdapter? = null
    private var folderAdapter: PictureFolderAdapter? = null
    /**
     * Folder name to photos for display, including the combined entry stored under the
     * all-pictures label by buildFolderData.
     */
    private val folderPhotos = HashMap<String, LinkedList<Photo>>()
    /**
     * Written on the background thread and read only in buildFolderData, after the load has
     * finished.
     */
    private var loadedFolderPhotos: Map<String, LinkedList<Photo>> = HashMap()
    private var loadedVideos: List<VideoInfo> = ArrayList()

    /**
     * Copies the loaded map, builds one bean per folder and prepends a combined bean whose list
     * holds every image plus, when enabled, every video sorted by PhotoModifiedTimeComparator.
     * Example: folders with 5 and 3 images and 2 videos give a combined list of 10 items while its
     * count shows 8, because total only sums folder sizes.
     */
    private fun buildFolderData() {
        folderPhotos.clear()
        folderPhotos.putAll(loadedFolderPhotos)
        showPhotos.clear()
        val allPhotos = LinkedList<Photo>()
        folderBeans = LinkedList()
        // The folder list is rebuilt from the new folderBeans the next time it is shown.
        folderAdapter = null
        var total = 0
        for ((key, value) in folderPhotos) {
            val bean = ImageBean()
            allPhotos.addAll(value)
            bean.folderName = key
            bean.imageCounts = value.size
            // Every stored folder list has at least one photo, since loadImagesFromStorage only
            // creates a list when adding to it, so index 0 exists.
            bean.topImagePath = value[0].uri
            folderBeans.add(bean)
            total += value.size
        }
        if (isShowVideo) {
            val localVideos = loadedVideos
            localVideos.forEach {
                val photo = Photo().apply {
                    id = it.id.toString()
                    // Videos use the thumbnail path, or an empty string when there is none, and
                    // carry the video path and URI separately, which is how later code tells a
                    // video tile from an image.
                    path = it.thumbPath ?: ""
                    localVideoPath = it.path
                    localVideoUri = it.uri
                    uri = it.uri
                    localVideoDuration = it.duration.toLong()
                    modifieTime = it.modifyTime
                }
                allPhotos.add(photo)
            }
        }
        Collections.sort(allPhotos, PhotoModifiedTimeComparator())
        val bean = ImageBean()
        bean.folderName = UiUtils.getStringById(R.string.all_picture)
        bean.imageCounts = total
        if (folderBeans.isNotEmpty()) {
            // The combined bean reuses the cover of whichever folder the HashMap iterated first;
            // with no image folders it keeps no cover.
            bean.topImagePath = folderBeans[0].topImagePath
        }
        // Index 0 of folderBeans is always the combined entry, which matches the first row of the
        // folder list.
        folderBeans.add(0, bean)
        // Stored under its display label so a tap on the first folder row finds it by folderName
        // like any other folder.
        folderPhotos[bean.folderName] = allPhotos
        showPhotos.addAll(allPhotos)
    }

    lateinit var cpsBack: ImageView
    lateinit var cpsTitle: TextView
    lateinit var cpsCreateScene: View
    lateinit var rlListViewParent: View
    lateinit var cpsPhotosGrid: GridView
    lateinit var cpsPathList: ListView
    lateinit var cpsSelectedPhotos: HorizontalListView
    lateinit var cpsNumber: TextView
    lateinit var cpsNoPhoto: TextView
    lateinit var createTip: TextView

    override fun setListener() {
        cpsBack.setOnClickListener(this)
        cpsTitle.setOnClickListener(this)
        cpsCreateScene.setOnClickListener(this)
        rlListViewParent.setOnClickListener(this)
        cpsPhotosGrid.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ -> showPhotoFragment(position) }
        cpsPathList.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                cpsPhotosGrid.visibility = View.VISIBLE
                cpsNoPhoto.visibility = View.GONE
                cpsPathList.visibility = View.GONE
                rlListViewParent.visibility = View.GONE
                showPhotos.clear()
                // The row position indexes folderBeans because the folder adapter is built from
                // that same list.
                showPhotos.addAll(folderPhotos[folderBeans[position].folderName]!!)
                cpsTitle.text = folderBeans[position].folderName
                cpsTitle.isSelected = false
                if (photoAdapter == null) {
                    photoAdapter =
                        PhotoSelectAdapter(
                            this@PictureMultiSelectActivity,
                            R.layout.item_select_picture,
                            showPhotos,
                            selectedPhotos
                        )
                    cpsPhotosGrid.adapter = photoAdapter
                    photoAdapter?.setOnPhotoClickListener { v, clickPosition ->
                        selectTaggedPicture(v, clickPosition)
                    }
                } else {
                    // After the first build, the existing adapter is refreshed with the same lists
                    // rather than replaced.
                    photoAdapter!!.updateData(showPhotos, selectedPhotos)
                }
                photoAdapter?.notifyDataSetChanged()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The permission check is repeated and, through its callback, the media lists are
        // reloaded.
        if (requestCode == REQUESTCODE) {
            PermissionUtilsNew.checkAndRequestPermission(this, false) {
                loadPhotoList()
            }
        }
    }

    /**
     * Called from the async result, so it returns early when the activity is already finishing.
     */
    fun renderPhotoGrid(result: Map<String, LinkedList<Photo>>) {
        if (this.isFinishing) {
            return
        }
        // With no images and no videos every list is empty, so the empty view is shown and the
        // title is made unclickable so the folder list cannot be opened.
        if (result.values.all { it.isEmpty() }) {
            cpsPhotosGrid.visibility = View.GONE
            cpsNoPhoto.visibility = View.VISIBLE
            cpsPathList.visibility = View.GONE
            rlListViewParent.visibility = View.GONE
            cpsTitle.isClickable = false
            dismissLoading()
            return
        }
        cpsPhotosGrid.visibility = View.VISIBLE
        cpsNoPhoto.visibility = View.GONE
        cpsPathList.visibility = View.GONE
        rlListViewParent.visibility = View.GONE
        if (photoAdapter == null) {
            photoAdapter =
                    PhotoSelectAdapter(
                            this,
                            R.layout.item_select_picture,
                            showPhotos,
                            selectedPhotos
                    )
            cpsPhotosGrid.adapter = photoAdapter
            photoAdapter?.setOnPhotoClickListener { v, position ->
                selectTaggedPicture(v, position)
            }
        } else {
            photoAdapter!!.updateData(showPhotos, selectedPhotos)
        }
        photoAdapter?.notifyDataSetChanged()
        // The strip adapter is created once; its observer makes any change it reports, such as
        // removing an item from the strip, refresh the checkmarks in the grid.
        if (selectedPhotosAdapter == null) {
            selectedPhotosAdapter = SelectedPhotoAdapter(this, context, selectedPhotos)
            selectedPhotosAdapter!!.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    photoAdapter!!.updateData(showPhotos, selectedPhotos)
                    photoAdapter?.notifyDataSetChanged()
                }
            })
            cpsSelectedPhotos.adapter = selectedPhotosAdapter
        } else {
            selectedPhotosAdapter!!.updateSelectedPhotos(selectedPhotos)
        }
        selectedPhotosAdapter?.notifyDataSetChanged()
        dismissLoading()
    }

    private var listInto = false
    private var topicId: String? = null
    private var topicName: String? = null

    /**
     * Back press ends with a cancelled result and the same slide-out animation as the back button.
     */
    override fun onBackPressed() {
        finishWithResult(Activity.RESULT_CANCELED)
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    override fun onClick(view: View) {
        // Rapid repeated taps are ignored for every button here.
        if (UiUtils.isFastClick()) {
            return
        }
        val viewId = view.id
        if (viewId == R.id.cps_back) {
            finishWithResult(Activity.RESULT_CANCELED)
            overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
        } else if (viewId == R.id.rl_list_view_parent || viewId == R.id.cps_title) {
            toggleGroupList()
        } else if (viewId == R.id.cps_create_scene) {
            // Cut-video mode skips the cloud storage check; other modes continue only through the
            // checker's callback.
            if (isCutVideo) {
                onCreateSceneClicked()
            } else {
                cloudStorageChecker.checkRemainSpace { onCreateSceneClicked() }
            }
        }
    }

    /**
     * Switches between the grid and the folder list. The folder adapter is rebuilt only after
     * buildFolderData has cleared it, since folderBeans is then a new list.
     */
    private fun toggleGroupList() {
        if (cpsPathList.visibility == View.VISIBLE) {
            cpsPhotosGrid.visibility = View.VISIBLE
            cpsNoPhoto.visibility = View.GONE
            cpsPathList.visibility = View.GONE
            rlListViewParent.visibility = View.GONE
            cpsTitle.isSelected = false
        } else {
            cpsPhotosGrid.visibility = View.GONE
            cpsNoPhoto.visibility = View.GONE
            cpsPathList.visibility = View.VISIBLE
            rlListViewParent.visibility = View.VISIBLE
            cpsTitle.isSelected = true
            if (folderAdapter == null) {
                folderAdapter = PictureFolderAdapter(context, folderBeans)
            }
            cpsPathList.adapter = folderAdapter
        }
    }

    /**
     * Validates the selection, then starts PhotoProcessTask; processing and routing continue in
     * its onPostExecute.
     */
    private fun onCreateSceneClicked() {
        // Cut-video mode only requires at least one item and applies no count range.
        if (isCutVideo) {// 单个视频处理
            if (selectedPhotos.isEmpty()) {
                UiUtils.showStringResToast(R.string.please_select_pic_or_video)
                return
            }
            PhotoProcessTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "")
            return
        }
        // Both bounds are inclusive: with defaults, 1 to 12 items pass, 0 or 13 show the range
        // toast.
        if (selectedPhotos.size < minCount || selectedPhotos.size > maxCount) {
            UiUtils.showToast("请选择" + minCount + "-" + maxCount + "张图片")
            return
        }
        // With the prompt enabled and fewer than maxCount items, a dialog either starts processing
        // anyway or closes so the user can keep picking.
        if (showNotSelectMaxPrompt && selectedPhotos.size < maxCount) {
            createEqxCommonDialog {
                setTitleBlock { it.text = "提示" }
                setMessageBlock { it.text = "上传9张图片，拼图效果最佳哦。" }
                setCancelBlock {
                    it.visibility = View.VISIBLE
                    it.text = "开始拼图"
                    it.setOnClickListener {
                        // The button disables itself before dismissing, so a second tap cannot
                        // start a second processing task.
                        it.isEnabled = false
                        dismiss()
                        PhotoProcessTask().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR,
                            ""
                        )
                    }
                }
                setBetweenBlock { it.visibility = View.GONE }
                setConfirmBlock {
                    it.visibility = View.VISIBLE
                    it.text = "继续上传"
                    it.setOnClickListener {
                        dismiss()
                    }
                }
            }.show(supportFragmentManager, CyteviaCommonDialog.getTag())
        } else {
            PhotoProcessTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "")
        }
    }

    private var previewFragment: PreviewPhotoFragment? = null

    /**
     * Publishes the shown list and the shared selection through PreviewStore before the fragment
     * opens, and passes the limits it needs as arguments.
     */
    private fun showPhotoFragment(position: Int) {
        // Uses a 1500 ms window so a double tap cannot open two previews.
        if (UiUtils.isRapidClick(1500)) {
            return
        }
        val fragment = PreviewPhotoFragment()
        val bundle = Bundle()
        PreviewStore.photos = showPhotos
        PreviewStore.selectedPhotos = selectedPhotos
        bundle.putInt("position", position)
        bundle.putString("topicId", topicId)
        bundle.putString("topicName", topicName)
        bundle.putInt("max_count", maxCount)
        bundle.putBoolean("is_cut_video", isCutVideo)
        bundle.putLong("used_video_duration", usedVideoDuration)
        fragment.arguments = bundle
        previewFragment = fragment
        fragment.setSelectionCallback(object : PreviewPhotoFragment.SelectionCallback {
            override fun onConfirm(select: List<Photo>) {
                // An empty list from the preview is ignored, so the previous selection stays in
                // place.
                if (select.isNotEmpty()) {
                    selectedPhotos.clear()
                    selectedPhotos.addAll(select)
                    selectedPhotosAdapter?.updateSelectedPhotos(selectedPhotos)
                    selectedPhotosAdapter?.notifyDataSetChanged()
                    photoAdapter?.updateData(showPhotos, selectedPhotos)
                    photoAdapter?.notifyDataSetChanged()
                }
            }

            override fun onSelectionChanged(select: List<Photo>) {
                if (select.isNotEmpty()) {
                    selectedPhotos.clear()
                    selectedPhotos.addAll(select)
                    selectedPhotosAdapter?.updateSelectedPhotos(selectedPhotos)
                    selectedPhotosAdapter?.notifyDataSetChanged()
                    photoAdapter?.updateData(showPhotos, selectedPhotos)
                    photoAdapter?.notifyDataSetChanged()
                    // Each non-empty selection change from the preview also runs the storage check
                    // and the confirm flow.
                    cloudStorageChecker.checkRemainSpace { onCreateSceneClicked() }
                }
            }
        })
        previewFragment!!.show(supportFragmentManager, PreviewPhotoFragment.TAG)
    }

    /**
     * Toggles one grid item in or out of the selection and updates the tapped checkbox, the strip
     * and its scroll position.
     */
    private fun selectTaggedPicture(view: View, position: Int) {
        // Guards against a click position from a stale adapter that is past the end of the current
        // list.
        if (position > showPhotos.size - 1) {
            return
        }
        val photo = showPhotos[position]
        // The video checks below run before the selected or unselected branch, so they apply to
        // every tap on a video tile.
        if (photo.localVideoPath != null) {
            val localVideoDuration = photo.localVideoDuration
            if ((localVideoDuration ?: 0) == 0L) {
                UiUtils.showStringResToast(R.string.video_time_must_more_than_zero)
                return
            }
            // Integer division in seconds: 90999 ms gives 90 and passes, 91000 ms gives 91 and is
            // rejected. Cut-video mode is exempt from this limit.
            if (!isCutVideo && (localVideoDuration ?: 0) / 1000 > 90) {
                UiUtils.showToast("所选视频不能超过90s")
                return
            }
            val videoInfo = VideoFileInfo(photo.localVideoPath)
            // Rejects only when both sides exceed the 4K size in either orientation: 3840x2160
            // passes, 4096x2304 and 2304x4096 are rejected, 4096x2160 passes because its height is
            // not over 2160.
            if (videoInfo.width > 3840 && videoInfo.height > 2160 || videoInfo.width > 2160 && videoInfo.height > 3840) {
                UiUtils.showStringResToast(R.string.video_resolution_too_large)
                return
            }
        }
        // Membership uses Photo equality, so the same object from another folder list matches as
        // long as equals treats it as the same item.
        if (selectedPhotos.contains(photo)) {
            (view as ImageView).setImageResource(R.drawable.ic_cb_unselected)
            selectedPhotos.remove(photo)
            selectedPhotosAdapter?.updateSelectedPhotos(selectedPhotos)
            selectedPhotosAdapter?.notifyDataSetChanged()
            // Scrolls the strip to its end; with no adapter the position is -1.
            cpsSelectedPhotos.setSelection(selectedPhotosAdapter?.count ?: -1)
        } else {
            // In cut-video mode there is no count limit, only the duration check below. At the
            // limit, every tap replaces the toast with a new one, so each tap shows it.
            if (!isCutVideo && selectedPhotos.size >= maxCount) {
                toast?.cancel()
                toast = UiUtils.makeCouponToast("最多可选择" + maxCount + "张照片")
                toast?.show()
            } else { // 添加图片
                if (isCutVideo && exceedsVideoDurationLimit(photo)) {
                    UiUtils.showStringResToast(R.string.video_time_must_less_than_30_minutes)
                    return
                }
                (view as ImageView).setImageResource(R.drawable.base_ic_checked_20dp)
                selectedPhotos.add(photo)
                selectedPhotosAdapter?.updateSelectedPhotos(selectedPhotos)
                selectedPhotosAdapter?.notifyDataSetChanged()
                cpsSelectedPhotos.setSelection(selectedPhotosAdapter?.count ?: -1)
            }
        }
    }

    /**
     * Sums the current selection plus the candidate in milliseconds, counting each image as 3000
     * ms, and adds usedVideoDuration. Example: two 10-minute videos plus one image give 1,203,000
     * ms; adding another 10-minute video reaches 1,803,000, which exceeds 1,800,000 and returns
     * true.
     */
    private fun exceedsVideoDurationLimit(photo: Photo): Boolean {
        var selectPhotoDuration: Long = 0
        selectedPhotos.forEach {
            if (it.localVideoPath != null) {
                selectPhotoDuration += it.localVideoDuration ?: 0
            } else {
                selectPhotoDuration += 3 * 1000
            }
        }
        if (photo.localVideoPath != null) {
            selectPhotoDuration += photo.localVideoDuration ?: 0
        } else {
            selectPhotoDuration += 3 * 1000
        }
        // 加上编辑中已经使用掉的视频时长，上限 30 分钟
        return selectPhotoDuration + usedVideoDuration > 1800000L
    }

    /**
     * Shows a loader, prepares every selected item on its own thread, waits for all of them in the
     * background, then routes on the main thread.
     */
    private inner class PhotoProcessTask : AsyncTask<String, Void, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            showDefaultLoading()
        }

        override fun doInBackground(vararg params: String): String {
            // One count per selected item; with an empty selection the count is zero and await
            // returns at once.
            val countDownLatch = CountDownLatch(selectedPhotos.size)
            for (photo in selectedPhotos) {
                PhotoProcessThread(photo, countDownLatch).start()
            }
            // Blocks this pool thread until every worker has counted down; the workers count down
            // in finally, so a failing item does not keep the wait from ending.
            countDownLatch.await()
            return ""
        }

        /**
         * Runs on the main thread after all workers finish, so doSelectedPictures sees the
         * rewritten paths.
         */
        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            dismissLoading()
            doSelectedPictures()
        }

        private inner class PhotoProcessThread(
            private val photo: Photo,
            private val countDownLatch: CountDownLatch
        ) : Thread() {
            /**
             * Rewrites the shared Photo in place: images get a processed path and optional size,
             * videos get a copied file path; any exception is printed and the photo keeps whatever
             * fields were set before it.
             */
            override fun run() {
                super.run()
                try {
                    val picPath = photo.picPath
                    if (picPath != null) { //是图片
                        val path = MediaUtils.handleImagePath(picPath)
                        photo.path = path
                        if (isParseWidthAndHeight) {
                            try {
                                // decodeFile returns null for a file it cannot decode, so the
                                // width read then throws and is logged, leaving the size unset.
                                val bitmap = BitmapFactory.decodeFile(path)
                                photo.width = bitmap.width
                                photo.height = bitmap.height
                            } catch (e: Exception) {
                                Logger.errorThrowable(e)
                            }
                        }
                    } else if (photo.uri != null) { //是视频
                        val localVideoPath = photo.localVideoPath
                        if (localVideoPath != null) {
                            // The name keeps the leading slash: a path ending in "/DCIM/a.mp4"
                            // gives "/a.mp4".
                            val videoName = localVideoPath.substring(localVideoPath.lastIndexOf("/"))
                            val newPath = if (isCutVideo) { //单个视频裁剪 输出视频路径
                                // Cut-video mode copies into the dedicated cut-video directory;
                                // other modes use the default copy target.
                                MediaUtils.copyVideoToDir(Uri.parse(photo.localVideoUri), videoName, AppPaths.cutVideoDir)
                            } else {
                                MediaUtils.copyVideo(Uri.parse(photo.localVideoUri), videoName)
                            }
                            photo.localVideoPath = newPath
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    countDownLatch.countDown()
                }
            }
        }
    }

    /**
     * The flags are tested in a fixed order, so only the first one set decides the destination;
     * the selection is passed under the photo_list key to a screen, or under selected_photos as a
     * result when no flag is set.
     */
    private fun doSelectedPictures() {
        if (goJigsawDirectly) { // 进入拼图
            Router.build("/ldv/ld/jigsaw")
                .withSerializable("photo_list", selectedPhotos)
                .withString("from_editor_type", fromEditorType)
                .navigation()
            finish()
        } else if (goBatchWater) { // 进入批量水印
            Router.build("/ldv/ld/batch/water")
                .withSerializable("photo_list", selectedPhotos)
                .navigation()
            finish()
        } else if (goOneClickVideo) { // 进入一键生成视频页面
            Router.build("/ldv/one/click/video")
                .withSerializable("photo_list", selectedPhotos)
                .navigation()
            finish()
        } else if (isCutVideo) { // 单个视频裁剪
            if (isCutVideoAddSegment) { // 添加片段
                val intent = Intent()
                // Adding a segment returns the selection to the caller instead of opening the
                // editing screen.
                intent.putExtra("photo_list", selectedPhotos)
                setResult(Activity.RESULT_OK, intent)
            } else {
                Router.build("/ldv/video/tailor") // 直接进入单个视频剪辑页面
                    .withSerializable("photo_list", selectedPhotos)
                    .navigation()
            }
            finish()
        } else { // 通知 Activity 回调 result
            finishWithResult(Activity.RESULT_OK) {
                putExtra("selected_photos", selectedPhotos)
            }
        }
        // Runs after finish on every branch so each exit uses the same slide-out animation.
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }
}
