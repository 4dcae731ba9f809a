/*
 * Shows pictures that the presenter loads, grouped by folder name, in a three-column grid, and
 * passes the chosen picture's path to the host activity when that host is a SelectPictureActivity.
 * initData starts the load, and the result arrives in onLocalPicturesLoaded. That callback fills
 * the folder map, the folder list and selectedPhotos, which backs the grid. Tapping a folder in
 * the sliding path list refills selectedPhotos and redraws the grid. Special grid entries open
 * other screens, and their results come back through onActivityResult to the same path hand-off. A
 * storage checker fills a used/total space label at start and again after the upgrade dialog
 * answers.
 */
package cn.talbenia.cytevia.module.materials.picture.local

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import animation.AnimationCallback
import animation.AnimatorHelper

import app.common.Logger
import app.common.UiUtils
import app.resources.DrawableRes
import app.resources.LayoutConstants
import app.resources.StringResources
import app.resources.ViewIds

import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.permission.PermissionHelper
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker
import cn.talbenia.cytevia.lib.common.domain.ImageBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.util.bindArgument as bindFragmentArgument
import cn.talbenia.cytevia.module.materials.picture.PictureFolderAdapter
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity

import config.AppPaths

import router.Router

import app.callback.json.BuyVipDialogs
import app.callback.json.JsonCallback

import java.text.DecimalFormat
import java.util.HashMap
import java.util.LinkedList

import org.json.JSONObject

class LocalPictureFragment : BaseFragment<LocalPicturePresenter>(), LocalPictureView, View.OnClickListener {
    private var upgradeCapacityText: TextView? = null
    private var upgradeCapacityLayout: LinearLayout? = null
    private var slideAnimator: AnimatorHelper? = null
    private var menuContainer: RelativeLayout? = null
    private var storeParentLayout: LinearLayout? = null
    private var usedSpaceText: TextView? = null
    private var gridAdapter: LocalPictureAdapter? = null
    private var pathAdapter: PictureFolderAdapter? = null

    /**
     * Maps a folder name to its photos. Folder-row taps look up their photos here using the
     * folderName of the matching entry in folderBeans.
     */
    private val folderPhotos = HashMap<String, List<Photo>>()
    /**
     * Copy of the folder list given to the path list's adapter. A tapped row's position indexes
     * this list, so both must stay in the same order.
     */
    private val folderBeans = LinkedList<ImageBean>()
    /**
     * Backs the grid, so grid click positions index straight into it. Index 0 holds the take-photo
     * entry that showPhotos inserts.
     */
    private val selectedPhotos = LinkedList<Photo>()

    private lateinit var cloudStorageChecker: CloudStorageChecker

    /**
     * These three values come from the fragment's arguments, with the shown defaults when a key is
     * absent. fromEditorType is forwarded to every screen this fragment opens, and the other two
     * go to the adapters and checker.
     */
    private val fromEditorType: String by bindFragmentArgument("from_editor_type", "")
    private val hideJigsaw: Boolean by bindFragmentArgument("hide_jigsaw", false)
    private val productType: Int by bindFragmentArgument("product_type", -1)

    companion object {
        // Negative offset, in pixels, of the path list when it is hidden above its resting place.
        // It is set in initData, and because it sits in the companion object it is shared by every
        // instance of this fragment.
        private var menuOffset = 0f
    }

    override fun createPresenter(): LocalPicturePresenter {
        return LocalPicturePresenter()
    }

    /**
     * Sets menuOpen at once rather than when the animation ends, so a second tap during the slide
     * already opens the menu again. The menu root only becomes GONE after the list has slid up to
     * menuOffset.
     */
    private fun hidePathMenu() {
        if (slideAnimator == null) {
            slideAnimator = AnimatorHelper()
        }
        fileSwitch.setImageResource(DrawableRes.ic_local_pic_down)
        menuOpen = false
        slideAnimator!!.animateTranslationY(pathList, 0f, menuOffset, AnimatorHelper.shortDuration.toLong(),
                object : AnimationCallback() {
                    override fun onEnd(animation: Animator) {
                        super.onEnd(animation)
                        picFileMenuRoot.visibility = View.GONE
                    }
                })
    }

    /**
     * The root must be made visible before the slide starts, or the list would animate while it
     * cannot be seen.
     */
    private fun showPathMenu() {
        if (slideAnimator == null) {
            slideAnimator = AnimatorHelper()
        }
        picFileMenuRoot.visibility = View.VISIBLE
        fileSwitch.setImageResource(DrawableRes.ic_local_pic_up)
        menuOpen = true
        slideAnimator!!.animateTranslationY(pathList, menuOffset, 0f, AnimatorHelper.shortDuration.toLong(), null)
    }

