/*
 * Lets the user pick images and videos from the device's MediaStore and then passes the picks on.
 * initData sets up the tabs and three list pages, then loads media after a permission check.
 * loadMediaStore groups rows by parent directory name off the main thread, and onResult copies the
 * groups into folderPhotos, adds an all-items folder through buildFolderList and shows it through
 * onFolderDataLoaded. The pages and SelectedPhotoAdapter all share the selectedPhotos list.
 * createScene runs PathResolveTask, which prepares each pick on its own thread and waits for all
 * of them before completeSelection returns or forwards the list.
 */
package cn.talbenia.cytevia.module.materials.videopicture

import android.app.Activity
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
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BasePresenter
import cn.talbenia.cytevia.lib.common.domain.ImageBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.domain.TabEntity
import cn.talbenia.cytevia.lib.common.util.MediaUtils
import cn.talbenia.cytevia.lib.common.util.PermissionUtilsNew
import cn.talbenia.cytevia.lib.common.util.bindIntentArg as bindIntentArgument
import cn.talbenia.cytevia.lib.common.util.finishWithResult
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.picture.PictureFolderAdapter
import cn.talbenia.cytevia.module.materials.picture.multiselect.SelectedPhotoAdapter
import cn.talbenia.cytevia.module.materials.widget.HorizontalListView

import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout

import app.image.PhotoModifiedTimeComparator
import config.AppPaths
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import router.Router
import app.common.AsyncLoader
import app.common.IoUtils
import app.common.Logger
import app.common.StringUtils
import app.common.UiUtils

import java.io.File
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * Registered with ARouter under this path, so other modules open the screen by route rather than
 * by class.
 */
@Route(path = "/materials/video/picture/select")
class VideoAndPictureSelectActivity : BaseActivity<BasePresenter<*, *>>(), View.OnClickListener {
    /**
     * 顶部的返回按钮
     */
    private lateinit var cpsBack: ImageView

    /**
     * 图片文件夹选择标题
     */
    private lateinit var cpsTitle: TextView

    /**
     * 生成场景按钮
     */
    private lateinit var cpsCreateScene: View
    /**
     * 文件夹选择列表和已选图片列表的父布局
     */
    private lateinit var rlListViewParent: View

    /**
     * 文件夹选择列表
     */
    private lateinit var cpsPathList: ListView

    /**
     * 显示已选图片列表
     */
    private lateinit var cpsSelectedPhotos: HorizontalListView
    /**
     * 选中图片后的数量显示
     */
    private lateinit var numberView: TextView
    /**
     * 生成提示
     */
    private lateinit var createTipView: TextView

    /**
     * 【全部】【视频】【图片】的切换view
     */
    private lateinit var ctl: CommonTabLayout

    /**
     * 【全部】【视频】【图片】的滑动view
     */
    private lateinit var viewPager: ViewPager

    /**
     * 全部
     */
    private lateinit var allFragment: VideoPictureListFragment
    /**
     * 视频
     */
    private lateinit var videoFragment: VideoPictureListFragment
    /**
     * 图片
     */
    private lateinit var pictureFragment: VideoPictureListFragment

    /**
     * Created on the first successful load in onFolderDataLoaded and null before that, which is
     * why refreshSelectionView uses a safe call.
     */
    private var selectedPhotoAdapter: SelectedPhotoAdapter? = null

    /**
     * Built from folderBeans the first time the folder list opens, and reset to null on each load
     * so the next opening wraps the rebuilt list.
     */
    private var folderAdapter: PictureFolderAdapter? = null
    /**
     * 标签
     */
    private val tabEntities: ArrayList<CustomTabEntity> = arrayListOf(
            TabEntity(UiUtils.getStringById(R.string.all), 0, 0),
            TabEntity(UiUtils.getStringById(R.string.videos), 0, 0),
            TabEntity(UiUtils.getStringById(R.string.pictures), 0, 0)
    )

    /**
     * Holds the pages in the order all, video, picture, the same order as tabEntities, so a tab
     * index and a pager index name the same page.
     */
    private val mFragments = ArrayList<VideoPictureListFragment>()

