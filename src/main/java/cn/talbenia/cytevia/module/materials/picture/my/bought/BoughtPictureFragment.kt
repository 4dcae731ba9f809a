/*
 * Shows the user's bought pictures as a paged three-column grid and lets them pick one or preview
 * it. The presenter loads a page and calls back showPictures or onLoadFailed with that page
 * number. Those callbacks fill photoList, update the loading and refresh widgets, and move pageNum
 * forward. The adapter and every view holder read the same photoList, so a click position maps
 * straight to the photo shown. bindViews has to run before initData, because initData uses the
 * lateinit views.
 */
package cn.talbenia.cytevia.module.materials.picture.my.bought

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.picture.SelectPictureActivity
import cn.talbenia.cytevia.module.materials.picture.preview.mall.MallPicturePreviewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import image.ImageLoader
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import dialog.UnshelvedDialogHelper
import utils.DisplayUtils
import utils.DisplayUtils as ScreenUtils
import java.io.File
import java.io.IOException

class BoughtPictureFragment : BaseFragment<BoughtPicturePresenter>(), BoughtPictureView {

    /**
     * Null until the first page arrives, so the grid starts with no adapter and onLoadFailed uses
     * null to mean nothing has loaded yet.
     */
    private var photoAdapter: PhotoAdapter? = null
    private lateinit var loadingView: LoadingView
    private lateinit var srlContainer: SmartRefreshLayout
    private lateinit var rvPictures: RecyclerView

    /**
     * Decides what a tap on the image does: 1 opens the preview, any other value selects the
     * photo. It is also passed on to the preview screen.
     */
    val mode: Int = 0

    /**
     * 发送设置图片选中
     */
    private fun notifyPictureSelected(path: String?, photo: Photo?) {
        // After the fragment is detached there is no host activity to take the selection.
        if (!isAdded) {
            return
        }
        // selectPhoto needs both values. If the host is not a SelectPictureActivity, the safe cast
        // makes the call do nothing.
        if (path == null || photo == null) {
            return
        }
        (activity as? SelectPictureActivity)?.selectPhoto(path, photo)
    }

    private fun onRefresh(it: RefreshLayout) {
        // Clears a no-more-data state left by an earlier last page, so load-more works again after
        // the refresh.
        srlContainer.resetNoMoreData()
        presenter(this).getPictures(1)
    }

    private fun onLoadMore(it: RefreshLayout) {
        loadPictures()
    }

    /**
     * The next page to request. Only showPictures (page + 1) and onReload (back to 1) change it.
     */
    private var pageNum = 1
    private val photoList = ArrayList<Photo>()

    private fun loadPictures() {
        presenter(this).getPictures(pageNum)
    }