    private var menuOpen = false

    fun getGridScrollOffset(): Int {
        if (localGrid == null) {
            return 0
        }
        val firstChild = localGrid.getChildAt(0) ?: return 0
        val pos = localGrid.firstVisiblePosition
        // Scrolled pixels, counted from the first child's top and its height. With
        // firstVisiblePosition 6, three columns, height 300 and top -50, this gives
        // 50 + (6 / 3) * 300 = 650. It returns 0 while the grid has no children.
        return -firstChild.top + (pos / localGrid.numColumns) * firstChild.height
    }

    /**
     * Converts bytes to megabytes and switches to gigabytes from 1024 MB up, with one decimal
     * place. For example, 1610612736 bytes is 1536 MB and gives "1.5G", 524288000 bytes gives
     * "500.0M", and 0 gives "0.0M".
     */
    private fun formatSize(size: Long): String {
        val sizeInMb = size / 1024.0f / 1024.0f
        val df = DecimalFormat("0.0")
        return if (sizeInMb >= 1024) {
            df.format(sizeInMb / 1024.0f) + "G"
        } else df.format(sizeInMb.toDouble()) + "M"
    }

    private fun openCameraWatermark() {
        // The watermark camera route is only started from inside the callback passed to the
        // permission request. Its result uses code 2201, which is handled in onActivityResult.
        PermissionHelper.requestCameraPermission(activity as AppCompatActivity) {
            val postcard = Router.build("/ldv/camera/watermark")
                    .withBoolean("need_return_pic", true)
                    .withString("from_editor_type", fromEditorType)
            startActivityForResult(postcard, 2201)
        }
    }

    private fun openMultiSelect() {
        // Asks for between 2 and 10 pictures. The list that comes back under code 3201 is then
        // forwarded to the jigsaw screen.
        val postcard = Router.build("/materials/picture/multi/select")
                .apply {
                    withInt("max_count", 10)
                    withInt("min_count", 2)
                    withString("from_editor_type", fromEditorType)
                }
        startActivityForResult(postcard, 3201)
    }

    private fun onPhotoClicked(position: Int) {
        // Grid clicks can arrive after the fragment has left its activity. The guard stops the
        // code from touching activity or launching screens in that state.
        if (!isAdded) {
            return
        }
        val photo = selectedPhotos[position]
        // Special grid entries: "-1" takes a picture, "-2" opens multi-select, "-3" opens the watermark camera
        if ("-1" == photo.id) {
            if (activity is SelectPictureActivity) {
                (activity as SelectPictureActivity).takePicture(5)
            }
            return
        }

        if ("-2" == photo.id) {
            openMultiSelect()
            return
        }

        if ("-3" == photo.id) {
            openCameraWatermark()
            return
        }

        // Ordinary photos go straight to the host. The uri is passed along but returnPhotoPath
        // uses only the path.
        openPhoto(selectedPhotos[position].picUri, selectedPhotos[position].path)
    }

    private fun openPhoto(uri: Uri?, path: String) {
        returnPhotoPath(uri, path)
    }

    private fun returnPhotoPath(uri: Uri?, path: String) {
        if (!isAdded) {
            return
        }
        // Any other host activity gets nothing, so the selection is silently dropped.
        if (activity is SelectPictureActivity) {
            (activity as SelectPictureActivity).processLocalPath(path)
        }
    }

    /**
     * Each call inserts a new take-photo entry at the front of selectedPhotos, not of photos.
     * Callers in this class pass selectedPhotos itself, and refill it from scratch first, so that
     * exactly one such entry sits at grid position 0. The adapter is created on the first call and
     * only receives the new list after that.
     */
    fun showPhotos(photos: List<Photo>) {
        val takePhotoItem = Photo()
        takePhotoItem.id = "-1"
        takePhotoItem.path = ""
        selectedPhotos.add(0, takePhotoItem)

        if (gridAdapter == null) {
            gridAdapter = LocalPictureAdapter(activity, activity, this, photos, productType, hideJigsaw)
            localGrid.adapter = gridAdapter
        } else {
            gridAdapter!!.setPhotos(photos)
        }
    }