    /**
     * Maps a directory name to its items and is read only on the main thread. After
     * buildFolderList it also holds the merged all-items list under the all_picture string.
     */
    private val folderPhotos = HashMap<String, ArrayList<Photo>>()
    /**
     * Written by the background load and read in onResult. It is swapped as a whole map and never
     * edited in place.
     */
    private var loadedFolderPhotos: Map<String, ArrayList<Photo>> = HashMap()
    /**
     * One ImageBean per folder row; index 0 is always the all-items entry, and the row positions
     * of the folder list index into this list.
     */
    private var folderBeans = ArrayList<ImageBean>()

    /**
     * 选中的照片和视频列表
     */
    private val selectedPhotos = ArrayList<Photo>()

    /**
     * 是否需要解析图片的宽和高
     */
    private val parseWidthHeight: Boolean by bindIntentArgument("parse_width_height", false)

    /**
     * Handed to each page before data arrives; it is 0 when the caller passes no extra.
     */
    private val usedVideoDuration: Long by bindIntentArgument("used_video_duration", 0L)

    /**
     * 是否是剪辑视频添加分镜
     */
    private val isCutVideoAddSegment: Boolean by bindIntentArgument("is_cut_video_add_segment", false)

    /**
     * When adding a segment to a cut video, the list goes back to the caller as the photo_list
     * result; otherwise it is routed to the tailor screen under the same key. Both paths close
     * with the slide-down animation.
     */
    private fun completeSelection() {
        if (isCutVideoAddSegment) {
            val intent = Intent()
            intent.putExtra("photo_list", selectedPhotos)
            setResult(RESULT_OK, intent)
        } else {
            Router.build("/ldv/video/tailor").withSerializable("photo_list", selectedPhotos).navigation()
        }
        finish()
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    /**
     * The MediaStore queries run off the main thread. onResult then builds the folders and shows
     * folderPhotos, so the lists the screen reads change only on the main thread.
     */
    private fun loadFolderDataAsync() {
        // The matching dismissLoading runs in onFolderDataLoaded on both its empty and non-empty
        // branches.
        showLoading()
        object : AsyncLoader() {
            override fun onResult(o: Any?) {
                folderPhotos.clear()
                folderPhotos.putAll(loadedFolderPhotos)
                buildFolderList()
                onFolderDataLoaded(folderPhotos)
            }

            override fun doInBackground(): Any? {
                loadMediaStore()
                return null
            }
        }.execute()
    }

    /**
     * 构建文件夹列表，并挑选每个文件夹要显示在最上面的那张图片
     */
    private fun buildFolderList() {
        /**
         * 合并后得到的所有照片
         */
        val photos = ArrayList<Photo>()
        // A new list is created on each build, so the folder adapter must be rebuilt to see it,
        // which onFolderDataLoaded arranges.
        folderBeans = ArrayList()
        var count = 0

        for ((key, value) in folderPhotos) {
            val imageBean = ImageBean()

            val displayName = key
            val photoList = value
            // Each folder is sorted by PhotoModifiedTimeComparator so photoList[0] becomes its
            // cover. loadMediaStore creates a list only when it adds an item, so every list has at
            // least one element here.
            Collections.sort(photoList, PhotoModifiedTimeComparator())

            photos.addAll(photoList)

            imageBean.folderName = displayName
            imageBean.imageCounts = photoList.size
            imageBean.topImagePath = photoList[0].uri

            folderBeans.add(imageBean)

            //计算所有图片的数量
            count += photoList.size
        }
        //“全部”文件夹放在列表最前面
        Collections.sort(photos, PhotoModifiedTimeComparator())
        // The merged list is sorted again because joining sorted folders does not keep the order
        // across folders: folders [5, 1] and [3] join as [5, 1, 3] before this sort.
        val allFolderBean = ImageBean()
        allFolderBean.folderName = UiUtils.getStringById(R.string.all_picture)
        // The count is the sum of the folder sizes, so folders of 3 and 2 items give 5.
        allFolderBean.imageCounts = count
        // With no folders the merged list is empty and the all-items entry keeps no cover path.
        if (photos.isNotEmpty()) {
            allFolderBean.topImagePath = photos[0].uri
        }
        folderBeans.add(0, allFolderBean)
        // Stored under its display name so that lookups through folderBeans[0].folderName find the
        // merged list.
        folderPhotos[allFolderBean.folderName] = photos
    }

    private fun loadMediaStore() {
        val imageFolderPhotos = HashMap<String, ArrayList<Photo>>()
        var cursor: Cursor? = null
        try {
            // A null projection returns every column, and a null sort order leaves the row order
            // to the provider.
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null,
                    null)
            if (cursor != null && cursor.count > 0) {
                // Walks from the last row back to the first, so items enter each folder in reverse
                // cursor order until buildFolderList sorts them.
                cursor.moveToLast()
                while (!cursor.isBeforeFirst) {
                    val photo = Photo()
                    val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    // The uri is the images content URI, a slash and the row _ID, so row 42 gives
                    // that URI ending in /42.
                    photo.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + cursor.getString(idIndex)
                    photo.id = cursor.getString(idIndex)
                    val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                    photo.modifieTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED))
                    // Rows with an empty DATA path are dropped and never reach a folder.
                    if (!StringUtils.isEmpty(path)) {
                        photo.path = path

                        val file = File(path)
                        // Grouping uses only the parent directory's name, so two different
                        // directories with the same name share one entry.
                        val folderName = file.parentFile.name

                        // The list is created together with its first item, so no stored list is
                        // ever empty.
                        if (!imageFolderPhotos.containsKey(folderName)) {
                            val photos = ArrayList<Photo>()
                            photos.add(photo)
                            imageFolderPhotos[folderName] = photos
                        } else {
                            imageFolderPhotos[folderName]!!.add(photo)
                        }
                    }
                    cursor.moveToPrevious()
                }
            }
            // Limits the video query to the four columns read below.
            val projection = arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION
            )
            contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, null).apply {
                // With a null cursor or no rows, the video step is skipped and only the image
                // groups are published.
                if (this == null || !moveToFirst()) {
                    IoUtils.closeQuietly(this)
                    return@apply
                }
                do {
                    // Each row has its own try block, so one bad row is logged and skipped while
                    // the rest still load.
                    try {
                        val photo = Photo()
                        val idIndex = getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                        val id = getInt(idIndex)
                        photo.id = id.toString()
                        val videoPath = getString(getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                        photo.localVideoPath = videoPath
                        photo.modifieTime = getLong(getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED))
                        // MediaStore gives the duration in milliseconds; it is kept as a Long in
                        // localVideoDuration.
                        val duration = getInt(getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        photo.localVideoDuration = duration.toLong()

                        photo.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + "/" + id
                        // The copy in localVideoUri is what PhotoPathThread parses when it copies
                        // the video.
                        photo.localVideoUri = photo.uri
                        // 跳过路径为空或包含空格的视频
                        if (videoPath == null || videoPath.trim().contains(" ")) {
                            // Inside do-while, continue jumps to the moveToNext condition, so the
                            // cursor still advances past the skipped row.
                            continue
                        }
                        val file = File(videoPath)
                        // Uses the same keying as images, so a directory holding both mixes them
                        // in one list; showFolderPhotos later splits them by localVideoPath.
                        val folderName = file.parentFile.name
                        if (!imageFolderPhotos.containsKey(folderName)) {
                            val photos = ArrayList<Photo>()
                            photos.add(photo)
                            imageFolderPhotos[folderName] = photos
                        } else {
                            imageFolderPhotos[folderName]!!.add(photo)
                        }
                    } catch (e: Exception) {
                        Logger.errorThrowable(e)
                    }
                } while (moveToNext())

                IoUtils.closeQuietly(this)
            }
            // The loaded map is replaced only after both queries finish. An exception anywhere
            // above is swallowed and leaves the previous one in place.
            loadedFolderPhotos = imageFolderPhotos
        } catch (e: Exception) {
        } finally {
            // This closes the image cursor only; the video cursor is closed inside its apply
            // block.
            IoUtils.closeQuietly(cursor)
        }

    }

    /**
     * All three pages get identical setup and differ only in the data that showFolderPhotos gives
     * them. A selection change on any page refreshes the selection strip, and confirming a preview
     * runs createScene.
     */
    private fun initViewPager() {
        val onSelectionChanged: () -> Unit = { refreshSelectionView() }
        val onPreviewConfirmed: () -> Unit = { createScene() }

        allFragment = VideoPictureListFragment().apply {
            setUsedVideoDuration(usedVideoDuration)
            setSelectionChangedListener(onSelectionChanged)
            setPreviewConfirmedListener(onPreviewConfirmed)
        }
        mFragments.add(allFragment)
        videoFragment = VideoPictureListFragment().apply {
            setUsedVideoDuration(usedVideoDuration)
            setSelectionChangedListener(onSelectionChanged)
            setPreviewConfirmedListener(onPreviewConfirmed)
        }
        mFragments.add(videoFragment)
        pictureFragment = VideoPictureListFragment().apply {
            setUsedVideoDuration(usedVideoDuration)
            setSelectionChangedListener(onSelectionChanged)
            setPreviewConfirmedListener(onPreviewConfirmed)
        }
        mFragments.add(pictureFragment)

        viewPager.adapter = object : FragmentPagerAdapter(
                supportFragmentManager) {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

        }
        // A limit equal to the page count keeps all three pages created, so setPhotoData and
        // refreshAdapter reach pages that are off screen.
        viewPager.offscreenPageLimit = mFragments.size
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Together with the tab listener below, this keeps the pager and the tab strip in step
            // in both directions.
            override fun onPageSelected(position: Int) {
                ctl.currentTab = position
            }

        })
        ctl.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

        })
        // Opens on index 1, the video page.
        viewPager.currentItem = 1
    }

    /**
     * Used as the callback when the permission check succeeds, both at start-up and after
     * returning from the permission request.
     */
    private fun loadFolders() {
        loadFolderDataAsync()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_video_and_picture
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initView() {
        super.initView()

        cpsBack = findViewById(R.id.cps_back)
        cpsTitle = findViewById(R.id.cps_title)
        cpsCreateScene = findViewById(R.id.cps_create_scene)
        rlListViewParent = findViewById(R.id.rl_list_view_parent)
        cpsPathList = findViewById(R.id.cps_path_list)

        cpsSelectedPhotos = findViewById(R.id.cps_selected_photos)
        numberView = findViewById(R.id.cps_number)
        createTipView = findViewById(R.id.cps_create_tip)
        ctl = findViewById(R.id.ctl)
        viewPager = findViewById(R.id.view_pager)
    }

    override fun setListener() {
        cpsBack.setOnClickListener(this)
        cpsTitle.setOnClickListener(this)
        cpsCreateScene.setOnClickListener(this)
        rlListViewParent.setOnClickListener(this)
        cpsPathList.setOnItemClickListener { parent, view, position, id -> onFolderItemClick(parent, view, position, id) }
    }

    /**
     * Tabs and pages must exist before loading starts, because onFolderDataLoaded writes into the
     * lateinit page fields. The load runs only through the permission callback.
     */
    override fun initData(bundle: Bundle?) {
        val window = window
        if (window != null) {
            window.statusBarColor = UiUtils.getColorById(R.color.c_111111) // 状态栏颜色
            setLightStatusBar(false) // 状态栏字体颜色
            window.navigationBarColor = UiUtils.getColorById(R.color.c_111111) // 虚拟按键颜色
        }
        setTouchEnabled(false)

        ctl.setTabData(tabEntities)
        initViewPager()

        PermissionUtilsNew.checkAndRequestPermission(this) { loadFolders() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) {
            // 获取权限时执行刷新
            PermissionUtilsNew.checkAndRequestPermission(this, false) { loadFolders() }
        }
    }

    /**
     * Back first closes an open folder list and finishes with RESULT_CANCELED only when the list
     * is already hidden.
     */
    override fun onBackPressed() {
        if (cpsPathList.visibility == View.VISIBLE) {
            toggleFolderList()
            return
        }
        finishWithResult(Activity.RESULT_CANCELED)
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
    }

    override fun onClick(v: View) {
        // Drops taps that come too quickly after the previous one, so a double tap cannot start
        // two path tasks or finish twice.
        if (UiUtils.isFastClick()) {
            return
        }

        if (v.id == R.id.cps_back) {
            finishWithResult(Activity.RESULT_CANCELED)
            overridePendingTransition(0, R.anim.base_slide_out_to_bottom)
        } else if (v.id == R.id.rl_list_view_parent || v.id == R.id.cps_title) {
            toggleFolderList()
        } else if (v.id == R.id.cps_create_scene) {
            createScene()
        }
    }

    /**
     * Runs on an AsyncTask worker that blocks until every selected item is prepared. Its string
     * result is always empty and is not used; only its completion matters.
     */
    private inner class PathResolveTask : AsyncTask<String, Void, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
            showDefaultLoading()
        }

        override fun doInBackground(vararg params: String): String {
            return loadPhotoPaths(*params)
        }

        override fun onPostExecute(result: String) {
            onPathsLoaded(result)
        }

        private fun loadPhotoPaths(vararg params: String): String {
            val selectedPhotoCount = selectedPhotos.size
            //统计将所有的图片的path加载完成
            val latch = CountDownLatch(selectedPhotoCount)
            for (photo in selectedPhotos) {
                val photoPathThread = PhotoPathThread(photo, latch)
                photoPathThread.start()
            }
            // Blocks the worker thread, not the main thread, until every item thread has counted
            // down; with 3 picks it resumes after the third finally block.
            latch.await()

            return ""
        }

        private fun onPathsLoaded(s: String) {
            super.onPostExecute(s)
            dismissLoading()
            completeSelection()
        }

        /**
         * One thread per pick. It edits the Photo in place, and the same objects sit in
         * selectedPhotos, so completeSelection sends the updated paths.
         */
        private inner class PhotoPathThread(private val photo: Photo, private val latch: CountDownLatch) : Thread() {
            override fun run() {
                super.run()
                try {
                    val photoPath = photo.picPath
                    //判断是否是图片
                    if (photoPath != null) {
                        // The compressed file's path replaces photo.path.
                        val photoRealPath = MediaUtils.compressImageForUpload(photoPath)

                        photo.path = photoRealPath
                        //解析图片宽、高
                        if (parseWidthHeight) {
                            // A full bitmap is decoded only when the caller asked for sizes. A
                            // failed decode is logged and leaves the width and height unset.
                            try {
                                val bitmap = BitmapFactory.decodeFile(photoRealPath)
                                photo.width = bitmap.width
                                photo.height = bitmap.height
                            } catch (e: Exception) {
                                Logger.errorThrowable(e)
                            }
                        }

                    } else {
                        //视频
                        if (photo.uri != null) {
                            val path = photo.localVideoPath

                            if (path != null) {
                                // Cuts from the first slash, so an absolute path like /a/b.mp4
                                // stays whole. A path with no slash makes substring throw, which
                                // the outer catch handles.
                                val substring = path.substring(path.indexOf("/"))
                                // The video is copied under AppPaths.VIDEO_DIR, and the returned
                                // path replaces localVideoPath.
                                val result = MediaUtils.saveUriToDir(Uri.parse(photo.localVideoUri), substring, AppPaths.VIDEO_DIR)

                                photo.localVideoPath = result

                            }
                        }


                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Counts down in finally, so a failing item still releases the latch instead
                    // of leaving await blocked.
                    latch.countDown()
                }
            }
        }
    }

    /**
     * Sends one folder's items to the pages: every item to all, items with a localVideoPath to
     * video and the rest to picture. For 2 videos and 3 images that is 5, 2 and 3. Each page gets
     * the same selectedPhotos list.
     */
    private fun showFolderPhotos(photos: ArrayList<Photo>?) {
        if (photos == null) {
            return
        }

        //全部
        allFragment.setPhotoData(photos, selectedPhotos)
        //视频
        val videoPhotos = ArrayList<Photo>()
        for (photo in photos) {
            if (photo.localVideoPath != null) {
                videoPhotos.add(photo)
            }
        }
        videoFragment.setPhotoData(videoPhotos, selectedPhotos)
        //图片
        val imagePhotos = ArrayList<Photo>()
        for (photo in photos) {
            if (photo.localVideoPath == null) {
                imagePhotos.add(photo)
            }
        }
        pictureFragment.setPhotoData(imagePhotos, selectedPhotos)
    }

    private fun onFolderItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        cpsPathList.visibility = View.GONE
        rlListViewParent.visibility = View.GONE

        // Row positions match folderBeans because the adapter is built from that list.
        // buildFolderList gives every bean an entry in folderPhotos, which the !! relies on.
        val photos = folderPhotos[folderBeans[position].folderName]!!
        showFolderPhotos(photos)

        cpsTitle.text = folderBeans[position].folderName
        cpsTitle.isSelected = false
    }

    /**
     * The adapter is reused while it exists and is rebuilt only after a load clears it.
     */
    private fun toggleFolderList() {
        if (cpsPathList.visibility == View.VISIBLE) {
            cpsPathList.visibility = View.GONE
            rlListViewParent.visibility = View.GONE

            cpsTitle.isSelected = false
        } else {
            cpsPathList.visibility = View.VISIBLE
            rlListViewParent.visibility = View.VISIBLE

            cpsTitle.isSelected = true
            if (folderAdapter == null) {
                folderAdapter = PictureFolderAdapter(context, folderBeans)
            }
            cpsPathList.adapter = folderAdapter
        }
    }

    private fun refreshAllFragments() {
        for (fragment in mFragments) {
            fragment.refreshAdapter()
        }
    }

    /**
     * Redraws every page and scrolls the horizontal strip to the most recent pick. With no picks
     * the scroll target is -1.
     */
    private fun refreshSelectionView() {
        refreshAllFragments()

        var selectedPhotoCount = selectedPhotos.size

        selectedPhotoAdapter?.notifyDataSetChanged()
        cpsSelectedPhotos.setSelection(selectedPhotoCount - 1)
    }

    /**
     * Runs on the shared thread pool rather than AsyncTask's default serial executor.
     */
    private fun createScene() {
        val selectedPhotoCount = selectedPhotos.size
        if (selectedPhotoCount == 0) {
            UiUtils.showStringResToast(R.string.please_select_pic_or_video)
            return
        }
        val pathTask = PathResolveTask()
        pathTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "")
    }

    /**
     * Returns early when the screen is finishing, because the result arrives after background work
     * and the views may be on their way out.
     */
    fun onFolderDataLoaded(hashMap: Map<String, ArrayList<Photo>>) {
        if (isFinishing) {
            return
        }
        val folderCount = hashMap.size
        if (folderCount == 0) {
            cpsPathList.visibility = View.GONE
            rlListViewParent.visibility = View.GONE

            cpsTitle.isClickable = false
            dismissLoading()
            return
        }

        cpsPathList.visibility = View.GONE
        rlListViewParent.visibility = View.GONE

        // The folder list is rebuilt from the current folderBeans the next time it is shown.
        folderAdapter = null
        // Each load shows folderBeans[0], the all-items entry, but leaves the title text as it
        // was.
        showFolderPhotos(folderPhotos[folderBeans[0].folderName])

        val innerSelectedPhotoAdapter = selectedPhotoAdapter
        // The adapter is made once and wired into the strip. Its observer redraws the pages
        // whenever the strip's data changes, and later loads only pass the list again.
        if (innerSelectedPhotoAdapter == null) {
            selectedPhotoAdapter = SelectedPhotoAdapter(this,
                    context, selectedPhotos)
            selectedPhotoAdapter!!.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() {
                    refreshAllFragments()
                }
            })
            cpsSelectedPhotos.adapter = selectedPhotoAdapter
        } else {
            innerSelectedPhotoAdapter.updateSelectedPhotos(selectedPhotos)
        }
        selectedPhotoAdapter!!.notifyDataSetChanged()
        dismissLoading()
    }
}