    override fun initData() {
        srlContainer.setOnRefreshListener {
            onRefresh(it)
        }
        srlContainer.setOnLoadMoreListener {
            onLoadMore(it)
        }
        // photoAdapter is still null on first entry, so the grid stays empty until showPictures
        // creates and attaches the adapter.
        rvPictures.layoutManager = GridLayoutManager(activity, 3)
        rvPictures.adapter = photoAdapter
        rvPictures.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(4)))
        loadingView.setLoading()
        loadPictures()
    }

    override fun setListener() {
        loadingView.setReloadListener {
            onReload()
        }
    }

    private fun onReload() {
        pageNum = 1
        loadPictures()
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, 20 items on page 2 are
     * added after page 1 and pageNum becomes 3. The adapter holds this same list object, so
     * notifyDataSetChanged is enough to show the new items.
     */
    override fun showPictures(sampleOrderBeens: MutableList<Photo>, pageBean: PageInfoBean, isLasePage: Boolean, page: Int) {
        if (page == 1) {
            photoList.clear()
        }
        photoList.addAll(sampleOrderBeens)
        val photoAdapter = photoAdapter
        if (photoAdapter == null) {
            this.photoAdapter = PhotoAdapter(photoList)
            rvPictures.adapter = this.photoAdapter
        } else {
            photoAdapter.notifyDataSetChanged()
        }
        // The list can only be empty when page 1 returned nothing, because later pages only add
        // items.
        if (photoList.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        if (page == 1) {
            srlContainer.finishRefresh()
        }
        if (isLasePage) {
            // Ends load-more after a 500 ms delay, reports success, and marks that there is no
            // more data, so later pulls ask for nothing until a refresh resets it.
            srlContainer.finishLoadMore(500, true, true)
        } else {
            srlContainer.finishLoadMore()
        }
        pageNum = page + 1
    }

    /**
     * A failed later page only fails load-more. A first page with nothing shown yet brings up the
     * full failure view and its reload action. Otherwise the refresh fails and the current list
     * stays.
     */
    override fun onLoadFailed(page: Int) {
        if (page > 1) {
            srlContainer.finishLoadMore(false)
        } else if (photoAdapter == null) {
            loadingView.setLoadFail()
        } else {
            srlContainer.finishRefresh(false)
        }
    }

    override fun createPresenter(): BoughtPicturePresenter {
        return BoughtPicturePresenter()
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        loadingView = rootView.findViewById(R.id.loading_view)
        srlContainer = rootView.findViewById(R.id.srl_container)
        rvPictures = rootView.findViewById(R.id.rv_pictures)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_bought_picture
    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val givImage by lazy { itemView.findViewById<GifImageView>(R.id.tb) }
        private val ivPreview by lazy { itemView.findViewById<ImageView>(R.id.img_preview) }
        private val ivUnshelved by lazy { itemView.findViewById<ImageView>(R.id.iv_unshelved) }

        lateinit var model: Photo

        fun bindView() {
            // Three equal square cells from the screen width less 48 dp. For example, 1080 px
            // minus 144 px at 3x density gives 936, and 936 / 3 = 312 px per side.
            val picWidth = (ScreenUtils.getScreenWidth() - DisplayUtils.dp2px(48)) / 3
            val imageParams = givImage.layoutParams as FrameLayout.LayoutParams
            imageParams.width = picWidth
            imageParams.height = picWidth
            givImage.layoutParams = imageParams
            // Any URL containing ".gif" is downloaded as a file and played once through
            // GifDrawable. Every other URL goes to ImageLoader.
            if (model.imageUrl!!.contains(".gif")) {
                try {
                    val boundModel = model
                    Glide.with(context)
                            .load(model.imageUrl!!)
                            .downloadOnly(object : SimpleTarget<File>() {
                                override fun onResourceReady(resource: File, glideAnimation: GlideAnimation<in File>) {
                                    // Holders are reused while scrolling. If the row was rebound
                                    // before the download finished, this result belongs to another
                                    // photo and is dropped.
                                    if (model !== boundModel) {
                                        return
                                    }
                                    try {
                                        val gifDrawable = GifDrawable(resource)
                                        gifDrawable.setLoopCount(1)
                                        givImage.setImageDrawable(gifDrawable)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                ImageLoader.display(context, model.imageUrl!!, givImage)
            }

            givImage.setOnClickListener(this)
            ivPreview.setOnClickListener(this)
            // Set on every bind so a reused holder does not keep the badge from its previous
            // photo.
            ivUnshelved.visibility = if (model.isUnshelved) View.VISIBLE else View.GONE
        }

        override fun onClick(v: View) {
            // Repeated fast taps on the same view id are ignored.
            if (DisplayUtils.isFastClick(v.id)) {
                return
            }
            // There is no valid position while the item is being removed or the layout is pending,
            // so indexing would fail.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Reads the fragment's list, which is the list the adapter displays, so the position
            // lines up.
            val photo = this@BoughtPictureFragment.photoList[adapterPosition]
            if (photo.isUnshelved) {
                UnshelvedDialogHelper.showUnshelvedDialog(childFragmentManager)
                return
            }
            v.id.let {
                when (it) {
                    R.id.tb -> {
                        if (mode == 1) {
                            openPreview(adapterPosition)
                        } else {
                            // Uses authedPath when it is not empty and falls back to path
                            // otherwise.
                            notifyPictureSelected(
                                    if (TextUtils.isEmpty(model.authedPath)) model.path else model.authedPath,
                                    model
                            )
                        }
                    }

                    R.id.img_preview -> {
                        openPreview(adapterPosition)
                    }
                }
            }
        }

        private fun openPreview(position: Int) {
            // Sends the whole list and the tapped position so the preview can start on this photo.
            // context!! throws if the fragment is already detached.
            val intent = MallPicturePreviewActivity.createIntent(context!!, position, photoList, mode)
            startActivity(intent)
        }
    }

    inner class PhotoAdapter(private val photos: List<Photo>) : RecyclerView.Adapter<PhotoViewHolder>() {

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            holder.model = photos[position]
            holder.bindView()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val view = layoutInflater.inflate(R.layout.item_bought_picture, rvPictures, false)
            return PhotoViewHolder(view)
        }

        override fun getItemCount(): Int {
            return photos.size
        }
    }

}