    /**
     * Assigns every lateinit view declared at the end of the class. Reading any of them before
     * this runs throws UninitializedPropertyAccessException.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        localGrid = rootView.findViewById(ViewIds.local_grid)
        tvGoTakeCamera = rootView.findViewById(ViewIds.tv_go_take_camera)
        ivScrollTop = rootView.findViewById(ViewIds.iv_scroll_top)
        picFileMenuRoot = rootView.findViewById(ViewIds.rl_pic_file_menu_root)
        picFilesLayout = rootView.findViewById(ViewIds.pic_files)
        llPicFile = rootView.findViewById(ViewIds.ll_pic_file)
        pathList = rootView.findViewById(ViewIds.cps_path_list)
        fileSwitch = rootView.findViewById(ViewIds.open_close_pic_file)
        fileName = rootView.findViewById(ViewIds.pic_file_name)
        usedSpaceText = rootView.findViewById(ViewIds.tv_used_material_space)
        upgradeCapacityLayout = rootView.findViewById(ViewIds.ll_upgrade_capacity)
        upgradeCapacityText = rootView.findViewById(ViewIds.tv_upgrade_capacity_text)
        storeParentLayout = rootView.findViewById(ViewIds.ll_show_store_parent)
        menuContainer = rootView.findViewById(ViewIds.rl_pic_menu_container)
    }

    override fun getRootView(): Int {
        return LayoutConstants.fragment_local_picture
    }

    override fun initData() {
        upgradeCapacityText?.text = "扩容至${Global.getAppConfig()?.memberBenefitLimit?.storage?.svip ?: ""}"
        // With dpToPx(390) equal to 1170 px, menuOffset becomes -1170. The list is then given a
        // height of 1170 and a bottom margin of -1170, so the hidden position in hidePathMenu
        // slides it up by its full height.
        menuOffset = -UiUtils.dpToPx(390).toFloat()
        val lp = pathList.layoutParams as RelativeLayout.LayoutParams
        lp.height = -menuOffset.toInt()
        lp.setMargins(0, 0, 0, menuOffset.toInt())
        pathList.layoutParams = lp
        storeParentLayout?.visibility = View.GONE
        val menuLp = menuContainer?.layoutParams as RelativeLayout.LayoutParams
        menuLp.topMargin = UiUtils.dpToPx(0)
        menuContainer?.layoutParams = menuLp
        val gridLp = localGrid.layoutParams as RelativeLayout.LayoutParams
        gridLp.topMargin = UiUtils.dpToPx(44)
        localGrid.layoutParams = gridLp
        // Loading results come back later through onLocalPicturesLoaded, which fills the grid and
        // the folder list.
        presenter(this).loadPictures(activity)
        localGrid.numColumns = 3

        cloudStorageChecker = CloudStorageChecker(activity as BaseActivity?, productType)
        cloudStorageChecker.getInfo {
            // A missing info object counts as zero bytes, so the label shows "0.0M" for both parts
            // instead of failing.
            val total = cloudStorageChecker.info?.total ?: 0L
            val occupy = cloudStorageChecker.info?.occupied ?: 0L
            val totalText = formatSize(total)
            val occupyText = formatSize(occupy)
            usedSpaceText?.text = Html.fromHtml("素材空间已用 <font color='#F44033'>$occupyText</font>/$totalText")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // The multi-select result goes on to the jigsaw screen under 2201. Its finished
            // picture then takes the same path-return branch as the watermark camera.
            3201 -> {
                val list = data?.getSerializableExtra("selected_photos") as ArrayList<Photo>?
                val postcard = Router.build("/ldv/ld/jigsaw")
                    .withBoolean("need_return_jigsaw_pic", true)
                    .withSerializable("photo_list", list)
                    .withString("from_editor_type", fromEditorType)
                startActivityForResult(postcard, 2201)
            }

            2201 -> {
                // A result without a "path" extra is ignored.
                data?.getStringExtra("path")?.let { returnPhotoPath(null, it) }
            }
        }
    }

    override fun onClick(v: View) {
        // The quick-repeat check guards every button handled here.
        if (UiUtils.isFastClick()) {
            return
        }
        when (v.id) {
            ViewIds.tv_go_take_camera -> {
                if (activity is SelectPictureActivity) {
                    (activity as SelectPictureActivity).takePicture(5)
                }
            }
            ViewIds.ll_pic_file -> {
                if (!menuOpen) {
                    showPathMenu()
                } else {
                    hidePathMenu()
                }
            }
            ViewIds.iv_scroll_top -> {
                ivScrollTop.visibility = View.GONE
                localGrid.smoothScrollToPosition(0)
            }
            ViewIds.ll_upgrade_capacity -> {
                BuyVipDialogs.showVipDialog(activity, 271, productType, false, false, object : JsonCallback {
                    override fun onResult(obj: JSONObject?) {
                        // After the dialog reports back, the storage info is refreshed and the
                        // label is rebuilt the same way as in initData.
                        cloudStorageChecker.refreshStatus {
                            val total = cloudStorageChecker.info?.total ?: 0L
                            val occupy = cloudStorageChecker.info?.occupied ?: 0L
                            val totalText = formatSize(total)
                            val occupyText = formatSize(occupy)
                            usedSpaceText?.text = Html.fromHtml("素材空间已用 <font color='#F44033'>$occupyText</font>/$totalText")
                        }
                    }
                })
            }
        }
    }

    override fun setListener() {
        upgradeCapacityLayout?.setOnClickListener(this)
        tvGoTakeCamera.setOnClickListener(this)
        ivScrollTop.setOnClickListener(this)
        llPicFile.setOnClickListener(this)
        localGrid.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // The scroll-to-top button is only updated when scrolling stops (state 0 is
                // SCROLL_STATE_IDLE). It appears once the pixel offset from getGridScrollOffset
                // passes the threshold.
                if (scrollState != 0) {
                    return
                }
                if (getGridScrollOffset() > AppPaths.SCROLL_TO_TOP_THRESHOLD) {
                    if (ivScrollTop != null) {
                        ivScrollTop.visibility = View.VISIBLE
                    }
                } else if (ivScrollTop != null) {
                    ivScrollTop.visibility = View.GONE
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }

        })
        localGrid.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (UiUtils.isFastClick()) {
                return@OnItemClickListener
            }
            onPhotoClicked(position)
        }

        pathList.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (UiUtils.isFastClick()) {
                return@OnItemClickListener
            }

            // The non-null assertion throws when the tapped folder has no entry in folderPhotos,
            // and a bad position throws too. Either way the catch still closes the menu and logs
            // the error. selectedPhotos may already have been cleared by then.
            try {
                selectedPhotos.clear()
                selectedPhotos.addAll(folderPhotos[folderBeans[position].folderName]!!)
                showPhotos(selectedPhotos)
                hidePathMenu()
                fileName.text = folderBeans[position].folderName
            } catch (e: Exception) {
                hidePathMenu()
                Logger.errorThrowable(e)
            }
        }
    }

    override fun onLocalPicturesLoaded(mHashMap: HashMap<String, List<Photo>>, pathBean: LinkedList<ImageBean>) {
        // A result that arrives after the fragment has left its activity is dropped, because
        // resources and views below need the fragment attached.
        if (isDetached || !isAdded) {
            return
        }
        folderPhotos.clear()
        folderPhotos.putAll(mHashMap)

        folderBeans.clear()
        folderBeans.addAll(pathBean)

        selectedPhotos.clear()

        // The map must hold an entry under the all-pictures string resource, because the non-null
        // assertion throws otherwise. That entry is the grid's starting content.
        selectedPhotos.addAll(mHashMap[this.resources.getString(StringResources.all_picture)]!!)
        if (!pathBean.isEmpty()) {
            // The folder label starts with the first folder's name, and an empty folder list
            // leaves the label unchanged.
            fileName.text = pathBean[0].folderName
        }
        showPhotos(selectedPhotos)
        showPathList(pathBean)
    }

    /**
     * The folder adapter is built once and then only given new lists, the same way showPhotos
     * treats the grid adapter.
     */
    fun showPathList(pathBean: LinkedList<ImageBean>) {
        if (pathAdapter == null) {
            pathAdapter = PictureFolderAdapter(activity, pathBean)
            pathList.adapter = pathAdapter
        } else {
            pathAdapter!!.setFolders(pathBean)
        }
    }

    /**
     * The views below are declared lateinit and filled in bindViews; picFileMenuRoot wraps the
     * sliding path list that showPathMenu and hidePathMenu move.
     */
    lateinit var picFileMenuRoot: RelativeLayout

    lateinit var llPicFile: LinearLayout

    lateinit var pathList: ListView

    lateinit var fileSwitch: ImageView
    lateinit var fileName: TextView
    lateinit var picFilesLayout: LinearLayout

    lateinit var localGrid: GridView
    lateinit var tvGoTakeCamera: TextView
    lateinit var ivScrollTop: ImageView

}
