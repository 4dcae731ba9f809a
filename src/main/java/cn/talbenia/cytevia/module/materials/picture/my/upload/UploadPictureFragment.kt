/*
 * Shows the user's uploaded pictures as a paged three-column grid under a horizontal row of folder
 * tabs, plus a label giving used and total cloud storage. initData asks the presenter for folders,
 * and showFolders (or showEmpty) builds the tabs with an id -1 entry first and then starts the
 * photo load. The presenter answers through showPhotos or onLoadError, passing back the page and
 * folder it was asked for. folderId and pageNum are the shared state: tab clicks, retry and
 * pull-down restart from page 1, while load more asks for pageNum. Tapping a picture passes its
 * path to SelectPictureActivity, and tapping its preview control opens a local preview of the
 * loaded list.
 */
package cn.talbenia.cytevia.module.materials.picture.my.upload

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.base.base.BaseActivity
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.Global
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.cloud.CloudStorageChecker
import cn.talbenia.cytevia.lib.common.domain.FolderBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.util.bindArgument as extraLazy
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity
import cn.talbenia.cytevia.module.materials.picture.preview.local.LocalPicturePreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.DecimalFormat
import org.json.JSONObject
import app.callback.json.JsonCallback as PayCallback
import app.callback.json.BuyVipDialogs as PayHelper
import app.state.ListStore
import utils.DisplayUtils

class UploadPictureFragment : BaseFragment<UploadPicturePresenter>(), UploadPictureView, View.OnClickListener {
    /**
     * Holds the currently selected folder. The value -1 matches the tab that showFolders adds
     * first, so that tab starts out selected.
     */
    private var folderId = -1L

    private lateinit var loadingView: LoadingView
    private lateinit var rvFolder: RecyclerView
    private lateinit var srl: SmartRefreshLayout
    private lateinit var rvPictures: RecyclerView
    private var folderAdapter: PictureFolderAdapter? = null
    private var pictureAdapter: UploadPictureAdapter? = null
    private var usedSpaceText: TextView? = null
    private var upgradeCapacityLayout: LinearLayout? = null
    private var upgradeCapacityText: TextView? = null

    private val productType by extraLazy("product_type", -1)
    private val folders = ArrayList<FolderBean>()
    private val photos = ArrayList<Photo>()
    /**
     * Next page to request; showPhotos sets it to one past the page it has just shown.
     */
    private var pageNum = 1
    private lateinit var cloudStorageChecker: CloudStorageChecker

    override fun createPresenter(): UploadPicturePresenter {
        return UploadPicturePresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)

