/*
 * Shows pictures similar to an image path passed in the fragment arguments, in a three-column grid
 * with pull-to-refresh and paged load-more. Requests go through SimilarityPresenter, with a
 * different set of arguments when the path is an SVG. Results return through onPhotosLoaded, which
 * merges them into `photos`, the list shared with SimilarityPictureAdapter. disableLoadMore ends a
 * refresh as failed. Taps open the preview, or show a dialog for unshelved photos.
 */
package cn.talbenia.cytevia.module.materials.picture.my.similar

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.network.ApiConstants
import cn.talbenia.cytevia.lib.common.util.bindArgument as argument
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.picture.preview.mall.MallPicturePreviewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import dialog.UnshelvedDialogHelper

import similarity.SimilarityPresenter
import similarity.SimilarityView

import utils.DisplayUtils

class SimilarityPictureFragment : BaseFragment<SimilarityPresenter>(), SimilarityView {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var pictureRecycler: RecyclerView

    private var adapter: SimilarityPictureAdapter? = null
    private var sourceType = 0
    /**
     * Next page to request. It is advanced by one after each delivered result and reset to 1 by
     * refresh or reload.
     */
    private var page = 1
    /**
     * Backs the adapter directly, so it is only cleared and appended to, never replaced.
     */
    private val photos = ArrayList<Photo>()
    /**
     * The path from the arguments, with an empty default. loadPhotos prefixes it with
     * ApiConstants.FILE_HOST.
     */
    private val similarityPath: String by argument("similarity_pic_path", "")

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.srl_similarity)
        loadingView = rootView.findViewById(R.id.loading_view)
        pictureRecycler = rootView.findViewById(R.id.rv_similarity_pictures)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_similarity_picture
    }

    override fun initData() {
        loadingView.setLoading()
        pictureRecycler.layoutManager = GridLayoutManager(context, 3)
        pictureRecycler.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp(6)))
        loadPhotos()
    }

    override fun createPresenter(): SimilarityPresenter {
        return SimilarityPresenter()
    }

    override fun setListener() {
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        refreshLayout.setOnLoadMoreListener {
            loadPhotos()
        }
        loadingView.setReloadListener {
            // Retry from the failure view starts again at the first page.
            page = 1
            loadPhotos()
        }
        pictureRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (DisplayUtils.isFastClick()) return
                // The position maps straight into `photos` because the adapter shows that same
                // list.
                val photo = photos[position]
                if (photo.isUnshelved) {
                    UnshelvedDialogHelper.showUnshelvedDialog(childFragmentManager)
                } else {
                    startPreview(position)
                }
            }
        })
    }

    private fun startPreview(position: Int) {
        val intent = MallPicturePreviewActivity.createIntent(activity, position, photos, sourceType)
        startActivity(intent)
    }

    private fun loadPhotos() {
        // The two requests differ only in their second and third arguments. The current `page` and
        // 30 are passed either way.
        if (similarityPath.contains(".svg")) {
            presenter(this).getSimilarPictures(ApiConstants.FILE_HOST + similarityPath, 93048, 8, page, 30)
        } else {
            presenter(this).getSimilarPictures(ApiConstants.FILE_HOST + similarityPath, 93041, 1, page, 30)
        }
    }

    private fun refreshData() {
        refreshLayout.resetNoMoreData()
        // The counter must be reset before loadPhotos, because loadPhotos reads `page`.
        page = 1
        loadPhotos()
    }

    override fun disableLoadMore() {
        // Only the refresh gesture is ended, as failed. The list and the load-more state stay as
        // they were.
        refreshLayout.finishRefresh(false)
    }

    override fun onPhotosLoaded(list: List<Photo>?, pageNo: Int, hasMore: Boolean) {
        // Page 1 replaces the list and ends any refresh in progress, while other pages append.
        if (pageNo == 1) {
            photos.clear()
            refreshLayout.finishRefresh()
        }
        // A null list counts as an empty page. On page 1 that clears the grid and shows the empty
        // state.
        if (list != null) {
            photos.addAll(list)
        }
        if (photos.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created once, on the first result, and later results only notify it.
        if (adapter == null) {
            // activity becomes the context the adapter builds its SVG request from.
            adapter = SimilarityPictureAdapter(
                R.layout.item_select_picture_mall,
                photos, activity
            )
            pictureRecycler.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }

        // Only a true hasMore takes the first branch.
        if (hasMore) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }

        // The counter advances by one no matter which pageNo arrived. For example, after a refresh
        // sets it to 1, the result moves it to 2.
        page++
    }
}
