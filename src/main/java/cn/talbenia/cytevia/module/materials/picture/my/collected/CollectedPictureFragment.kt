/*
 * Shows the user's collected pictures in a three-column grid, with pull-to-refresh, paged
 * load-more and a loading view for the loading, empty and failed states. The presenter delivers
 * each page through onPhotosLoaded or onLoadFailed, and the fragment merges the results into
 * `photos`. That list is the same instance handed to MallPictureAdapter, so in-place changes
 * followed by notifyDataSetChanged redraw the grid. PhotoChangeEvent posts on EventBus add or
 * remove single photos while the view exists. Tapping a cell opens the preview, or shows a dialog
 * when the photo is unshelved.
 */
package cn.talbenia.cytevia.module.materials.picture.my.collected

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.talbenia.cytevia.lib.base.base.BaseFragment
import cn.talbenia.cytevia.lib.base.widget.LoadingView
import cn.talbenia.cytevia.lib.common.adapter.decoration.SpaceItemDecoration
import cn.talbenia.cytevia.lib.common.domain.Photo
import cn.talbenia.cytevia.lib.common.util.bindArgument as argument
import cn.talbenia.cytevia.module.materials.R
import cn.talbenia.cytevia.module.materials.picture.mall.MallPictureAdapter
import cn.talbenia.cytevia.module.materials.picture.preview.mall.MallPicturePreviewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import dialog.UnshelvedDialogHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import utils.DisplayUtils

class CollectedPictureFragment : BaseFragment<CollectedPicturePresenter>(), CollectedPictureView {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: LoadingView
    private lateinit var pictureRecycler: RecyclerView

    private var adapter: MallPictureAdapter? = null
    private var sourceType = 0
    /**
     * Next page to request; onPhotosLoaded sets it to pageNo + 1, so after page 2 arrives the next
     * load-more asks for page 3.
     */
    private var page = 1
    /**
     * Backs the adapter directly, so it must only be mutated in place and never reassigned.
     */
    private val photos = ArrayList<Photo>()
    /**
     * Read from the fragment arguments with an empty default; only the value "print" changes the
     * preview intent.
     */
    private val editorType: String by argument("from_editor_type", "")

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        refreshLayout = rootView.findViewById(R.id.srl)
        loadingView = rootView.findViewById(R.id.loading_view)
        pictureRecycler = rootView.findViewById(R.id.rv_pictures)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_collected_picture
    }

    override fun initData() {
        // Paired with the unregister in onDestroyView, so onEvent only runs while loadingView and
        // the recycler are bound.
        EventBus.getDefault().register(this)
        loadingView.setLoading()
        pictureRecycler.layoutManager = GridLayoutManager(context, 3)
        pictureRecycler.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp(6)))
        loadPhotos()
    }

    override fun createPresenter(): CollectedPicturePresenter {
        return CollectedPicturePresenter()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: PhotoChangeEvent) {
        // Events that carry no photo are ignored.
        val photo = event.photo ?: return
        if (event.isDelete) {
            // Matches by id, so every entry with that id is removed.
            photos.removeAll { it.id == photo.id }
        } else {
            photos.add(0, photo)
            // Adding to a list that was shown as empty must also hide the empty state.
            loadingView.setLoadFinish()
        }
        // Before the first page has loaded the adapter is still null; the change stays in `photos`
        // and appears once onPhotosLoaded creates the adapter.
        adapter?.notifyDataSetChanged()
    }

    override fun setListener() {
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        refreshLayout.setOnLoadMoreListener {
            loadPhotos()
        }
        loadingView.setReloadListener {
            // Reload from the failure view starts again from the first page.
            page = 1
            loadPhotos()
        }
        pictureRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (DisplayUtils.isFastClick()) return
                // The position can index `photos` directly because the adapter displays that same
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
        // The whole list and the tapped position are passed, so the preview opens on that picture.
        val intent = MallPicturePreviewActivity.createIntent(activity, position, photos, sourceType)
        if (editorType == "print") {
            intent.putExtra("is_from_ld_editor", true)
        }
        startActivity(intent)
    }

    private fun loadPhotos() {
        presenter(this).getCollectedPictures(page)
    }

    private fun refreshData() {
        // Re-enables load-more in case the last page had been reached before.
        refreshLayout.resetNoMoreData()
        // Page 1 is requested without touching `page`; the counter becomes 2 when that result
        // arrives.
        presenter(this).getCollectedPictures(1)
    }

    override fun onPhotosLoaded(photos: MutableList<Photo>, hasMore: Boolean?, pageNo: Int) {
        // Page 1 replaces the list, and any later page is appended.
        if (pageNo == 1) {
            this.photos.clear()
            refreshLayout.finishRefresh()
        }
        this.photos.addAll(photos)
        // The empty state is judged on the merged list, so an empty later page keeps the grid
        // visible.
        if (this.photos.isEmpty()) {
            loadingView.setLoadEmpty()
        } else {
            loadingView.setLoadFinish()
        }
        // The adapter is created on the first successful load. onLoadFailed relies on it being
        // null to know that nothing has been shown yet.
        if (adapter == null) {
            adapter = MallPictureAdapter(
                R.layout.item_select_picture_mall,
                this.photos
            )
            pictureRecycler.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }

        // hasMore is nullable, and only an explicit true takes the first branch; null and false
        // both take the second.
        if (hasMore == true) {
            refreshLayout.finishLoadMore(500, true, true)
        } else {
            refreshLayout.finishLoadMore(true)
        }

        page = pageNo + 1
    }

    override fun onLoadFailed(pageNo: Int) {
        if (pageNo == 1) {
            // 第一页加载失败且列表尚未创建时，展示加载失败界面
            if (adapter == null) {
                loadingView.setLoadFail()
            } else {
                // With a list already on screen, a failed refresh keeps the old items and only
                // ends the refresh gesture as failed.
                refreshLayout.finishRefresh(false)
            }
        } else {
            // `page` is not advanced on failure, so the next load-more asks for the same page
            // again.
            refreshLayout.finishLoadMore(false)
        }
    }
}