        loadingView = rootView.findViewById(R.id.loading_view)
        rvFolder = rootView.findViewById(R.id.rv_folder)
        srl = rootView.findViewById(R.id.srl)
        rvPictures = rootView.findViewById(R.id.rv_pictures)
        usedSpaceText = rootView.findViewById(R.id.tv_used_material_space)
        upgradeCapacityLayout = rootView.findViewById(R.id.ll_upgrade_capacity)
        upgradeCapacityText = rootView.findViewById(R.id.tv_upgrade_capacity_text)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_upload_picture
    }

    override fun initData() {
        loadingView.setLoading()
        rvPictures.layoutManager = GridLayoutManager(context, 3)
        rvPictures.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(4)))
        rvFolder.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // An empty suffix is used when no app config or storage limit is available.
        val svip = Global.getAppConfig()?.memberBenefitLimit?.storage?.svip ?: ""
        upgradeCapacityText?.text = "\u6269\u5bb9\u81f3$svip"
        presenter(this).loadPictureFolders()
        cloudStorageChecker = CloudStorageChecker(activity as BaseActivity, productType)
        // The storage label is filled only after getInfo calls back. A missing info or size counts
        // as 0 bytes and is shown as 0.0M.
        cloudStorageChecker.getInfo {
            val total = formatSize(cloudStorageChecker.info?.total ?: 0L)
            formatSize(cloudStorageChecker.info?.occupied ?: 0L).also {
                usedSpaceText?.text = Html.fromHtml("\u7d20\u6750\u7a7a\u95f4\u5df2\u7528 <font color='#F44033'>$it</font>/$total")
            }
        }
    }

    // Bytes as megabytes, or as gigabytes from 1024 MB on
    private fun formatSize(size: Long): String {
        // Bytes are divided by 1024 twice. For example, 1,610,612,736 bytes is 1536 MB, which
        // reaches the 1024 threshold and prints as 1.5G, while 524,288 bytes prints as 0.5M.
        val sizeInMb = size / 1024F / 1024F
        val decimalFormat = DecimalFormat("0.0")
        return if (sizeInMb >= 1024) {
            decimalFormat.format(sizeInMb / 1024F).plus("G")
        } else {
            decimalFormat.format(sizeInMb).plus("M")
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps in quick succession are ignored.
        if (DisplayUtils.isFastClick()) return
        when (v?.id) {
            R.id.ll_upgrade_capacity -> {
                PayHelper.showVipDialog(
                    activity, 271,
                    productType, false, false, object : PayCallback {
                        override fun onResult(resultJson: JSONObject?) {
                            // After the purchase dialog returns, storage info is fetched again and
                            // the label is rebuilt the same way as in initData, so a raised limit
                            // shows up.
                            cloudStorageChecker.refreshStatus {
                                val total = formatSize(cloudStorageChecker.info?.total ?: 0L)
                                formatSize(cloudStorageChecker.info?.occupied ?: 0L).also {
                                    usedSpaceText?.text = Html.fromHtml("\u7d20\u6750\u7a7a\u95f4\u5df2\u7528 <font color='#F44033'>$it</font>/$total")
                                }
                            }
                        }
                    }
                )
            }
        }
    }


    override fun showFolders(folders: ArrayList<FolderBean>) {
        this.folders.clear()
        this.folders.addAll(folders)
        // The tab with id -1 is always at position 0, even when no folders were received.
        this.folders.add(0, FolderBean(-1L, "\u5168\u90e8"))
        folderAdapter = PictureFolderAdapter(R.layout.rv_item_tab_picture_folder, this.folders)
        rvFolder.adapter = folderAdapter
        // Photos are first requested only once the folders are in place, using the current
        // folderId and pageNum.
        loadPhotos()
    }

    private fun loadPhotos() {
        presenter(this).loadPhotos(folderId = folderId, pageNum = pageNum)
    }

    override fun showPhotos(photos: List<Photo>, getSizeByMediaSource: Boolean?, page: Int, requestFolderId: Long) {
        // Results for a folder that is no longer selected are dropped
        if (this.folderId != requestFolderId) {
            return
        }
        dismissLoading()
        // Page 1 replaces the list and ends a pull-down refresh; later pages are appended.
        if (page == 1) {
            this.photos.clear()
            srl.finishRefresh()
        }
        this.photos.addAll(photos)
        if (this.photos.size == 0) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created on the first successful result and reused afterwards. Its
        // presence also tells onLoadError whether anything has been shown yet.
        if (this.pictureAdapter == null) {
            this.pictureAdapter = UploadPictureAdapter(
                R.layout.item_select_picture_mall,
                this.photos
            )
            rvPictures.adapter = pictureAdapter
        } else {
            pictureAdapter?.notifyDataSetChanged()
        }
        // When getSizeByMediaSource is true, load more ends after 500 ms and is marked as having
        // no more data, so further pull-ups stop until resetNoMoreData is called. Otherwise load
        // more just ends as a success.
        if (getSizeByMediaSource == true) {
            srl.finishLoadMore(500, true, true)
        } else {
            srl.finishLoadMore(true)
        }
        // For example, after page 2 is shown, the next load more asks for page 3.
        pageNum = page + 1
    }

    override fun showEmpty() {
        showFolders(ArrayList())
    }

    override fun onLoadError(page: Int) {
        // A failed first page keeps a list that is already shown and only fails the refresh; with
        // nothing shown yet, the whole view switches to its failure state. A failed later page
        // only ends load more, so pageNum is unchanged and the same page is asked for again.
        if (page == 1) {
            if (pictureAdapter != null) {
                srl.finishRefresh(false)
            } else {
                loadingView.setLoadFail()

            }
        } else {
            srl.finishLoadMore(false)
        }
        dismissLoading()
        DisplayUtils.showToast(R.string.load_fail)
    }

    private fun refreshPhotos() {
        // Starting over from page 1 clears the no-more-data flag, so load more works again.
        srl.resetNoMoreData()
        pageNum = 1
        loadPhotos()
    }

    inner class PictureFolderAdapter(layoutResId: Int, data: ArrayList<FolderBean>) :
        BaseQuickAdapter<FolderBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: FolderBean) {
            val textView = helper.getView<TextView>(R.id.tv_tab_name)
            textView.text = item.name
            // A tab is highlighted when its id equals folderId, so changing folderId and notifying
            // the adapter moves the highlight.
            if (this@UploadPictureFragment.folderId == item.id) {
                textView.setBackgroundResource(R.drawable.shape_bg_blue_r)
                textView.setTextColor(DisplayUtils.getColor(R.color.white))
            } else {
                textView.setBackgroundResource(R.drawable.shape_bg_f5f6f9_r)
                textView.setTextColor(DisplayUtils.getColor(R.color.c_333333))
            }
        }
    }

    override fun setListener() {
        upgradeCapacityLayout?.setOnClickListener(this)
        loadingView.setReloadListener { onRetry() }
        rvFolder.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val folder = adapter.getItem(position) as FolderBean? ?: return
                // Tapping the tab that is already selected does nothing. Otherwise the highlight
                // is redrawn and the list reloads from page 1, and replies still arriving for the
                // old folder are dropped in showPhotos.
                if (folderId != folder.id) {
                    folderId = folder.id
                    adapter.notifyDataSetChanged()
                    showLoading()
                    refreshPhotos()
                }
            }
        })
        srl.setOnRefreshListener {
            onPullDownRefresh()
        }
        srl.setOnLoadMoreListener {
            onPullUpLoadMore()
        }
        rvPictures.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // Only the img_preview child, registered in UploadPictureAdapter.convert, opens
                // the preview; a tap elsewhere on the cell selects the picture.
                if (view?.id == R.id.img_preview) {
                    startPreview(position)
                }
            }

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val photo = adapter.getItem(position) as Photo?
                selectPicture(photo?.path)
            }
        })
    }

    private fun onRetry() {
        refreshPhotos()
    }

    private fun onPullDownRefresh() {
        srl.resetNoMoreData()
        // pageNum is left as it is, so a failed refresh does not make load more ask for page 1.
        presenter(this).loadPhotos(folderId = folderId, pageNum = 1)
    }

    private fun onPullUpLoadMore() {
        loadPhotos()
    }

    private fun selectPicture(path: String?) {
        // A fragment that is no longer attached has no activity to pass the path to.
        if (!isAdded) {
            return
        }
        if (path != null) {
            // The path is used only when the host is SelectPictureActivity; under any other host
            // the tap has no effect.
            if (activity is SelectPictureActivity) {
                val activity = activity as SelectPictureActivity
                activity.selectImageUrl(path)
            }
        }
    }

    private fun startPreview(position: Int) {
        // A copy of the loaded photos is stored in ListStore, and the tapped position is passed as
        // the position extra.
        val previewPhotos = ArrayList(photos)
        ListStore.instance.localPreviewPhotos = previewPhotos
        val intent = Intent(activity, LocalPicturePreviewActivity::class.java)
        intent.putExtra("position", position)
        startActivity(intent)
    }
}
